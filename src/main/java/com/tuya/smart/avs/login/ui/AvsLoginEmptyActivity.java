package com.tuya.smart.avs.login.ui;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.AmazonLogin;

import unnamed.AvsLoginManager;

/**
 * 亚马逊登录的空白页：带着产品、序列号和 code challenge 去登录，结果交回 AvsLoginManager 后关闭
 */
public class AvsLoginEmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmazonLogin.authorize(this, getIntent().getStringExtra("key_avs_login_product_id"),
                getIntent().getStringExtra("key_avs_login_serial_number"),
                getIntent().getStringExtra("key_avs_login_code_challenge"), new AmazonLogin.Listener() {
                    @Override
                    public void onSuccess(String authCode, String redirectUri, String clientId) {
                        AvsLoginManager.INSTANCE.onLoginResult(authCode, redirectUri, clientId, null, null);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        AvsLoginManager.INSTANCE.onLoginError(code, message);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        AvsLoginManager.INSTANCE.onLoginCancel();
                        finish();
                    }
                });
    }
}
