package com.tuya.smart.push.vivo;

import com.tuya.smart.push.api.VivoService;
import com.vivo.push.PushClient;

import unnamed.ServiceLocator;

public class VivoServiceImpl extends VivoService {
    @Override
    public boolean isSupportPush() {
        return PushClient.getInstance(ServiceLocator.getAppContext()).isSupport();
    }
}
