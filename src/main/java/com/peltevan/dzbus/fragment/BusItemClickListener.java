/*
 * Opens StationActivity for a tapped bus line, passing the adapter's LineEntity as the "bus" extra
 * through the hosting BaseActivity.
 */
package com.peltevan.dzbus.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltevan.dzbus.activity.BaseActivity;
import com.peltevan.dzbus.activity.StationActivity;
import com.peltevan.dzbus.model.LineEntity;

class BusItemClickListener implements AdapterView.OnItemClickListener {
    final BusLineFragment fragment;

    BusItemClickListener(BusLineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Negative row ids are ignored; otherwise the id is cast to int and used as the adapter
        // position, and the host activity must be a BaseActivity.
        if (id >= 0) {
            ((BaseActivity) fragment.activity).startActivityWithExtra(
                    fragment.activity, StationActivity.class, "bus",
                    (LineEntity) fragment.adapter.getItem((int) id));
        }
    }

}
