// Stand-in for the vendor SDK's TuyaGwSubDevActivatorBuilder: settings for letting a gateway pair its sub-devices.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public TuyaGwSubDevActivatorBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    // Seconds.
    public TuyaGwSubDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDevId() { return devId; }
    public long getTimeOut() { return timeOut; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}
