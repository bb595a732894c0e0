/*
 * Stores and reads single values in the app's private shared preferences file. The typed
 * SharedPreferences call is chosen from the runtime class of the value or of the default.
 */
package com.peltevan.dzbus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

	public static void putPreference(Context context, String key, Object object) {
		// Only String, Integer, Boolean, Float and Long are handled. Any other type writes
		// nothing, though commit still runs. A null object throws before the file is opened.
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(
				"com_example_dzbus", 0);
		SharedPreferences.Editor editor = sp.edit();
		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}
		editor.commit();
	}

	public static Object getPreference(Context context, String key,
			Object defObject) {

		// The default's class picks the getter. For example, passing 0 boxes it to Integer, so
		// getInt is used. For any other type null is returned.
		String type = defObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(
				"com_example_dzbus", 0);

		if ("String".equals(type)) {
			return sp.getString(key, (String) defObject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defObject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defObject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defObject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defObject);
		}

		return null;

	}

}
