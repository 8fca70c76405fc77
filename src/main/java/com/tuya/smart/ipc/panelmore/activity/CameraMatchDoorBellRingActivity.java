package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraDoorBellRingView;

import unnamed.BaseActivity;
import unnamed.DoorBellRingPresenter;
import unnamed.LoadingDialogHelper;
import unnamed.ToastUtil2;

/**
 * 门铃铃声设备配对（新版）：没有铃声设备时可配对
 */
public class CameraMatchDoorBellRingActivity extends BaseActivity implements ICameraDoorBellRingView {

    private DoorBellRingPresenter presenter;
    private View matchButton;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMatchDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_match_doorbell_ring);
        matchButton = findViewById(R.id.btn_doorbell_ring_match);
        matchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startMatch();
            }
        });
        presenter = new DoorBellRingPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
    }

    @Override
    public void showMatchTip() {
        matchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMatchSuccess() {
        matchButton.setVisibility(View.GONE);
        ToastUtil2.showToast(this, R.string.success);
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.showFullPageLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissFullPageLoading();
    }

    @Override
    protected String getPageName() {
        return "CameraMatchDoorBellRingActivity";
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
