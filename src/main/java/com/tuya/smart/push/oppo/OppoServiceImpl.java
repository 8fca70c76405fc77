package com.tuya.smart.push.oppo;

import com.coloros.mcssdk.PushManager;
import com.tuya.smart.push.api.OppoService;

import unnamed.ServiceLocator;

public class OppoServiceImpl extends OppoService {
    @Override
    public boolean isSupportPush() {
        return PushManager.isSupportPush(ServiceLocator.getAppContext());
    }
}
