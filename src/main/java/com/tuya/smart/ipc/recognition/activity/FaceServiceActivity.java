package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import unnamed.BaseActivity;
import unnamed.FaceServicePresenter;

/**
 * 人脸识别（AI）服务页：服务状态，购买入口打开云端的服务页
 */
public class FaceServiceActivity extends BaseActivity implements IFaceAddedServiceStatueView {

    private FaceServicePresenter presenter;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_service);
        setTitle(getString(R.string.face_service_on));
        statusView = (TextView) findViewById(R.id.face_service_status);
        findViewById(R.id.face_service_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCloudUrl();
            }
        });
        presenter = new FaceServicePresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        presenter.loadServiceStatus();
    }

    @Override
    public void showServiceStatus(FaceServiceStatueBean bean) {
        statusView.setText(bean == null ? R.string.face_service_unavailable : R.string.face_service_available);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
