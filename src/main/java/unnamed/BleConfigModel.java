/*
 * Keeps the list of scanned BLE devices for the configuration screen and reports to the base model
 * through resultSuccess codes: 1013 for each newly added device and 1018 when a scan ends with
 * nothing found. Scanning comes from the shared BleConfigScanner singleton, whose listener this
 * constructor installs. Starting a configuration stops the scan, routes to a config page through
 * BleConfigRouter and posts message 1015 to the handler 500 ms later.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ble.api.OnScanListener;
import com.tuya.smart.bleconfig.model.IBLEConfigModel;

import java.util.ArrayList;
import java.util.List;

public class BleConfigModel extends BaseModel implements IBLEConfigModel {
    private String helpUrl;
    private BleConfigRouter converter;
    private BleConfigScanner scanner;
    private List<ScanDeviceBean> devices;


    /**
     * futureDevs seeds the list so that devices found earlier are shown again; a null or empty
     * list leaves it empty.
     */
    public BleConfigModel(Context context, String url, SafeHandler handler, List<ScanDeviceBean> futureDevs) {
        super(context, handler);
        helpUrl = "";
        devices = new ArrayList<>();
        if (null != futureDevs) {
            if (futureDevs.size() > 0) {
                devices.addAll(futureDevs);
            }
        }
        converter = new BleConfigRouter();
        scanner = BleConfigScanner.getInstance();
        // The scanner is a singleton, so setting its listener here moves scan events from any
        // earlier model instance to this one.
        scanner.setScanListener(new OnScanListener() {
            @Override
            public void onScanStart() {

            }

            @Override
            public void onNewDevice(ScanDeviceBean bean) {
                addDevice(bean);
            }

            @Override
            public void onScanStop() {

            }

            // Reached from the scanner's onScanStop callback, not from its cancel callback; code
            // 1018 is reported only when no device has been collected.
            @Override
            public void onScanOver() {
                if (devices.isEmpty()) {
                    resultSuccess(1018, null);
                }
            }
        });
        helpUrl = url;
    }

    /**
     * Synchronized because scan results arrive on the scanner's own background thread. Devices are
     * deduplicated by id: if two beans arrive with id "abc", the second returns here without a
     * report.
     */
    private synchronized void addDevice(ScanDeviceBean bean) {
        if (bean == null) {
            return;
        }
        for (ScanDeviceBean device : devices) {
            if (TextUtils.equals(device.getId(), bean.getId())) {
                return;
            }
        }
        devices.add(bean);
        resultSuccess(1013, bean);
    }

    @Override
    public void startConfig(ScanDeviceBean bean) {
        // Stops scanning first so that no further devices are added while the config page opens.
        scanner.stopScan();
        converter.routeToConfig(bean, bean.getData(), mContext, helpUrl, 1);
        mHandler.sendEmptyMessageDelayed(1015, 500);
    }

    @Override
    public void startBatchConfig(List<ScanDeviceBean> beans, String configType, int startConfigType) {
        // The single type sends only the first bean's data, or an empty string for an empty list.
        // Every other type sends a JSON array of each bean's data, such as ["d1","d2"].
        String configData = "";
        if (BleConfigType.CONFIG_TYPE_SINGLE.getType().equals(configType)) {
            if (!beans.isEmpty()) {
                configData = beans.get(0).getData();
            }
        } else {
            List<String> configDatas = new ArrayList<>();
            for (ScanDeviceBean bean : beans) {
                configDatas.add(bean.getData());
            }
            configData = JSON.toJSONString(configDatas);
        }
        devices.removeAll(beans);
        // The whole batch is routed by the first bean's provider and config type, so beans must
        // not be empty here.
        converter.routeToConfig(beans.get(0), configData, mContext, helpUrl, startConfigType);
        scanner.stopScan();
        // Also clears the scanner's found ids, so the same devices can be reported again on a
        // later scan.
        clearDevices();
        mHandler.sendEmptyMessageDelayed(1015, 500);
    }


    @Override
    public void gotoConfigResult(String devId, String errorCode, String errorDevId, String errorMsg, String errorIconUrl, String errorName) {
        // Stops scanning and empties the list before opening the result page with the error
        // details.
        scanner.stopScan();
        clearDevices();
        converter.routeToSuccess(mContext, errorCode, errorDevId, errorMsg, errorIconUrl, errorName);
    }

    @Override
    public void clearDevices() {
        devices.clear();
        scanner.clearFoundIds();
    }

    @Override
    public void startScan() {
        scanner.startScan();
    }

    @Override
    public List<ScanDeviceBean> getDevices() {
        // Returns the model's own list, so any change the caller makes also affects the duplicate
        // check in addDevice.
        return devices;
    }

    @Override
    public void onDestroy() {
        scanner.stopScan();
    }

    /**
     * Marks every entry with a matching id as bound; the entries stay in the list.
     */
    @Override
    public void markDeviceAdded(String id) {
        for (ScanDeviceBean oneBean : devices) {
            if (oneBean.getId().equals(id)) {
                oneBean.setIsbind(true);
            }
        }
    }
}
