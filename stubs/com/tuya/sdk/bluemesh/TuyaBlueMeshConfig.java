// Stand-in for the vendor SDK's mesh pairing entry: makes the mesh pairings (see MeshActivator).
package com.tuya.sdk.bluemesh;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

public class TuyaBlueMeshConfig implements ITuyaBlueMeshConfig {
    private static final TuyaBlueMeshConfig INSTANCE = new TuyaBlueMeshConfig();

    private TuyaBlueMeshConfig() {
    }

    public static TuyaBlueMeshConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder) {
        return new MeshActivator("Bluetooth mesh pairing", CloudActivator.MESH, builder.getBlueMeshBean(), builder.getSearchDeviceBeans(), 0,
                builder.getTuyaBlueMeshActivatorListener());
    }

    @Override
    public ITuyaBlueMeshActivator newSigActivator(TuyaSigMeshActivatorBuilder builder) {
        return new MeshActivator("SIG mesh pairing", CloudActivator.MESH, builder.getSigMeshBean(), builder.getSearchDeviceBeans(), 0,
                builder.getTuyaBlueMeshActivatorListener());
    }

    // The Wi-Fi mesh gateway first has to join the Wi-Fi; it is waited for up to the builder's time-out.
    @Override
    public ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder) {
        return new MeshActivator("mesh gateway pairing on " + builder.getWifiSsid(), CloudActivator.MESH_GW, builder.getBlueMeshBean(),
                builder.getSearchDeviceBeans(), Math.max(1, builder.getTimeOut()), builder.getTuyaBlueMeshActivatorListener());
    }
}
