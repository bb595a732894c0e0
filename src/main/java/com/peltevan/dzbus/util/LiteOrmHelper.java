/*
 * Holds one shared cascade LiteOrm database handle, created on the first createDb call with the
 * configured database name and put in debug mode on every call.
 */
package com.peltevan.dzbus.util;

import android.content.Context;
import android.util.Log;

import com.litesuits.orm.LiteOrm;
import com.peltevan.dzbus.model.AppConfig;

public class LiteOrmHelper {

	public static LiteOrm liteOrm = null;

	public static void createDb(Context context) {
		Log.d("LiteOrmUtil", "CreateDB()");
		if (liteOrm == null)
			liteOrm = LiteOrm.newCascadeInstance(context, AppConfig.dbName);
		liteOrm.setDebugged(true);
	}

}
