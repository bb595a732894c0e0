// Stand-in for Baidu SDKInitializer: keeps the app context for the other stand-ins
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context appContext) { context = appContext.getApplicationContext(); }
	public static Context getContext() { return context; }
}
