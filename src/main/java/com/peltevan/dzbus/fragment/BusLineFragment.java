/*
 * Bus line list screen. BaseFragment injects the grid and search box by their @Column ids before
 * createView runs. createView then connects a BusAdapter to the grid, item taps to
 * BusItemClickListener and typing to SearchTextWatcher.
 */
package com.peltevan.dzbus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.adapter.BusAdapter;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.view.HeaderGridView;

public class BusLineFragment extends BaseFragment {

    @Column(order = R.id.busListView)
    private HeaderGridView busListView;
    @Column(order = R.id.searchEditText1)
    private EditText searchEditText;
    private View bannerView;
    /**
     * Package-private so the click listener and text watcher can read items from it and filter it.
     */
    BusAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busline;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        adapter = new BusAdapter(activity);
        // Inflated with no parent view.
        bannerView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.banner, null);
        busListView.setAdapter(adapter);

        busListView.setOnItemClickListener(new BusItemClickListener(this));
        // Each text change filters this fragment's adapter.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // Returns the view that BaseFragment inflated, not a new one.
        return rootView;
    }

}
