/*
 * Serves a fixed list of page views to a ViewPager, adding the view for a position when the pager
 * needs it and removing it when released. The view itself is the page key, so isViewFromObject is
 * an identity check.
 */
package com.peltevan.dzbus.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class BusPagerAdapter extends PagerAdapter {
	private ArrayList pageViews;

	public BusPagerAdapter(ArrayList pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return pageViews != null ? pageViews.size() : 0;
	}
}
