package com.tuya.smart.bleconfig.view;

import android.support.v4.app.Fragment;

/**
 * 蓝牙 + Wi-Fi 配网页：先选 Wi-Fi，再通过蓝牙下发并绑定
 */
public interface IWifiContract {

    interface Presenter {
        /** 显示选择 Wi-Fi 的页面 */
        void a();

        /** 页面关闭 */
        void b();
    }

    interface View {
        void a(Presenter presenter);

        /** 显示第一个页面（选择 Wi-Fi） */
        void b(Fragment fragment);

        /** 切换到下一个页面（绑定、结果） */
        void a(Fragment fragment);

        /** 配网结果 */
        void a(boolean success, String errorCode, String devId, String uuid, String name);
    }
}
