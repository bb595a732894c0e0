/*
 * Builds a multi-line text report of telephony details from the system TelephonyManager of the
 * given Context: device ID, software version, line number, network country, operator code and
 * name, network type and phone type.
 */
package com.peltevan.dzbus.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	private Context context;
	private TelephonyManager telephonyManager;

	public DeviceInfo(Context context) {
		this.context = context;
		this.telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getDeviceInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		StringBuilder sb = new StringBuilder();
		// Each entry starts with a newline, so the result begins with a line break. A null value
		// from the manager is appended as the text "null".
		sb.append("\n设备ID(IMEI) = " + telephonyManager.getDeviceId());
		sb.append("\n软件版本 = " + telephonyManager.getDeviceSoftwareVersion());
		sb.append("\n手机号 = " + telephonyManager.getLine1Number());
		sb.append("\n网络城市Iso = " + telephonyManager.getNetworkCountryIso());
		sb.append("\n网络接入 = " + telephonyManager.getNetworkOperator());
		sb.append("\n网络运营商 = " + telephonyManager.getNetworkOperatorName());
		sb.append("\n网络类型 = " + telephonyManager.getNetworkType());
		sb.append("\n手机类型 = " + telephonyManager.getPhoneType());

		return sb.toString();
	}

}
