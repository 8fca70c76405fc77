package com.tuya.smart.bluemesh;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.activity.SigMeshGroupListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import unnamed.BaseRouteApp;
import unnamed.FamilyManager;

/**
 * 蓝牙 Mesh 的路由：meshAction（action=meshScan / meshRefresh）、meshGroupEdit（编辑 Mesh 群组的设备）
 */
public class BlueMeshApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        if ("meshGroupEdit".equals(target)) {
            String productId = extras.getString("productId");
            String meshId = extras.getString("meshId");
            long groupId = extras.getLong("groupId", -1);
            String vendorId = extras.getString("vendorId");
            if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(meshId) != null) {
                SigMeshGroupListActivity.startEditSigMeshGroup(context, productId, meshId, groupId, vendorId);
            } else {
                MeshGroupListActivity.startEditGroup(context, productId, meshId, groupId, vendorId);
            }
        } else if ("meshAction".equals(target)) {
            String action = extras.getString("action");
            if ("meshScan".equals(action)) {
                // 刚配网的 Mesh 设备：搜索附近的节点
                TuyaHomeSdk.getTuyaBlueMeshClient().startSearch();
            } else if ("meshRefresh".equals(action)) {
                // 家庭切换后：连接当前家庭的 Mesh
                refreshMesh(FamilyManager.getInstance().getCurrentHomeId());
            }
        }
    }

    private void refreshMesh(long homeId) {
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
        TuyaHomeSdk.getTuyaSigMeshClient().stopClient();
        if (homeBean == null) {
            return;
        }
        if (homeBean.getMeshList() != null && !homeBean.getMeshList().isEmpty()) {
            BlueMeshBean meshBean = homeBean.getMeshList().get(0);
            TuyaHomeSdk.getTuyaBlueMeshClient().initMesh(meshBean.getMeshId(), meshBean.getCode());
            TuyaHomeSdk.getTuyaBlueMeshClient().startClient(meshBean, 10000);
        }
        if (homeBean.getSigMeshList() != null && !homeBean.getSigMeshList().isEmpty()) {
            SigMeshBean sigMeshBean = homeBean.getSigMeshList().get(0);
            TuyaHomeSdk.getTuyaSigMeshClient().initMesh(sigMeshBean.getMeshId(), sigMeshBean.getCode());
            TuyaHomeSdk.getTuyaSigMeshClient().startClient(sigMeshBean, 10000);
        }
    }
}
