package com.tuya.smart.homepage.view;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;

import unnamed.ControlDialog;

/**
 * 首页 dp 快捷控制：监听首页的 dp 点击并弹出控制对话框
 */
public interface IDpControlView {

    void startControl();

    void stopControl();

    ControlDialog showControlDialog(List<ContentViewPagerBean> viewPagerBean, ITuyaDevice tuyaDevice);

    void showToast(int resId);

    void onDestroy();
}
