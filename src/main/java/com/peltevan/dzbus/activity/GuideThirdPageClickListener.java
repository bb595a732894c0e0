/*
 * Click handler that moves the guide activity's ViewPager to its third page, index 2, without
 * finishing the guide.
 */
package com.peltevan.dzbus.activity;

import android.view.View;

class GuideThirdPageClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideThirdPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
