/*
 * Profile-style page that shows the app name and version from AppConfig. Tapping a row opens the
 * suggestion, about or offline activity through BaseActivity's transition helper. BaseFragment
 * injects the label and the three rows by their @Column ids before createView runs. The fragment
 * is its own click listener and uses the view id to choose the screen.
 */
package com.peltevan.dzbus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevan.dzbus.R;
import com.peltevan.dzbus.activity.AboutActivity;
import com.peltevan.dzbus.activity.BaseActivity;
import com.peltevan.dzbus.activity.OfflineActivity;
import com.peltevan.dzbus.activity.SuggestionActivity;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.model.AppConfig;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    @Column(order = R.id.versionText)
    private TextView versionView;
    @Column(order = R.id.aboutLayout)
    private RelativeLayout aboutLayout;
    @Column(order = R.id.sugLayout)
    private RelativeLayout suggestionLayout;
    @Column(order = R.id.offlineLayout)
    private RelativeLayout offlineLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busme;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The label reads "<app name> <versionName> <versionCode>". The left operand is already a
        // String, so each ' ' char is appended as a space rather than added as a number.
        versionView.setText(this.getString(R.string.app_name) + ' '
                + AppConfig.versionName + ' ' + AppConfig.versionCode);
        // All three rows share this fragment as their listener, and onClick tells them apart by
        // the same ids used for injection.
        aboutLayout.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed go to the default case and do nothing.
        switch (view.getId()) {
            // Each case casts the host activity to BaseActivity, so the fragment only works inside
            // one.
            case R.id.sugLayout:
                ((BaseActivity) activity).startActivityWithTransition(activity,
                        SuggestionActivity.class);
                break;
            case R.id.aboutLayout:
                ((BaseActivity) activity).startActivityWithTransition(activity,
                        AboutActivity.class);
                break;
            case R.id.offlineLayout:
                ((BaseActivity) activity).startActivityWithTransition(activity,
                        OfflineActivity.class);
                break;
            default:
                break;
        }
    }
}
