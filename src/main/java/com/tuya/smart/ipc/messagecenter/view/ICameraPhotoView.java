package com.tuya.smart.ipc.messagecenter.view;

/**
 * 消息图片页
 */
public interface ICameraPhotoView {

    // 删除成功后关闭
    void finishActivity();
}
