/*
 * Static logging front end: every level method goes through println. println drops lines below the
 * configured level, echoes to logcat while debug is true, and appends a timestamped line to
 * app.log in the configured folder when the config is enabled. The config is copied into a local
 * once per call, so an init from another thread cannot change it halfway through a line. File
 * writes are serialized on the class lock.
 */
package com.peltevan.dzbus.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tagged lines to logcat and, when the config is enabled, to app.log in its folder. Before init
 * every line goes to logcat only.
 */
public class AppLog {

	private static LogConfig config;
	// Whether lines also go to logcat.
	private static boolean debug = true;

	public static void init(LogConfig logConfig) {
		config = logConfig;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void verbose(String tag, String message) {
		println(Log.VERBOSE, tag, message);
	}

	public static void debug(String tag, String message) {
		println(Log.DEBUG, tag, message);
	}

	public static void info(String tag, String message) {
		println(Log.INFO, tag, message);
	}

	/**
	 * Logs at the same priority as info.
	 */
	public static void log(String tag, String message) {
		println(Log.INFO, tag, message);
	}

	public static void warn(String tag, String message) {
		println(Log.WARN, tag, message);
	}

	public static void error(String tag, String message) {
		println(Log.ERROR, tag, message);
	}

	public static void error(String tag, String message, Throwable tr) {
		// The stack trace goes on a new line after the message, so one entry can span several
		// lines in the file.
		println(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(tr));
	}

	private static void println(int priority, String tag, String message) {
		LogConfig logConfig = config;
		// Log priorities run from VERBOSE 2 to ERROR 6. With level WARN, info (4) returns here and
		// warn (5) goes on; a level of 0 or 1 keeps everything.
		if (logConfig != null && priority < logConfig.level) {
			return;
		}
		if (debug) {
			Log.println(priority, tag, message);
		}
		if (logConfig != null && logConfig.enabled) {
			// The letter is picked by priority minus VERBOSE: WARN gives 5 − 2 = 3, which is the
			// W.
			write(logConfig.dir, "VDIWE".charAt(priority - Log.VERBOSE) + "/" + tag + ": " + message);
		}
	}

	private static synchronized void write(File dir, String line) {
		// The folder is created on every write, so a deleted folder is made again. If the file
		// cannot be opened, the failure goes to logcat and the line is lost.
		dir.mkdirs();
		// Local time with milliseconds; the US locale keeps the digits ASCII.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		try (FileOutputStream out = new FileOutputStream(new File(dir, "app.log"), true)) {
			out.write((time + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.w("AppLog", "cannot write log file in " + dir, e);
		}
	}
}
