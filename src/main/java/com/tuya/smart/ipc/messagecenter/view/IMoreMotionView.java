package com.tuya.smart.ipc.messagecenter.view;

import android.content.Intent;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * 摄像头消息列表页
 */
public interface IMoreMotionView {

    // 有消息的日期：yyyyMM -> 日
    void updateCalendar(Map<String, List<String>> monthDays);

    void showEmptyCalendar();

    void gotoActivity(Intent intent);

    void showEditState(boolean edit);

    void updateMessageList(List<CameraMessageBean> messages);

    void updateSelectedCount(int count);

    void showLoading();

    void hideLoading();

    void showItems(List<CameraMessageClassifyBean> items);
}
