/*
 * Sets up a level by writing AnimatedView's target score and time limit and copying a starting
 * grid into AnimatedView.mainGameMatrix. levelMatrix picks values by level number from 1 to 30,
 * and every case copies the same 4x4 grid through setmatrix. Any number outside 1 to 30 matches no
 * case and leaves the target, time and matrix unchanged.
 */
package com.bralerio.magicelements;

public class GameMatrix {
	/**
	 * This 4x4 grid is the source for every level. setmatrix reads row_count by col_count cells
	 * from it, so both counts must be at most 4, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	private final short level_1[][] = { { 0, 0, 0, 0 }, { 0, 0, 0, 0 },
			{ 0, 0, 0, 0 }, { 0, 0, 0, 0 } };
	
	public void levelMatrix(short levelno) {
		
		

		
		// Targets rise from 3000 to 50000. The time is 60 s for levels 1 to 6, 90 for 7 to 10, 120
		// for 11 to 13, 150 for 14 to 19, 180 for 20 to 25 and 210 for 26 to 30.
		switch (levelno) {
		case 1:
			AnimatedView.target=3000;
			setmatrix(level_1);
			// timeleft is in seconds. Drawtext multiplies it by 1000 and counts down from it.
			AnimatedView.timeleft=60;
			break;

		case 2:
			AnimatedView.target=4000;
			setmatrix(level_1);
			AnimatedView.timeleft=60;
			break;

		case 3:
			AnimatedView.target=6000;
			setmatrix(level_1);
			AnimatedView.timeleft=60;
			break;

		case 4:
			AnimatedView.target=8000;
			setmatrix(level_1);
			AnimatedView.timeleft=60;
			break;
		case 5:
			AnimatedView.target=9000;
			setmatrix(level_1);
			AnimatedView.timeleft=60;
			break;
		case 6:
			AnimatedView.target=10000;
			setmatrix(level_1);
			AnimatedView.timeleft=60;
			break;
		case 7:
			// At level 7 the target jumps by 5000 and the time limit moves up a step at the same
			// moment.
			AnimatedView.target=15000;
			setmatrix(level_1);
			AnimatedView.timeleft=90;
			break;
		case 8:
			AnimatedView.target=16000;
			setmatrix(level_1);
			AnimatedView.timeleft=90;
			break;
		case 9:
			AnimatedView.target=17000;
			setmatrix(level_1);
			AnimatedView.timeleft=90;
			break;
		case 10:
			AnimatedView.target=18000;
			setmatrix(level_1);
			AnimatedView.timeleft=90;
			break;
		case 11:
			AnimatedView.target=20000;
			setmatrix(level_1);
			AnimatedView.timeleft=120;
			break;
		case 12:
			AnimatedView.target=21000;
			setmatrix(level_1);
			AnimatedView.timeleft=120;
			break;
		case 13:
			AnimatedView.target=22000;
			setmatrix(level_1);
			AnimatedView.timeleft=120;
			break;
		case 14:
			AnimatedView.target=25000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 15:
			AnimatedView.target=26000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 16:
			AnimatedView.target=27000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 17:
			AnimatedView.target=28000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 18:
			AnimatedView.target=29000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 19:
			AnimatedView.target=30000;
			setmatrix(level_1);
			AnimatedView.timeleft=150;
			break;
		case 20:
			AnimatedView.target=35000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 21:
			AnimatedView.target=36000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 22:
			AnimatedView.target=37000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 23:
			AnimatedView.target=38000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 24:
			AnimatedView.target=39000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 25:
			AnimatedView.target=40000;
			setmatrix(level_1);
			AnimatedView.timeleft=180;
			break;
		case 26:
			AnimatedView.target=45000;
			setmatrix(level_1);
			AnimatedView.timeleft=210;
			break;
		case 27:
			AnimatedView.target=46000;
			setmatrix(level_1);
			AnimatedView.timeleft=210;
			break;
		case 28:
			AnimatedView.target=47000;
			setmatrix(level_1);
			AnimatedView.timeleft=210;
			break;
		case 29:
			AnimatedView.target=48000;
			setmatrix(level_1);
			AnimatedView.timeleft=210;
			break;
		case 30:
			AnimatedView.target=50000;
			setmatrix(level_1);
			AnimatedView.timeleft=210;
			break;
		}

	}

	/**
	 * Values are copied element by element into the existing mainGameMatrix, so that array must
	 * already exist with at least row_count x col_count cells. The copy leaves level_1 unchanged
	 * when the game later edits the grid.
	 */
	private void setmatrix(short[][] realMatrix) {
		for (int i = 0; i < AnimatedView.row_count; i++) {
			for (int j = 0; j < AnimatedView.col_count; j++) {
				AnimatedView.mainGameMatrix[i][j] = realMatrix[i][j];
			}
		}

	}

}
