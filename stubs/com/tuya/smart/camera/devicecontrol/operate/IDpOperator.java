// Stand-in for the camera SDK's IDpOperator: the handler of one camera data point (implemented by the app).
package com.tuya.smart.camera.devicecontrol.operate;

public interface IDpOperator {
    // The dps JSON that sets the data point to the given value.
    String b(Object value);

    String b();

    // The current value.
    Object e();

    // Stores a reported value.
    void c(Object value);

    String c();

    // Whether the device supports the data point.
    boolean d();

    int f();

    int g();

    // Announces the current value for the operation with the given sequence.
    void a(int sequence);

    // Announces a failure for the operation with the given sequence.
    void a(String errorCode, String errorMsg, int sequence);
}
