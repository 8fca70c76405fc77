/*
 * Debug-tool service that, when it is built, fetches a camera P2P instance from P2PCameraHolder
 * for the argument 2 and keeps it in a field.
 */
package com.tuya.smart.ipc.camera.debugtool.api.service;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.ipc.debugtool.api.IPCP2PDebugToolService;

import unnamed.P2PCameraHolder;

public class IPCP2PDebugToolServiceImpl extends IPCP2PDebugToolService {
    private ICameraP2P cameraP2P;

    public IPCP2PDebugToolServiceImpl(){
        cameraP2P = P2PCameraHolder.getP2P(2);
    }


}
