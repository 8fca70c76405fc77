// Stand-in for the vendor SDK's TuyaAutoConfigActivatorBuilder: settings for pairing already-online devices by id.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

import java.util.ArrayList;
import java.util.List;

public class TuyaAutoConfigActivatorBuilder {
    private Context context;
    private List<String> devIds = new ArrayList<String>();
    private String token;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public TuyaAutoConfigActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TuyaAutoConfigActivatorBuilder setDevIds(List<String> devIds) {
        this.devIds = devIds == null ? new ArrayList<String>() : new ArrayList<String>(devIds);
        return this;
    }

    public TuyaAutoConfigActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaAutoConfigActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Context getContext() { return context; }
    public List<String> getDevIds() { return devIds; }
    public String getToken() { return token; }
    public long getTimeOut() { return timeOut; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}
