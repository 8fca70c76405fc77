package com.tuya.smart.tuyamall.api;

/**
 * 商城地址的查询结果
 */
public interface IGetMallUrlCallback {
    void onSuccess(String url);

    void onError(String errorCode, String errorMsg);
}
