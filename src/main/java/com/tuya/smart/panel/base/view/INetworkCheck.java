package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;

import java.util.List;

/**
 * 设备网络检测
 */
public interface INetworkCheck {

    interface INetworkCheckModelView {
        /** 检测前的检测项 */
        List<NetworkCheckBean> getNetworkChecks();

        void checkNetwork(String devId, CheckResultCallback checkResultCallback);

        void fetchRssiExtremity(String devId, GetRssiExtremityCallback callback);

        void onDestroy();
    }

    interface CheckResultCallback {
        void onCheckSuccess(List<NetworkCheckBean> list);

        void onCheckFailure();
    }

    interface GetRssiExtremityCallback {
        void onRssiExtremityLoaded(RssiExtremityBean bean);

        void onRssiExtremityFailed();
    }
}
