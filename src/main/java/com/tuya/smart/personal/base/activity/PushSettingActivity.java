package com.tuya.smart.personal.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuyasmart.stencil.bean.MenuBean;

import unnamed.BaseActivity;
import unnamed.NoDisturbSwitchModel;
import unnamed.PushStateStore;
import unnamed.ToastUtil2;

/**
 * 推送设置页（路由 push_setting）：推送总开关、告警/家庭/通知开关、告警免打扰入口
 */
public class PushSettingActivity extends BaseActivity implements Handler.Callback {

    private NoDisturbSwitchModel mModel;
    private PersonalMenuAdapter mAdapter;
    private Switch mPushSwitch;
    private final SafeHandler mHandler = new SafeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_push_setting);
        initToolbar();
        setTitle(getString(R.string.set_news));
        setDisplayHomeAsUpEnabled();
        mPushSwitch = findViewById(R.id.sw_push_enable);
        ListView listView = findViewById(R.id.lv_push_menu);
        mAdapter = new PersonalMenuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuClick(mAdapter.getItem(position));
            }
        });
        mModel = new NoDisturbSwitchModel(this, mHandler);
        showMenus();
    }

    private void onMenuClick(MenuBean bean) {
        if (bean.isDivider() || bean.getData() == null) {
            return;
        }
        String tag = bean.getData().getTag();
        // 开关行：1 开，2 关；点击即切换
        boolean open = bean.getSwitchMode() != 1;
        if ("TAG_ALARM".equals(tag)) {
            mModel.setTypePushEnabled(PushType.PUSH_ALARM, open);
        } else if ("TAG_FAMILY".equals(tag)) {
            mModel.setTypePushEnabled(PushType.PUSH_FAMILY, open);
        } else if ("TAG_NOTIFY".equals(tag)) {
            mModel.setTypePushEnabled(PushType.PUSH_NOTIFY, open);
        } else if ("TAG_ALARM_DND".equals(tag)) {
            startActivity(new Intent(this, NoDisturbSettingActivity.class));
        }
    }

    private void showMenus() {
        mPushSwitch.setOnCheckedChangeListener(null);
        mPushSwitch.setChecked(PushStateStore.getPushState() == 1);
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mModel.setPushEnabled(isChecked);
            }
        });
        mAdapter.setData(mModel.buildMenuList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
            case 101:
            case 909:
                showMenus();
                break;
            case -100:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
                showMenus();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
        mHandler.destroy();
    }
}
