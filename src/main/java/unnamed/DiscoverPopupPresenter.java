/*
 * Runs a popup that lists discovered devices. The constructor seeds the list from JSON strings in
 * the target fragment's arguments; start wires the two buttons and either shows the seeded devices
 * or closes the page when there are none. While registered on the event bus, each device event
 * with a new id is added to the same shared list, which the confirm button later hands to the view
 * in full.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;
import com.tuya.smart.deviceconfig.discover.event.DeviceScanEvent;
import com.tuya.smart.deviceconfig.discover.presenter.IPopupConfigContract;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPopupPresenter implements DeviceScanEvent, IPopupConfigContract.Presenter {
    private Context context;
    private IPopupConfigContract.PopupView view;
    /**
     * The accumulated devices; event-added entries are checked against existing ids, but seeded
     * entries are not checked against each other.
     */
    private List<DiscoverDataBean> devices = new ArrayList<>();

    public DiscoverPopupPresenter(Context context, IPopupConfigContract.PopupView view, Fragment targetFragment) {
        this.context = context;
        Bundle bundle = targetFragment.getArguments();
        if (bundle != null) {
            List<String> jsonArrayList = bundle.getStringArrayList("ble_scan_device_list");
            // Each string in ble_scan_device_list is parsed as one DiscoverDataBean; a missing or
            // empty list leaves the popup with no devices.
            if (jsonArrayList != null && jsonArrayList.size() > 0) {
                for (String json : jsonArrayList) {
                    devices.add(JSON.parseObject(json, DiscoverDataBean.class));
                }
            }
        }

        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        view.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishPage();
            }
        });

        view.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openDeviceList(devices);
            }
        });

        // With no seeded devices the page closes at once, so the popup never starts empty.
        if (devices.size() > 0) {
            showDevices(devices);
        } else {
            view.finishPage();
        }
    }

    /**
     * register and unregister must be called in pairs to start and stop device events.
     */
    @Override
    public void register() {
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void unregister() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(DiscoverDataBean discoverDataBean) {
        // Duplicates are matched by id; TextUtils.equals treats two null ids as equal, so only one
        // null-id device is ever added.
        for (DiscoverDataBean dataBean : devices) {
            if (TextUtils.equals(dataBean.getId(), discoverDataBean.getId()))
                return;
        }

        devices.add(discoverDataBean);
        // Only the new device is passed on, so the view receives one item, while the title counts
        // the whole list.
        List<DiscoverDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(discoverDataBean);
        showDevices(dataBeans);
    }

    @SuppressLint("StringFormatInvalid")
    private void showDevices(List<DiscoverDataBean> beans) {
        // A null or empty list returns early, leaving the title unchanged.
        if (beans == null || beans.size() == 0)
            return;

        // The count comes from the full devices list, not from beans; for example, with two seeded
        // devices and one new event, the title shows 3 while a single item is passed.
        view.showTitle(context.getResources().getString(R.string.ty_activator_dialog_add_dev, devices.size()));
        List<ScanPopupBaseFragment.ScanPopupItem> popupItems = new ArrayList<>(beans.size());

        for (DiscoverDataBean bean : beans) {
            ScanPopupBaseFragment.ScanPopupItem popupItem = new ScanPopupBaseFragment.ScanPopupItem();
            popupItem.deviceName = bean.getDeviceName();
            popupItem.iconUrl = bean.getDeviceIcon();
            popupItems.add(popupItem);
        }
        view.showItems(popupItems);
    }
}
