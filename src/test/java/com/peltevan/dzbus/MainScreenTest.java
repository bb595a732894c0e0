/*
 * Robolectric tests of the main screen's tabs, line list and search, and of the station screen
 * opened from a line, all checked against the bundled data of three lines. rows flattens a list's
 * laid-out rows into text, so each check compares one string. open searches, taps the first row
 * and builds the station screen from the started intent. The last test covers how LineEntity reads
 * partial JSON.
 */
package com.peltevan.dzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevan.dzbus.activity.MainActivity;
import com.peltevan.dzbus.activity.StationActivity;
import com.peltevan.dzbus.model.LineEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Main tabs, line list, line search and line details, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * A new main screen for every test, since JUnit creates a fresh instance per test method.
	 */
	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	/**
	 * Writes each child row as the texts of the given ids, separated by spaces, with a dash for a
	 * hidden view and a slash after each row. The looper is idled first so pending list updates
	 * are laid out. Only rows that exist as child views are read.
	 */
	private static String rows(View list, int... ids) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < ((ViewGroup) list).getChildCount(); r++) {
			for (int id : ids) {
				TextView t = ((ViewGroup) list).getChildAt(r).findViewById(id);
				s.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append(' ');
			}
			s.append('/');
		}
		return s.toString();
	}

	/**
	 * Types into the search box and returns the line names left in the list.
	 */
	private String lines(String search) {
		((EditText) main.findViewById(R.id.searchEditText1)).setText(search);
		return rows(main.findViewById(R.id.busListView), R.id.nameText);
	}

	/**
	 * Checks a tab's custom view: its icon resource, its label and its text colour.
	 */
	private void tab(int i, int icon, String name, int color) {
		View v = ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(i).getCustomView();
		assertEquals(icon, shadowOf(((ImageView) v.findViewById(R.id.tabImage)).getDrawable()).getCreatedFromResId());
		TextView t = v.findViewById(R.id.tabName);
		assertEquals(name, t.getText().toString());
		assertEquals(main.getResources().getColor(color), t.getCurrentTextColor());
	}

	@Test
	public void tabsRestyleAndShowTheirPage() {
		// The first tab starts selected. Selecting the third swaps the icons and colours and moves
		// the pager.
		tab(0, R.drawable.bus_02, "公交线路", R.color.tab_select);
		tab(1, R.drawable.location_01, "线路地图", R.color.tab_normal);
		tab(2, R.drawable.me_01, "我的设置", R.color.tab_normal);
		((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		tab(2, R.drawable.me_02, "我的设置", R.color.tab_select);
		tab(0, R.drawable.bus_01, "公交线路", R.color.tab_normal);
	}

	@Test
	public void listShowsEveryLineOfTheDataFile() {
		assertEquals("1路 开往：客运中心 运营时间：06:30--19:00 /2路 开往：体育场 运营时间：06:00--18:30 /"
				+ "3路 开往：南城区 运营时间：07:00--20:00 /",
				rows(main.findViewById(R.id.busListView), R.id.nameText, R.id.directionText, R.id.startText));
	}

	@Test
	public void searchKeepsLinesStoppingAtTheStation() {
		// Results are compared as the line names left in the list, each followed by a slash. The
		// empty search brings back all three lines.
		assertEquals("3路 /", lines("贡院"));
		assertEquals("3路 /", lines("无此站"));
		assertEquals("1路 /2路 /3路 /", lines(""));
		assertEquals("2路 /3路 /", lines("医院"));
	}

	private StationActivity open(String search) {
		lines(search);
		AdapterView list = main.findViewById(R.id.busListView);
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		return Robolectric.buildActivity(StationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static String stations(StationActivity s) {
		return rows(s.findViewById(R.id.staListView), R.id.indexText, R.id.nameText, R.id.containText);
	}

	/**
	 * The taller screen lets all five station rows be laid out as children, so rows can read them.
	 */
	@Test
	@Config(qualifiers = "h640dp")
	public void tappingALineShowsItsStationsAndTransfers() {
		StationActivity station = open("医院");
		assertEquals("定州2路(定州东站-体育场) 开往：体育场 开始时间：06:00 结束时间：18:30 /", rows(
				station.findViewById(android.R.id.content), R.id.nameText, R.id.directionText, R.id.startText, R.id.endText));
		// Each stop lists the other lines that also stop there, or a dash where the note is
		// hidden.
		assertEquals("1 定州东站 - /2 人民医院 可换乘：定州3路 /3 人民广场 可换乘：定州1路,定州3路 /4 开元寺塔 - /5 体育场 - /",
				stations(station));
		station.findViewById(R.id.backImageView).performClick();
		assertTrue(station.isFinishing());
	}

	@Test
	@Config(qualifiers = "h640dp")
	public void transferNotesSkipTheOwnLineAndDoNotRepeatOnReopening() {
		// A line's own name is left out of its notes, and opening the same line twice must not add
		// the notes again.
		String notes = "1 火车站 - /2 中山路口 - /3 人民广场 可换乘：定州2路,定州3路 /4 博物馆 - /5 客运中心 - /";
		assertEquals(notes, stations(open("火车站")));
		assertEquals(notes, stations(open("火车站")));
	}

	@Test
	@Config(qualifiers = "h640dp")
	public void transferNotesKeepLinesWhoseNamesContainAnother() throws Exception {
		// A line whose name contains another line's name is inserted first. Its short name drops
		// the bracketed part, and it must still be listed as a separate transfer.
		MyApp.getInstance().getBusLines().add(0, new LineEntity(new JSONObject("{busLineName:'定州1路快线(甲-乙)',stations:[{title:'人民广场'}]}")));
		assertEquals("1 火车站 - /2 中山路口 - /3 人民广场 可换乘：定州1路快线,定州2路,定州3路 /4 博物馆 - /5 客运中心 - /",
				stations(open("火车站")));
		assertEquals("1 定州东站 - /2 人民医院 可换乘：定州3路 /3 人民广场 可换乘：定州1路快线,定州1路,定州3路 /4 开元寺塔 - /5 体育场 - /",
				stations(open("医院")));
	}

	@Test
	public void lineEntityKeepsDefaultsForMissingKeys() throws Exception {
		// Missing keys leave fields null or zero. Without a stations key, stations is an empty
		// list while steps stays null.
		LineEntity line = new LineEntity(new JSONObject("{busLineName:'定州9路',uid:'u'}"));
		assertEquals("u", line.uid);
		assertNull(line.shortName);
		assertNull(line.startTime);
		assertNull(line.lineDirection);
		assertEquals(0f, line.basePrice, 0);
		assertEquals(0, line.stations.size());
		assertNull(line.steps);
		// A bracketed part is cut from the short name. A station with no keys gets a null title
		// and an empty note, and steps becomes an empty list.
		line = new LineEntity(new JSONObject("{busLineName:'定州9路(甲-乙)',stations:[{}]}"));
		assertEquals("定州9路", line.shortName);
		assertNull(line.stations.get(0).title);
		assertEquals("", line.stations.get(0).note);
		assertEquals(0, line.steps.size());
	}
}
