// Stand-in for the vendor SDK's gateway pairing entry: sub-device pairing through a gateway (the state's pairable
// sub-devices join under it), and the LAN gateway search.
package com.tuya.sdk.config.presenter;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaGwActivator {

    // The gateway listens for new sub-devices; a known, online gateway is needed.
    public ITuyaActivator newSubDevActivator(final TuyaGwSubDevActivatorBuilder builder) {
        return new SearchingActivator("sub-devices of gateway " + builder.getDevId(), builder.getTimeOut(),
                CloudActivator.checkGateway(builder.getDevId()), builder.getListener(), new SearchingActivator.Finder() {
            @Override
            public List<DeviceBean> bindFound() {
                List<DeviceBean> list = new ArrayList<DeviceBean>();
                Long homeId = CloudActivator.homeOfDevice(builder.getDevId());
                for (JSONObject p : CloudActivator.nearby(CloudActivator.SUB)) {
                    if (homeId != null) {
                        TuyaActivator.add(list, CloudActivator.bind(p, homeId, builder.getDevId(), null));
                    }
                }
                return list;
            }
        });
    }

    public ITuyaGwSearcher newSearcher() {
        return new GwSearcher();
    }
}
