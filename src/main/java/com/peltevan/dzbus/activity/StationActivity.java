/*
 * Detail screen for one bus line. It reads the LineEntity passed under the "bus" extra, shows its
 * name, direction, start time and end time, and lists its stations through StationAdapter. The
 * back image, or a right swipe through BaseActivity's onSwipeRight hook, closes the screen.
 */
package com.peltevan.dzbus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.adapter.StationAdapter;
import com.peltevan.dzbus.model.LineEntity;
import com.peltevan.dzbus.util.ActivityUtils;

import java.text.SimpleDateFormat;

public class StationActivity extends BaseActivity implements View.OnClickListener {

    @Column(order = R.id.nameText)
    private TextView nameView;
    @Column(order = R.id.directionText)
    private TextView directionView;
    @Column(order = R.id.startText)
    private TextView startTimeView;
    @Column(order = R.id.endText)
    private TextView endTimeView;
    @Column(order = R.id.backImageView)
    private ImageView backImageView;
    @Column(order = R.id.staListView)
    private ListView stationListView;

    private StationAdapter stationAdapter;

    @Override
    protected void onSwipeRight(float startY, float endY) {
        super.onSwipeRight(startY, endY);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏的颜色
        ActivityUtils.setStatusBarColor(this, getResources().getColor(R.color.lightgreen));
        setContentView(R.layout.activity_station);

        // The caller must put a LineEntity under "bus", which BaseActivity.startActivityWithExtra
        // allows.
        LineEntity bus = (LineEntity) getIntent().getSerializableExtra("bus");
        stationAdapter = new StationAdapter(this, bus);
        stationListView.setAdapter(stationAdapter);
        nameView.setText(bus.busLineName);
        directionView.setText("开往：" + bus.lineDirection);
        // HH is the 24-hour clock, so an evening time shows as 18:05, not 06:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        startTimeView.setText("开始时间：" + dateFormat.format(bus.startTime));
        endTimeView.setText("结束时间：" + dateFormat.format(bus.endTime));
        backImageView.setOnClickListener(this);
    }
}
