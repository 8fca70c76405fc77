package com.tuya.smart.panelcaller.manager;

import android.app.Activity;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 面板包未就绪时的加载：仍是当前要打开的设备或群组时，交给面板模块去启动
 */
public class PanelLoadManager {

    public interface OnPanelLoadListener {
        /** 是否仍是要打开的目标；deviceType 1 为设备，2 为群组 */
        boolean isLoadTarget(String id, Long groupId, int deviceType);

        /** 面板包已就绪，重新走处理链 */
        void onPanelReady();

        /** 由面板模块启动面板 */
        void startPanel(DeviceBean deviceBean, long groupId, String name, String version);
    }

    private OnPanelLoadListener listener;
    private final Activity activity;

    public PanelLoadManager(OnPanelLoadListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void loadPanel(DeviceBean deviceBean, long groupId, String uiId, String version) {
        if (listener == null || activity.isFinishing()) {
            return;
        }
        int deviceType = groupId == -1 ? 1 : 2;
        if (listener.isLoadTarget(deviceBean.getDevId(), groupId, deviceType)) {
            listener.startPanel(deviceBean, groupId, uiId, version);
        }
    }

    /** 取消 */
    public void cancel() {
        listener = null;
    }
}
