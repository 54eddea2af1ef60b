package com.bralerio.magicelements;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad network's service, which is not part of this project. It shows no ads; it
 * keeps what the game hands it (the Geos string, which bar is visible, interstitial requests) so
 * that a run can read it.
 */
public class VAdService {
	static int interstitialRequests = 0;
	String geos;
	boolean topVisible, bottomVisible;

	public void addView(Activity activity, RelativeLayout layout, boolean top, boolean bottom,
			boolean interstitial, int cid, int pid, boolean location, String geos) {
		this.geos = geos;
	}

	public void isTopAdVisible(boolean visible) {
		topVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomVisible = visible;
	}

	public void isInterstitial() {
		interstitialRequests++;
	}
}
