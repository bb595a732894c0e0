/*
 * Robolectric tests of two gestures shared by the detail screens. A fling to the right past a
 * threshold finishes the screen, while a left or short fling does not. A touch outside a focused
 * text field hides the soft keyboard, and a touch inside keeps it. Touches are injected through
 * dispatchTouchEvent as hand-built MotionEvents.
 */
package com.peltevan.dzbus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.peltevan.dzbus.activity.AboutActivity;
import com.peltevan.dzbus.activity.MainActivity;
import com.peltevan.dzbus.activity.StartActivity;
import com.peltevan.dzbus.activity.StationActivity;
import com.peltevan.dzbus.activity.SuggestionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

/** A right fling closes the detail screens; a touch outside a focused EditText hides the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SwipeKeyboardTest {

	/**
	 * Builds a one-pointer event with down time 0 and event time t and sends it through the
	 * activity, so the activity's own touch handling sees it first.
	 */
	private static void touch(Activity a, int action, float x, float y, long t) {
		a.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y, 0));
	}

	/**
	 * Down at (100, 300), a move halfway, and up at 100 + dx, all on the same row within 20 ms.
	 * Returns whether the screen is finishing.
	 */
	private static boolean fling(Activity a, float dx) {
		touch(a, MotionEvent.ACTION_DOWN, 100, 300, 0);
		touch(a, MotionEvent.ACTION_MOVE, 100 + dx / 2, 300, 10);
		touch(a, MotionEvent.ACTION_UP, 100 + dx, 300, 20);
		return a.isFinishing();
	}

	@Test
	public void rightFlingOverASixthOfTheScreenClosesDetailScreens() {
		// Plays through the start screen's permission result and its one-second delay before the
		// main screen is built.
		Robolectric.setupActivity(StartActivity.class).onRequestPermissionsResult(0, new String[0], new int[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView list = main.findViewById(R.id.busListView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity station = Robolectric.buildActivity(StationActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// A left move and a 45 px right move must not close the screen, but 70 px must, so the
		// threshold lies between 45 and 70 px.
		assertFalse(fling(station, -70));
		assertFalse(fling(station, 45));
		assertTrue(fling(station, 70));
		assertTrue(fling(Robolectric.setupActivity(AboutActivity.class), 70));
		assertTrue(fling(Robolectric.setupActivity(SuggestionActivity.class), 70));
	}

	@Test
	public void touchOutsideFocusedEditTextHidesKeyboard() {
		SuggestionActivity sug = Robolectric.setupActivity(SuggestionActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		EditText content = sug.findViewById(R.id.sugContent);
		content.requestFocus();
		// The shadow's current focus is set by hand, so the activity's touch handling finds the
		// field focused.
		shadowOf(sug).setCurrentFocus(content);
		InputMethodManager imm = (InputMethodManager) sug.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(content, 0);
		ShadowInputMethodManager ime = shadowOf(imm);
		assertTrue(ime.isSoftInputVisible());
		int[] at = new int[2];
		content.getLocationInWindow(at);
		// 20 px inside the field's top-left corner: the keyboard stays.
		touch(sug, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0);
		assertTrue(ime.isSoftInputVisible());
		// 20 px below the field's bottom edge: the keyboard hides.
		touch(sug, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + content.getHeight() + 20, 100);
		assertFalse(ime.isSoftInputVisible());
	}
}
