package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/**
 * 产品搜索：是否支持搜索、按关键字分页搜索
 */
public interface SearchDevicesInteractor {
    void a(String searchKey, int pageNo, int pageSize, GetDevicesListListener listener);

    void a(SupportSearchCallback callback);

    interface GetDevicesListListener {
        void a(PageDevicesBean bean);

        void a();
    }

    interface SupportSearchCallback {
        void a(boolean flag);
    }
}
