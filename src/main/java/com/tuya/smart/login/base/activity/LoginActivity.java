package com.tuya.smart.login.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.view.ILoginView;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;

import unnamed.LoginPresenter;
import unnamed.SchemeNavigator;
import unnamed.SocialLoginProvider;
import unnamed.UrlBuilder;

/**
 * 账号密码登录：手机号或邮箱
 */
public class LoginActivity extends Activity implements ILoginView {

    private LoginPresenter presenter;
    private TextView countryView;
    private EditText accountView;
    private EditText passwordView;
    private TextView loginButton;
    private TextView errorView;
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        countryView = (TextView) findViewById(R.id.tv_country);
        accountView = (EditText) findViewById(R.id.et_account);
        passwordView = (EditText) findViewById(R.id.et_password);
        loginButton = (TextView) findViewById(R.id.btn_login);
        errorView = (TextView) findViewById(R.id.tv_error);
        presenter = new LoginPresenter(this, this);
        countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCountryList();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountView.getText().toString().trim();
                presenter.login(account, passwordView.getText().toString(), account.contains("@") ? 1 : 0);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchPrivacy(countryCode);
            }
        });
        findViewById(R.id.tv_service_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchServiceAgreement(countryCode);
            }
        });
        initSocialLogin();
    }

    /** 第三方登录：插件在包里且配置了应用 key 时才显示 */
    private void initSocialLogin() {
        final ITuyaFacebookLogin facebookLogin = SocialLoginProvider.getFacebookLogin();
        if (facebookLogin != null && facebookLogin.isAvailable(this)) {
            View button = findViewById(R.id.btn_facebook_login);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    facebookLogin.login(LoginActivity.this, countryCode);
                }
            });
        }
        final ITuyaTwitterLogin twitterLogin = SocialLoginProvider.getTwitterLogin();
        if (twitterLogin != null && twitterLogin.isAvailable(this)) {
            View button = findViewById(R.id.btn_twitter_login);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    twitterLogin.login(LoginActivity.this, countryCode);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void clearLoginResult() {
        errorView.setText("");
    }

    @Override
    public void showCountry(String countryName, String countryCode, String flagUrl, boolean isDefault) {
        this.countryCode = countryCode;
        countryView.setText(TextUtils.isEmpty(countryName) ? "+" + countryCode : countryName + " +" + countryCode);
    }

    @Override
    public void onLoginResult(int what, Result result) {
        if (what == 15) {
            SchemeNavigator.openScheme(new UrlBuilder(this, "home").putParam("killOther", "true"));
            finish();
        } else if (result != null) {
            errorView.setText(result.getError());
        }
    }

    @Override
    public void onLoginStart() {
        loginButton.setEnabled(false);
        errorView.setText("");
    }

    @Override
    public void onLoginFinished() {
        loginButton.setEnabled(true);
    }

    @Override
    public void showLoading() {
        loginButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loginButton.setEnabled(true);
    }
}
