/*
 * Reads a JSON array of line records from a packaged asset file and appends one LineEntity per
 * element to a caller-supplied list, returning whether the read and parse finished. The static
 * loader does not touch the instance fields, which only feed toString.
 */
package com.peltevan.dzbus.util;

import android.util.Log;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.model.LineEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusJsonLoader {
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	private boolean useArray;

	/**
	 * 从资源文件中读取线路列表，json数组
	 * */
	public static boolean loadBusList(String filename, List lines) {
		InputStream inputStream;
		try {
			inputStream = MyApp.getInstance().getAssets().open(filename);
			// The whole asset goes into one buffer sized by available() and is decoded with the
			// platform default charset before parsing. Entities added before a JSONException stay
			// in the list, so false can leave it partly filled.
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			inputStream.close();

			Log.e("JsonHelper", "Read Bus Json File Success!");

			JSONArray jsonArray = new JSONArray(new String(buffer));
			// 解析JsonArray
			for (int i = 0; i < jsonArray.length(); i++) {
				lines.add(new LineEntity(jsonArray.getJSONObject(i)));
			}
			return true;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String toString() {
		return useArray ? jsonArray.toString() : jsonObject.toString();
	}

}
