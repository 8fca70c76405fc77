// Stand-in for the vendor SDK's LAN gateway searcher: reports the unbound gateways of the state's pairable list.
package com.tuya.sdk.config.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.CloudActivator;

import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;

class GwSearcher implements ITuyaGwSearcher {
    private IGwSearchListener listener;

    @Override
    public void registerGwSearchListener(IGwSearchListener listener) {
        this.listener = listener;
        Log.i(SearchingActivator.TAG, "gateway search: listening");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (JSONObject p : CloudActivator.nearby(CloudActivator.GW)) {
                    if (GwSearcher.this.listener == null) {
                        return;
                    }
                    HgwBean gw = new HgwBean();
                    gw.setGwId(p.getString("uuid"));
                    gw.setProductKey(p.getString("productId"));
                    gw.setIp(p.getString("ip"));
                    gw.setVersion("2.2");
                    GwSearcher.this.listener.onDevFind(gw);
                }
            }
        }, 1000);
    }

    @Override
    public void unRegisterGwSearchListener() {
        if (listener != null) {
            Log.i(SearchingActivator.TAG, "gateway search: stopped");
        }
        listener = null;
    }
}
