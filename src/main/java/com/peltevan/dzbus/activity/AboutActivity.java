/*
 * Shows the about screen under a light green status bar and closes it when the back image is
 * tapped or a right swipe is reported.
 */
package com.peltevan.dzbus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.util.ActivityUtils;

public class AboutActivity extends BaseActivity implements
		View.OnClickListener {

	@Column(order = R.id.backImageView)
	private ImageView backImageView;

	@Override
	protected void onSwipeRight(float startY, float endY) {
		super.onSwipeRight(startY, endY);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.backImageView:
				this.finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtils.setStatusBarColor(this,getResources().getColor(R.color.lightgreen));
		
		setContentView(R.layout.activity_about);

		backImageView.setOnClickListener(this);
	}
}
