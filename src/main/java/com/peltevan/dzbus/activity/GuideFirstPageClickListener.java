/*
 * Click handler that moves the guide activity's ViewPager to its first page, index 0, without
 * finishing the guide.
 */
package com.peltevan.dzbus.activity;

import android.view.View;

class GuideFirstPageClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideFirstPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
