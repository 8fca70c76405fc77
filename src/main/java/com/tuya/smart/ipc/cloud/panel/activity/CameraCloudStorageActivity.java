package com.tuya.smart.ipc.cloud.panel.activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.base.callback.RecordCallback;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.cloud.panel.R;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.CloudStoragePresenter;
import unnamed.IotcFrameListener;

/**
 * 云存储回放（路由 camera_cloud_panel，参数 extra_camera_uuid、extra_position）：
 * 服务状态、有录像的日期、某天的录像片段，播放、静音、截图、录像
 */
public class CameraCloudStorageActivity extends BaseActivity implements ICameraCloudView {

    private CloudStoragePresenter presenter;
    private TextView playStatusText;
    private TextView timeText;
    private TextView stateText;
    private TextView timelineText;
    private TextView eventsText;
    private TextView playButton;
    private TextView muteButton;
    private TextView recordButton;
    private LinearLayout controls;
    private LinearLayout dayList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_cloud_storage);
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        // 从事件进入：事件开始的时间；-1 从最近一天开始
        position = getIntent().getIntExtra("extra_position", -1);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        ((TextView) findViewById(R.id.cloud_title)).setText(device == null ? "" : device.getName());
        playStatusText = (TextView) findViewById(R.id.cloud_play_status);
        timeText = (TextView) findViewById(R.id.cloud_time);
        stateText = (TextView) findViewById(R.id.cloud_state);
        timelineText = (TextView) findViewById(R.id.cloud_timeline);
        eventsText = (TextView) findViewById(R.id.cloud_events);
        playButton = (TextView) findViewById(R.id.cloud_play);
        muteButton = (TextView) findViewById(R.id.cloud_mute);
        recordButton = (TextView) findViewById(R.id.cloud_record);
        controls = (LinearLayout) findViewById(R.id.cloud_controls);
        dayList = (LinearLayout) findViewById(R.id.cloud_day_list);

        presenter = new CloudStoragePresenter(this, devId, this);
        presenter.setDayIndex(position == -1 ? -1 : 0);
        IotcFrameListener renderer = new IotcFrameListener(this);
        ((ViewGroup) findViewById(R.id.cloud_player)).addView(renderer, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter.setPlayerSurface(renderer);
        renderer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleControls();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.togglePlayPause();
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setVolume(0);
            }
        });
        findViewById(R.id.cloud_snapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.takeScreenshot();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleRecord();
            }
        });
        setOperationEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumePlayback();
    }

    @Override
    protected void onPause() {
        presenter.stopPlaybackAndClear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.handleOrientation(newConfig);
    }

    // 切到另一天（录像中先确认）
    private void chooseDay(final CloudDayBean day) {
        presenter.confirmSwitchStream(new RecordCallback() {
            @Override
            public void onConfirm() {
                presenter.switchDay(day);
                refreshDays();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void resetTimeline() {
        timelineText.setText("");
        eventsText.setText("");
    }

    @Override
    public void showPlayStatus(int status, int textRes) {
        playStatusText.setText(textRes);
        playStatusText.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOperationEnabled(boolean enabled) {
        for (int i = 0; i < controls.getChildCount(); i++) {
            controls.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void onSwitchCanceled() {
        setOperationEnabled(true);
    }

    @Override
    public void onSnapshot() {
        // 截图结果由 showSavedTip / showToast 告知
    }

    @Override
    public void hideControlBar() {
        controls.setVisibility(View.GONE);
    }

    @Override
    public void refreshDays() {
        dayList.removeAllViews();
        for (final CloudDayBean day : presenter.getDayBeans()) {
            TextView item = new TextView(this);
            item.setPadding(16, 8, 16, 8);
            item.setText(day.getUploadDay());
            item.setTypeface(null, day.getStatus() == CloudDayBean.STATUS.SELECT ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseDay(day);
                }
            });
            dayList.addView(item);
        }
    }

    @Override
    public void selectDayByIndex() {
        List<CloudDayBean> days = presenter.getDayBeans();
        if (days.isEmpty()) {
            return;
        }
        CloudDayBean selected = days.get(days.size() - 1);
        for (CloudDayBean day : days) {
            if (position >= day.getCurrentStartDayTime() && position <= day.getCurrentDayEndTime()) {
                selected = day;
            }
        }
        presenter.switchDay(selected);
    }

    @Override
    public void updateDataState(int state) {
        switch (state) {
            case 10001:
            case 10005:
                showState(R.string.ipc_cloudstorage_not_opened);
                break;
            case 0:
            case 10002:
                showState(R.string.ipc_live_page_cstorage_no_data);
                break;
            case 10006:
                showState(R.string.ipc_live_page_cstorage_failed_tips);
                break;
            case 10003:
            case 10004:
                showDataView();
                refreshDays();
                selectDayByIndex();
                break;
            default:
                break;
        }
    }

    // 没有可看的录像：只显示原因
    private void showState(int textRes) {
        stateText.setText(textRes);
        stateText.setVisibility(View.VISIBLE);
        dayList.setVisibility(View.GONE);
        timelineText.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        setOperationEnabled(false);
    }

    @Override
    public void showStreamError() {
        showPlayStatus(3, R.string.ipc_status_stream_failed);
    }

    @Override
    public void setTimeRanges(List<TimeRangeBean> timeRanges) {
        eventsText.setText(getString(R.string.ipc_cloudstorage_events, timeRanges.size()));
    }

    @Override
    public void showDataView() {
        stateText.setVisibility(View.GONE);
        dayList.setVisibility(View.VISIBLE);
        timelineText.setVisibility(View.VISIBLE);
        controls.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordEnd() {
        playButton.setText(R.string.ipc_cloudstorage_play);
    }

    @Override
    public void resetPlayView() {
        playButton.setText(R.string.ipc_cloudstorage_pause);
    }

    @Override
    public void updateTime(long timeInMillis) {
        timeText.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timeInMillis)));
    }

    @Override
    public void showTip(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startRecordView() {
        recordButton.setText(R.string.ipc_cloudstorage_recording);
    }

    @Override
    public void setPlayButtonEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
    }

    @Override
    public void stopRecordView() {
        recordButton.setText(R.string.ipc_cloudstorage_record);
    }

    @Override
    public void showToast(int textRes, int duration) {
        Toast.makeText(this, textRes, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordSaved() {
        recordButton.setText(R.string.ipc_cloudstorage_record);
    }

    @Override
    public void showSavedTip(String path, String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateOperation(int muteState) {
        muteButton.setText(muteState == 1 ? R.string.ipc_playback_sound : R.string.ipc_cloudstorage_mute);
    }

    @Override
    public void showTimePieces(List<TimePieceBean> pieces, long startTimeInMillis) {
        timelineText.setText(getString(R.string.ipc_cloudstorage_pieces, pieces.size(),
                new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(startTimeInMillis))));
    }

    @Override
    public void setPortrait(boolean portrait) {
        controls.setVisibility(View.VISIBLE);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        controls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isControlsVisible() {
        return controls.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTimeout() {
        showPlayStatus(3, R.string.ipc_status_stream_failed);
    }
}
