/*
 * Binds one device to a widget tile through an SDK device instance, publishing switch dps and
 * forwarding the instance's pushes to the shared listener. Dp pushes go to onDpsReceived, online
 * changes to onOnlineStatusChanged and info changes to a full refresh. update2 always tears down
 * and rebinds the SDK instance before refreshing the cached bean and operate bean. Availability is
 * the cached bean's online flag.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.luncherwidget.operater.bean.DeviceOperateBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

public class WifiWidgetOperator extends WidgetOperator<DeviceBean> {

    /**
     * SDK handle for the bound device id; replaced on each update2.
     */
    private ITuyaDevice device;

    private IDevListener deviceListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dps) {
            L.d("WifiTuyaWidgeOperator", "onDpUpdate() called with: devId = [" + devId + "], dps = [" + dps + "]");
            onDpsReceived(dps);
        }

        @Override
        public void onRemoved(String s) {
            L.d("WifiTuyaWidgeOperator", "onRemoved() called with: s = [" + s + "]");
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            L.d("WifiTuyaWidgeOperator", "onStatusChanged: " + devId + " online: " + online);
            // Reported with this operator's current id, not the devId the SDK passed in.
            if (listener != null) {
                listener.onOnlineStatusChanged(getId2(), online);
            }
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            L.d("WifiTuyaWidgeOperator", "onDevInfoUpdate() called with: devId = [" + devId + "]");
            // Info changes cause the model to reload the whole home.
            if (listener != null) {
                listener.onDeviceInfoChanged();
            }
        }

        @Override
        public void onNetworkStatusChanged(String s, boolean b) {

        }
    };

    public WifiWidgetOperator(DeviceBean configBean, OnUpdateListener listener) {
        // The base constructor has already built the operate bean from configBean; this only
        // creates the SDK instance and registers the listener.
        super(configBean, listener);
        bindDevice(configBean);
    }

    @Override
    public String getName2() {
        return getData().getName();
    }

    @Override
    public String getIconUrl2() {
        return getData().getIconUrl();
    }

    @Override
    public String getId2() {
        return getData().getDevId();
    }

    @Override
    public void update2(DeviceBean data) {
        // Unlike the group operator, a device rebinds on every update, even when nothing relevant
        // changed.
        device.unRegisterDevListener();
        device.onDestroy();
        bindDevice(data);
        setData(data);
        getOperateBean().update(data.getProductBean(), data.getDps());
    }

    private void bindDevice(DeviceBean data) {
        // Only creates the instance and listener; callers set data and update the operate bean
        // themselves.
        device = TuyaHomeSdk.newDeviceInstance(data.getDevId());
        device.registerDevListener(deviceListener);
    }

    @Override
    void publishDps(String dps, IResultCallback resultCallback) {
        L.d("WifiTuyaWidgeOperator", "publishDps " + dps);
        device.publishDps(dps, resultCallback);
    }

    @Override
    public boolean isOnline() {
        // Reads the cached bean's flag, which changes only when update2 supplies a new bean.
        return getData().getIsOnline();
    }

    @Override
    boolean checkAvailable() {
        if (getData() == null) return false;
        if (!isOnline()) {
            // Offline devices refuse the toggle; onUnavailable in the base class does nothing with
            // the message.
            onUnavailable("device offline");
            return false;
        }
        return true;
    }


    @Override
    String buildToggleDps(boolean isOpen) {
        if (getOperateBean().getSwitchDpOperateBean() != null) {
            // request the switch state that was asked for
            return getOperateBean().getSwitchDpOperateBean().getDps(isOpen);
        }
        return null;
    }

    @Override
    DeviceOperateBean createOperateBean(DeviceBean data) {
        // A null bean still yields an operate bean, so getOperateBean is non-null in
        // buildToggleDps.
        if (data == null) return new DeviceOperateBean(null, null);
        return new DeviceOperateBean(data.getProductBean(), data.getDps());
    }
}
