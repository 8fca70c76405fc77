package com.tuya.smart.panel.base.interactor.repository;

import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

import io.reactivex.Observable;

/**
 * 设备离线提醒的云端数据
 */
public interface OfflineStatusRepository {

    // 是否支持离线提醒
    Observable<Response<Boolean>> a(String devId);

    // 离线提醒的文案
    Observable<Response<String>> a();

    // 修改离线提醒开关
    Observable<Response<UpdateOffLineBean>> a(String devId, boolean isChecked);

    // 结束请求
    void b();

    // 离线提醒开关状态
    Observable<Response<Boolean>> b(String devId);

    default Observable<Response<Boolean>> isSupportOffline(String devId) {
        return a(devId);
    }

    default Observable<Response<String>> getWarnText() {
        return a();
    }

    default Observable<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean isChecked) {
        return a(devId, isChecked);
    }

    default Observable<Response<Boolean>> getOfflineStatus(String devId) {
        return b(devId);
    }
}
