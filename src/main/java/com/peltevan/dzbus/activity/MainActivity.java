/*
 * Hosts the main screen: three tabs over a ViewPager of three fragments supplied by
 * MainPagerAdapter. Each tab gets a custom view with an icon and a label whose image and text
 * color depend on whether the tab is selected. Selecting a tab restyles it, moves the pager there
 * and tells the adapter; unselecting restyles it back. normalColor and selectedColor are read from
 * resources before the first styling pass, which marks tab 0 as selected.
 */
package com.peltevan.dzbus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.adapter.MainPagerAdapter;
import com.peltevan.dzbus.util.ActivityUtils;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

	private TabLayout tabLayout;
	
	private ViewPager viewPager;

	private MainPagerAdapter pagerAdapter;
	
	private int normalColor;
	private int selectedColor;
	
	/**
	 * Positions 0 to 2 map to bus lines, line map and settings; any other position only gets
	 * layout params. init is true only in the onCreate pass, where the custom view is inflated, so
	 * later calls with false rely on that view already being there.
	 */
	private TabLayout.Tab styleTab(TabLayout.Tab tab, int position, boolean isSelected,boolean init) {
		if(init){
			tab.setCustomView(R.layout.item_tab);
		}
		
	    // FILL_PARENT on both axes so the custom view fills the whole tab.
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
	    tab.getCustomView().setLayoutParams(params);
	    
		ImageView tabImage = ((ImageView)tab.getCustomView().findViewById(R.id.tabImage));
		TextView tabName = ((TextView)tab.getCustomView().findViewById(R.id.tabName));
		if (position == 0) {
			tabImage.setImageResource(isSelected ? R.drawable.bus_02 : R.drawable.bus_01);
			tabName.setText("公交线路");
			tabName.setTextColor(isSelected ? selectedColor : normalColor);
		} else if (position == 1) {
			tabImage.setImageResource(isSelected ? R.drawable.location_02 : R.drawable.location_01);
			tabName.setText("线路地图");
			tabName.setTextColor(isSelected ? selectedColor : normalColor);
		} else if (position == 2) {
			tabImage.setImageResource(isSelected ? R.drawable.me_02 : R.drawable.me_01);
			tabName.setText("我的设置");
			tabName.setTextColor(isSelected ? selectedColor : normalColor);
		}
		return tab;
	}
    
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		styleTab(tab,tab.getPosition(),true,false);
		viewPager.setCurrentItem(tab.getPosition());	
		
		// The adapter only reacts to position 1.
		pagerAdapter.onTabSelected(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		styleTab(tab,tab.getPosition(),false,false);	
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtils.setStatusBarColor(this,getResources().getColor(R.color.main_status_bar_color));
		
		setContentView(R.layout.activity_main);
		
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		// setupWithViewPager below rebuilds the tabs from the adapter's three pages and titles,
		// which is why the custom views are applied afterwards in the loop.
		tabLayout.addTab(tabLayout.newTab());
		tabLayout.addTab(tabLayout.newTab());
		tabLayout.addTab(tabLayout.newTab());

		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);	
		// Registered after the pager link, so this listener's styling runs alongside the link's
		// own tab handling.
		tabLayout.addOnTabSelectedListener(this);
				
		// Must be read before the loop below, which uses both colors.
		normalColor = getResources().getColor(R.color.tab_normal);
		selectedColor = getResources().getColor(R.color.tab_select);
		
		// The bound 3 matches the three adapter pages; tab 0 starts selected to match the pager's
		// first page.
		for(int i=0;i<3;i++){
			boolean isSelected = (i == 0);
			styleTab(tabLayout.getTabAt(i),i,isSelected,true);
		}
	}

}
