package com.tuya.smart.camera.whitepanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.R;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.camera.whitepanel.view.ITYControlBoardView;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import java.util.List;

import unnamed.CameraControlPresenter;

/**
 * 视频下方的控制栏：直播/回放切换，以及 CameraControlPresenter 给出的功能按钮
 */
public class CameraControlBoard extends LinearLayout implements ITYControlBoardView {

    private CameraControlPresenter presenter;
    private LinearLayout funcRow;
    private Button liveButton;
    private Button playbackButton;

    public CameraControlBoard(Context context) {
        super(context);
    }

    public CameraControlBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ITYCameraPanelView panelView, String devId) {
        setOrientation(VERTICAL);
        LinearLayout modeRow = new LinearLayout(getContext());
        liveButton = new Button(getContext());
        liveButton.setText(R.string.ipc_panel_live);
        liveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchToLive();
            }
        });
        playbackButton = new Button(getContext());
        playbackButton.setText(R.string.ipc_panel_playback);
        playbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchToPlayback();
            }
        });
        modeRow.addView(liveButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        modeRow.addView(playbackButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(modeRow);
        funcRow = new LinearLayout(getContext());
        addView(funcRow);

        presenter = new CameraControlPresenter(getContext(), this, panelView, devId);
        showLiveControls();
    }

    public CameraControlPresenter getPresenter() {
        return presenter;
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void showFuncs(List<ControlFuncBean> beans) {
        funcRow.removeAllViews();
        for (final ControlFuncBean bean : beans) {
            Button button = new Button(getContext());
            button.setText(bean.getName());
            button.setTag(bean.getId());
            button.setContentDescription(bean.getContentDescription());
            button.setEnabled(bean.getStatus() != ControlFuncBean.STATUS.UN_ENABLE);
            button.setSelected(bean.getStatus() == ControlFuncBean.STATUS.SELECT);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击交给 model 找到对应的功能
                    presenter.setStreamUrl(bean.getId());
                }
            });
            funcRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onSwitchToPlaybackCancelled() {
        showLiveControls();
    }

    @Override
    public void setModeSwitching(boolean switching) {
        liveButton.setEnabled(!switching);
        playbackButton.setEnabled(!switching);
    }

    @Override
    public void clickMuteButton(String devId) {
        // 静音按钮在面板上
        View mute = getRootView().findViewById(R.id.camera_mute);
        if (mute != null) {
            mute.performClick();
        }
    }

    @Override
    public void onSwitchToLiveCancelled() {
        showPlaybackControls();
    }

    @Override
    public void gotoSettings(String devId) {
        getContext().startActivity(CameraSettingActivity.createIntent(devId, getContext()));
    }

    @Override
    public void showPlaybackControls() {
        showFuncs(presenter.getPlaybackControls());
    }

    @Override
    public void showLiveControls() {
        showFuncs(presenter.getLiveControls());
    }
}
