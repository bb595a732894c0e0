/*
 * Holds process-wide settings as public static mutable fields: screen and layout sizes, info
 * window size, storage and file names, server and mail settings, version info, a debug flag and a
 * table of line colours. Each field keeps its default until some code assigns it. The colour table
 * stays all zero until loadLineColors runs with a Context.
 */
package com.peltevan.dzbus.model;

import android.content.Context;

import com.peltevan.dzbus.R;

public class AppConfig {
	public static float zoomScale = 100.0f;
	public static int screenWidth = 1080;
	public static int screenHeight = 1920;
	
	public static int padding = 25;
	
	public static float infoWindowWidth = 200.0f;
	public static float infoWindowHeight = 300.0f;
	public static int margin = 25;
	public static String dbName = "BusDataBase";
	public static String dataFileName = "dzbus.json";
	public static String serverHost = "127.0.0.1";
	public static String mailHost = "smtp.126.com";
	public static String mailPort = "25";
	public static String mailPassword = "YOUR_SMTP_PASSWORD";
	/**
	 * Starts null, and versionCode starts at 0, until a value is assigned at run time.
	 */
	public static String versionName = null;
	public static int versionCode = 0;
	public static boolean debugMode = false;
	
	/**
	 * Has thirty slots, but loadLineColors fills only indexes 0 to 14, so slots 15 to 29 keep the
	 * int value 0.
	 */
	public static int[] lineColors = new int[30]; 
	
	/**
	 * Reads the colour resources line0 to line14 into the same indexes through the Context's
	 * Resources. It must run before any code reads lineColors, or that code sees zeros.
	 */
	public static void loadLineColors(Context context) {
		lineColors[0] = context.getResources().getColor(R.color.line0);
		lineColors[1] = context.getResources().getColor(R.color.line1);
		lineColors[2] = context.getResources().getColor(R.color.line2);
		lineColors[3] = context.getResources().getColor(R.color.line3);
		lineColors[4] = context.getResources().getColor(R.color.line4);
		lineColors[5] = context.getResources().getColor(R.color.line5);
		lineColors[6] = context.getResources().getColor(R.color.line6);
		lineColors[7] = context.getResources().getColor(R.color.line7);
		lineColors[8] = context.getResources().getColor(R.color.line8);
		lineColors[9] = context.getResources().getColor(R.color.line9);
		lineColors[10] = context.getResources().getColor(R.color.line10);
		lineColors[11] = context.getResources().getColor(R.color.line11);
		lineColors[12] = context.getResources().getColor(R.color.line12);
		lineColors[13] = context.getResources().getColor(R.color.line13);
		lineColors[14] = context.getResources().getColor(R.color.line14);
	}
	
}
