/*
 * Groups the MVP contract for the popup config screen. The Presenter adds refresh to start and
 * stop. The PopupView is handed that presenter, shows a title, scanned devices and sub-device
 * items, takes confirm and cancel click listeners and can dismiss itself.
 */
package com.tuya.smart.popup.presenter;

import android.view.View;

import com.tuya.smart.popup.bean.NewScanDeviceBean;
import com.tuya.smart.popup.mvp.BaseView;
import com.tuya.smart.popup.mvp.ParentPresenter;

import java.util.List;

import unnamed.PopupConfigViewFragment;

public class IPopupConfigContract {

    public interface Presenter extends ParentPresenter {
        void refresh();


    }


    public interface PopupView extends BaseView<Presenter> {

        void showTitle(String title);

        void showDevices(List<NewScanDeviceBean> devices);

        void setConfirmListener(View.OnClickListener onClickListener);

        void setCancelListener(View.OnClickListener onClickListener);

        void showSubDevices(List<PopupConfigViewFragment.DeviceItem> subDevices);

        void dismiss();
    }
}
