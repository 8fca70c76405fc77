package com.tuya.smart.panel.base.interactor.repository;

import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

import io.reactivex.Observable;

/**
 * 设备离线提醒的云端数据
 */
public interface OfflineStatusRepository {

    // 是否支持离线提醒
    Observable<Response<Boolean>> querySupportOffline(String devId);

    // 离线提醒的文案
    Observable<Response<String>> queryWarnText();

    // 修改离线提醒开关
    Observable<Response<UpdateOffLineBean>> requestUpdateOfflineStatus(String devId, boolean isChecked);

    // 结束请求
    void cancelRequests();

    // 离线提醒开关状态
    Observable<Response<Boolean>> queryOfflineStatus(String devId);

    default Observable<Response<Boolean>> isSupportOffline(String devId) {
        return querySupportOffline(devId);
    }

    default Observable<Response<String>> getWarnText() {
        return queryWarnText();
    }

    default Observable<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean isChecked) {
        return requestUpdateOfflineStatus(devId, isChecked);
    }

    default Observable<Response<Boolean>> getOfflineStatus(String devId) {
        return queryOfflineStatus(devId);
    }
}
