package com.tuya.smart.panel.base.interactor.repository;

import java.io.File;

/**
 * 群组信息仓库：上传群组图标
 */
public interface GroupInfoRepository {

    void uploadGroupImg(long groupId, File file, UploadGroupImgCallback callback);

    interface UploadGroupImgCallback {
        void onSuccess(String iconUrl);

        void onFailure();
    }
}
