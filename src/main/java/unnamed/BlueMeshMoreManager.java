/*
 * Entry point for mesh device and group settings pages. It builds the presenters for the device
 * and group "more" screens and carries out group dismissal, sub-device removal and data point
 * queries. Each operation picks a SIG mesh or a Bluetooth mesh instance from the home SDK: for
 * groups, by whether a SIG mesh with that mesh id exists; for devices, by the device bean's flags.
 * Outcomes go to the caller's IResultCallback, with string error codes for failures detected here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * @description : 全家组件，蓝牙mesh二级页面入口
 */

public class BlueMeshMoreManager implements IBlueMeshMoreManager {

    /**
     * Returns Object so the interface names no presenter type; the view must implement
     * IPanelMoreView, or the cast in createGroupPanel throws.
     */
    @Override
    public Object createGroupMorePresenter(Context context, Intent intent, Object view) {
        return createGroupPanel(context, intent, view);
    }

    @Override
    public Object createDeviceMorePresenter(Context context, Intent intent, Object view) {
        return createDevicePanel(context, intent, view);
    }

    @Override
    public void dismissGroup(GroupBean groupBean, IResultCallback callback) {
        // A null groupBean leaves group null, so nothing is dismissed and the callback is never
        // called.
        ITuyaBlueMeshGroup group = null;
        if (null != groupBean) {
            // sig mesh 组与蓝牙 mesh 组分别创建组实例
            if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                group = TuyaHomeSdk.newSigMeshGroupInstance(groupBean.getId());
            } else {
                group = TuyaHomeSdk.newBlueMeshGroupInstance(groupBean.getId());
            }
        }
        if (null != group) {
            group.dismissGroup(callback);
        }
    }

    @Override
    public void querySubDeviceDps(String meshId, String nodeId, ArrayList<Object> dps, IResultCallback callback) {
        // Null or empty dps are reported as error 11002 before any device lookup.
        if (dps != null && !dps.isEmpty()) {
            // The Bluetooth mesh path uses only the first data point id; the SIG mesh path below
            // sends all of them.
            String dpId = String.valueOf(dps.get(0));
            Set<String> dpIdSet = new TreeSet<>();
            dpIdSet.add(dpId);
            DeviceBean meshSubDev = TuyaHomeSdk.getDataInstance().getDeviceBean(nodeId);
            if (meshSubDev == null) {
                callback.onError("11002", "device is not found");
                return;
            }
            if (meshSubDev.isBlueMesh()) {
                // The vendor id comes from this single dp id and the device category; if no parse
                // bean exists for that pair, the dp cannot be queried and 11004 is returned.
                String vendorId = MeshDeviceUtils.parseVendorId(dpIdSet, meshSubDev.getCategory());
                DpsParseBean dpsParseBean = MeshDeviceUtils.getMeshParseBean(vendorId, dpId);
                if (dpsParseBean != null) {
                    TuyaHomeSdk.newBlueMeshDeviceInstance(meshId).publishDps(vendorId, meshSubDev.getNodeId(),
                            dpsParseBean, callback);
                } else {
                    callback.onError("11004", "this dpId not support query");
                }
            } else {
                // Builds a JSON object that maps each dp id to null in the caller's order, and
                // WriteMapNullValue keeps the null entries; for example, dps [1, 2] become
                // {"1":null,"2":null}.
                Map<String, String> params = new LinkedHashMap<>();
                for (Object dp : dps) {
                    params.put(String.valueOf(dp), null);
                }
                String dpsString = JSONObject.toJSONString(params, SerializerFeature.WriteMapNullValue);
                TuyaHomeSdk.newSigMeshDeviceInstance(meshId).publishDps(meshSubDev.getNodeId(), meshSubDev.getCategory(), dpsString, callback);
            }
        } else {
            callback.onError("11002", "dpId is empty");
        }
    }

    /**
     * Casts the view to IPanelMoreView, so a view of any other type throws ClassCastException.
     */
    public MeshDevicePanelPresenter createDevicePanel(Context context, Intent intent, Object devicePanelView) {
        return new MeshDevicePanelPresenter(context, intent, (IPanelMoreView) devicePanelView);
    }

    public GroupMorePresenter createGroupPanel(Context context, Intent intent, Object groupMoreList) {
        return new GroupMorePresenter(context, intent, (IPanelMoreView) groupMoreList);
    }

    @Override
    public void removeSubDevice(String meshId, String nodeId, IResultCallback callback) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(nodeId);
        if (null == deviceBean) {
            callback.onError("13003", "device_not_exist");
            return;
        }
        // The device flags choose between the SIG mesh and Bluetooth mesh instances; either one is
        // created for the mesh id, not for the node.
        ITuyaBlueMeshDevice meshDevice = deviceBean.isSigMesh() ? TuyaHomeSdk.newSigMeshDeviceInstance(meshId) : TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        meshDevice.removeMeshSubDev(nodeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                // The caller is told first, then DeviceServiceDispatcher learns of the removal; on
                // error the dispatcher is not informed.
                callback.onSuccess();
                DeviceServiceDispatcher.onDeviceRemoved(nodeId);
            }
        });
    }
}
