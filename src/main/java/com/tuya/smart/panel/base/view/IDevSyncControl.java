package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

/**
 * 同步控制
 */
public interface IDevSyncControl {

    interface IDevSyncControlModel {
        void loadSyncControl(long homeId, String devId);

        void updateSyncControl(long homeId, String devId, long oldGroupId, long newGroupId);

        void onDestroy();
    }

    interface IDevSyncControlView {
        void updateData(DeviceSyncControlBean bean);

        void setSaveEnabled(boolean enabled);

        void finishActivity();
    }
}
