// Stand-in for the vendor SDK's device-list cache: turns a bound device answer into a DeviceBean.
package com.tuya.smart.interior.api;

import com.tuya.smart.interior.config.bean.GwDevResp;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevListCacheManager {
    DeviceBean gwToDeviceBean(GwDevResp resp);
}
