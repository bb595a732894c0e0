// Stand-in for Baidu BitmapDescriptorFactory: decodes through the SDK's context
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromAssetWithDpi(String name) {
		try (InputStream in = SDKInitializer.getContext().getAssets().open(name)) {
			return new BitmapDescriptor(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			return null;
		}
	}

	public static BitmapDescriptor fromResource(int id) {
		return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), id));
	}
}
