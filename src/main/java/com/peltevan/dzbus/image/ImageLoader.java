/*
 * Process-wide singleton that holds the ImageCache given to it through setImageCache. getInstance
 * is synchronized, so only one instance is ever created.
 */
package com.peltevan.dzbus.image;

public class ImageLoader {

	private static ImageLoader instance;

	private ImageCache imageCache;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}
}
