/*
 * Static project-wide settings: two ids, a score_row string, and two URL strings built from cid
 * and pid_game when the class initialises, so changing the ids later does not change them.
 */
package com.bralerio.magicelements;

/**
 * Common settings and data for whole project
 */
public class DefaultData {
	public static int cid = 10003;
	public static String score_row = "10";

	public static String pid_game = "843";

	public static String RateUrl = "http://www.games.example/wap/index.aspx?Cid=" + cid + "&Appid=" + pid_game;
	public static String defaultUrl = "http://www.games.example/wap/index.aspx?Cid=" + cid;



}
