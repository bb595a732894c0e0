/*
 * Runs the intro screen: a ViewPager of four pages, each inflated from the same guide layout and
 * given its own picture, title and two-line description, with a circle indicator bound to the
 * pager. Page taps, page changes, the page transformer and the enter button are handled by
 * separate listener classes, each given this activity. The start button begins hidden and
 * disabled; setStartButtonState switches it between that and an enabled, labelled state with a
 * fade animation.
 */
package com.peltevan.dzbus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.adapter.BusPagerAdapter;
import com.peltevan.dzbus.util.ActivityUtils;
import com.peltevan.dzbus.view.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	ViewPager viewPager;
	private BusPagerAdapter pagerAdapter;
	private CirclePageIndicator indicator;
	private Button startButton;
	/**
	 * Starts true so that the first call with false in onCreate really hides the button;
	 * afterwards it mirrors the button's state.
	 */
	private boolean buttonEnabled = true;

	/**
	 * true shows and enables the button, false hides and disables it. Each branch acts only on a
	 * change of state, so repeated calls with the same value do not restart the fade animation.
	 */
	final void setStartButtonState(boolean focused) {
		if (focused) {
			if (!buttonEnabled) {
				buttonEnabled = true;
				startButton.setBackgroundResource(R.drawable.button_lightblue);
				startButton.setEnabled(true);
				startButton.setText("立即体验");
				Animation animation = AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in);
				startButton.startAnimation(animation);
			}
		} else {
			if (buttonEnabled) {
				buttonEnabled = false;
				// Hidden by a transparent background and empty text rather than by visibility, so
				// the button keeps its place in the layout.
				startButton.setBackgroundColor(Color.TRANSPARENT);
				startButton.setEnabled(false);
				startButton.setText("");
				Animation animation = AnimationUtils.loadAnimation(this,
						android.R.anim.fade_out);
				startButton.startAnimation(animation);
			}
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		startButton = (Button) findViewById(R.id.btn_go);

		View view1 = View.inflate(this, R.layout.guide_view, null);
		View view2 = View.inflate(this, R.layout.guide_view, null);
		View view3 = View.inflate(this, R.layout.guide_view, null);
		View view4 = View.inflate(this, R.layout.guide_view, null);

		((ImageView) view1.findViewById(R.id.tv_pic))
				.setImageResource(R.drawable.guide1);
		((ImageView) view2.findViewById(R.id.tv_pic))
				.setImageResource(R.drawable.guide2);
		((ImageView) view3.findViewById(R.id.tv_pic))
				.setImageResource(R.drawable.guide3);
		((ImageView) view4.findViewById(R.id.tv_pic))
				.setImageResource(R.drawable.guide4);

		// Only the first three pictures get click listeners; the fourth page's picture gets none.
		startButton.setOnClickListener(new GuideEnterClickListener(this));
		view1.findViewById(R.id.tv_pic).setOnClickListener(
				new GuideFirstPageClickListener(this));
		view2.findViewById(R.id.tv_pic).setOnClickListener(
				new GuideSecondPageClickListener(this));
		view3.findViewById(R.id.tv_pic).setOnClickListener(
				new GuideThirdPageClickListener(this));

		((TextView) view1.findViewById(R.id.tv_title)).setText("公交线路");
		((TextView) view1.findViewById(R.id.tv_title))
				.setTextColor(Color.parseColor("#FFFFFF"));
		((TextView) view2.findViewById(R.id.tv_title)).setText("站点搜索");
		((TextView) view2.findViewById(R.id.tv_title))
				.setTextColor(Color.parseColor("#FFFFFF"));
		((TextView) view3.findViewById(R.id.tv_title)).setText("站点浏览");
		((TextView) view3.findViewById(R.id.tv_title))
				.setTextColor(Color.parseColor("#FFFFFF"));
		((TextView) view4.findViewById(R.id.tv_title)).setText("地图定位");
		((TextView) view4.findViewById(R.id.tv_title))
				.setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) view1.findViewById(R.id.tv_desc))
				.setText("定州市所有公交线路\n");
		((TextView) view2.findViewById(R.id.tv_desc))
				.setText("公交站点\n快速检索线路");
		((TextView) view3.findViewById(R.id.tv_desc))
				.setText("所有站点\n浏览换乘提示");
		((TextView) view4.findViewById(R.id.tv_desc))
				.setText("所有线路\n站点显示定位");

		// Order in this list is page order: view1 with guide1 is page 0.
		ArrayList pageViews = new ArrayList();
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		pageViews.add(view4);

		pagerAdapter = new BusPagerAdapter(pageViews);
		// A limit equal to the page count (4) keeps every page attached, so the adapter does not
		// have to remove and re-add pages while swiping.
		viewPager.setOffscreenPageLimit(pageViews.size());
		viewPager.setAdapter(pagerAdapter);

		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Bound after setAdapter, so the pager already has its adapter when the indicator receives
		// it.
		indicator.setViewPager(viewPager);

		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
		// false keeps the normal drawing order of the pages.
		viewPager.setPageTransformer(false, new GuidePageTransformer(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
		
		setContentView(R.layout.activity_guide);
		
		initViews();
		// Must run after initViews, which assigns startButton.
		setStartButtonState(false);
	}
}
