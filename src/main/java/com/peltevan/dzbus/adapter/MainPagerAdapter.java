/*
 * Supplies the three main fragments (bus lines, map, settings) and their tab titles by position.
 * Both lists are built in the constructor in the same order, so position i pairs fragment i with
 * title i. onTabSelected acts only for position 1, where it calls the map fragment.
 */
package com.peltevan.dzbus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltevan.dzbus.fragment.BusLineFragment;
import com.peltevan.dzbus.fragment.BusMapFragment;
import com.peltevan.dzbus.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private List fragments = new ArrayList();
	private List titles;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(new BusLineFragment());
		fragments.add(new BusMapFragment());
		fragments.add(new MeFragment());

		titles = new ArrayList();
		titles.add("公交线路");
		titles.add("线路地图");
		titles.add("我的设置");
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) titles.get(position);
	}

	public void onTabSelected(int pos) {
		if (pos == 1) {
			// Casts element 1, so the map fragment must stay second in the list.
			BusMapFragment fragment = (BusMapFragment) fragments.get(1);
			fragment.doNothing();
		}
	}
}
