/*
 * Chained setters collect the on/off switch, the folder and the minimum priority. AppLog reads
 * these package-private fields directly, and build fills in a folder when none was set.
 */
package com.peltevan.dzbus.log;

import android.content.Context;

import java.io.File;

/**
 * Settings for AppLog, built once and handed to AppLog.init.
 */
public class LogConfig {

	private Context context;
	/**
	 * Read by AppLog; when false, lines stay out of the file.
	 */
	boolean enabled;
	File dir;
	// An android.util.Log priority; lines below it are dropped.
	int level;

	public LogConfig(Context context) {
		this.context = context;
	}

	public LogConfig setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public LogConfig setDir(File dir) {
		this.dir = dir;
		return this;
	}

	public LogConfig setLevel(int level) {
		this.level = level;
		return this;
	}

	/**
	 * Without a folder the log file goes to the app's own files folder.
	 */
	public LogConfig build() {
		// Call build before AppLog.init when no folder was set, because AppLog writes into dir
		// exactly as given.
		if (dir == null) {
			dir = new File(context.getFilesDir(), "log");
		}
		return this;
	}
}
