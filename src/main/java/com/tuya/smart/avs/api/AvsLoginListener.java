package com.tuya.smart.avs.api;

/**
 * Alexa 账号关联（亚马逊登录）的结果
 */
public interface AvsLoginListener {

    void onError(int code, String errorMsg);

    void onResult(String authCode, String callBackUrl, String clientId, String accessToken, String refreshToken);

    void onCancel();
}
