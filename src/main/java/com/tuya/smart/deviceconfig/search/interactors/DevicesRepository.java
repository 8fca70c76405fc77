package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/**
 * 产品搜索的数据来源（云端）
 */
public interface DevicesRepository {
    void a(String searchKey, int pageNo, int pageSize, GetDevicesListCallback callback);

    void a(SupportSearchCallback callback);

    interface GetDevicesListCallback {
        void a(PageDevicesBean bean);

        void a();
    }

    interface SupportSearchCallback {
        void a(boolean flag);
    }
}
