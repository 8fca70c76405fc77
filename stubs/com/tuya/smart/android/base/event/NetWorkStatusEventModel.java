// Stand-in for the vendor SDK's network status event: whether a network is available.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel {

    private final boolean available;

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
