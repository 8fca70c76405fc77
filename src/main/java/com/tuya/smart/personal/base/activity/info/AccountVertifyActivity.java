/*
 * Shows a notice asking the user to verify their account, filled with the current user's mobile
 * number or email depending on the "isPhoneType" extra. The login button then opens the
 * "change_password" scheme. It passes a serialized map with the username and country code from the
 * intent, mode 3, the phone flag and a validation-code title, and asks for a result with request
 * code 0.
 */
package com.tuya.smart.personal.base.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.SchemeRequest;
import unnamed.SchemeNavigator;

public class AccountVertifyActivity extends BaseActivity {
    private TextView messageView;
    private String countryCode;
    private String userName;
    private boolean isPhoneType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_vertify);
        initViews();
        initToolbar();
        initBackButton();
    }

    @Override
    public void initToolbar() {
        // Looks the toolbar up only if the base class has not already set it, and applies the
        // fixed colour only when the layout has a toolbar_top_view.
        if (mToolBar == null) {
            mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
            if (mToolBar != null) {
                setToolBarColor(-13619152);
            }
        }
    }

    private void initBackButton() {
        setDisplayHomeAsUpEnabled();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_account_vertify);
        User user = TuyaHomeSdk.getUserInstance().getUser();

        Intent intent = getIntent();
        userName = intent.getStringExtra("username");
        countryCode = intent.getStringExtra("countryCode");
        isPhoneType = intent.getBooleanExtra("isPhoneType", false);
        if (isPhoneType) {
            String message = getString(R.string.account_vertify_message_for_phone);
            // String.replace puts the mobile number in place of every literal "%s" in the resource
            // text, without format parsing.
            messageView.setText(message.replace("%s", user.getMobile()));
        } else {
            String message = getString(R.string.account_vertify_message_for_email);
            messageView.setText(message.replace("%s", user.getEmail()));
        }

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two branches build the same map and differ only in the isPhoneType value
                // they pass on.
                if (isPhoneType) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("username", userName);
                    map.put("countryCode", countryCode);
                    map.put("mode", 3);
                    map.put("isPhoneType", true);
                    map.put("title", getString(R.string.ty_input_validate_code));
                    Bundle mBundle = new Bundle();
                    // putSerializable needs a Serializable, and the map's declared type is Map, so
                    // the HashMap is cast.
                    mBundle.putSerializable("obj", (Serializable) map);

                    SchemeNavigator.openScheme(new SchemeRequest(AccountVertifyActivity.this, "change_password").putExtras(mBundle).setRequestCode(0));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("username", userName);
                    map.put("countryCode", countryCode);
                    map.put("mode", 3);
                    map.put("isPhoneType", false);
                    map.put("title", getString(R.string.ty_input_validate_code));
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("obj", (Serializable) map);

                    SchemeNavigator.openScheme(new SchemeRequest(AccountVertifyActivity.this, "change_password").putExtras(mBundle).setRequestCode(0));
                }
            }
        });

    }

    @Override
    public String getPageName() {
        return "AccountVertifyActivity";
    }
}
