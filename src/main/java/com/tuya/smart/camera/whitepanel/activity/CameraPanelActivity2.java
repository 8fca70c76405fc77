package com.tuya.smart.camera.whitepanel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.CameraPanelBaseActivity;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.Calendar;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.whitepanel.R;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.camera.whitepanel.widget.CameraControlBoard;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.CameraEventSender;
import unnamed.CameraNotifyModel;
import unnamed.CameraPanelPresenter2;
import unnamed.TimeFormatUtils;
import unnamed.ToastUtil2;

/**
 * 摄像头直播面板（路由 camera_panel_2）：视频、静音、清晰度、对讲、抓拍与录像（存到相册目录）
 */
public class CameraPanelActivity2 extends CameraPanelBaseActivity implements ITYCameraPanelView {

    private CameraPanelPresenter2 presenter;
    private TextView tipText;
    private boolean recording;
    private CameraControlBoard controlBoard;
    private CalendarManager calendarManager;
    private LinearLayout dayList;
    private LinearLayout pieceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPanelViews();
        tipText = (TextView) findViewById(R.id.camera_tip_text);
        findViewById(R.id.camera_ptz_container).setVisibility(View.GONE);
        FrameLayout videoView = (FrameLayout) findViewById(R.id.camera_video_view);

        presenter = new CameraPanelPresenter2(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        presenter.updateData(videoView);
        setPanelTitle(presenter.getDeviceName());
        // 控制栏（CameraControlPresenter）放在按钮下面
        calendarManager = new CalendarManager(this);
        dayList = (LinearLayout) findViewById(R.id.camera_playback_days);
        pieceList = (LinearLayout) findViewById(R.id.camera_playback_pieces);
        // 日历上选一天：查那天的录像（控制栏切到回放时也用选中的这天）
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isDisable, int chooseType, int flavor) {
                calendarManager.setCurrentSelectedDay(year, month, day);
                tipText.setText(CalendarManager.getDayString(year, month, day));
                pieceList.removeAllViews();
                presenter.selectDate(year, month, day);
            }
        });
        // 日历翻月：查那个月有录像的日子
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                presenter.ptzStep(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                presenter.ptzStep(year, month);
            }

            @Override
            public void onTodayClick() {
            }

            @Override
            public void cancel() {
            }
        });
        controlBoard = new CameraControlBoard(this);
        ViewGroup parent = (ViewGroup) controlBar.getParent();
        parent.addView(controlBoard, parent.indexOfChild(controlBar) + 1);
        controlBoard.init(this, presenter.getDevId());

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.restartPlayback();
            }
        });
        clarityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleRecord();
            }
        });
        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRecordClick();
            }
        });
        findViewById(R.id.camera_snapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 抓拍、录像交给 model：照片和视频存到相册目录
                CameraEventSender.sendEvent(presenter.getDevId(), CameraNotifyModel.CameraAction.SNAP_OPERATION,
                        CameraNotifyModel.CameraSubAction.START, System.identityHashCode(CameraPanelActivity2.this));
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraEventSender.sendEvent(presenter.getDevId(), CameraNotifyModel.CameraAction.RECORD_OPERATION,
                        recording ? CameraNotifyModel.CameraSubAction.STOP : CameraNotifyModel.CameraSubAction.START,
                        System.identityHashCode(CameraPanelActivity2.this));
            }
        });
        findViewById(R.id.camera_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CameraSettingActivity.createIntent(presenter.getDevId(), CameraPanelActivity2.this));
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusButton.setVisibility(View.GONE);
                presenter.startPlay();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleControls();
            }
        });
    }

    public CameraPanelPresenter2 getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumePlayback();
    }

    @Override
    protected void onPause() {
        presenter.onPauseCheck();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        controlBoard.onDestroy();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigChanged(newConfig);
    }

    @Override
    public boolean isControlBarShown() {
        return controlBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showControlBar(boolean show) {
        controlBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateClarity(int clarity) {
        clarityButton.setText(clarity == 4 ? R.string.ipc_panel_clarity_hd : R.string.ipc_panel_clarity_sd);
    }

    @Override
    public void showStatusTip(int state, String tip) {
        if (state == 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(tip);
            statusButton.setVisibility(View.GONE);
        } else {
            hideStatus();
        }
    }

    @Override
    public void showTipWithButton(int tipRes, int buttonRes) {
        if (tipRes != -1) {
            showStatus(tipRes, 0);
        }
    }

    @Override
    public void updateMuteState(int mute, boolean live) {
        muteButton.setText(mute == 1 ? R.string.ipc_panel_unmute : R.string.ipc_panel_mute);
    }

    @Override
    public void showSelectedDate(int year, int month, int day) {
        tipText.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void setPanelTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showRecordStarted(ICameraP2P.PLAYMODE playMode) {
        recording = true;
        recordButton.setText(R.string.ipc_panel_recording);
    }

    @Override
    public void showRecordDays(Map<String, List<String>> dayRecords) {
        // 日历：有录像的日子（近的在前，月 key 为 yyyyM），点一天看它的录像；最后是“上个月”
        calendarManager.setQuery(false);
        calendarManager.addUsableDays(dayRecords);
        List<String> days = new ArrayList<String>();
        for (Map.Entry<String, List<String>> month : dayRecords.entrySet()) {
            for (String day : month.getValue()) {
                days.add(CalendarManager.getDayString(Integer.parseInt(month.getKey().substring(0, 4)),
                        Integer.parseInt(month.getKey().substring(4)), Integer.parseInt(day)));
            }
        }
        Collections.sort(days, Collections.<String>reverseOrder());
        dayList.removeAllViews();
        for (final String day : days) {
            Button button = new Button(this);
            button.setText(day);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarManager.chooseDay(CalendarManager.getYear(day), CalendarManager.getMonth(day), CalendarManager.getDay(day));
                }
            });
            dayList.addView(button);
        }
        Button preMonth = new Button(this);
        preMonth.setText(R.string.ipc_playback_pre_month);
        preMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarManager.showPreMonth();
            }
        });
        dayList.addView(preMonth);
    }

    @Override
    public void showTimePieces(List<TimePieceBean> timePieces, long playTime) {
        // 选中那天的录像片段，点一段播放
        pieceList.removeAllViews();
        for (final TimePieceBean piece : timePieces) {
            Button button = new Button(this);
            button.setText(TimeFormatUtils.formatClock(piece.getStartTime() * 1000L) + " - "
                    + TimeFormatUtils.formatClock(piece.getEndTime() * 1000L));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.playTimePiece(piece);
                }
            });
            pieceList.addView(button);
        }
    }

    @Override
    public void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo) {
        tipText.setText(getString(R.string.ipc_panel_upgrade, version));
    }

    @Override
    public void showRecordStopped() {
        recording = false;
        recordButton.setText(R.string.ipc_panel_record);
    }

    @Override
    public void onPlaybackFinished(int tipRes) {
        showStatus(tipRes, 0);
    }

    @Override
    public void updateTalkState(boolean talking) {
        talkButton.setText(talking ? R.string.ipc_panel_talking : R.string.ipc_panel_talk);
    }

    @Override
    public void showWifiSignal(String signal) {
        if (signal != null) {
            tipText.setText("Wi-Fi " + signal + "%");
        }
    }

    @Override
    public void showConnectFailed(int tipRes) {
        showStatus(tipRes, R.string.ipc_panel_monitor_retry);
    }

    @Override
    public void showRecordTime(String time) {
        tipText.setText(time);
    }

    @Override
    public void updateScreenOrientation(boolean portrait) {
        titleView.setVisibility(portrait ? View.VISIBLE : View.GONE);
        controlBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePlaybackState(boolean playing) {
    }

    @Override
    public void showTemperature(String temperature) {
        if (temperature != null) {
            tipText.setText(temperature);
        }
    }

    @Override
    public void onVideoStreamReady() {
        hideStatus();
    }

    @Override
    public void showHumidity(String humidity) {
    }

    @Override
    public void onBackToLive() {
        hideStatus();
    }

    @Override
    public void showDeviceOffline() {
        showStatus(R.string.ipc_panel_offline, 0);
    }

    @Override
    public void showDeviceSleep() {
        showStatus(R.string.ipc_errmsg_device_sleep_tip, 0);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    public CameraControlBoard getControlBoard() {
        return controlBoard;
    }

    @Override
    public CalendarManager getCalendarManager() {
        return calendarManager;
    }

    @Override
    public void showSelectedDay() {
        if (calendarManager.getSelectedYear() == -3) {
            calendarManager.resetSelectCurrentDay();
        }
        tipText.setText(CalendarManager.getDayString(calendarManager.getSelectedYear(),
                calendarManager.getSelectedMonth(), calendarManager.getSelectedDay()));
        tipText.setVisibility(View.VISIBLE);
        // 日历：这个月有录像的日子
        presenter.ptzStep(calendarManager.getCurYear(), calendarManager.getCurMonth());
    }

    @Override
    public void togglePtz() {
        View ptz = findViewById(R.id.camera_ptz_container);
        ptz.setVisibility(ptz.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showShortToast(this, getString(resId));
    }
}
