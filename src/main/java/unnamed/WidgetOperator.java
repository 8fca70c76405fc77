/*
 * Base for a widget tile that can switch one device or group on and off. It holds the cached bean
 * and a DeviceOperateBean describing the switch data point. Subclasses supply identity,
 * availability, dps building and publishing. toggle checks availability, builds the switch dps and
 * publishes it. Incoming dps go through onDpsReceived, which tells the listener only when the
 * switch value really changed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.luncherwidget.operater.bean.DeviceOperateBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WidgetOperator<T> {
    private T data;
    private DeviceOperateBean operateBean;

    OnUpdateListener listener;

    /**
     * Publish results are only logged; a failed toggle does not change the tile state.
     */
    private IResultCallback resultCallback = new IResultCallback() {
        @Override
        public void onError(String code, String message) {
            L.d("TuyaWidgetOperator", "IResultCallback code " + code + " msg " + message);
        }

        @Override
        public void onSuccess() {
            L.d("TuyaWidgetOperator", "onSuccess...");
        }
    };

    public WidgetOperator(T configBean, OnUpdateListener listener) {
        this.data = configBean;
        // createOperateBean runs from this constructor before subclass field initializers and
        // before listener is set, so overrides must rely only on their argument.
        this.operateBean = createOperateBean(data);
        this.listener = listener;
    }

    public abstract String getName2();

    public abstract String getIconUrl2();

    public abstract String getId2();

    public abstract boolean isOnline();

    public boolean isOn() {
        // A tile with no operate bean reads as off.
        return operateBean != null && !operateBean.isDeviceClose();
    }

    T getData() {
        return data;
    }

    void setData(T data) {
        this.data = data;
    }

    DeviceOperateBean getOperateBean() {
        return operateBean;
    }

    public abstract void update2(T data);

    abstract String buildToggleDps(boolean isOpen);

    abstract void publishDps(String dps, IResultCallback resultCallback);

    abstract DeviceOperateBean createOperateBean(T data);

    abstract boolean checkAvailable();


    public void toggle(boolean isOpen) {
        if (checkAvailable()) {
            String dps = buildToggleDps(isOpen);
            // A null or empty dps, such as when no switch data point is known, skips publishing.
            if (!TextUtils.isEmpty(dps)) {
                publishDps(buildToggleDps(isOpen), resultCallback);
            }
        }
    }

    void onDpsReceived(String dps) {
        // The listener hears of a push only when the switch value changed; other data points in
        // the same push are ignored here.
        if (updateSwitchDp(getOperateBean(), dps)) {
            if (listener != null) {
                listener.onSwitchStatusChanged(getId2(), !getOperateBean().isDeviceClose());
            }
        }
    }

    void onUnavailable(String msg) {
    }


    static boolean updateSwitchDp(DeviceOperateBean operateBean, String dps) {
        boolean hasUpdate = false;
        if (operateBean != null && operateBean.getSwitchDpOperateBean() != null) {
            // Dps arrive as a JSON object keyed by dp id, e.g. {"1":true}; if the switch dp id is
            // "1" and the cached value is false, the cached value becomes true and the method
            // returns true.
            Map<String, Object> dpsMap = JSONObject.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            String switchDpId = operateBean.getSwitchDpId();
            // A push without the switch dp, or with the value already cached, returns false and
            // leaves the bean untouched.
            if (dpsMap.containsKey(switchDpId) && !dpsMap.get(switchDpId).equals(operateBean.getSwitchDpOperateBean().getCurDpValue())) {
                operateBean.getSwitchDpOperateBean().updateCurDpValue(dpsMap.get(switchDpId));
                hasUpdate = true;
            }
        }
        return hasUpdate;
    }
}
