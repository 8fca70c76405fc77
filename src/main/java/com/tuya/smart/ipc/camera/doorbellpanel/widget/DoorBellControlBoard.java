package com.tuya.smart.ipc.camera.doorbellpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import unnamed.ControlBoardPresenter;

/**
 * 门铃视频下方的控制栏：ControlBoardPresenter 给出的功能按钮
 */
public class DoorBellControlBoard extends LinearLayout implements IControlBoardView {

    private ControlBoardPresenter presenter;

    public DoorBellControlBoard(Context context) {
        super(context);
    }

    public DoorBellControlBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IDoorBellCameraView cameraView, String devId) {
        presenter = new ControlBoardPresenter(getContext(), this, cameraView, devId);
        updateControlBoard();
    }

    public ControlBoardPresenter getPresenter() {
        return presenter;
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void updateControlBoard() {
        removeAllViews();
        for (final ControlFuncBean bean : presenter.getControlFuncs()) {
            Button button = new Button(getContext());
            button.setText(bean.getName());
            button.setTag(bean.getId());
            button.setEnabled(bean.getStatus() != ControlFuncBean.STATUS.UN_ENABLE);
            button.setSelected(bean.getStatus() == ControlFuncBean.STATUS.SELECT);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击交给 model 找到对应的功能
                    presenter.setDevId(bean.getId());
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void loadControlBoard(String devId) {
        // 静音按钮在面板上
        View mute = getRootView().findViewById(R.id.camera_mute);
        if (mute != null) {
            mute.performClick();
        }
    }

    @Override
    public void reloadControlBoard(String devId) {
        getContext().startActivity(CameraSettingActivity.createIntent(devId, getContext()));
    }
}
