package com.tuya.smart.bluemesh.view;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Wi-Fi Mesh 网关配网弹窗页（路由 meshGwDialogConfig）
 */
public interface IAddMeshGwDeviceDialogView {

    /** 结束页面，交回结果 */
    void finishWithResult(Intent data, boolean success);

    /** 显示一个配网步骤页 */
    void showStepFragment(Fragment fragment);
}
