package com.tuya.smart.bluemesh.callback;

/**
 * 申请 Mesh 群组本地地址的结果
 */
public interface IMeshGetEnableGroupCallback {

    /** 申请到的本地地址 */
    void onSuccess(String localId);

    /** 申请失败 */
    void onError(String error);
}
