/*
 * Base for the app's activities. onCreate derives a module name and a layout name from the
 * concrete class name, registers the activity with the bus data store and, if autoLoadLayout is
 * set, installs that layout. Every setContentView variant then binds views through the store and
 * sets the swipe threshold to a sixth of the screen width. Each touch first feeds a
 * GestureDetector whose onFling maps mostly horizontal flings to onSwipeLeft or onSwipeRight, and
 * a touch outside a focused EditText hides the soft keyboard.
 */
package com.peltevan.dzbus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.log.AppLog;
import com.peltevan.dzbus.model.AppConfig;

import java.io.Serializable;
import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity implements GestureDetector.OnGestureListener {

    protected String logTag = "BaseActivity";
    private String moduleName = "";
    private String layoutName = "";
    /**
     * Subclasses must set this before calling super.onCreate, for example in a field initializer,
     * because onCreate reads it there.
     */
    protected boolean autoLoadLayout = false;
    /**
     * Pixels of horizontal travel a fling needs, and the most vertical drift it may have. It is 20
     * until a content view is set, then screen width / 6, e.g. 180 at a width of 1080.
     */
    private int flingDistance = 20;
    private int flingVelocity = 0;
    private GestureDetector gestureDetector;
    protected int statusBarColor = R.color.blue;

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only when focus is an EditText and the touch lies outside its window rectangle; null or
     * any other focus gives false, which also keeps dispatchTouchEvent off a null view. The
     * comparisons are strict, so a touch on an edge counts as outside. For an EditText at (40,
     * 300) sized 600 by 120, a touch at (700, 350) is outside.
     */
    private boolean isTouchOutsideEditText(View focusView, MotionEvent touchEvent) {
        boolean isOutsideEditText = false;
        if (focusView != null && (focusView instanceof EditText)) {
            int[] leftTop = {0, 0};
            focusView.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + focusView.getHeight();
            int right = left + focusView.getWidth();
            if (touchEvent.getX() > left && touchEvent.getX() < right
                    && touchEvent.getY() > top && touchEvent.getY() < bottom) {
                isOutsideEditText = false;
            } else {
                isOutsideEditText = true;
            }
        }

        return isOutsideEditText;
    }

    private void initFlingDistance() {
        flingDistance = AppConfig.screenWidth / 6;
        AppLog.warn(logTag, "--------------Distance:" + flingDistance);
    }

    private void registerCallbacks() {
        MyApp.getInstance().getBusDataStore().prepare(this);
        MyApp.getInstance().getBusDataStore().attach(this);
    }

    /**
     * Failures in the layout lookup or inflation are logged and swallowed, leaving the activity
     * with no content view.
     */
    private void loadDefaultLayout() {
        try {
            int layoutResID = MyApp.getInstance().getDataManager().getLayoutId(layoutName);
            AppLog.verbose(logTag, "LayoutResID: " + layoutResID);
            setContentView(layoutResID);
        } catch (Exception ex) {
            AppLog.warn(logTag, "zyb === loadDefautLayout failed:" + ex.toString());
            ex.printStackTrace();
        }
    }

    protected void onSwipeRight(float startY, float endY) {
    }

    protected void onSwipeLeft(float startY, float endY) {
    }

    /**
     * overridePendingTransition must follow startActivity for the enter and exit animations to
     * apply to this launch.
     */
    public void startActivityWithTransition(Context context, Class cls) {
        startActivity(new Intent(context, cls));
        overridePendingTransition(R.animator.enter_scene, R.animator.exit_scene);
    }

    public void startActivityWithExtra(Context context, Class cls, String name, Serializable object) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(name, object);
        startActivity(intent);
        overridePendingTransition(R.animator.enter_scene, R.animator.exit_scene);
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Every event reaches the gesture detector before normal dispatch, so swipes register even
     * over child views that consume touches. The return value is always that of the default
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        View focusView = getCurrentFocus();
        if (isTouchOutsideEditText(focusView, event)) {
            hideSoftInput(focusView.getWindowToken());
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Computed once and cached. The last eight characters, the length of "Activity", are cut and
     * the last dotted segment is kept, so com.peltevan.dzbus.activity.StationActivity gives
     * "station" and logTag "StationActivity".
     */
    public String getModuleName() {
        if (moduleName == null || moduleName.equalsIgnoreCase("")) {
            AppLog.verbose(logTag, "ClassName: " + this.getClass().getName());
            String className = this.getClass().getName();
            className = className.substring(0, className.length() - 8);
            String[] parts = className.split("\\.");
            moduleName = parts[parts.length - 1].toLowerCase(Locale.getDefault());
            logTag = parts[parts.length - 1] + "Activity";
        }

        AppLog.verbose(logTag, "ModuleName: " + moduleName);
        return moduleName;
    }

    /**
     * Reads moduleName, which is why onCreate calls getModuleName first; StationActivity gets
     * "activity_station".
     */
    public String getLayoutName() {
        if (layoutName == null || layoutName.equalsIgnoreCase("")) {
            layoutName = "activity_" + moduleName;
        }
        AppLog.verbose(logTag, "LayoutName: " + layoutName);
        return layoutName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getModuleName();
        this.getLayoutName();
        registerCallbacks();
        AppLog.verbose(logTag, "needAutoLoadLayout: " + autoLoadLayout);
        if (autoLoadLayout) {
            loadDefaultLayout();
        }

        // 监听手势监听
        gestureDetector = new GestureDetector(this, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A leftward or rightward move longer than flingDistance, with vertical drift under
     * flingDistance, fires the matching hook. With flingDistance 180, a move from x 800 to x 500
     * with 50 pixels of drift is a left swipe, while x 800 to x 700 is neither. Returning false
     * leaves the event unconsumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > flingDistance
                && Math.abs(velocityX) > flingVelocity
                && Math.abs(e1.getY() - e2.getY()) < flingDistance) {
            //left
            onSwipeLeft(e1.getY(), e2.getY());
        } else if (e2.getX() - e1.getX() > flingDistance
                && Math.abs(velocityX) > flingVelocity
                && Math.abs(e1.getY() - e2.getY()) < flingDistance) {
            //right
            onSwipeRight(e1.getY(), e2.getY());
        }
        return false;
    }

    /**
     * Each variant installs the layout first, then binds views through the bus data store and
     * recomputes flingDistance.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        MyApp.getInstance().getBusDataStore().bindViews(this);
        initFlingDistance();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        MyApp.getInstance().getBusDataStore().bindViews(this);
        initFlingDistance();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        MyApp.getInstance().getBusDataStore().bindViews(this);
        initFlingDistance();
    }
}
