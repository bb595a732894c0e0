/*
 * Wraps a Context to turn layout names into resource ids at runtime.
 */
package com.peltevan.dzbus.data;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class DataManager {

	private Context context;

	DataManager(Context context) {
		this.context = context;
	}

	/**
	 * 0 when no layout has that name.
	 */
	public int getLayoutId(String layoutName) {
		return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
	}
}
