package com.peltevan.dzbus.util;

import android.content.Context;
import android.util.Log;

import com.peltevan.dzbus.model.AppConfig;

public class LiteOrmHelper {

	public static com.a.a.a_2 liteOrm = null;

	public static void createDb(Context context) {
		Log.d("LiteOrmUtil", "CreateDB()");
		// Only the first call opens the database, and later calls reuse it.
		if (liteOrm == null)
			liteOrm = com.a.a.a_2.a(context, AppConfig.dbName);
		liteOrm.a(true);
	}

}
