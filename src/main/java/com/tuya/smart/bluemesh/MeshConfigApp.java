package com.tuya.smart.bluemesh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.bluemesh.activity.AddMeshDeviceActivity;
import com.tuya.smart.bluemesh.activity.AddMeshDeviceDialogActivity;
import com.tuya.smart.bluemesh.activity.AddMeshGwDeviceDialogActivity;

import unnamed.BaseRouteApp;

/**
 * Mesh 配网的路由：meshConfig（批量添加 Mesh 子设备）、meshDialogConfig（逐个添加的弹窗）、meshGwDialogConfig（Wi-Fi Mesh 网关）
 */
public class MeshConfigApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<?> page = AddMeshDeviceActivity.class;
        if ("meshGwDialogConfig".equals(target)) {
            page = AddMeshGwDeviceDialogActivity.class;
        } else if ("meshDialogConfig".equals(target)) {
            page = AddMeshDeviceDialogActivity.class;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
