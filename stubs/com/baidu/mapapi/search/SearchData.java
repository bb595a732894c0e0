// Stand-in helper: the lines of buslines.json the Baidu search stand-ins answer from
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

public class SearchData {
	private static JSONObject data;

	// the lines of the city, none for another city
	public static synchronized JSONArray lines(String city) {
		if (data == null) {
			try (InputStream in = SearchData.class.getResourceAsStream("buslines.json")) {
				data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return data.optString("city").equals(city) ? data.optJSONArray("lines") : new JSONArray();
	}

	// answers reach the listeners later on the main thread, as from a server
	public static void post(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }
}
