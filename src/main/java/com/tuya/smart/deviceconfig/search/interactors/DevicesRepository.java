package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/**
 * 产品搜索的数据来源（云端）
 */
public interface DevicesRepository {
    void getDevicesList(String searchKey, int pageNo, int pageSize, GetDevicesListCallback callback);

    void checkSupportSearch(SupportSearchCallback callback);

    interface GetDevicesListCallback {
        void onSuccess(PageDevicesBean bean);

        void onFailure();
    }

    interface SupportSearchCallback {
        void onResult(boolean flag);
    }
}
