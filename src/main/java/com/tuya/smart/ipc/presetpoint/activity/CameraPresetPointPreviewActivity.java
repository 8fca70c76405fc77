package com.tuya.smart.ipc.presetpoint.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.ipc.presetpoint.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;

import unnamed.BaseActivity;
import unnamed.CameraEventListener;
import unnamed.PresetPointPreviewPresenter;

/**
 * 添加预置点（从预置点页进入，参数 extra_camera_uuid）：看着画面按住方向键转动云台，起名保存当前位置
 */
public class CameraPresetPointPreviewActivity extends BaseActivity implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewView {

    private PresetPointPreviewPresenter presenter;
    private TextView statusText;
    private Button statusButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_preset_point_preview);
        setTitle(R.string.ipc_settings_preset_add);
        statusText = (TextView) findViewById(R.id.preset_preview_status);
        statusButton = (Button) findViewById(R.id.preset_preview_status_button);
        presenter = new PresetPointPreviewPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        presenter.generateCameraView(findViewById(R.id.preset_preview_video));
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试，或唤醒休眠的摄像头
                presenter.wakeOrStartPreview();
            }
        });
        // 云台：没有就不显示
        findViewById(R.id.preset_preview_ptz).setVisibility(presenter.stopPreview() ? View.VISIBLE : View.GONE);
        bindDirection(R.id.preset_preview_up, CameraEventListener.UP);
        bindDirection(R.id.preset_preview_down, CameraEventListener.DOWN);
        bindDirection(R.id.preset_preview_left, CameraEventListener.LEFT);
        bindDirection(R.id.preset_preview_right, CameraEventListener.RIGHT);
        final EditText nameEdit = (EditText) findViewById(R.id.preset_preview_name);
        View save = findViewById(R.id.preset_preview_save);
        save.setEnabled(presenter.isPresetSupported());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    presenter.setPresetName(name);
                }
            }
        });
    }

    // 按住转动，松开停止
    private void bindDirection(int id, final CameraEventListener direction) {
        findViewById(id).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    presenter.sendPtzCommand(direction);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    presenter.resumeModel();
                }
                return false;
            }
        });
    }

    public PresetPointPreviewPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showErrorTip(int tipRes, int buttonRes) {
        statusText.setText(tipRes);
        statusButton.setText(buttonRes);
        statusButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(int state, int tipRes) {
        statusText.setText(tipRes);
        statusButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        statusText.setText("");
        statusButton.setVisibility(View.GONE);
    }

    @Override
    public void showPreviewError(int tipRes, int buttonRes) {
        showErrorTip(tipRes, buttonRes);
    }

    @Override
    public void showDeviceOffline() {
        statusText.setText(R.string.ipc_panel_offline);
        statusButton.setVisibility(View.GONE);
    }
}
