package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;

import java.util.List;

import unnamed.DoorBellCameraPlaybackPresenter;
import unnamed.TimeFormatUtils;

/**
 * 门铃 SD 卡录像回放页：当天的录像片段，点一段播放
 */
public class DoorBellCameraPlaybackActivity extends Activity implements IDoorBellCameraPlaybackView {

    private DoorBellCameraPlaybackPresenter presenter;
    private TextView statusText;
    private TextView dayText;
    private Button muteButton;
    private LinearLayout pieceList;
    private View controlBar;
    // 查看的日子 yyyyMMdd
    private String day;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, DoorBellCameraPlaybackActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_playback);
        statusText = (TextView) findViewById(R.id.playback_status_text);
        dayText = (TextView) findViewById(R.id.playback_day_text);
        muteButton = (Button) findViewById(R.id.playback_mute);
        pieceList = (LinearLayout) findViewById(R.id.playback_piece_list);
        controlBar = findViewById(R.id.playback_control_bar);
        FrameLayout videoView = (FrameLayout) findViewById(R.id.playback_video_view);

        presenter = new DoorBellCameraPlaybackPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        presenter.setData(videoView);
        ((TextView) findViewById(R.id.playback_title)).setText(presenter.getDeviceName());
        dayText.setText(presenter.getTodayString());
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stop();
            }
        });
        day = CalendarUtils.getCurrentDayString();
        findViewById(R.id.playback_pre_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(CalendarUtils.preDay(day));
            }
        });
        findViewById(R.id.playback_next_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不能超过今天
                String next = CalendarUtils.nextDay(day);
                if (next != null) {
                    showDay(next);
                }
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onScreenTap();
            }
        });
        presenter.loadCurrentMonth();
        presenter.checkStatus();
    }

    // 换一天：查那天的录像
    private void showDay(String newDay) {
        day = newDay;
        pieceList.removeAllViews();
        dayText.setText(CalendarUtils.parseDay(day) + "/" + day.substring(6));
        presenter.loadDay(CalendarManager.getYear(day), CalendarManager.getMonth(day), CalendarManager.getDay(day));
    }

    public DoorBellCameraPlaybackPresenter getPresenter() {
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onOrientationChanged(newConfig);
    }

    @Override
    public boolean isControlBarShown() {
        return controlBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showMuteButton(int enableClick) {
        muteButton.setEnabled(true);
        muteButton.setText(enableClick == 2 ? R.string.ipc_playback_sound : R.string.ipc_panel_mute);
    }

    @Override
    public void showStatusRes(int state, int textRes) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(textRes);
    }

    @Override
    public void showChosenDay(String day) {
        dayText.setText(day);
    }

    @Override
    public void showStatusTip(String tip, boolean loading) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(tip);
    }

    @Override
    public void showTimePieces(List pieces) {
        pieceList.removeAllViews();
        if (pieces == null) {
            return;
        }
        for (Object item : pieces) {
            final TimePieceBean piece = (TimePieceBean) item;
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
    public void showControlBar(boolean show) {
        controlBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideTimePieceList() {
        pieceList.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStarted() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.ipc_playback_playing);
    }

    @Override
    public void onPieceFinished() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.ipc_playback_finished);
    }

    @Override
    public void showTimePieceListAndControlBar() {
        pieceList.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearTimePieces() {
        pieceList.removeAllViews();
    }

    @Override
    public void onTimePiecesShown() {
        statusText.setVisibility(View.GONE);
    }
}
