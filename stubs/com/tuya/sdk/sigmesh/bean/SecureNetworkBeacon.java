// Stand-in for the vendor SIG mesh SDK's SecureNetworkBeacon: a paired mesh's beacon (flags, network id, IV index).
package com.tuya.sdk.sigmesh.bean;

import com.tuya.smart.android.blemesh.bean.MeshBeacon;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SecureNetworkBeacon extends MeshBeacon {
    private final int flags;
    private final byte[] networkId;
    private final int ivIndex;
    private final byte[] authenticationValue;

    // Layout: type(1) = 1, flags(1), network ID(8), IV index(4), authentication value(8).
    public SecureNetworkBeacon(byte[] beaconData) {
        super(beaconData);
        if (beaconData.length != 22) {
            throw new IllegalArgumentException("Secure network beacon must be 22 bytes: " + beaconData.length);
        }
        flags = beaconData[1] & 0xFF;
        networkId = Arrays.copyOfRange(beaconData, 2, 10);
        ivIndex = ByteBuffer.wrap(beaconData, 10, 4).getInt();
        authenticationValue = Arrays.copyOfRange(beaconData, 14, 22);
    }

    public int getFlags() { return flags; }
    public byte[] getNetworkId() { return networkId.clone(); }
    public int getIvIndex() { return ivIndex; }
    public byte[] getAuthenticationValue() { return authenticationValue.clone(); }
}
