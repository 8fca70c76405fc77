package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.List;

/**
 * 设备列表页的再次扫描：局域网网关和蓝牙设备，结果发到 handler
 */
public class ConfigScanManager {
    private final DeviceActivatorModel model;

    public ConfigScanManager(Context context, SafeHandler handler) {
        model = new DeviceActivatorModel(context, handler);
    }

    public void startScan(List<String> productKeys, List<String> productIds) {
        if (productKeys != null && !productKeys.isEmpty()) {
            model.searchGateways();
        }
        if (productIds != null && !productIds.isEmpty()) {
            model.startBleScan(true);
        }
    }
}
