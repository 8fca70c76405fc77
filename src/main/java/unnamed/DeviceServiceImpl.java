package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import android.text.TextUtils;

import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备服务：把设备与群组的变化转给监听者，按产品解析首页卡片（快捷开关 dp）
 */
public class DeviceServiceImpl extends AbsDeviceService {

    private final List<OnDeviceServiceListener> listeners = new ArrayList<>();
    private final Map<String, IClientParseBean> deviceParseBeans = new HashMap<>();
    private final Map<Long, IClientParseBean> groupParseBeans = new HashMap<>();

    @Override
    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyDeviceListRefresh() {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceListRefresh();
        }
    }

    @Override
    public void clearParseCache() {
        deviceParseBeans.clear();
        groupParseBeans.clear();
    }

    @Override
    public void notifyGroupDismissed(long groupId) {
        groupParseBeans.remove(groupId);
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onGroupDismissed(groupId);
        }
    }

    @Override
    public void notifyDeviceRemoved(String devId) {
        deviceParseBeans.remove(devId);
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceRemoved(devId);
        }
    }

    @Override
    public void notifyGroupNameChanged(long groupId, String name) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onGroupNameChanged(groupId, name);
        }
    }

    @Override
    public void toggleDeviceSwitch(String devId, String dpCode, IResultCallback callback) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        String dps = device != null ? toggledDp(device.getSchemaMap(), device.getDps(), dpCode) : null;
        if (dps != null) {
            TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, callback);
        }
    }

    @Override
    public void toggleGroupSwitch(long groupId, String dpCode, IResultCallback callback) {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group == null || group.getDevIds() == null || group.getDevIds().isEmpty()) {
            return;
        }
        String dps = toggledDp(TuyaHomeSdk.getDataInstance().getSchema(group.getDevIds().get(0)), group.getDps(), dpCode);
        if (dps != null) {
            TuyaHomeSdk.newGroupInstance(groupId).publishDps(dps, callback);
        }
    }

    private static String toggledDp(Map<String, SchemaBean> schema, Map<String, Object> dps, String dpCode) {
        for (SchemaBean bean : schema.values()) {
            if (TextUtils.equals(dpCode, bean.getCode())) {
                Map<String, Object> command = new HashMap<>();
                command.put(bean.getId(), !Boolean.TRUE.equals(dps != null ? dps.get(bean.getId()) : null));
                return JSON.toJSONString(command);
            }
        }
        return null;
    }

    @Override
    public void notifyDeviceNameChanged(String devId, String name) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceNameChanged(devId, name);
        }
    }

    @Override
    public void notifyGroupAdded(long groupId) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onGroupAdded(groupId);
        }
    }

    @Override
    public void notifyDeviceAdded(String devId) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(devId);
        }
    }

    @Override
    public IClientParseBean parseDevice(DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        if (productBean == null) {
            productBean = TuyaHomeSdk.getDataInstance().getProductBean(deviceBean.getProductId());
        }
        IClientParseBean parseBean = parse(productBean, deviceBean.getDps());
        deviceParseBeans.put(deviceBean.getDevId(), parseBean);
        return parseBean;
    }

    @Override
    public IClientParseBean parseGroup(GroupBean groupBean) {
        IClientParseBean parseBean = parse(TuyaHomeSdk.getDataInstance().getProductBean(groupBean.getProductId()), groupBean.getDps());
        groupParseBeans.put(groupBean.getId(), parseBean);
        return parseBean;
    }

    @Override
    public IClientParseBean findParseBeanByDevId(String devId) {
        return deviceParseBeans.get(devId);
    }

    @Override
    public IClientParseBean findParseBeanByGroupId(long groupId) {
        return groupParseBeans.get(groupId);
    }

    @Override
    public void onDestroy() {
    }

    private static IClientParseBean parse(ProductBean productBean, Map<String, Object> dps) {
        SchemaDpParseBean switchDp = null;
        if (productBean != null && productBean.getShortcut() != null && productBean.getShortcut().getSwitchDp() > 0) {
            String dpId = String.valueOf(productBean.getShortcut().getSwitchDp());
            SchemaBean schemaBean = productBean.getSchemaInfo() != null ? productBean.getSchemaInfo().getSchemaMap().get(dpId) : null;
            switchDp = new SchemaDpParseBean(dpId, schemaBean != null ? schemaBean.getName() : "", "bool",
                    dps != null ? dps.get(dpId) : null);
        }
        SwitchClientParseBean clientParseBean = new SwitchClientParseBean(switchDp);
        // 其余可写的布尔、枚举、数值 dp 作为首页卡片上的快捷控制
        if (productBean != null && productBean.getSchemaInfo() != null) {
            // 数值 dp 的显示方式在 schemaExt 里
            Map<String, SchemaExt> schemaExt = new HashMap<>();
            if (!TextUtils.isEmpty(productBean.getSchemaInfo().getSchemaExt())) {
                for (SchemaExt ext : JSON.parseArray(productBean.getSchemaInfo().getSchemaExt(), SchemaExt.class)) {
                    schemaExt.put(ext.getId(), ext);
                }
            }
            for (SchemaBean schemaBean : productBean.getSchemaInfo().getSchemaMap().values()) {
                if (!"rw".equals(schemaBean.getMode()) || (switchDp != null && switchDp.getDpId().equals(schemaBean.getId()))) {
                    continue;
                }
                JSONObject property = JSON.parseObject(schemaBean.getProperty());
                String type = property != null ? property.getString("type") : null;
                Object value = dps != null ? dps.get(schemaBean.getId()) : null;
                if ("bool".equals(type)) {
                    clientParseBean.getDpParseBeanList().add(new BoolDpParseBean(schemaBean.getId(), schemaBean.getName(), value));
                } else if ("enum".equals(type)) {
                    clientParseBean.getDpParseBeanList().add(new EnumDpParseBean(schemaBean.getId(), schemaBean.getName(), value,
                            property.getJSONArray("range").toJavaList(String.class)));
                } else if ("value".equals(type)) {
                    NumDpParseBean numBean = new NumDpParseBean(schemaBean.getId(), schemaBean.getName(), value, property);
                    SchemaExt ext = schemaExt.get(schemaBean.getId());
                    numBean.setShowType(ext != null ? ext.getInputType() : null);
                    clientParseBean.getDpParseBeanList().add(numBean);
                }
            }
        }
        return clientParseBean;
    }
}
