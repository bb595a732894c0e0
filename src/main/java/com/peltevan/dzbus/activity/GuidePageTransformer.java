/*
 * Animates guide pages while swiping: as a page moves off-center, the picture shrinks while the
 * title and description shrink and fade.
 */
package com.peltevan.dzbus.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltevan.dzbus.R;

class GuidePageTransformer implements ViewPager.PageTransformer {
    final GuideActivity activity;

    GuidePageTransformer(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        View pic = page.findViewById(R.id.tv_pic);
        View title = page.findViewById(R.id.tv_title);
        View desc = page.findViewById(R.id.tv_desc);
        if (position < -1) {
            title.setAlpha(0);
            desc.setAlpha(0);
        } else if (position <= 1) {
            // position is 0 when the page is centered and ±1 one page away. At 0.5 the picture
            // scales to 0.75, which is its floor, while the title and description scale and fade
            // to 0.5.
            float scaleFactor = Math.max(0.75f, 1 - Math.abs(position));
            float alphaFactor = Math.max(0, 1 - Math.abs(position));
            pic.setScaleX(scaleFactor);
            pic.setScaleY(scaleFactor);
            title.setScaleX(alphaFactor);
            title.setScaleY(alphaFactor);
            title.setAlpha(alphaFactor);
            desc.setAlpha(title.getAlpha());
            desc.setScaleX(alphaFactor);
            desc.setScaleY(alphaFactor);
        } else {
            title.setAlpha(0);
            desc.setAlpha(0);
        }
    }
}
