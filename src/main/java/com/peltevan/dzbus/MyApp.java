/*
 * Application subclass that sets up process-wide services once and hands them out afterwards.
 * onCreate stores itself in a static field, then in order configures logging into a package-named
 * folder on external storage, installs the crash handler, loads line colors, starts the Baidu map
 * SDK, creates the database, fills the bus line list from the configured data file and copies
 * version info into AppConfig. Other code reaches the bus lines, bus data store and data manager
 * through getInstance; the store and manager are created on first request.
 */
package com.peltevan.dzbus;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.baidu.mapapi.SDKInitializer;
import com.peltevan.dzbus.annotation.BusDataStore;
import com.peltevan.dzbus.crash.CrashHandler;
import com.peltevan.dzbus.data.DataManager;
import com.peltevan.dzbus.data.DataManagerFactory;
import com.peltevan.dzbus.log.AppLog;
import com.peltevan.dzbus.log.LogConfig;
import com.peltevan.dzbus.model.AppConfig;
import com.peltevan.dzbus.util.BusJsonLoader;
import com.peltevan.dzbus.util.LiteOrmHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
	
	/**
	 * Set at the start of onCreate; getInstance returns null before that.
	 */
	private static MyApp instance;

	/**
	 * Raw list filled in onCreate; the adapters cast its elements to LineEntity.
	 */
	private List busLines;
	
	private BusDataStore busDataStore;

	public static MyApp getInstance() {
		return instance;
	}
	
	/**
	 * Copies this package's versionName and versionCode into AppConfig's static fields; on any
	 * exception the error is logged and the fields keep their earlier values.
	 */
	public static void loadVersionInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			AppConfig.versionName = info.versionName;
			AppConfig.versionCode = info.versionCode;
		} catch (Exception e) {
			AppLog.error("VersionInfo", "Exception", e);
		}
	}
	
	/**
	 * Each line is a Chinese label, a colon, one Build field and a newline, eight lines in all.
	 */
	public static String getDeviceInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("板型:" + Build.BOARD + "\n");
		sb.append("品牌:" + Build.BRAND + "\n");
		sb.append("型号:" + Build.MODEL + "\n");
		sb.append("产品:" + Build.PRODUCT + "\n");
		sb.append("CPU:" + Build.CPU_ABI + "\n");
		sb.append("制造商:" + Build.MANUFACTURER + "\n");
		sb.append("设备:" + Build.DEVICE + "\n");
		sb.append("硬件:" + Build.HARDWARE + "\n");
		return sb.toString();
	}
	
	public List getBusLines() {
		return busLines;
	}

	public BusDataStore getBusDataStore() {
		if (this.busDataStore == null) {
			this.busDataStore = BusDataStore.getInstance();
		}
		return this.busDataStore;
	}
	
	private DataManager dataManager;
	public DataManager getDataManager(){
		if(dataManager == null){
			dataManager = DataManagerFactory.create(this);
		}
		return dataManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the other setup steps, so getInstance is already non-null while they
		// run.
		instance = this;
		
		// Logging is set up first so the later steps can log; the folder is the package name under
		// external storage.
		AppLog.init(new LogConfig(this).setEnabled(true)
				.setDir(new File(Environment.getExternalStorageDirectory(),getPackageName()))
				.setLevel(1).build());
		AppLog.setDebug(true);
		AppLog.debug("MyApp", "xyz ===== MyApplication");
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		
		AppConfig.loadLineColors(this);
		
		SDKInitializer.initialize(getApplicationContext());
		
		LiteOrmHelper.createDb(this);
		
		// A fresh list is passed to loadBusList to be filled from AppConfig.dataFileName.
		busLines = new ArrayList();
		BusJsonLoader.loadBusList(AppConfig.dataFileName, busLines);
		
		loadVersionInfo(this);
	}

}
