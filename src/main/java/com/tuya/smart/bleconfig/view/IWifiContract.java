package com.tuya.smart.bleconfig.view;

import android.support.v4.app.Fragment;

/**
 * 蓝牙 + Wi-Fi 配网页：先选 Wi-Fi，再通过蓝牙下发并绑定
 */
public interface IWifiContract {

    interface Presenter {
        /** 显示选择 Wi-Fi 的页面 */
        void showWifiChoosePage();

        /** 页面关闭 */
        void onPageClosed();
    }

    interface View {
        void setPresenter(Presenter presenter);

        /** 显示第一个页面（选择 Wi-Fi） */
        void showFirstFragment(Fragment fragment);

        /** 切换到下一个页面（绑定、结果） */
        void showNextFragment(Fragment fragment);

        /** 配网结果 */
        void onConfigResult(boolean success, String errorCode, String devId, String uuid, String name);
    }
}
