// Stand-in for the camera SDK's OperatorMsgBean: one pending data-point operation, with its id and start time.
package com.tuya.smart.camera.devicecontrol.bean;

import java.util.concurrent.atomic.AtomicInteger;

public class OperatorMsgBean {
    private static final long TIMEOUT_MS = 10000;
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final String id;
    private final long time;

    public OperatorMsgBean(long time) {
        this.time = time;
        this.id = time + "_" + SEQUENCE.incrementAndGet();
    }

    public String getId() {
        return id;
    }

    // An operation the device has not answered within ten seconds has timed out.
    public boolean isTimeout() {
        return System.currentTimeMillis() - time > TIMEOUT_MS;
    }
}
