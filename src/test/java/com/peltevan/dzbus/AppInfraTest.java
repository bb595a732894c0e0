/*
 * Robolectric tests of the app's infrastructure: the crash file and toast of the default uncaught
 * exception handler, AppLog's level filter and file output, loading a layout by name for screens
 * that set autoLoadLayout, and PrefsUtil's round trip of typed values. Crash and app logs are read
 * from a package-named folder on the shadowed external storage.
 */
package com.peltevan.dzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.peltevan.dzbus.crash.CrashHandler;
import com.peltevan.dzbus.activity.BaseActivity;
import com.peltevan.dzbus.log.AppLog;
import com.peltevan.dzbus.log.LogConfig;
import com.peltevan.dzbus.util.PrefsUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Crash log, app log, layout by name (through screens that set autoLoadLayout, below); and PrefsUtil's typed values. */
@RunWith(RobolectricTestRunner.class)
public class AppInfraTest {

	/**
	 * Folder on external storage where crash and app logs are expected.
	 */
	private static File dir() {
		return new File(Environment.getExternalStorageDirectory(), "com.peltevan.dzbus");
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test
	public void crashHandlerWritesCrashLogAndStartsTheToast() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
		// The handler must already be installed as the process default by the time a test runs.
		assertSame(CrashHandler.getInstance(), h);
		// handleException is private, so it is reached through reflection. It is expected to
		// return false for a null throwable and true once it has handled one.
		Method m = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		m.setAccessible(true);
		assertEquals(false, m.invoke(h, new Object[] {null}));
		assertEquals(true, m.invoke(h, new IllegalStateException("boom", new RuntimeException("cause"))));
		// Exactly one file must match crash- followed by a four-digit group and five
		// dash-separated pairs of digits, the timestamped name of a crash log.
		File[] logs = dir().listFiles((d, n) -> n.matches("crash-\\d{4}(-\\d\\d){5}\\.log"));
		assertEquals(1, logs.length);
		String log = read(logs[0]);
		// The file must hold the app version, the Build device fields and the full trace,
		// including the Caused by line.
		assertTrue(log.contains("versionName=1.0\n") && log.contains("versionCode=1\n"));
		assertTrue(log.contains("MODEL=" + Build.MODEL + "\n"));
		assertTrue(log.contains("java.lang.IllegalStateException: boom\n"));
		assertTrue(log.contains("Caused by: java.lang.RuntimeException: cause\n"));
		// The toast comes from another thread, so the test polls every 10 ms for up to 30 s.
		for (int i = 0; i < 3000 && ShadowToast.shownToastCount() == 0; i++)
			Thread.sleep(10);
		assertEquals("MirageShop 程序出现异常,即将退出!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each logcat line under the test tag becomes its priority number followed by the message,
	 * e.g. 5kept for a warning.
	 */
	private static List<String> logcat() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogTest"))
			lines.add(item.type + item.msg);
		return lines;
	}

	@Test
	public void appLogWritesLogcatAndFileFromTheLevelOn() throws Exception {
		Context app = MyApp.getInstance();
		File file = new File(dir(), "app.log");
		try {
			// Logged under the config already in place. That config must write to the same file,
			// since low is expected there.
			AppLog.verbose("LogTest", "low");
			AppLog.init(new LogConfig(app).setEnabled(true).setDir(dir()).setLevel(Log.WARN).build());
			// Below WARN, so it is dropped from logcat and from the file.
			AppLog.info("LogTest", "dropped");
			AppLog.warn("LogTest", "kept");
			// No folder and no enable flag: build points the config at the files folder, but with
			// writing off nothing lands there. Logcat still receives the line.
			AppLog.init(new LogConfig(app).setLevel(Log.VERBOSE).build());
			AppLog.debug("LogTest", "logcat only");
		} finally {
			// Restores a config that writes everything to the shared folder, so later tests keep
			// file logging.
			AppLog.init(new LogConfig(app).setEnabled(true).setDir(dir()).setLevel(1).build());
		}
		assertEquals(List.of(Log.VERBOSE + "low", Log.WARN + "kept", Log.DEBUG + "logcat only"), logcat());
		String text = read(file);
		// Each file line starts with a timestamp, then letter/tag: message, in the order logged;
		// (?s) lets .* span the newlines.
		assertTrue(text.matches("(?s).* V/LogTest: low\n.* W/LogTest: kept\n"));
		assertFalse(text.contains("dropped"));
		// Shows that the disabled config never created its default file.
		assertFalse(new File(app.getFilesDir(), "log/app.log").exists());
	}

	@Test
	public void autoLoadLayoutFindsTheModulesLayoutByNameOrLogsItsFailure() {
		// Resolving through DataManager must give the generated id.
		assertEquals(R.layout.activity_about, MyApp.getInstance().getDataManager().getLayoutId("activity_about"));
		assertNotNull(Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.backImageView));
		// No layout matches this screen, so it is expected to log a failure under its class name
		// instead of throwing.
		Robolectric.setupActivity(NothingActivity.class);
		assertTrue(ShadowLog.getLogsForTag("NothingActivity").stream().anyMatch(l -> l.msg.contains("loadDefautLayout failed")));
	}

	@Test
	public void prefsRoundTripEachSupportedTypeAndSkipOthers() {
		Context c = MyApp.getInstance();
		// String, Integer, Boolean, Float and Long: each key first returns its default, then the
		// value just stored.
		Object[] values = {"s", 7, true, 1.5f, 8L}, defaults = {"", 0, false, 0f, 0L};
		for (int i = 0; i < values.length; i++) {
			assertEquals(defaults[i], PrefsUtil.getPreference(c, "k" + i, defaults[i]));
			PrefsUtil.putPreference(c, "k" + i, values[i]);
			assertEquals(values[i], PrefsUtil.getPreference(c, "k" + i, defaults[i]));
		}
		// A Double is not a supported type and is not stored. A String default comes back
		// unchanged, and a Double default yields null.
		PrefsUtil.putPreference(c, "d", 2.5);
		assertEquals("none", PrefsUtil.getPreference(c, "d", "none"));
		assertNull(PrefsUtil.getPreference(c, "d", 2.5));
	}
}

/**
 * The flag is set in an instance initializer, so it is in place as soon as the activity is
 * constructed. The about layout's views are expected afterwards.
 */
class AboutActivity extends BaseActivity {
	{
		autoLoadLayout = true;
	}
}

class NothingActivity extends BaseActivity {
	{
		autoLoadLayout = true;
	}
}
