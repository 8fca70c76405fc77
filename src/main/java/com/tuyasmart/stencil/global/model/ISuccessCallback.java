package com.tuyasmart.stencil.global.model;

/**
 * 操作成功的回调，带结果（如新名称）
 */
public interface ISuccessCallback {
    void onSuccess(Object object);
}
