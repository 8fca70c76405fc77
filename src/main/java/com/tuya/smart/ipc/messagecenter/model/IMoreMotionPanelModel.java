package com.tuya.smart.ipc.messagecenter.model;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * 摄像头消息列表（按天）的 model：消息、日历、分类、选择与删除
 */
public interface IMoreMotionPanelModel {

    // 编辑状态：state > 0 时可选择消息
    enum EditMode {
        UN_EDIT(0), EDIT(1), SELECT_ALL(2), SELECT_NONE(3);

        private final int state;

        EditMode(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    interface Callback {
    }

    void getCameraMessageList(int startTime, int endTime, String[] tags);

    void refreshCameraMessageList(int startTime, int endTime, String[] tags);

    void toggleSelected(CameraMessageBean message);

    void deleteSelectedMessages();

    void queryMonthDays(int year, int month);

    Map<String, List<String>> getMonthDays();

    void queryClassifyTags(String deviceId);

    List<CameraMessageClassifyBean> getClassifyList();

    int getSelectedCount();

    void selectAll();

    List<CameraMessageBean> getMessageList();

    void clearSelected();

    void setCallback(Callback callback);

    Callback getCallback();

    void setEditMode(EditMode editMode);

    EditMode getEditMode();

    void setKeyword(String keyword);

    boolean isInitCamera();
}
