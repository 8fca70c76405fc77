// Stand-in for the vendor SDK's ITuyaBlueMeshConfig: makes pairings of found mesh nodes.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

public interface ITuyaBlueMeshConfig {
    ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder);

    ITuyaBlueMeshActivator newSigActivator(TuyaSigMeshActivatorBuilder builder);

    // Nodes paired through a mesh gateway that first joins the Wi-Fi.
    ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder);
}
