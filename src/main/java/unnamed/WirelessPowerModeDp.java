package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * Handler for dp 146 ("wireless_powermode") under Category.ELECTRIC_MODE. It does no value parsing
 * of its own.
 */
public class WirelessPowerModeDp extends BaseDpHandler {

    public WirelessPowerModeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.ELECTRIC_MODE;
    }


    @Override
    protected String getDpId() {
        return "146";
    }

    @Override
    protected String getDpCode() {
        return "wireless_powermode";
    }
}
