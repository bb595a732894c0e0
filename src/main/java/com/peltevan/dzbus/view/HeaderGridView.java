/*
 * A GridView that can wrap its adapter with header views and keeps child clipping off. When
 * headers exist, setAdapter wraps the given adapter in a HeaderViewGridAdapter. Each measure pass
 * then forwards the current column count so header rows span the grid.
 */
package com.peltevan.dzbus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可添加头部的GridView
 * */
public class HeaderGridView extends GridView {

	private ArrayList headerViews = new ArrayList();

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableClipChildren();
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableClipChildren();
	}

	public HeaderGridView(Context context) {
		super(context);
		disableClipChildren();
	}

	/**
	 * Calls the superclass directly, because this class's own setClipChildren ignores every call,
	 * which keeps clipping off.
	 */
	private void disableClipChildren() {
		super.setClipChildren(false);
	}

	public int getHeaderViewCount() {
		return headerViews.size();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		// Runs after super.onMeasure, so the wrapper gets the column count that measurement has
		// just settled.
		if (adapter != null && adapter instanceof HeaderViewGridAdapter) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void setAdapter(ListAdapter adapter) {
		if (headerViews.size() > 0) {
			HeaderViewGridAdapter wrapAdapter = new HeaderViewGridAdapter(headerViews,
					adapter);
			int numColumns = getNumColumns();
			// Counts of 1 or less are not passed on here. onMeasure sets the count on the wrapper
			// later.
			if (numColumns > 1) {
				wrapAdapter.setNumColumns(numColumns);
			}
			super.setAdapter(wrapAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}

	// 子View裁剪保持关闭
	@Override
	public void setClipChildren(boolean clipChildren) {
	}
}
