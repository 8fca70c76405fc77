/*
 * Keeps a shared list of devices found during pairing and a list of pairing error entries, reached
 * through a lazily created, double-checked singleton. Devices are kept unique by id. Errors are
 * either replaced wholesale or appended from a 1007 JSON payload, and clearAll empties both lists.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ConfigDeviceCache {
    protected List<DeviceBean> deviceList;
    protected List<ConfigErrorRespBean> configErrors;
    protected static volatile ConfigDeviceCache instance;

    public static ConfigDeviceCache getInstance() {
        if (instance == null) {
            synchronized (ConfigDeviceCache.class) {
                if (instance == null) {
                    instance = new ConfigDeviceCache();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so separate instances can exist beside the shared one.
     */
    public ConfigDeviceCache() {
        deviceList = new ArrayList<>();
        configErrors = new ArrayList<>();
    }

    public void addDevice(DeviceBean device) {
        // A linear scan by devId: a device whose id is already listed is dropped, and the first
        // copy stays.
        for (DeviceBean result : deviceList) {
            if (result.getDevId().equals(device.getDevId())) {
                return;
            }
        }
        deviceList.add(device);
    }

    public void replaceConfigErrors(List<ConfigErrorRespBean> configError) {
        configErrors.clear();
        configErrors.addAll(configError);
    }

    public void addConfigErrorsFromJson(String errorCode, String s) {
        // Any other error code leaves the list unchanged.
        if ("1007".equals(errorCode)) {
            List<ConfigErrorRespBean> configError = JSONArray.parseArray(s, ConfigErrorRespBean.class);
            configErrors.addAll(configError);
        }
    }

    /**
     * Both getters return the live lists, so changes made by callers show up here.
     */
    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<ConfigErrorRespBean> getConfigErrors() {
        return configErrors;
    }

    public void clearAll() {
        if (deviceList != null) {
            deviceList.clear();
        }

        if (configErrors != null) {
            configErrors.clear();
        }
    }

}
