package com.tuya.smart.login.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.login.base.view.IVertificationInputView;
import com.tuyasmart.stencil.R;

import java.util.Map;

import unnamed.BaseActivity;
import unnamed.ToastUtil2;
import unnamed.VerifyCodeInputPresenter;

/**
 * 输入验证码：绑定手机号（mode 0），修改密码前的验证（路由 change_password，mode 3）
 */
public class VerifyCodeActivity extends BaseActivity implements IVertificationInputView {

    public static final int MODE_BIND_PHONE = 0;

    private VerifyCodeInputPresenter mPresenter;
    private EditText mCode;
    private TextView mCountdown;
    private String mAccount;
    private String mCountryCode;
    private int mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        Map<String, Object> obj = (Map<String, Object>) getIntent().getSerializableExtra("obj");
        if (obj != null) {
            mAccount = (String) obj.get("username");
            mCountryCode = (String) obj.get("countryCode");
            mMode = obj.get("mode") == null ? MODE_BIND_PHONE : (Integer) obj.get("mode");
            if (obj.get("title") != null) {
                setTitle((String) obj.get("title"));
            }
        }
        mCode = findViewById(R.id.et_code);
        mCountdown = findViewById(R.id.tv_countdown);
        mCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMode == MODE_BIND_PHONE) {
                    mPresenter.sendBindCode(mCountryCode, mAccount);
                } else {
                    mPresenter.sendCodeAgain(mCountryCode, mAccount, mMode);
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCode.getText().toString().trim();
                if (mMode == MODE_BIND_PHONE) {
                    mPresenter.bindPhone(mCountryCode, mAccount, code);
                } else {
                    mPresenter.verifyCode(mCountryCode, mAccount, "", code, mMode);
                }
            }
        });
        mPresenter = new VerifyCodeInputPresenter(this, this);
    }

    @Override
    public String getAccount() {
        return mAccount;
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public int getCodeType() {
        return mMode;
    }

    @Override
    public void showResult(int what, Result result) {
        switch (what) {
            case 18:
                // 验证码正确
                ToastUtil2.showShortToast(this, R.string.ty_verify_success);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 20:
                // 手机号已绑定
                ToastUtil2.showShortToast(this, R.string.ty_bind_success);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 15:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    ToastUtil2.showShortToast(this, result.getError());
                }
                break;
        }
    }

    @Override
    public void showCountdown() {
        mCountdown.setEnabled(false);
    }

    @Override
    public void updateCountdown(int seconds) {
        mCountdown.setText(getString(R.string.ty_resend, seconds));
    }

    @Override
    public void endCountdown() {
        mCountdown.setText(R.string.ty_login_get_code);
    }

    @Override
    public void enableGetCode() {
        mCountdown.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
