package com.tuya.smart.family.api;

import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import unnamed.MicroService;

/**
 * 家庭业务：创建/修改完成与离开家庭的通知
 */
public abstract class AbsFamilyBusinessService extends MicroService {

    /** 正在创建或修改家庭 */
    public abstract boolean isBusy();

    public abstract void registerFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void registerLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void onLeaveFamily(long homeId);
}
