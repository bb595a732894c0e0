/*
 * Drives GuideActivity's four-page ViewPager. It checks each page's title, and that the dot
 * indicator follows the current item. The start button must be enabled and labelled only on the
 * last page. Tapping the picture on the page before the current one moves back to it, and the
 * start button opens MainActivity and finishes the guide.
 */
package com.peltevan.dzbus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.activity.GuideActivity;
import com.peltevan.dzbus.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide's pages, taps, indicator and start button. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	private GuideActivity guide;
	private ViewPager pager;

	/**
	 * Pager children are not kept in page order, so page i is found by its left edge at i times
	 * the pager width; the result is null if that page is not laid out.
	 */
	private View page(int i) {
		for (int c = 0; c < pager.getChildCount(); c++)
			if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) return pager.getChildAt(c);
		return null;
	}

	private void at(int i, boolean last) {
		// Idles the looper first, so page-change callbacks reach the indicator and the button
		// before they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(i, pager.getCurrentItem());
		assertEquals(i, ((CirclePageIndicator) guide.findViewById(R.id.indicator)).currentPage);
		Button go = guide.findViewById(R.id.btn_go);
		assertEquals(last, go.isEnabled());
		// The label is empty on every page except the last.
		assertEquals(last ? "立即体验" : "", go.getText().toString());
	}

	@Test
	public void pagesTapsIndicatorAndStartButton() {
		guide = Robolectric.setupActivity(GuideActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		pager = guide.findViewById(R.id.vp_guide);
		String[] titles = {"公交线路", "站点搜索", "站点浏览", "地图定位"};
		for (int i = 0; i < 4; i++)
			assertEquals(titles[i], ((TextView) page(i).findViewById(R.id.tv_title)).getText().toString());
		at(0, false);
		pager.setCurrentItem(3);
		at(3, true);
		// Starting from page 3, tapping the picture of page 2, then page 1, then page 0 must land
		// on each of those pages in turn.
		for (int i = 2; i >= 0; i--) {
			page(i).findViewById(R.id.tv_pic).performClick();
			at(i, false);
		}
		pager.setCurrentItem(3);
		guide.findViewById(R.id.btn_go).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
