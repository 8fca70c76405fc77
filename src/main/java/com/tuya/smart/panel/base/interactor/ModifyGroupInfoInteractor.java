package com.tuya.smart.panel.base.interactor;

import java.io.File;

/**
 * 修改群组信息（群组图标）
 */
public interface ModifyGroupInfoInteractor {

    void modifyGroupImg(long id, File file, ModifyGroupImgCallback callback);

    interface ModifyGroupImgCallback {
        void onSuccess(String groupIconUrl);

        void onFailure();
    }
}
