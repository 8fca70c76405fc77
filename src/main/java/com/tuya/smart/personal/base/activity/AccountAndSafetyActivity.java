package com.tuya.smart.personal.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.activity.info.AccountVertifyActivity;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.personal.base.model.IAccountModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import unnamed.AccountModel;
import unnamed.BaseActivity;
import unnamed.LoginHelper;
import unnamed.SchemeNavigator;
import unnamed.ToastUtil2;
import unnamed.UrlBuilder;

/**
 * 账号与安全（路由 account_and_safety，个人信息页打开）：绑定手机、地区、修改密码、注销账号
 */
public class AccountAndSafetyActivity extends BaseActivity implements Handler.Callback {

    private IAccountModel mModel;
    private PersonalMenuAdapter mAdapter;
    private SafeHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_account);
        initToolbar();
        setTitle(getString(R.string.account_security));
        setDisplayHomeAsUpEnabled();
        ListView listView = findViewById(R.id.lv_account);
        mAdapter = new PersonalMenuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuClick(mAdapter.getItem(position));
            }
        });
        mHandler = new SafeHandler(this);
        mModel = new AccountModel(this, mHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.setData(mModel.getMenuList());
    }

    // 地区查到后（100）刷新菜单
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            mAdapter.setData(mModel.getMenuList());
        }
        return true;
    }

    private void onMenuClick(MenuBean bean) {
        if (bean == null || bean.getData() == null || !bean.getData().isClick()) {
            return;
        }
        User user = TuyaHomeSdk.getUserInstance().getUser();
        String tag = bean.getData().getTag();
        if ("tag_change_pwd".equals(tag)) {
            // 修改密码前先验证账号
            boolean isPhone = !TextUtils.isEmpty(user.getMobile());
            Intent intent = new Intent(this, AccountVertifyActivity.class);
            intent.putExtra("username", isPhone ? user.getMobile() : user.getEmail());
            intent.putExtra("countryCode", user.getPhoneCode());
            intent.putExtra("isPhoneType", isPhone);
            startActivity(intent);
        } else if ("tag_mobile".equals(tag)) {
            SchemeNavigator.openScheme(this, UrlBuilder.buildUrl("bind_cellphone"));
        } else if ("tag_terminate_account".equals(tag)) {
            FamilyDialogUtils.showConfirmDialog(this, "", getString(R.string.terminate_account_confirm), new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    terminateAccount();
                }
            });
        } else if (!TextUtils.isEmpty(bean.getData().getTarget())) {
            SchemeNavigator.openScheme(this, bean.getData().getTarget());
        }
    }

    // 注销账号：云端删除账号后回到登录页
    private void terminateAccount() {
        TuyaHomeSdk.getUserInstance().cancelAccount(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(AccountAndSafetyActivity.this, error);
            }

            @Override
            public void onSuccess() {
                LoginHelper.onLogoutWithFlag(AccountAndSafetyActivity.this, true);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.destroy();
        mModel.onDestroy();
    }
}
