/*
 * Keeps a named folder under the app's cache directory, created on construction, and a bitmap
 * memory cache whose limit is counted in bytes.
 */
package com.peltevan.dzbus.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Image cache: a folder under the app's cache dir and a memory cache sized in bytes.
 */
public class ImageCache {

	private File cacheDir;
	private LruCache memoryCache;

	public ImageCache(Context context, String dirName) {
		cacheDir = new File(context.getCacheDir(), dirName);
		cacheDir.mkdirs();
	}

	/**
	 * e.g. 0.01f gives 1% of the runtime's max memory.
	 */
	public void setCacheSizePercent(float percent) {
		// memoryCache stays null until this runs. Because sizeOf returns each bitmap's byte count,
		// the limit is in bytes: 0.01f of a 268,435,456-byte max rounds to 2,684,355 bytes.
		memoryCache = new LruCache<String, Bitmap>(Math.round(percent * Runtime.getRuntime().maxMemory())) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}
}
