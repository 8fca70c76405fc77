// Stand-in for the vendor SIG mesh SDK's UnprovisionedBeacon: a not-yet-paired node's beacon (device UUID, OOB info).
package com.tuya.sdk.sigmesh.bean;

import com.tuya.smart.android.blemesh.bean.MeshBeacon;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class UnprovisionedBeacon extends MeshBeacon {
    private final UUID deviceUuid;
    private final int oobInformation;
    private final byte[] uriHash;

    // Layout: type(1) = 0, device UUID(16), OOB information(2), optional URI hash(4).
    public UnprovisionedBeacon(byte[] beaconData) {
        super(beaconData);
        if (beaconData.length < 19) {
            throw new IllegalArgumentException("Unprovisioned beacon too short: " + beaconData.length);
        }
        ByteBuffer buffer = ByteBuffer.wrap(beaconData, 1, 18);
        deviceUuid = new UUID(buffer.getLong(), buffer.getLong());
        oobInformation = buffer.getShort() & 0xFFFF;
        uriHash = beaconData.length >= 23 ? Arrays.copyOfRange(beaconData, 19, 23) : null;
    }

    public UUID getDeviceUuid() { return deviceUuid; }
    public int getOobInformation() { return oobInformation; }
    public byte[] getUriHash() { return uriHash; }
}
