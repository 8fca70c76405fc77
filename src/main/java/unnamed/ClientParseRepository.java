package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设备的首页解析结果：先取设备服务的缓存，没有时按设备当前数据解析
 */
public class ClientParseRepository {
    private AbsDeviceService deviceService;

    public ClientParseRepository(AbsDeviceService deviceService) {
        this.deviceService = deviceService;
    }

    public IClientParseBean getClientParseBean(String devId) {
        if (deviceService == null) {
            return null;
        }
        IClientParseBean bean = deviceService.findParseBeanByDevId(devId);
        if (bean == null) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                bean = deviceService.parseDevice(deviceBean);
            }
        }
        return bean;
    }
}
