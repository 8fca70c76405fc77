package com.tuya.smart.deviceconfig.wired.model.interfaces;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

/**
 * 局域网网关搜索：搜到的网关和它们的产品信息
 */
public interface IDeviceTypeGWModel {
    void startSearch();

    void stopSearch();

    /** 取搜到网关的产品名称、图标，结果加入网关列表 */
    void requestProductInfo(HgwBean bean);

    List<GwInfoBean> getGwInfoList();
}
