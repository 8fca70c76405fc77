package com.tuya.smart.bluemesh.activity;

import android.content.Context;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.bluemesh.presenter.IMeshGroupListPresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaGroup;

import unnamed.GroupDeviceListPresenter;

/**
 * SIG Mesh 群组的设备：同 Mesh 群组，设备和群组实例用 sig mesh 的
 */
public class SigMeshGroupListActivity extends MeshGroupListActivity {

    /** 新建 SIG Mesh 群组 */
    public static void startCreateSigMeshGroup(Context context, String productId, String meshId, String category) {
        startEditSigMeshGroup(context, productId, meshId, -1, category);
    }

    /** 编辑 SIG Mesh 群组的设备 */
    public static void startEditSigMeshGroup(Context context, String productId, String meshId, long groupId, String category) {
        context.startActivity(buildIntent(context, SigMeshGroupListActivity.class, productId, meshId, groupId, category));
    }

    @Override
    protected IMeshGroupListPresenter createPresenter() {
        return new GroupDeviceListPresenter(this, this) {
            @Override
            protected ITuyaBlueMeshDevice createBlueMeshDevice(String meshId) {
                return TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
            }

            @Override
            protected ITuyaGroup confirmRemoveShare(long groupId) {
                return TuyaHomeSdk.newSigMeshGroupInstance(groupId);
            }
        };
    }
}
