package com.tuya.smart.family.view;

/**
 * 上传头像：上传成功后给出文件名与图片地址
 */
public interface IUploadAvatarView {
    void avatarFileName(String avatarFileName, String iconUrl);
}
