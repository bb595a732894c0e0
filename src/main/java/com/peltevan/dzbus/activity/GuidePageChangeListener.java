package com.peltevan.dzbus.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    // Enables the start button once the last page is shown
    @Override
    public void onPageSelected(int newPosition) {
        // newPosition is zero-based, hence the +1; every other page passes false and disables the
        // button again.
        activity.setStartButtonState(newPosition + 1 == activity.viewPager.getAdapter().getCount());
    }
}
