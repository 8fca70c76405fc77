// Stand-in for the vendor SDK's TuyaGwActivatorBuilder: settings for pairing a wired gateway found on the LAN.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder {
    private Context context;
    private String token;
    private HgwBean hgwBean;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public TuyaGwActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TuyaGwActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaGwActivatorBuilder setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }

    // Seconds.
    public TuyaGwActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Context getContext() { return context; }
    public String getToken() { return token; }
    public HgwBean getHgwBean() { return hgwBean; }
    public long getTimeOut() { return timeOut; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}
