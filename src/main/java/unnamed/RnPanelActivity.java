package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * RN 面板页（路由 panel_rn）：加载面板的 RN 包，设备和 Wi-Fi 群组的面板由 DevicePresenter 连接设备
 */
public class RnPanelActivity extends ReactBaseActivity implements IPanelView {

    private DevicePresenter presenter;
    // Mesh 设备、Mesh 群组的面板由 BlueMeshService 给出
    private BasePanelPresenter meshPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PanelManager.setCurrentActivity(this);
        String devId = ActivityIntentExtras.getDevId(this);
        int meshType = new MeshTarget.Builder().setDevId(devId).setGroupId(ActivityIntentExtras.getGroupId(this)).build().getMeshType();
        com.tuya.smart.mesh.BlueMeshService meshService = ServiceLocator2.getInstance().getService(com.tuya.smart.mesh.BlueMeshService.class.getName());
        if (meshService != null && (meshType == 1 || meshType == 2)) {
            meshPresenter = (BasePanelPresenter) (meshType == 1 ? meshService.createDevicePanelBridge(this, devId)
                    : meshService.createGroupPanelBridge(this, devId, ActivityIntentExtras.getGroupId(this)));
            meshPresenter.setPanelView(this);
        } else if (devId != null) {
            presenter = new DevicePresenter(this, devId, ActivityIntentExtras.isVirtualDevice(this));
            presenter.setPanelView(this);
        }
    }

    @Override
    protected RctActivityDelegate createDelegate() {
        if (ActivityIntentExtras.isSplit(this)) {
            // 拆包面板：基础包已预加载，业务包经软链加载
            return new BaseBundleActivityDelegate(this, getMainComponentName());
        }
        return new TrackedActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected String getMainComponentName() {
        return "TYRCTPanel";
    }

    public DevicePresenter getPresenter() {
        return presenter;
    }

    public BasePanelPresenter getMeshPresenter() {
        return meshPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (meshPresenter != null) {
            meshPresenter.onDestroy();
        }
        if (PanelManager.getCurrentActivity() == this) {
            PanelManager.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    private WritableMap devMap(String devId) {
        WritableMap map = Arguments.createMap();
        map.putString("devId", devId);
        return map;
    }

    private void emit(String event, WritableMap map) {
        if (getReactContext() != null) {
            ReactMapConverter.emitEvent(getReactContext(), event, map);
        }
    }

    @Override
    public void onDpUpdate(String dps) {
        emit("dpDataChange", ReactMapConverter.parseJsonToMap(dps));
    }

    @Override
    public void onSubDevDpUpdate(String devId, String dps) {
        WritableMap map = ReactMapConverter.parseJsonToMap(dps);
        map.putString("devId", devId);
        emit("subDeviceDpDataChange", map);
    }

    @Override
    public void on433SubDevDpUpdate(String devId, String dps) {
        WritableMap map = ReactMapConverter.parseJsonToMap(dps);
        map.putString("devId", devId);
        emit("subDevice433DpDataChange", map);
    }

    @Override
    public void onSubDevListChanged(String devId, String action, WritableMap device) {
        WritableMap map = devMap(devId);
        map.putString("action", action);
        map.putMap("device", device);
        emit("subDeviceListChange", map);
    }

    @Override
    public void onSubDevInfoUpdate(String devId, WritableMap device) {
        emit("subDeviceInfoChange", device);
    }

    @Override
    public void onDeviceStatusEvent(DeviceStatusEvent event) {
        emit("deviceStatusChange", devMap(ActivityIntentExtras.getDevId(this)));
    }

    @Override
    public void onOnlineStatusChanged(boolean online) {
        WritableMap map = devMap(ActivityIntentExtras.getDevId(this));
        map.putBoolean("online", online);
        emit("deviceOnline", map);
    }

    @Override
    public void onLocalOnlineChanged(boolean localOnline) {
        WritableMap map = devMap(ActivityIntentExtras.getDevId(this));
        map.putBoolean("localOnline", localOnline);
        emit("deviceLocalStateChange", map);
    }

    @Override
    public void onNetworkStatusChanged(boolean state) {
        WritableMap map = devMap(ActivityIntentExtras.getDevId(this));
        map.putBoolean("state", state);
        emit("networkStateChange", map);
    }

    @Override
    public void onDeviceInfoUpdate() {
        if (presenter != null) {
            emit("deviceChanged", presenter.getDeviceMap());
        }
    }
}
