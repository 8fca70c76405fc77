package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.devicecontrol.operate.IDpOperator;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;
import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

/**
 * 摄像头一个 dp 的处理者：生成下发的 dps、保存上报的值，并把值或失败作为 CameraNotifyModel 事件发出。
 * 子类给出 dp id/code，以及事件的分类（getFeature/getSetting 或 getAction/getSubAction）。
 */
public abstract class BaseDpHandler implements IDpOperator {

    protected DeviceBean deviceBean;
    // 当前值与 dps 的读写
    protected final DpValues cameraSdk = new DpValues();
    private Object curValue;

    public BaseDpHandler(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        if (deviceBean != null && deviceBean.getDps() != null) {
            curValue = deviceBean.getDps().get(getDpId());
        }
    }

    protected abstract String getDpId();

    protected abstract String getDpCode();

    protected Category getFeature() {
        return null;
    }

    protected Action getSetting() {
        return null;
    }

    protected CameraAction getAction() {
        return getFeature() == null ? CameraAction.NULL : getFeature().toCameraAction();
    }

    protected CameraSubAction getSubAction() {
        return getSetting() == null ? CameraSubAction.NONE : getSetting().toSubAction();
    }

    public String getDevId() {
        return deviceBean.getDevId();
    }

    public Object getCurValue() {
        return cameraSdk.getCurDpValue();
    }

    // 设置为 value 时下发的 dps
    public String rejectValue(Object value) {
        return cameraSdk.getDps(value);
    }

    // 把当前值发给监听者
    public void reportStorage(int sequence) {
        CameraEventSender.sendEventWithData(getDevId(), getAction(), getSubAction(), getCurValue(), sequence);
    }

    public void sendError(String errorCode, String errorMsg, int sequence) {
        CameraEventSender.sendEventWithParams(getDevId(), getAction(), getSubAction(), errorCode, errorMsg, sequence);
    }

    @Override
    public String b(Object value) {
        return rejectValue(value);
    }

    @Override
    public String b() {
        return getDpId();
    }

    @Override
    public Object e() {
        return getCurValue();
    }

    @Override
    public void c(Object value) {
        curValue = value;
    }

    @Override
    public String c() {
        return getDpCode();
    }

    @Override
    public boolean d() {
        return deviceBean != null && deviceBean.getSchemaMap().containsKey(getDpId());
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
        reportStorage(sequence);
    }

    @Override
    public void a(String errorCode, String errorMsg, int sequence) {
        sendError(errorCode, errorMsg, sequence);
    }

    protected class DpValues {

        public String getDps(Object value) {
            JSONObject dps = new JSONObject();
            dps.put(getDpId(), value);
            return dps.toJSONString();
        }

        public Object getCurDpValue() {
            return curValue;
        }
    }
}
