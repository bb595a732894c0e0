/*
 * Custom view that draws one dot per page of a ViewPager. setViewPager records the pager and its
 * current item, then registers a listener that updates currentPage and redraws. onDraw reads the
 * adapter count on every draw, so a change in page count shows on the next redraw. All sizes come
 * from the radius of 4 dp.
 */
package com.peltevan.dzbus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, the current page's filled and the others outlined.
 */
public class CirclePageIndicator extends View {

	private ViewPager viewPager;
	int currentPage;
	private float radius;
	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// 4 dp in pixels, so 8 px at density 2; the outlined dots get a 1 dp stroke.
		radius = 4 * density;
		fillPaint.setColor(Color.WHITE);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		currentPage = pager.getCurrentItem();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a height of two diameters (4 radii), e.g. 32 px at density 2, unless the parent
		// forces another size. Width takes whatever the parent offers.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no pager or no adapter, count is 0 and nothing is drawn.
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		// Circles 3 radii apart, centred in the view.
		float startX = (getWidth() - (count - 1) * 3 * radius) / 2;
		// Centres are 3 radii apart, leaving one radius of gap between dots. With 3 pages, radius
		// 8 and width 200: startX = (200 − 48) / 2 = 76, so the dots sit at 76, 100 and 124.
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * 3 * radius, getHeight() / 2f, radius,
					i == currentPage ? fillPaint : strokePaint);
		}
	}
}
