/*
 * Click handler that moves the guide activity's ViewPager to its second page, index 1, without
 * finishing the guide.
 */
package com.peltevan.dzbus.activity;

import android.view.View;

class GuideSecondPageClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSecondPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
