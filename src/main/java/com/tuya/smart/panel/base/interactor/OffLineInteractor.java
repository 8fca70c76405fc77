package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

/**
 * 设备离线提醒：是否支持、开关状态、修改开关
 */
public interface OffLineInteractor {

    void updateOfflineStatus(String id, boolean status, UpdateOfflineStatusListener listener);

    void getOfflineStatus(String id, OffLineStatusCallback callback);

    void isSupportOffline(String id, IsSupportOffLineCallback callback);

    default void changeOfflineStatus(String id, boolean status, UpdateOfflineStatusListener listener) {
        updateOfflineStatus(id, status, listener);
    }

    default void queryOfflineStatus(String id, OffLineStatusCallback callback) {
        getOfflineStatus(id, callback);
    }

    default void querySupportOffline(String id, IsSupportOffLineCallback callback) {
        isSupportOffline(id, callback);
    }

    interface IsSupportOffLineCallback {
        void onSupportResult(boolean isSupport);

        default void onResult(boolean isSupport) {
            onSupportResult(isSupport);
        }
    }

    interface OffLineStatusCallback {
        void onStatusResult(boolean isOffline);

        default void onResult(boolean isOffline) {
            onStatusResult(isOffline);
        }
    }

    interface UpdateOfflineStatusListener {
        // 修改失败
        void onUpdateFailure(boolean success);

        // 修改成功
        void onUpdateSuccess(UpdateOffLineBean bean);

        default void onFailure(boolean status) {
            onUpdateFailure(status);
        }

        default void onSuccess(UpdateOffLineBean bean) {
            onUpdateSuccess(bean);
        }
    }
}
