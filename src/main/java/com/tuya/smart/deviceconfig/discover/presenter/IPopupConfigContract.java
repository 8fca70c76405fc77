package com.tuya.smart.deviceconfig.discover.presenter;

import android.view.View;

import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;

import java.util.List;

import unnamed.ScanPopupBaseFragment;

/**
 * 附近蓝牙设备的发现弹窗
 */
public class IPopupConfigContract {

    public interface Presenter {
        /** 显示发现的设备，设置按钮 */
        void start();

        void register();

        void unregister();
    }

    public interface PopupView {
        void setPresenter(Presenter presenter);

        void showTitle(String title);

        void showItems(List<ScanPopupBaseFragment.ScanPopupItem> items);

        void setCancelClickListener(View.OnClickListener listener);

        void setConfirmClickListener(View.OnClickListener listener);

        /** 打开设备列表页 */
        void openDeviceList(List<DiscoverDataBean> dataList);

        void finishPage();
    }
}
