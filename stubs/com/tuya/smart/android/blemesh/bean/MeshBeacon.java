// Stand-in for the vendor SDK's MeshBeacon: a SIG mesh beacon read from an advertisement.
package com.tuya.smart.android.blemesh.bean;

public abstract class MeshBeacon {
    protected final byte[] beaconData;

    protected MeshBeacon(byte[] beaconData) {
        if (beaconData == null || beaconData.length == 0) {
            throw new IllegalArgumentException("Invalid beacon data");
        }
        this.beaconData = beaconData.clone();
    }

    // 0 = unprovisioned device beacon, 1 = secure network beacon.
    public int getBeaconType() {
        return beaconData[0] & 0xFF;
    }

    public byte[] getBeaconData() {
        return beaconData.clone();
    }
}
