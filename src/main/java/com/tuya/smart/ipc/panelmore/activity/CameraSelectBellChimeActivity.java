package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.camera.whitepanel.view.ISelectedBellTypeView;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseActivity;
import unnamed.BellTypePresenter;
import unnamed.ChimeType;
import unnamed.ToastUtil2;

/**
 * 门铃铃声类型（新版）：机械铃、电子铃（可调）、无
 */
public class CameraSelectBellChimeActivity extends BaseActivity implements ISelectedBellTypeView, CompoundButton.OnCheckedChangeListener {

    private BellTypePresenter presenter;
    private CheckBox mechanical;
    private CheckBox digital;
    private CheckBox without;
    private View volumeRow;
    private TextView volumeText;
    private View plus;
    private View minus;
    private View confirm;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSelectBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_select_bell_chime);
        mechanical = (CheckBox) findViewById(R.id.cb_mechanical);
        digital = (CheckBox) findViewById(R.id.cb_digital);
        without = (CheckBox) findViewById(R.id.cb_without);
        volumeRow = findViewById(R.id.ll_chime_volume);
        volumeText = (TextView) findViewById(R.id.tv_chime_volume);
        plus = findViewById(R.id.btn_chime_volume_plus);
        minus = findViewById(R.id.btn_chime_volume_minus);
        confirm = findViewById(R.id.btn_chime_confirm);
        presenter = new BellTypePresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.increaseChime();
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.decreaseChime();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyChime();
            }
        });
        mechanical.setOnCheckedChangeListener(this);
        digital.setOnCheckedChangeListener(this);
        without.setOnCheckedChangeListener(this);
        presenter.loadState();
    }

    // 只勾选一种类型
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        ChimeType type = buttonView == mechanical ? ChimeType.MECHIANEL : buttonView == digital ? ChimeType.DIGITAL : ChimeType.WITHOUT;
        setChecked(mechanical, type == ChimeType.MECHIANEL);
        setChecked(digital, type == ChimeType.DIGITAL);
        setChecked(without, type == ChimeType.WITHOUT);
        presenter.onBellTypeSelected(type);
    }

    private void setChecked(CheckBox box, boolean checked) {
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(this);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirm.setEnabled(enabled);
    }

    @Override
    public void setVolumeLayoutVisible(boolean visible) {
        volumeRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateVolume(int volume) {
        volumeText.setText(String.valueOf(volume));
    }

    @Override
    public void setDecreaseEnabled(boolean enabled) {
        minus.setEnabled(enabled);
    }

    @Override
    public void setIncreaseEnabled(boolean enabled) {
        plus.setEnabled(enabled);
    }

    @Override
    public void onChimeSetSuccess() {
        ToastUtil2.showToast(this, R.string.success);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    protected String getPageName() {
        return "CameraSelectBellChimeActivity";
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
