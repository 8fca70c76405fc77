package com.tuya.smart.bluemesh.activity;

import android.content.Context;
import android.content.Intent;

import unnamed.OtaUpdateActivity;

/**
 * Mesh 子设备的固件升级页：同设备升级页，带上 meshId
 */
public class MeshOtaUpdateActivity extends OtaUpdateActivity {

    public static void start(Context context, String devId, String meshId, boolean fromPanel) {
        Intent intent = new Intent(context, MeshOtaUpdateActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("meshId", meshId);
        intent.putExtra("fromPanel", fromPanel);
        context.startActivity(intent);
    }
}
