/*
 * Reads the display metrics into AppConfig: density, pixel width and height, and the size in dip,
 * arranged so the longer side is the width.
 */
package com.peltevan.dzbus.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.peltevan.dzbus.model.AppConfig;

public class ScreenUtil {
	public static void initScreen(Context mContext) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		AppConfig.zoomScale = metrics.density;
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;

		// 以dip计的宽高，较长的一边作为宽
		AppConfig.infoWindowWidth = AppConfig.screenWidth
				/ AppConfig.zoomScale;
		AppConfig.infoWindowHeight = AppConfig.screenHeight
				/ AppConfig.zoomScale;
		// Example: 720 x 1280 pixels at density 2.0 gives 360 x 640 dip, which is swapped to 640 x
		// 360.
		if (AppConfig.infoWindowWidth < AppConfig.infoWindowHeight) {
			float w = AppConfig.infoWindowWidth;
			AppConfig.infoWindowWidth = AppConfig.infoWindowHeight;
			AppConfig.infoWindowHeight = w;
		}

		Log.e("ScreenUtil", "Screen Width Height:" + AppConfig.screenWidth
				+ " x " + AppConfig.screenHeight);
		Log.e("ScreenUtil", "Screen Density:" + AppConfig.zoomScale);
		Log.e("ScreenUtil", "Screen Dip Width Height:"
				+ AppConfig.infoWindowWidth + " x " + AppConfig.infoWindowHeight);

	}
}
