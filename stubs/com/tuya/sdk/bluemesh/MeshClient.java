// Stand-in for the vendor SDK's mesh connection: keeps the mesh it is told to use; no node answers here, so it never connects.
package com.tuya.sdk.bluemesh;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public abstract class MeshClient {
    private final String tag;
    private Handler main;
    private String meshId;
    private String appKey;
    private BlueMeshBean meshBean;
    private boolean searching;
    private MeshClientStatusEnum status = MeshClientStatusEnum.DISCONNECTED;

    private final Runnable searchEnd = new Runnable() {
        @Override
        public void run() {
            Log.i(tag, "mesh " + (meshBean == null ? null : meshBean.getMeshId()) + ": no node answered");
            status = MeshClientStatusEnum.DISCONNECTED;
        }
    };

    protected MeshClient(String tag) {
        this.tag = tag;
    }

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public void initMesh(String meshId, String appKey) {
        this.meshId = meshId;
        this.appKey = appKey;
        Log.i(tag, "mesh " + meshId + " ready");
    }

    public void destroyMesh(String meshId) {
        if (meshId != null && meshId.equals(this.meshId)) {
            stopClient();
            this.meshId = null;
            this.appKey = null;
            Log.i(tag, "mesh " + meshId + " released");
        }
    }

    // Looks for a node of the mesh to connect through, for at most searchTimeMs.
    protected void start(BlueMeshBean bean, long searchTimeMs) {
        main().removeCallbacks(searchEnd);
        meshBean = bean;
        status = MeshClientStatusEnum.CONNECTING;
        Log.i(tag, "mesh " + (bean == null ? null : bean.getMeshId()) + ": looking for nodes for " + searchTimeMs
                + " ms (no Bluetooth radio)");
        main().postDelayed(searchEnd, Math.max(0, searchTimeMs));
    }

    public void stopClient() {
        main().removeCallbacks(searchEnd);
        status = MeshClientStatusEnum.DISCONNECTED;
        searching = false;
    }

    public void startSearch() {
        searching = true;
        Log.i(tag, "searching for unpaired nodes (none will be heard)");
    }

    public void stopSearch() {
        searching = false;
    }

    public MeshClientStatusEnum getStatus() {
        return status;
    }
}
