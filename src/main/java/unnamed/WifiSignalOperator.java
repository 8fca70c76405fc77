/*
 * Implements IDpOperator for the Wi-Fi signal value directly, without BaseDpHandler. A value
 * stored through c(Object) is returned by e() and posted by a(int) as a WIFI_SIGNAL event with
 * sub-action NONE. The three-argument a posts an error code and message under the same action, and
 * b(Object) throws for any input.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.operate.IDpOperator;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

public class WifiSignalOperator implements IDpOperator {
    public static final String TAG = "cdh";
    private DeviceBean device;
    /**
     * Starts as an empty string, so a(int) sends "" until c(Object) stores a value.
     */
    private Object value = "";

    public WifiSignalOperator(DeviceBean deviceBean) {
        this.device = deviceBean;
    }

    @Override
    public String b(Object object) {
        throw new RuntimeException(new Throwable("not support this function."));
    }

    @Override
    public String b() {
        return TAG;
    }

    @Override
    public Object e() {
        return this.value;
    }

    @Override
    public void c(Object o) {
        this.value = o;
    }

    @Override
    public String c() {
        return "";
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public int g() {
        return 0;
    }

    @Override
    public void a(int sequence) {
        CameraEventSender.sendEventWithData(getDevId(), CameraAction.WIFI_SIGNAL, CameraSubAction.NONE, value, sequence);
    }

    @Override
    public void a(String errorCode, String errorMsg, int sequence) {
        CameraEventSender.sendEventWithParams(getDevId(), CameraAction.WIFI_SIGNAL, CameraSubAction.NONE, errorCode, errorMsg, sequence);
    }

    public String getDevId() {
        // Every event needs the device id, so the device passed to the constructor must not be
        // null.
        return this.device.getDevId();
    }
}
