package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 取值为枚举（灵敏度、录像模式...）的 dp：下发前把枚举转成 dp 值
 */
public abstract class BaseDpValueHandler extends BaseDpHandler {

    public BaseDpValueHandler(DeviceBean deviceBean) {
        super(deviceBean);
    }

    protected abstract String parseValue(Object value);

    @Override
    public String rejectValue(Object value) {
        return super.rejectValue(parseValue(value));
    }
}
