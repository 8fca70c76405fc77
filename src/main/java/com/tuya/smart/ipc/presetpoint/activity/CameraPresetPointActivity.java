package com.tuya.smart.ipc.presetpoint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.presetpoint.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.PresetPointPresenter;

/**
 * 预置点页（路由 camera_preset_point，从摄像头设置进入）：设备上的预置点
 */
public class CameraPresetPointActivity extends BaseActivity implements CameraPresetPointContract.ICameraPresetPointView {

    private PresetPointPresenter presenter;
    private LinearLayout pointList;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_preset_point);
        setTitle(R.string.camera8_preset_point);
        pointList = (LinearLayout) findViewById(R.id.preset_point_list);
        emptyView = (TextView) findViewById(R.id.preset_point_empty);
        presenter = new PresetPointPresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        presenter.loadPresetPoints();
        findViewById(R.id.preset_point_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new android.content.Intent(CameraPresetPointActivity.this, CameraPresetPointPreviewActivity.class)
                        .putExtra("extra_camera_uuid", getIntent().getStringExtra("extra_camera_uuid")));
            }
        });
    }

    @Override
    public void showPresetPoints(List<String> points) {
        pointList.removeAllViews();
        if (points == null || points.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (String point : points) {
            TextView item = new TextView(this);
            item.setText(point);
            item.setPadding(32, 24, 32, 24);
            pointList.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
