/*
 * Robolectric tests of the start screen. With all permissions granted, it waits one second,
 * finishes, and opens the guide on the first run and the main screen after that. With permissions
 * missing, it asks for them first and moves on only once they are granted. The firstrun preference
 * carries the state from one launch to the next within a test.
 */
package com.peltevan.dzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.peltevan.dzbus.activity.GuideActivity;
import com.peltevan.dzbus.activity.MainActivity;
import com.peltevan.dzbus.activity.StartActivity;
import com.peltevan.dzbus.util.PrefsUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * The five runtime permissions the start screen is expected to request in one go.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

	private Intent launch() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		// Nothing may be started before the delay runs out.
		assertEquals(null, shadowOf(start).getNextStartedActivity());
		// Moving the main looper clock on by one second runs the delayed hand-off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensTheGuideAfterOneSecondThenTheMainScreen() {
		shadowOf(MyApp.getInstance()).grantPermissions(PERMISSIONS);
		assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
		// The first launch must store firstrun as false, so the second launch skips the guide.
		assertEquals(false, PrefsUtil.getPreference(MyApp.getInstance(), "firstrun", true));
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void missingPermissionsAreAskedForFirst() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
		// The request appears as the system permission activity, and no other screen follows while
		// it is pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
				shadowOf(controller.get()).getNextStartedActivity().getAction());
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
		// An array of zeros means every permission was granted, since PERMISSION_GRANTED is 0.
		controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[PERMISSIONS.length]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GuideActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
