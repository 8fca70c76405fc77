// Stand-in for the vendor SDK's mesh side: meshes and mesh groups live in the cloud state; nothing goes over a mesh radio here.
package com.tuya.smart.home.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestMeshListCallback;
import com.tuya.smart.sdk.api.bluemesh.IRequestSigMeshListCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.ITuyaSigMeshManager;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class CloudMesh {
    private static final String TAG = "TuyaCloudMesh";
    // The phone has no Bluetooth mesh link, so commands to nodes cannot be delivered.
    static final String NOT_CONNECTED = "13002";
    private static final String NOT_CONNECTED_MSG = "Mesh not connected: no Bluetooth mesh link on this phone";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CloudMesh() {
    }

    private static CloudState state() {
        return CloudState.get();
    }

    // Business API tuya.m.device.ble.mesh.local.id.alloc: the lowest group address (hex, from 8001) that no group of
    // the mesh holds yet; a refusal for an unknown mesh; null for any other API.
    public static Object answer(ApiParams params) {
        if (params == null || !"tuya.m.device.ble.mesh.local.id.alloc".equals(params.getApiName())) {
            return null;
        }
        String meshId = String.valueOf(params.getPostData("meshId"));
        synchronized (state()) {
            if (homeOfMesh(meshId) == null) {
                return CloudApi.refused("MESH_NOT_EXIST", "No mesh " + meshId);
            }
            int address = 0x8001;
            while (true) {
                String localId = Integer.toHexString(address);
                boolean taken = false;
                for (GroupBean g : state().groups.values()) {
                    taken |= meshId.equals(g.getMeshId()) && localId.equalsIgnoreCase(g.getLocalId());
                }
                if (!taken) {
                    return localId;
                }
                address++;
            }
        }
    }

    // ---------------------------------------------------------------- meshes of a home

    // Error of a home-level mesh call ("CODE:message"), or null.
    private static String checkHome(long homeId) {
        return CloudActivator.checkHome(homeId);
    }

    static void createBlueMesh(long homeId, String name, ITuyaResultCallback<BlueMeshBean> cb) {
        String error = checkHome(homeId);
        if (error != null) {
            String[] e = CloudApi.split(error);
            CloudApi.fail(cb, e[0], e[1]);
            return;
        }
        BlueMeshBean mesh = new BlueMeshBean();
        CloudState s = state();
        synchronized (s) {
            mesh.setMeshId("mesh" + s.newId());
            mesh.setName(TextUtils.isEmpty(name) ? "mesh" : name);
            mesh.setCode(newCode());
            s.homes.get(homeId).getMeshList().add(mesh);
        }
        Log.i(TAG, "home " + homeId + ": new Bluetooth mesh " + mesh.getMeshId());
        CloudApi.ok(cb, mesh);
    }

    static void createSigMesh(long homeId, ITuyaResultCallback<SigMeshBean> cb) {
        String error = checkHome(homeId);
        if (error != null) {
            String[] e = CloudApi.split(error);
            CloudApi.fail(cb, e[0], e[1]);
            return;
        }
        SigMeshBean mesh = new SigMeshBean();
        CloudState s = state();
        synchronized (s) {
            mesh.setMeshId("sigmesh" + s.newId());
            mesh.setName("SigMesh");
            mesh.setCode(newCode());
            s.homes.get(homeId).getSigMeshList().add(mesh);
        }
        Log.i(TAG, "home " + homeId + ": new SIG mesh " + mesh.getMeshId());
        CloudApi.ok(cb, mesh);
    }

    // The mesh network name the nodes are given: 8 random lower-case letters and digits.
    private static String newCode() {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    // The home a mesh belongs to, or null.
    private static Long homeOfMesh(String meshId) {
        if (meshId == null) {
            return null;
        }
        CloudState s = state();
        synchronized (s) {
            for (HomeBean home : s.homes.values()) {
                for (BlueMeshBean mesh : home.getMeshList()) {
                    if (meshId.equals(mesh.getMeshId())) return home.getHomeId();
                }
                for (SigMeshBean mesh : home.getSigMeshList()) {
                    if (meshId.equals(mesh.getMeshId())) return home.getHomeId();
                }
            }
            for (DeviceBean d : s.devices.values()) {
                if (meshId.equals(d.getMeshId()) && s.devHome.get(d.getDevId()) != null) {
                    return s.devHome.get(d.getDevId());
                }
            }
            return null;
        }
    }

    static final class MeshManagerApi implements ITuyaBlueMeshManager {
        @Override
        public void requestMeshList(final long homeId, final IRequestMeshListCallback cb) {
            final String error = checkHome(homeId);
            final ArrayList<BlueMeshBean> list = new ArrayList<BlueMeshBean>();
            if (error == null) {
                synchronized (state()) {
                    list.addAll(state().homes.get(homeId).getMeshList());
                }
            }
            state().post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        cb.onSuccess(list);
                    } else {
                        String[] e = CloudApi.split(error);
                        cb.onError(e[0], e[1]);
                    }
                }
            });
        }

        // Without the vendor's table of legacy mesh vendor ids per dp, the node's main vendor id is used.
        @Override
        public String parseVenderIdFromDp(Set<String> dpIds, String category) {
            return TextUtils.isEmpty(category) ? "" : category.split(",")[0];
        }

        // The vendor's dp encoding table for legacy mesh vendor ids is not shipped here: no entry.
        @Override
        public DpsParseBean getTuyaMeshParseBean(String vendorId, String dpId) {
            return null;
        }
    }

    static final class SigMeshManagerApi implements ITuyaSigMeshManager {
        @Override
        public void requestSigMeshList(final long homeId, final IRequestSigMeshListCallback cb) {
            final String error = checkHome(homeId);
            final ArrayList<SigMeshBean> list = new ArrayList<SigMeshBean>();
            if (error == null) {
                synchronized (state()) {
                    list.addAll(state().homes.get(homeId).getSigMeshList());
                }
            }
            state().post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        cb.onSuccess(list);
                    } else {
                        String[] e = CloudApi.split(error);
                        cb.onError(e[0], e[1]);
                    }
                }
            });
        }

        @Override
        public SigMeshBean getSigMeshBean(String meshId) {
            if (meshId == null) {
                return null;
            }
            CloudState s = state();
            synchronized (s) {
                for (HomeBean home : s.homes.values()) {
                    for (SigMeshBean mesh : home.getSigMeshList()) {
                        if (meshId.equals(mesh.getMeshId())) return mesh;
                    }
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- nodes of one mesh

    static final class MeshDeviceApi implements ITuyaBlueMeshDevice {
        private final String meshId;
        private IMeshDevListener listener;

        MeshDeviceApi(String meshId) {
            this.meshId = meshId;
        }

        // The device if it is a node of this mesh.
        private DeviceBean node(String devId) {
            synchronized (state()) {
                DeviceBean d = devId == null ? null : state().devices.get(devId);
                return d != null && meshId != null && (meshId.equals(d.getMeshId()) || meshId.equals(d.getParentId())) ? d : null;
            }
        }

        @Override
        public void registerMeshDevListener(IMeshDevListener l) {
            listener = l;
        }

        @Override
        public void unRegisterMeshDevListener() {
            listener = null;
        }

        @Override
        public DeviceBean getMeshSubDevBeanByNodeId(String nodeId) {
            if (nodeId == null || meshId == null) {
                return null;
            }
            synchronized (state()) {
                for (DeviceBean d : state().devices.values()) {
                    if (nodeId.equals(d.getNodeId()) && (meshId.equals(d.getMeshId()) || meshId.equals(d.getParentId()))) {
                        return d;
                    }
                }
            }
            return null;
        }

        // The node takes the dps (kept in the cloud state) and reports them back over the mesh.
        @Override
        public void publishDps(final String nodeId, String category, final String dps, final IResultCallback cb) {
            DeviceBean d = getMeshSubDevBeanByNodeId(nodeId);
            if (d == null) {
                CloudApi.fail(cb, "DEVICE_NOT_EXIST", "No node " + nodeId + " in mesh " + meshId);
                return;
            }
            new CloudApi.DeviceApi(d.getDevId()).publishDps(dps, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (cb != null) cb.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    if (cb != null) cb.onSuccess();
                    if (listener != null) listener.onDpUpdate(nodeId, dps, true);
                }
            });
        }

        @Override
        public void publishDps(String vendorId, String nodeId, DpsParseBean parseBean, IResultCallback cb) {
            CloudApi.fail(cb, NOT_CONNECTED, NOT_CONNECTED_MSG);
        }

        // Every node of the group with this local address takes the dps and reports them back.
        @Override
        public void multicastDps(String localId, String category, String dps, IResultCallback cb) {
            List<String> nodeIds = new ArrayList<String>();
            synchronized (state()) {
                for (GroupBean g : state().groups.values()) {
                    if (localId != null && localId.equals(g.getLocalId()) && meshId != null && meshId.equals(g.getMeshId())) {
                        for (String devId : g.getDevIds()) {
                            if (node(devId) != null) nodeIds.add(node(devId).getNodeId());
                        }
                    }
                }
            }
            if (nodeIds.isEmpty()) {
                CloudApi.fail(cb, "GROUP_NOT_EXIST", "No group " + localId + " with nodes in mesh " + meshId);
                return;
            }
            for (int i = 0; i < nodeIds.size(); i++) {
                publishDps(nodeIds.get(i), category, dps, i == nodeIds.size() - 1 ? cb : null);
            }
        }

        @Override
        public void querySubDevStatusByLocal(String category, String nodeId, IResultCallback cb) {
            CloudApi.fail(cb, NOT_CONNECTED, NOT_CONNECTED_MSG);
        }

        @Override
        public void queryAllOnLineStatusByLocal(IResultCallback cb) {
            CloudApi.fail(cb, NOT_CONNECTED, NOT_CONNECTED_MSG);
        }

        // The name is kept by the cloud.
        @Override
        public void renameMeshSubDev(final String devId, String name, final IResultCallback cb) {
            if (node(devId) == null) {
                CloudApi.fail(cb, "DEVICE_NOT_EXIST", "No device " + devId + " in mesh " + meshId);
                return;
            }
            new CloudApi.DeviceApi(devId).renameDevice(name, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (cb != null) cb.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    if (cb != null) cb.onSuccess();
                    if (listener != null) listener.onDevInfoUpdate(devId);
                }
            });
        }

        // The node leaves the home in the cloud (it would be reset over the mesh once reachable).
        @Override
        public void removeMeshSubDev(final String devId, final IResultCallback cb) {
            if (node(devId) == null) {
                CloudApi.fail(cb, "DEVICE_NOT_EXIST", "No device " + devId + " in mesh " + meshId);
                return;
            }
            new CloudApi.DeviceApi(devId).removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (cb != null) cb.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    if (cb != null) cb.onSuccess();
                    if (listener != null) listener.onRemoved(devId);
                }
            });
        }

        // A new, empty group of this mesh under the local address the app picked.
        @Override
        public void addGroup(String name, String category, String localId, final IAddGroupCallback cb) {
            Long homeId = homeOfMesh(meshId);
            ITuyaResultCallback<Long> answer = new ITuyaResultCallback<Long>() {
                @Override
                public void onSuccess(Long groupId) {
                    cb.onSuccess(groupId);
                }

                @Override
                public void onError(String code, String error) {
                    cb.onError(code, error);
                }
            };
            if (homeId == null) {
                CloudApi.fail(answer, "MESH_NOT_EXIST", "No mesh " + meshId);
                return;
            }
            GroupBean group = CloudApi.newGroup(homeId, null, name, Collections.<String>emptyList(), meshId, answer);
            if (group == null) {
                return;
            }
            synchronized (state()) {
                group.setLocalId(localId);
                group.setCategory(category);
                group.setType(1);
            }
            CloudApi.ok(answer, group.getId());
        }

        @Override
        public void onDestroy() {
            listener = null;
        }
    }

    // ---------------------------------------------------------------- groups of one mesh

    // Name and life of the group are kept by the cloud; commands and members go over the mesh radio.
    static final class MeshGroupApi implements ITuyaBlueMeshGroup {
        private final CloudApi.GroupApi cloud;
        private final long groupId;

        MeshGroupApi(long groupId) {
            cloud = new CloudApi.GroupApi(groupId);
            this.groupId = groupId;
        }

        @Override
        public void registerGroupListener(IGroupListener listener) {
            cloud.registerGroupListener(listener);
        }

        @Override
        public void unRegisterGroupListener() {
            cloud.unRegisterGroupListener();
        }

        @Override
        public void publishDps(String dps, IResultCallback cb) {
            CloudApi.fail(cb, NOT_CONNECTED, NOT_CONNECTED_MSG);
        }

        @Override
        public void renameGroup(String name, IResultCallback cb) {
            cloud.renameGroup(name, cb);
        }

        @Override
        public void updateDeviceList(List<String> devIds, IResultCallback cb) {
            CloudApi.fail(cb, NOT_CONNECTED, NOT_CONNECTED_MSG);
        }

        @Override
        public void dismissGroup(IResultCallback cb) {
            cloud.dismissGroup(cb);
        }

        // The node subscribes to the group address; the cloud keeps the member list.
        @Override
        public void addDevice(String devId, IResultCallback cb) {
            changeMember(devId, true, cb);
        }

        @Override
        public void removeDevice(String devId, IResultCallback cb) {
            changeMember(devId, false, cb);
        }

        private void changeMember(String devId, boolean add, IResultCallback cb) {
            List<String> devIds;
            synchronized (state()) {
                GroupBean g = state().groups.get(groupId);
                if (g == null) {
                    CloudApi.fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                    return;
                }
                devIds = new ArrayList<String>(g.getDevIds());
            }
            devIds.remove(devId);
            if (add) {
                devIds.add(devId);
            }
            cloud.updateDeviceList(devIds, cb);
        }

        @Override
        public void onDestroy() {
            cloud.onDestroy();
        }
    }
}
