/*
 * Base for the app's fragments. onCreateView records the hosting activity, inflates the subclass's
 * layout into rootView, lets the bus data store fill the subclass's view fields, and then hands
 * off to createView. Subclasses can therefore use rootView, activity and the injected fields
 * inside createView.
 */
package com.peltevan.dzbus.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.log.AppLog;

/**
 * @Description: Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView = null;
    protected Activity activity = null;
    /**
     * Static, so every subclass shares one value: the first fragment to call getModuleName sets
     * it, and later fragments keep that first name.
     */
    protected static String moduleName = "";

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    protected String getModuleName() {
        String nameList[] = null;
        String sName = moduleName;
        if (moduleName == null || moduleName.equalsIgnoreCase("")) {
            // The class name is split on literal dots, e.g.
            // "com.peltevan.dzbus.fragment.MeFragment" gives "MeFragment".
            nameList = this.getClass().getName().split("\\.");
            sName = nameList[nameList.length - 1];
            moduleName = sName;
        }
        AppLog.verbose(moduleName, "ModuleName: " + sName);
        return moduleName;
    }

    protected abstract int getLayoutId();

    protected abstract View createView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getModuleName();
        activity = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Must come before createView, because subclasses use the annotated fields there.
        MyApp.getInstance().getBusDataStore().injectViews(this, rootView);
        return createView(inflater, container, savedInstanceState);
    }

}
