package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/**
 * 产品搜索：是否支持搜索、按关键字分页搜索
 */
public interface SearchDevicesInteractor {
    void getDevicesList(String searchKey, int pageNo, int pageSize, GetDevicesListListener listener);

    void checkSupportSearch(SupportSearchCallback callback);

    interface GetDevicesListListener {
        void onSuccess(PageDevicesBean bean);

        void onFailure();
    }

    interface SupportSearchCallback {
        void onResult(boolean flag);
    }
}
