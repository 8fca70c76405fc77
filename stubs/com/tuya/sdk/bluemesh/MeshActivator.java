// Stand-in for the vendor SDK's mesh pairing: each found node that is one of the state's pairable devices of the
// pairing's link mode (mesh devices, or a Wi-Fi mesh gateway) joins the mesh (bound in the mesh's home); any other
// fails; then the end.
package com.tuya.sdk.bluemesh;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

class MeshActivator implements ITuyaBlueMeshActivator {
    private static final String TAG = "TuyaMeshActivator";
    static final String NOT_REACHABLE = "MESH_DEVICE_NOT_REACHABLE";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String what;
    private final String linkMode;
    private final BlueMeshBean mesh;
    private final List<SearchDeviceBean> devices;
    // 0: answer at once; else seconds to wait (a gateway joining over Wi-Fi first).
    private final long waitSec;
    private final ITuyaBlueMeshActivatorListener listener;
    private boolean running;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            running = false;
            if (listener == null) {
                return;
            }
            if (mesh == null) {
                listener.onError("", "MESH_NOT_EXIST", "No mesh to add the devices to");
            } else {
                Long homeId = CloudActivator.homeOfMesh(mesh.getMeshId());
                for (SearchDeviceBean device : devices) {
                    JSONObject p = CloudActivator.pairable(device.getMacAdress());
                    DeviceBean bound = null;
                    if (homeId != null && p != null && CloudActivator.nearby(linkMode).contains(p)) {
                        bound = CloudActivator.bind(p, homeId, null, mesh.getMeshId());
                    }
                    if (bound != null) {
                        listener.onSuccess(device.getMacAdress(), bound);
                    } else {
                        listener.onError(device.getMacAdress(), NOT_REACHABLE,
                                "Device " + device.getMacAdress() + " cannot be reached over Bluetooth");
                    }
                }
            }
            listener.onFinish();
        }
    };

    MeshActivator(String what, String linkMode, BlueMeshBean mesh, List<SearchDeviceBean> devices, long waitSec,
                  ITuyaBlueMeshActivatorListener listener) {
        this.what = what;
        this.linkMode = linkMode;
        this.mesh = mesh;
        this.devices = devices == null ? new ArrayList<SearchDeviceBean>() : new ArrayList<SearchDeviceBean>(devices);
        this.waitSec = waitSec;
        this.listener = listener;
    }

    @Override
    public void startActivator() {
        if (running) {
            return;
        }
        running = true;
        Log.i(TAG, what + ": " + devices.size() + " device(s) into mesh " + (mesh == null ? null : mesh.getMeshId()));
        main.postDelayed(report, waitSec > 0 ? waitSec * 1000L : 2000L);
    }

    @Override
    public void stopActivator() {
        running = false;
        main.removeCallbacks(report);
    }
}
