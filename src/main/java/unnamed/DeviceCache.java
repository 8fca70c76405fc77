package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟设备的缓存
 */
public class DeviceCache {

    private static final DeviceCache instance = new DeviceCache();

    private final Map<String, DeviceBean> devices = new HashMap<>();

    public static DeviceCache getInstance() {
        return instance;
    }

    public DeviceBean getDeviceBean(String devId) {
        return devices.get(devId);
    }
}
