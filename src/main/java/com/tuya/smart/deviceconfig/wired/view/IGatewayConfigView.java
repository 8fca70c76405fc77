package com.tuya.smart.deviceconfig.wired.view;

import unnamed.ConfigFragment;

/**
 * 网关列表页：配网步骤页面的切换，配网开始/结束
 */
public interface IGatewayConfigView {
    void replaceFragment(ConfigFragment fragment);

    void onConfigStart();

    void onConfigFinished();

    void finishActivity();
}
