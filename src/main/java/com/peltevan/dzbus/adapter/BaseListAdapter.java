/*
 * Base for list adapters that keep their rows in a shared list and create a ListLayoutHelper sized
 * from the subclass's row height. The constructor calls the abstract getRowHeightDp and getIconRes
 * before any subclass field is set, so both must return values that need no subclass state. Rows
 * are counted and fetched from items, and each item id is its position.
 */
package com.peltevan.dzbus.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.peltevan.dzbus.model.AppConfig;
import com.peltevan.dzbus.ui.ListLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	
	protected String tag = "BaseAdapter";
	protected Activity activity;
	
	protected int itemHeight = 0;
	
	protected List items = new ArrayList();
	
	protected ListLayoutHelper layoutHelper;
	
	protected int iconRes;

	public abstract int getRowHeightDp();
	public abstract int getIconRes();
	
	public BaseListAdapter(Activity activity) {
		this.activity = activity;
		this.itemHeight = getRowHeightDp();
		this.iconRes = getIconRes();
		
		// e.g. a row height of 100 with zoomScale 1.5 gives 150; the int cast drops any fraction.
		this.layoutHelper = new ListLayoutHelper(this.activity, (int) (this.itemHeight * AppConfig.zoomScale));
		this.layoutHelper.setIconRes(this.iconRes);
	}
	
	/**
	 * Does not notify the list view; callers must call notifyDataSetChanged themselves.
	 */
	public void addItem(Object item) {
		synchronized (items) {
			items.add(item);
		}
	}
	
	/**
	 * Copies the references into items, so the adapter keeps its own list apart from the one
	 * passed in.
	 */
	public void setItems(List list) {
		items.clear();
		for(Object obj: list) {
			items.add(obj);
		}
		notifyDataSetChanged();
	}
	
	public List getItems() {
		return items;
	}
	
	public void clearItems() {
		synchronized (items) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
