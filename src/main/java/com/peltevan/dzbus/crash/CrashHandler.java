/*
 * Installs a process-wide handler for uncaught exceptions that writes a crash report and then
 * kills the process. init must run first: it stores the context, keeps the previous default
 * handler and builds the log folder from the package name. When an exception reaches
 * uncaughtException, handleException starts a toast thread and collects the app version and Build
 * fields into deviceInfo. saveCrashLog then appends those pairs and the stack traces to a
 * timestamped file on external storage. The previous handler is called only for a null throwable;
 * every other crash ends in a three second pause and a kill.
 */
package com.peltevan.dzbus.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.peltevan.dzbus.log.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * The handler that was installed before init; it is only called when handleException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Raw map of string keys to string values, filled by collectDeviceInfo and read by
     * saveCrashLog; the same keys are overwritten on each collection.
     */
    private Map deviceInfo = new HashMap();

    /**
     * Second resolution only, so two crashes in the same second get the same file name, and the
     * append-mode stream then writes both into that file.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Set by init to "/" + package name + "/", e.g. "/com.peltevan.dzbus/", and appended to the
     * external storage root.
     */
    private static String logPath;
    /**
     * Package-private so CrashToastThread can read it for the toast.
     */
    Context context;

    /**
     * @Description: 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * @Description: 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * @Title: handleException
     * @Description: 处理异常
     */
    private boolean handleException(Throwable ex) {
        // Returning false lets uncaughtException pass a null throwable to the previous handler.
        if (ex == null) {
            return false;
        }
        // The toast needs a Looper, so it is shown from a separate thread that prepares its own.
        new CrashToastThread(this).start();

        // Uses the context stored by init, so init must have run.
        collectDeviceInfo(context);

        // The returned file name is not used here.
        saveCrashLog(ex);

        return true;
    }

    private String saveCrashLog(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        // deviceInfo is a raw map, so the entries are cast; every key and value stored by
        // collectDeviceInfo is a String.
        for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // printStackTrace already includes the cause chain; this loop also prints each cause as
        // its own full trace after the top one.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        try {
            // Built before the storage check, so the name is returned even when nothing gets
            // written.
            fileName = "crash-" + dateFormat.format(new Date()) + ".log";
            // When external storage is not mounted, the report is skipped without an error.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + logPath;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Append mode, so a second crash with the same timestamp name is added to the end
                // of the file instead of replacing it.
                FileOutputStream fos = new FileOutputStream(path + fileName, true);
                fos.write(sb.toString().getBytes());
                AppLog.debug("CrashHandler", "dev === ERROR:" + sb.toString());
                fos.close();
            }
        } catch (Exception e) {
            // Any write failure is logged and reported to the caller as a null file name.
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    /**
     * @Title: init
     * @Description: 初始化
     */
    public void init(Context ctx) {
        context = ctx;
        // Saved before this handler replaces it, so the old handler can still be called from
        // uncaughtException.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        logPath = '/' + ctx.getPackageName() + '/';
        // Replaces the default for every thread in the process, not only the calling one.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * @Description: 收集设备参数 信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null" so saveCrashLog never meets a
                // null value.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info",
                    e);
        }
        // Reads every declared static field of Build by reflection.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A field whose value is null throws here; the per-field catch skips only that
                // field and keeps the loop going.
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler",
                        field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info",
                        e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only a false result with a stored previous handler delegates; a handled crash, or a null
        // throwable with no previous handler, goes to the exit path.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Gives the toast thread time to show the message before the process dies.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            // exit the  application
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs only if killProcess has not already ended the process.
            System.exit(1);
        }

    }

}
