package com.tuya.smart.deviceconfig.search.view;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/**
 * 目录页的产品搜索
 */
public interface ISearchDevicesView {
    void onSearchResult(PageDevicesBean bean);

    void onSearchVisibilityChanged(boolean hasDevice);

    void onSearchCancel();
}
