/*
 * Wraps a ListAdapter for a grid so that each header view fills a whole row. Every header takes
 * numColumns positions: the first shows the header and the rest get blank placeholder views. The
 * wrapped adapter's items follow, shifted by the number of header cells. Item, id, view-type and
 * enabled queries for header positions are answered here; everything else, including data
 * observers, goes to the wrapped adapter.
 */
package com.peltevan.dzbus.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Puts each header view on a row of its own (header in the first cell, empty cells after it)
 * before the wrapped adapter's items.
 */
public class HeaderViewGridAdapter implements WrapperListAdapter {

	private ArrayList headerViews;
	private ListAdapter adapter;
	private int numColumns = 1;

	public HeaderViewGridAdapter(ArrayList headerViews, ListAdapter adapter) {
		this.headerViews = headerViews;
		this.adapter = adapter;
	}

	/**
	 * Must match the grid's column count, or headers start mid-row. It is read on every call, so
	 * changing it moves every item position.
	 */
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	private int headerCells() {
		// Example: 2 headers in 3 columns give 6 header cells, so the wrapped adapter's item 0
		// sits at position 6.
		return headerViews.size() * numColumns;
	}

	@Override
	public int getCount() {
		return headerCells() + adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position < headerCells() ? null : adapter.getItem(position - headerCells());
	}

	@Override
	public long getItemId(int position) {
		return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position >= headerCells()) {
			return adapter.getView(position - headerCells(), convertView, parent);
		}
		// With 3 columns, position 3 shows header 1. Positions 4 and 5 each get a new empty View.
		if (position % numColumns == 0) {
			return (View) headerViews.get(position / numColumns);
		}
		return new View(parent.getContext());
	}

	@Override
	public int getItemViewType(int position) {
		// IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so a header view is
		// never passed back as a convertView to the wrapped adapter.
		return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCells());
	}

	// The rest is the wrapped adapter's; header cells are not clickable items.
	@Override
	public int getViewTypeCount() { return adapter.getViewTypeCount(); }
	@Override
	public boolean hasStableIds() { return adapter.hasStableIds(); }
	@Override
	public boolean isEmpty() { return adapter.isEmpty(); }
	/**
	 * Returns false as soon as there is any header, because header cells report themselves
	 * disabled.
	 */
	@Override
	public boolean areAllItemsEnabled() { return headerViews.isEmpty() && adapter.areAllItemsEnabled(); }
	@Override
	public boolean isEnabled(int position) {
		return position >= headerCells() && adapter.isEnabled(position - headerCells());
	}
	/**
	 * Only the wrapped adapter announces data changes to observers.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
	@Override
	public ListAdapter getWrappedAdapter() { return adapter; }
}
