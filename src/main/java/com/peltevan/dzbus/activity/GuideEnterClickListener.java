/*
 * Click handler on the guide that opens MainActivity with the shared scene animation and finishes
 * the guide, applying the same animation again after finish.
 */
package com.peltevan.dzbus.activity;

import android.view.View;

import com.peltevan.dzbus.R;

class GuideEnterClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityWithTransition(activity, MainActivity.class);
        activity.finish();
        activity.overridePendingTransition(R.animator.enter_scene, R.animator.exit_scene);
    }
}
