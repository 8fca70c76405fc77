package com.tuya.smart.camera.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.camera.base.R;

import unnamed.BaseActivity;

/**
 * 摄像头面板的共同部分：布局 camera_activity_panel 的标题、状态提示和按钮栏
 */
public abstract class CameraPanelBaseActivity extends BaseActivity {

    protected TextView titleView;
    protected TextView statusText;
    protected Button statusButton;
    protected View controlBar;
    protected Button muteButton;
    protected Button clarityButton;
    protected Button talkButton;
    protected Button recordButton;

    protected void initPanelViews() {
        setContentView(R.layout.camera_activity_panel);
        titleView = (TextView) findViewById(R.id.camera_panel_title);
        statusText = (TextView) findViewById(R.id.camera_status_text);
        statusButton = (Button) findViewById(R.id.camera_status_button);
        controlBar = findViewById(R.id.camera_control_bar);
        muteButton = (Button) findViewById(R.id.camera_mute);
        clarityButton = (Button) findViewById(R.id.camera_clarity);
        talkButton = (Button) findViewById(R.id.camera_talk);
        recordButton = (Button) findViewById(R.id.camera_record);
    }

    protected void showStatus(int tipRes, int buttonRes) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(tipRes);
        if (buttonRes == 0) {
            statusButton.setVisibility(View.GONE);
        } else {
            statusButton.setText(buttonRes);
            statusButton.setVisibility(View.VISIBLE);
        }
    }

    protected void hideStatus() {
        statusText.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);
    }
}
