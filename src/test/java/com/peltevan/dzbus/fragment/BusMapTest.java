package com.peltevan.dzbus.fragment;

import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.activity.MainActivity;
import com.peltevan.dzbus.activity.StartActivity;
import com.peltevan.dzbus.adapter.MainPagerAdapter;
import com.peltevan.dzbus.model.*;
import com.peltevan.dzbus.overlay.BusLineOverlay;
import com.peltevan.dzbus.util.PrefsUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The map tab draws the lines, shows station info, searches lines online and shows my location. */
@RunWith(RobolectricTestRunner.class)
public class BusMapTest {

	/**
	 * Set by open(); the tests read its package-visible overlayIndex, overlays and baiduMap
	 * directly.
	 */
	private BusMapFragment f;

	private void open() throws Exception {
		MyApp app = MyApp.getInstance();
		PrefsUtil.putPreference(app, "firstrun", false);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		StartActivity s = Robolectric.setupActivity(StartActivity.class);
		// Advances the main looper's clock by one second, so tasks StartActivity posted with a
		// delay have run before its next started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MainActivity a = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
		f = (BusMapFragment) ((MainPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
		// The searches answer through posts to the main looper, and overlays may be added from
		// another thread. So the looper is idled and the test thread sleeps in turns, for at most
		// 500 rounds of 10 ms (about 5 s), stopping as soon as overlayIndex reaches 10.
		for (int i = 0; i < 500 && f.overlayIndex < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * Expects, for each line in getBusLines order, one marker per station (same title and exact
	 * position), then one polyline. The polyline has the line's colour from AppConfig.lineColors
	 * and exactly the waypoints of all its steps, in order. Returns the overlay list so callers
	 * can index into it.
	 */
	private List<Overlay> lines() {
		List<Overlay> ov = f.baiduMap.getOverlays();
		int k = 0, i = 0;
		for (Object o : MyApp.getInstance().getBusLines()) {
			LineEntity l = (LineEntity) o;
			for (StationEntity s : l.stations) {
				Marker m = (Marker) ov.get(k++);
				assertEquals(s.title, m.getTitle());
				assertEquals(s.location.latitude, m.getPosition().latitude, 0);
				assertEquals(s.location.longitude, m.getPosition().longitude, 0);
			}
			Polyline p = (Polyline) ov.get(k++);
			assertEquals(AppConfig.lineColors[i++], p.getColor());
			int j = 0;
			for (StepEntity st : l.steps)
				for (LatLngEntity w : st.wayPoints) {
					LatLng q = p.getPoints().get(j++);
					assertEquals(w.latitude, q.latitude, 0);
					assertEquals(w.longitude, q.longitude, 0);
				}
			// j counts every waypoint checked, so equality here means the polyline has no extra
			// points beyond the steps' waypoints.
			assertEquals(j, p.getPoints().size());
		}
		return ov;
	}

	private static String t(InfoWindow w, int id) {
		return ((TextView) w.getView().findViewById(id)).getText().toString();
	}

	private void info(Marker m, String... texts) {
		f.onMarkerClick(m);
		InfoWindow w = f.baiduMap.getInfoWindow();
		assertEquals(m.getPosition().latitude, w.getPosition().latitude, 0);
		assertEquals(m.getPosition().longitude, w.getPosition().longitude, 0);
		assertArrayEquals(texts, new String[] {t(w, R.id.staText), t(w, R.id.lineText), t(w, R.id.dirText), t(w, R.id.startText)});
	}

	@Test
	public void mapTabDrawsEveryLineZoomedToFitAndTheBusButtonRedraws() throws Exception {
		open();
		// 27 is every station marker plus one polyline per line, over all drawn lines.
		assertEquals(27, lines().size());
		// Kept only for the identity check after the redraw.
		MapStatus st = f.baiduMap.getMapStatus();
		// Flushes pending work first, so the wait after the click sees only tasks the click itself
		// posts.
		shadowOf(Looper.getMainLooper()).idle();
		f.getView().findViewById(R.id.busBtn).performClick();
		// Spins while the looper stays idle, until the click's redraw has posted a task (at most
		// about 5 s).
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		// At this moment the click has emptied the overlay list but the posted drawing task has
		// not run yet.
		assertEquals(0, f.overlays.size());
		shadowOf(Looper.getMainLooper()).runOneTask();
		// One task redraws all 5 line overlays, which again make 27 map items.
		assertEquals(5, f.overlays.size());
		assertEquals(27, lines().size());
		assertNotSame(st, f.baiduMap.getMapStatus());
		LatLngBounds b = f.baiduMap.getMapStatus().bound;
		assertArrayEquals(new double[] {38.525, 115.005, 38.51, 115.0},
				new double[] {b.northeast.latitude, b.northeast.longitude, b.southwest.latitude, b.southwest.longitude}, 0);
	}

	@Test
	public void tappingAStationMarkerShowsItsLineInTheInfoWindow() throws Exception {
		open();
		info((Marker) lines().get(8), "人民广场", "线路：2路", "开往：体育场", "运营时间：06:00--18:30");
	}

	@Test
	public void keywordsChainIntoLineSearchesThatDrawAndToastUpToTen() throws Exception {
		open();
		// Confirms that open() ended on its condition and not on the 500-round cap.
		assertEquals(10, f.overlayIndex);
		List<Overlay> ov = lines();
		assertEquals("西关", ((Marker) ov.get(20)).getTitle());
		assertEquals(5, ((Polyline) ov.get(22)).getPoints().size());
		assertEquals("定州4中", ((Marker) ov.get(24)).getTitle());
		assertEquals(4, ((Polyline) ov.get(26)).getPoints().size());
		assertTrue(ShadowToast.showedToast("定州30路(火车站-北城区)"));
		assertTrue(ShadowToast.showedToast("未搜到公交线路!"));
		assertTrue(ShadowToast.showedToast("定州5路(博物馆-定州东站)"));
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		// Seven toasts in all, and the not-found text is the last one shown.
		assertEquals(7, ShadowToast.shownToastCount());
	}

	@Test
	public void locateButtonShowsTheLastFixFromGpsElseNetworkElsePassiveInFollowMode() throws Exception {
		open();
		View b = f.getView().findViewById(R.id.posBtn);
		b.performClick();
		// With no last known fix from any provider, the click leaves the map without location
		// data.
		assertNull(f.baiduMap.getLocationData());
		LocationManager lm = (LocationManager) f.getActivity().getSystemService(Context.LOCATION_SERVICE);
		String[] ps = {PASSIVE_PROVIDER, NETWORK_PROVIDER, GPS_PROVIDER};
		// Providers are filled from lowest to highest priority. Passive gets (38, 115), then
		// network (39, 114), then GPS (40, 113). Each click must show the newest provider set: for
		// example, after the second round the network fix wins even though the passive one is
		// still there.
		for (int i = 0; i < 3; i++) {
			Location l = new Location(ps[i]);
			l.setLatitude(38 + i);
			l.setLongitude(115 - i);
			shadowOf(lm).setLastKnownLocation(ps[i], l);
			b.performClick();
			assertEquals(38 + i, f.baiduMap.getLocationData().latitude, 0);
			assertEquals(115 - i, f.baiduMap.getLocationData().longitude, 0);
		}
		MyLocationConfiguration c = f.baiduMap.getLocationConfiguration();
		assertEquals(MyLocationConfiguration.LocationMode.FOLLOWING, c.locationMode);
		// The marker icon must have been decoded from the geo60 drawable resource; Robolectric's
		// shadow bitmap records that resource id.
		assertEquals(R.drawable.geo60, shadowOf(c.customMarker.getBitmap()).getCreatedFromResId());
	}

	@Test
	public void anOverlayIgnoresOtherLinesMarkersAndRedrawsWithoutDuplicates() throws Exception {
		open();
		BusLineOverlay o = (BusLineOverlay) f.overlays.get(0);
		// Index 8 is a 2路 marker, so overlay 0, which draws 1路, must not open a window for it.
		o.onMarkerClick((Marker) lines().get(8));
		assertNull(f.baiduMap.getInfoWindow());
		o.addToMap();
		o.addToMap();
		List<Overlay> ov = f.baiduMap.getOverlays();
		// Two redraws still leave 27 items, so repeated addToMap keeps a single copy of this
		// overlay's items.
		assertEquals(27, ov.size());
		// Redrawn items are appended to the end of the map's list, so index 23 now falls on 1路's
		// 人民广场 marker.
		info((Marker) ov.get(23), "人民广场", "线路：1路", "开往：客运中心", "运营时间：06:30--19:00");
	}
}
