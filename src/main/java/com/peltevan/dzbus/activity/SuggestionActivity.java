/*
 * Feedback form. The submit button checks that both the feedback text and the contact field are
 * filled, then mails them together with device details and closes the screen. The back image or a
 * right swipe closes the screen without sending anything.
 */
package com.peltevan.dzbus.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.util.ActivityUtils;
import com.peltevan.dzbus.util.DeviceInfo;
import com.peltevan.dzbus.util.MailSender;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    @Column(order = R.id.sugContent)
    private TextView contentView;
    @Column(order = R.id.sugContact)
    private TextView contactView;
    @Column(order = R.id.subBtn)
    private Button submitButton;
    @Column(order = R.id.backImageView)
    private ImageView backImageView;

    @Override
    protected void onSwipeRight(float startY, float endY) {
        super.onSwipeRight(startY, endY);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subBtn:
                String content = contentView.getText().toString();
                String contact = contactView.getText().toString();
                // The feedback text is checked before the contact, so only one prompt appears at a
                // time. TextUtils.isEmpty lets whitespace-only input through.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入您的反馈意见！");
                } else if (TextUtils.isEmpty(contact)) {
                    showToast("请输入您的联系方式！");
                } else {
                    String deviceInfo = MyApp.getDeviceInfo();
                    // Newlines in both device reports become <br> to match the <br> separators of
                    // the body; the subject carries the app name and Build.SERIAL.
                    deviceInfo = deviceInfo.replaceAll("\n", "<br>");
                    MailSender.getInstance().sendMail(
                            getResources().getString(R.string.app_name) + "反馈意见 " + Build.SERIAL,
                            "==========================================>><br>" +
                                    "反馈内容: " + content +
                                    "<br><br>联系方式：" + contact +
                                    "<br><br>设备信息：<br>" + deviceInfo +
                                    "<br><br>手机信息：" + new DeviceInfo(SuggestionActivity.this).getDeviceInfo().replace("\n", "<br>") +
                                    "<br>==========================================>>");

                    // The screen closes right after sendMail is called, with no confirmation
                    // shown.
                    finish();
                }
                break;
            case R.id.backImageView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏的颜色
        ActivityUtils.setStatusBarColor(this, getResources().getColor(R.color.lightgreen));
        setContentView(R.layout.activity_suggestion);
        submitButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }
}
