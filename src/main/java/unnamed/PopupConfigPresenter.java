/*
 * Keeps the popup's device list and tells the view what to show. The constructor parses the JSON
 * strings from the fragment arguments. refresh wires the two buttons and shows the initial
 * devices, or closes the popup if there are none. Between start and stop, the presenter is
 * registered on the event bus, and onEvent appends each device it has not seen before.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.popup.R;
import com.tuya.smart.popup.bean.NewScanDeviceBean;
import com.tuya.smart.popup.event.DeviceScanEvent;
import com.tuya.smart.popup.presenter.IPopupConfigContract;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class PopupConfigPresenter implements DeviceScanEvent, IPopupConfigContract.Presenter {

    private Context context;
    private IPopupConfigContract.PopupView popupView;
    private List<NewScanDeviceBean> devices = new ArrayList<>();

    public PopupConfigPresenter(Context context, IPopupConfigContract.PopupView view, Fragment fragment) {
        this.context = context;

        Bundle arguments = fragment.getArguments();
        // Missing arguments, a missing key or an empty list all leave devices empty, and refresh
        // then dismisses the popup.
        if (arguments != null) {
            List<String> param = arguments.getStringArrayList("key_device_json");
            if (param != null && param.size() > 0) {
                for (String json : param) {
                    devices.add(JSON.parseObject(json, NewScanDeviceBean.class));
                }
            }
        }

        view.setPresenter(this);
        this.popupView = view;
    }

    @Override
    public void refresh() {
        popupView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        popupView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.showDevices(PopupConfigPresenter.this.devices);
            }
        });
        //内部也会判断devices非空
        if (devices.size() > 0) {
            // Passes the whole list, so every initial device gets a row.
            showDevices(devices);
        } else {
            popupView.dismiss();
        }
    }

    @Override
    public void start() {
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void stop() {
        TuyaSdk.getEventBus().unregister(this);
        BlePopupScanner.INSTANCE.stopPopupScan();
    }

    @Override
    public void onEvent(NewScanDeviceBean bean) {
        // 判断是否已存在
        for (NewScanDeviceBean dev : devices) {
            // Duplicates are matched by id. TextUtils.equals also treats two null ids as equal.
            if (TextUtils.equals(dev.getId(), bean.getId())) {
                return;
            }
        }
        devices.add(bean);
        List<NewScanDeviceBean> list = new ArrayList<>();
        list.add(bean);
        // Only the new bean gets a row, but the title counts every device. Example: with 2 devices
        // shown, a new id makes the list 3, the title is formatted with 3, and one row is
        // appended.
        showDevices(list);
    }

    private void showDevices(List<NewScanDeviceBean> list) {
        if (list == null ||list.size() == 0) {
            return;
        }

        // The format argument is the full device count, not the size of list.
        popupView.showTitle(context.getResources().getString(R.string.ty_activator_dialog_add_dev, devices.size()));

        List<PopupConfigViewFragment.DeviceItem> items = new ArrayList<>(list.size());
        for (NewScanDeviceBean bean : list) {
            PopupConfigViewFragment.DeviceItem item = new PopupConfigViewFragment.DeviceItem();
            item.deviceName = bean.getDeviceName();
            item.iconUrl = bean.getDeviceIcon();
            items.add(item);
        }
        popupView.showSubDevices(items);
    }
}
