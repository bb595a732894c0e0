// Stand-in for LiteOrm: opens (or creates) the named SQLite database
package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Unlike the real LiteOrm, this stub has no save or query methods.
 */
public class LiteOrm {
	private final SQLiteDatabase database;

	private LiteOrm(SQLiteDatabase database) { this.database = database; }

	public static LiteOrm newCascadeInstance(Context context, String dbName) {
		return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public void setDebugged(boolean debugged) { } // the stand-in logs nothing
}
