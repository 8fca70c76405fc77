package com.tuya.smart.panelcaller;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.ChainHandler;
import unnamed.HandlerChainFactory;
import unnamed.ToastUtil2;

/**
 * 打开设备或群组面板：按设备类型建处理链并执行
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService {

    private ChainHandler chain;

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        cancel();
        chain = HandlerChainFactory.create(activity, deviceBean, null, null);
        chain.process(deviceBean);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin) {
        cancel();
        chain = HandlerChainFactory.createGroupChain(activity, groupBean, isAdmin, null, null);
        chain.process(groupBean);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, long groupId) {
        if (groupId > 0) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                goPanel(activity, groupBean, false);
                return;
            }
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                goPanel(activity, deviceBean);
                return;
            }
        }
        ToastUtil2.showShortToast(activity, R.string.no_device_found);
    }

    @Override
    public void cancel() {
        if (chain != null) {
            chain.resetChain();
            chain = null;
        }
    }

    @Override
    public void onDestroy() {
        cancel();
    }
}
