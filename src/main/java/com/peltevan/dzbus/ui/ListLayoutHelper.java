/*
 * Holds a list screen's activity, its row height in pixels and its row icon resource. The first
 * two are set at construction and the icon through setIconRes.
 */
package com.peltevan.dzbus.ui;

import android.app.Activity;

/**
 * Row settings of a list screen: row height in px and the row icon.
 */
public class ListLayoutHelper {

	private Activity activity;
	private int rowHeight;
	private int iconRes;

	public ListLayoutHelper(Activity activity, int rowHeight) {
		this.activity = activity;
		this.rowHeight = rowHeight;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
