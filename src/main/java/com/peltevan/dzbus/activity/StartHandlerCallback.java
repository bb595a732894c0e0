/*
 * Runs StartActivity's delayed startup step for any message it receives. It sets up screen data
 * and the shared image cache, then picks the next screen from the "firstrun" preference and
 * finishes the start screen with a fade transition.
 */
package com.peltevan.dzbus.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.image.ImageCache;
import com.peltevan.dzbus.image.ImageLoader;
import com.peltevan.dzbus.util.PrefsUtil;
import com.peltevan.dzbus.util.ScreenUtil;

class StartHandlerCallback implements Handler.Callback {

    final StartActivity activity;

    StartHandlerCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ScreenUtil.initScreen(activity);

        // 初始化图片缓存目录
        ImageCache imageCache = new ImageCache(MyApp.getInstance(), "images");
        imageCache.setCacheSizePercent(0.01f);
        ImageLoader.getInstance().setImageCache(imageCache);

        // 第一次运行
        if ((Boolean) PrefsUtil.getPreference(activity, "firstrun", true)) {
            // 记录非第一次运行
            PrefsUtil.putPreference(activity, "firstrun", false);
            // "firstrun" defaults to true and is cleared before the guide starts, so from here the
            // guide opens on the first launch only, and later launches go to MainActivity.
            activity.startActivity(new Intent(activity, GuideActivity.class));
            activity.overridePendingTransition(R.animator.enter_scene_alpha, R.animator.exit_scene_alpha);
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.overridePendingTransition(R.animator.enter_scene_alpha, R.animator.exit_scene_alpha);
            activity.finish();
        }
        return false;
    }
}
