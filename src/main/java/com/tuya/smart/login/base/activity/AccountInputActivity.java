package com.tuya.smart.login.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.login.base.view.IAccountInputView;
import com.tuyasmart.stencil.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountInputPresenter;
import unnamed.BaseActivity;
import unnamed.LoadingDialog2;
import unnamed.ToastUtil2;

/**
 * 绑定/更换手机号（路由 bind_cellphone、bind_cellphone_change、bind_cellphonestyle1）：选国家、输入手机号、获取验证码
 */
public class AccountInputActivity extends BaseActivity implements IAccountInputView {

    private AccountInputPresenter mPresenter;
    private TextView mCountry;
    private EditText mPhone;
    private String mCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_account_input);
        initToolbar();
        setTitle(getString(R.string.mobile_binding));
        setDisplayHomeAsUpEnabled();
        mCountry = findViewById(R.id.tv_country);
        mPhone = findViewById(R.id.et_phone);
        mPresenter = new AccountInputPresenter(this, this);
        mCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openCountryList();
            }
        });
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendBindCode(mCountryCode, getAccount());
            }
        });
    }

    @Override
    public void showCountry(String countryName, String countryCode, String flagUrl, boolean isDefault) {
        mCountryCode = countryCode;
        mCountry.setText(countryName + " +" + countryCode);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            LoadingDialog2.show(this, "");
        } else {
            LoadingDialog2.dismissLoading();
        }
    }

    @Override
    public void onGetCodeFailed(int what, Result result) {
        ToastUtil2.showShortToast(this, result == null ? "" : result.getError());
    }

    @Override
    public String getAccount() {
        return mPhone.getText().toString().trim();
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * 验证码已发送：打开输入验证码页
     */
    @Override
    public void onCodeSent() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", getAccount());
        map.put("countryCode", mCountryCode);
        map.put("mode", VerifyCodeActivity.MODE_BIND_PHONE);
        map.put("isPhoneType", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", (Serializable) map);
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
