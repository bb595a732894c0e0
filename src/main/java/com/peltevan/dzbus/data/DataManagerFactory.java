/*
 * Builds a DataManager for a Context; outside the package this is the only way, since the
 * constructor is package-private.
 */
package com.peltevan.dzbus.data;

import android.content.Context;

public class DataManagerFactory {

	public static DataManager create(Context context) {
		return new DataManager(context);
	}
}
