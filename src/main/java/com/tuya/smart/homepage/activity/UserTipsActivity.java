package com.tuya.smart.homepage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.homepage.R;

/**
 * 首页公告：标题、内容与按钮
 */
public class UserTipsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_user_tips);
        ((TextView) findViewById(R.id.tv_notice_title)).setText(getIntent().getStringExtra("notice title"));
        ((TextView) findViewById(R.id.tv_notice_content)).setText(getIntent().getStringExtra("Uri"));
        Button button = (Button) findViewById(R.id.btn_notice);
        button.setText(getIntent().getStringExtra("notice button text"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
