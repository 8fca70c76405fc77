/*
 * Callback that receives one newly scanned device bean for each event.
 */
package com.tuya.smart.popup.event;

import com.tuya.smart.popup.bean.NewScanDeviceBean;

public interface DeviceScanEvent {
    void onEvent(NewScanDeviceBean deviceBean);
}
