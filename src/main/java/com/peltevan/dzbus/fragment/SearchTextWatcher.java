/*
 * Filters the bus line list as the user types: text that is not empty filters the adapter by name,
 * and empty text reloads every line from MyApp.
 */
package com.peltevan.dzbus.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.log.AppLog;

class SearchTextWatcher implements TextWatcher {
    final BusLineFragment fragment;

    SearchTextWatcher(BusLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLog.info(BusLineFragment.moduleName, "-----onTextChanged:" + s);
        // Filtering narrows the adapter, so clearing the box has to clear the items and reload the
        // full list from MyApp.
        if (s.length() > 0) {
            fragment.adapter.filterByName(s.toString());
        } else {
            fragment.adapter.clearItems();
            fragment.adapter.setItems(MyApp.getInstance().getBusLines());
        }

    }

}
