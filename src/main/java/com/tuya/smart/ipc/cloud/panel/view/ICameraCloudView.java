package com.tuya.smart.ipc.cloud.panel.view;

import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/**
 * 云存储回放页（CloudStoragePresenter 的 view）
 */
public interface ICameraCloudView {
    void resetTimeline();

    // status：1 加载中、2 播放、3 失败、4 没有数据
    void showPlayStatus(int status, int textRes);

    void setOperationEnabled(boolean enabled);

    void onSwitchCanceled();

    void onSnapshot();

    void hideControlBar();

    void refreshDays();

    void selectDayByIndex();

    // 云存储状态码（见 CameraCloudCacheManager）
    void updateDataState(int state);

    void showStreamError();

    void setTimeRanges(List<TimeRangeBean> timeRanges);

    void showDataView();

    void onRecordEnd();

    void resetPlayView();

    void updateTime(long timeInMillis);

    void showTip(int textRes);

    void startRecordView();

    void setPlayButtonEnabled(boolean enabled);

    void stopRecordView();

    void showToast(int textRes, int duration);

    void onRecordSaved();

    void showSavedTip(String path, String tip);

    void updateOperation(int muteState);

    void showTimePieces(List<TimePieceBean> pieces, long startTimeInMillis);

    void setPortrait(boolean portrait);

    void setControlsVisible(boolean visible);

    boolean isControlsVisible();

    void onTimeout();
}
