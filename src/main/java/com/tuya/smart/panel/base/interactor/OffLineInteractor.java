package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

/**
 * 设备离线提醒：是否支持、开关状态、修改开关
 */
public interface OffLineInteractor {

    void updateOfflineStatus(String id, boolean status, UpdateOfflineStatusListener listener);

    void getOfflineStatus(String id, OffLineStatusCallback callback);

    void isSupportOffline(String id, IsSupportOffLineCallback callback);

    default void a(String id, boolean status, UpdateOfflineStatusListener listener) {
        updateOfflineStatus(id, status, listener);
    }

    default void a(String id, OffLineStatusCallback callback) {
        getOfflineStatus(id, callback);
    }

    default void a(String id, IsSupportOffLineCallback callback) {
        isSupportOffline(id, callback);
    }

    interface IsSupportOffLineCallback {
        void a(boolean isSupport);

        default void onResult(boolean isSupport) {
            a(isSupport);
        }
    }

    interface OffLineStatusCallback {
        void a(boolean isOffline);

        default void onResult(boolean isOffline) {
            a(isOffline);
        }
    }

    interface UpdateOfflineStatusListener {
        // 修改失败
        void a(boolean success);

        // 修改成功
        void a(UpdateOffLineBean bean);

        default void onFailure(boolean status) {
            a(status);
        }

        default void onSuccess(UpdateOffLineBean bean) {
            a(bean);
        }
    }
}
