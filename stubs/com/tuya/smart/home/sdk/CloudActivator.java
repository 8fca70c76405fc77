// Stand-in for the vendor cloud's pairing side: hands out and remembers each home's pairing token, checks gateways,
// and binds the devices near the phone in pairing mode (the state file's "pairable" list) to the home of a valid token.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudActivator {
    private static final String TAG = "TuyaCloudActivator";
    // A token stays valid this long; after that the home gets a new one.
    private static final long TOKEN_VALIDITY_MS = 10 * 60 * 1000L;
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // Link modes a pairable device answers (its "linkModes" in the state file).
    public static final String EZ = "EZ";
    public static final String AP = "AP";
    public static final String QC = "QC";          // camera scans the phone's QR code
    public static final String QR = "QR";          // phone scans the device's QR code
    public static final String GW = "GW";          // wired gateway on the LAN
    public static final String SUB = "SUB";        // Zigbee/433 sub-device through a gateway
    public static final String BLE = "BLE";
    public static final String BLE_WIFI = "BLE_WIFI";
    public static final String MESH = "MESH";
    public static final String MESH_GW = "MESH_GW"; // Wi-Fi mesh gateway: joins the Wi-Fi, then the home's mesh

    private CloudActivator() {
    }

    // The home's current pairing token: region code + 8-character token + 4-character secret.
    public static void getActivatorToken(final long homeId, String productId, final ITuyaActivatorGetToken cb) {
        CloudState s = CloudState.get();
        final String code;
        final String msg;
        final String token;
        synchronized (s) {
            User user = s.currentUser();
            if (user == null) {
                code = CloudApi.NOT_LOGIN;
                msg = "Not logged in";
                token = null;
            } else if (!s.homes.containsKey(homeId) || s.memberOf(homeId, user.getUid()) == null) {
                code = "HOME_NOT_EXIST";
                msg = "No home " + homeId;
                token = null;
            } else {
                String current = s.activatorTokens.get(homeId);
                Long made = s.activatorTokenTimes.get(homeId);
                long now = System.currentTimeMillis();
                if (current == null || made == null || now - made > TOKEN_VALIDITY_MS) {
                    current = region() + random(8) + random(4);
                    s.activatorTokens.put(homeId, current);
                    s.activatorTokenTimes.put(homeId, now);
                    Log.i(TAG, "new pairing token for home " + homeId + (productId == null ? "" : " (product " + productId + ")"));
                }
                if (productId != null) {
                    s.activatorProducts.put(homeId, productId);
                }
                code = null;
                msg = null;
                token = current;
            }
        }
        if (cb == null) {
            return;
        }
        if (token == null) {
            Log.w(TAG, code + ": " + msg);
        }
        s.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    cb.onSuccess(token);
                } else {
                    cb.onFailure(code, msg);
                }
            }
        });
    }

    // Region code of the logged-in account's cloud (the first part of its pairing tokens); "AY" by default.
    public static String region() {
        User user = CloudState.get().currentUser();
        return user != null && user.getDomain() != null && user.getDomain().getRegionCode() != null
                ? user.getDomain().getRegionCode() : "AY";
    }

    // Why a gateway cannot take sub-devices now ("CODE:message"), or null when it is a known, online device.
    public static String checkGateway(String devId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            DeviceBean gw = devId == null ? null : s.devices.get(devId);
            if (gw == null) {
                return "DEVICE_NOT_EXIST:No gateway " + devId;
            }
            if (!gw.getIsOnline()) {
                return "DEVICE_OFFLINE:Gateway " + devId + " is offline";
            }
            return null;
        }
    }

    // Why a home cannot take devices now ("CODE:message"), or null.
    public static String checkHome(long homeId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            User user = s.currentUser();
            if (user == null) {
                return CloudApi.NOT_LOGIN + ":Not logged in";
            }
            if (!s.homes.containsKey(homeId) || s.memberOf(homeId, user.getUid()) == null) {
                return "HOME_NOT_EXIST:No home " + homeId;
            }
            return null;
        }
    }

    // The home a pairing token was handed out for, or null when the token is unknown or expired.
    public static Long homeOfToken(String token) {
        if (token == null) {
            return null;
        }
        CloudState s = CloudState.get();
        synchronized (s) {
            for (Map.Entry<Long, String> e : s.activatorTokens.entrySet()) {
                Long made = s.activatorTokenTimes.get(e.getKey());
                if (token.equals(e.getValue()) && made != null
                        && System.currentTimeMillis() - made <= TOKEN_VALIDITY_MS) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    // Pairable devices answering the link mode that are not bound yet (no device of their uuid in the cloud).
    public static List<JSONObject> nearby(String linkMode) {
        CloudState s = CloudState.get();
        List<JSONObject> list = new ArrayList<JSONObject>();
        synchronized (s) {
            for (JSONObject p : s.pairable) {
                if (p.getJSONArray("linkModes") != null && p.getJSONArray("linkModes").contains(linkMode)
                        && !bound(s, p.getString("uuid"))) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    // The pairable device with this uuid or mac, or null.
    public static JSONObject pairable(String uuidOrMac) {
        CloudState s = CloudState.get();
        synchronized (s) {
            for (JSONObject p : s.pairable) {
                if (uuidOrMac != null && (uuidOrMac.equals(p.getString("uuid")) || uuidOrMac.equalsIgnoreCase(p.getString("mac")))) {
                    return p;
                }
            }
            return null;
        }
    }

    // The devices a Wi-Fi pairing with this token takes (at most max): those of the product the home last asked
    // a token for, else (no product asked) any answering the link mode. Empty when the token is not valid.
    public static List<JSONObject> found(String token, String linkMode, int max) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        Long homeId = homeOfToken(token);
        if (homeId == null) {
            Log.w(TAG, linkMode + " pairing: token " + token + " is not valid; no device can join");
            return list;
        }
        String productId;
        CloudState s = CloudState.get();
        synchronized (s) {
            productId = s.activatorProducts.get(homeId);
        }
        for (JSONObject p : nearby(linkMode)) {
            if (list.size() < max && (productId == null || productId.equals(p.getString("productId")))) {
                list.add(p);
            }
        }
        return list;
    }

    // Binds a pairable device: a new device of its product in the home (under the gateway or mesh when given).
    // Returns the device, or null when it is bound already or the home is gone.
    public static DeviceBean bind(JSONObject p, long homeId, String parentId, String meshId) {
        CloudState s = CloudState.get();
        final DeviceBean device = new DeviceBean();
        final List<com.tuya.smart.sdk.api.ISubDevListener> gwListeners;
        synchronized (s) {
            if (bound(s, p.getString("uuid")) || !s.homes.containsKey(homeId)) {
                return null;
            }
            int count = 0;
            for (Long h : s.devHome.values()) {
                if (h == homeId) {
                    count++;
                }
            }
            long id = s.newId();
            device.setDevId("dev_" + p.getString("uuid").replace("uuid", "") + "_" + id);
            device.setName(p.getString("name"));
            device.setProductId(p.getString("productId"));
            device.setUuid(p.getString("uuid"));
            device.setLocalKey(random(16));
            device.setVerSw("1.0.0");
            device.setPv("2.2");
            device.setTime(System.currentTimeMillis() / 1000);
            device.setIsOnline(true);
            device.setHomeDisplayOrder(count);
            Map<String, Object> dps = new HashMap<String, Object>();
            if (p.getJSONObject("dps") != null) {
                dps.putAll(p.getJSONObject("dps"));
            }
            device.setDps(dps);
            if (p.getJSONObject("skills") != null) {
                device.setSkills(new HashMap<String, Object>(p.getJSONObject("skills")));
            }
            if (parentId != null) {
                device.setParentId(parentId);
                device.setMeshId(parentId);
                device.setNodeId(Long.toHexString(id));
            } else if (meshId != null) {
                device.setMeshId(meshId);
                device.setNodeId(Long.toHexString(id));
            }
            if (s.products.get(device.getProductId()) != null) {
                device.setProductBean(s.products.get(device.getProductId()));
                device.setCategory(s.products.get(device.getProductId()).getCategory());
            }
            s.devices.put(device.getDevId(), device);
            s.devHome.put(device.getDevId(), homeId);
            s.rebuild();
            gwListeners = parentId == null ? null : s.listeners(s.subDevListeners, parentId);
        }
        Log.i(TAG, "home " + homeId + ": bound " + device.getName() + " (" + device.getDevId() + ", product "
                + device.getProductId() + (parentId == null ? "" : ", under gateway " + parentId) + ")");
        if (gwListeners != null) {
            s.post(new Runnable() {
                @Override
                public void run() {
                    for (com.tuya.smart.sdk.api.ISubDevListener l : gwListeners) {
                        l.onSubDevAdded(device.getDevId());
                    }
                }
            });
        }
        return device;
    }

    // The home holding a (SIG) mesh, or null.
    public static Long homeOfMesh(String meshId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            for (com.tuya.smart.home.sdk.bean.HomeBean home : s.homes.values()) {
                List<com.tuya.smart.sdk.bean.BlueMeshBean> meshes = new ArrayList<com.tuya.smart.sdk.bean.BlueMeshBean>();
                if (home.getMeshList() != null) meshes.addAll(home.getMeshList());
                if (home.getSigMeshList() != null) meshes.addAll(home.getSigMeshList());
                for (com.tuya.smart.sdk.bean.BlueMeshBean m : meshes) {
                    if (meshId != null && meshId.equals(m.getMeshId())) {
                        return home.getHomeId();
                    }
                }
            }
            return null;
        }
    }

    // The home of a device in the cloud, or null.
    public static Long homeOfDevice(String devId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            return devId == null ? null : s.devHome.get(devId);
        }
    }

    private static boolean bound(CloudState s, String uuid) {
        for (DeviceBean d : s.devices.values()) {
            if (uuid != null && uuid.equals(d.getUuid())) {
                return true;
            }
        }
        return false;
    }

    private static String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }
}
