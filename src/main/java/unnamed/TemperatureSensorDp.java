/*
 * Binds data point id "142" and code "sensor_temperature" to the TEMPERATURE_SIGNAL action. The
 * rest is inherited from BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class TemperatureSensorDp extends BaseDpHandler {
    public TemperatureSensorDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.TEMPERATURE_SIGNAL;
    }

    @Override
    public String getDpId() {
        return "142";
    }

    @Override
    protected String getDpCode() {
        return "sensor_temperature";
    }
}
