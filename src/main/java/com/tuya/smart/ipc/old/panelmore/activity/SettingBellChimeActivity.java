package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.view.ISettingChimeView;

import unnamed.CameraBaseListActivity;
import unnamed.ChimeType;
import unnamed.SettingChimePresenter;
import unnamed.ToastUtil2;

/**
 * 门铃铃声设置：机械铃、电子铃（可调响铃时长）、无
 */
public class SettingBellChimeActivity extends CameraBaseListActivity implements ISettingChimeView, CompoundButton.OnCheckedChangeListener {

    private SettingChimePresenter presenter;
    private CheckBox mechanical;
    private CheckBox digital;
    private CheckBox without;
    private View runtimeRow;
    private TextView runtimeText;
    private View plus;
    private View minus;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, SettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mechanical = (CheckBox) findViewById(R.id.cb_mechanical);
        digital = (CheckBox) findViewById(R.id.cb_digital);
        without = (CheckBox) findViewById(R.id.cb_without);
        runtimeRow = findViewById(R.id.ll_chime_runtime);
        runtimeText = (TextView) findViewById(R.id.tv_chime_runtime);
        plus = findViewById(R.id.btn_chime_runtime_plus);
        minus = findViewById(R.id.btn_chime_runtime_minus);
        presenter = new SettingChimePresenter(this, devId, this);
        mechanical.setOnCheckedChangeListener(this);
        digital.setOnCheckedChangeListener(this);
        without.setOnCheckedChangeListener(this);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.increaseLevel();
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.decreaseLevel();
            }
        });
        findViewById(R.id.btn_chime_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveChime();
            }
        });
        presenter.updateView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_activity_setting_chime;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_chime_settings);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onChimeSwitchChanged(buttonView, isChecked);
    }

    // 只勾选一种类型
    @Override
    public void showChimeType(ChimeType type) {
        setChecked(mechanical, type == ChimeType.MECHIANEL);
        setChecked(digital, type == ChimeType.DIGITAL);
        setChecked(without, type == ChimeType.WITHOUT);
    }

    private void setChecked(CheckBox box, boolean checked) {
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(this);
    }

    @Override
    public void showRuntime(int runtime) {
        runtimeText.setText(runtime + "s");
    }

    @Override
    public void showRuntimeRow(boolean show) {
        runtimeRow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlusEnabled(boolean enabled) {
        plus.setEnabled(enabled);
    }

    @Override
    public void setMinusEnabled(boolean enabled) {
        minus.setEnabled(enabled);
    }

    @Override
    public void onSetSuccess() {
        ToastUtil2.showToast(this, R.string.success);
    }

    @Override
    public void showNoChimeType() {
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    public void onItemClick(String key) {
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
