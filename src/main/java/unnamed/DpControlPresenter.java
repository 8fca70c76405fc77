package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.IDpControlView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页 dp 快捷控制：收到首页的 dp 点击后弹出控制对话框，改动时下发 dp，设备上报时刷新对话框和首页
 */
public class DpControlPresenter {
    private Context context;
    private IDpControlView view;
    private AbsDeviceService deviceService;
    private ClientParseRepository schema;
    private List<DpItem> dpItems = new ArrayList<>();
    private ITuyaDevice tuyaDevice;
    private ControlDialog dialog;

    public DpControlPresenter(Context context, IDpControlView view) {
        this.context = context;
        this.view = view;
        deviceService = (AbsDeviceService) ServiceLocator.getInstance().findServiceByName(AbsDeviceService.class.getName());
        schema = new ClientParseRepository(deviceService);
    }

    public void start() {
        TuyaSdk.getEventBus().register(this);
    }

    public void stop() {
        TuyaSdk.getEventBus().unregister(this);
    }

    public void onEventMainThread(DpControlEventModel model) {
        if (model.getType() == 0) {
            toggleSwitch(model);
            return;
        }
        showControl(Collections.singletonList(model));
    }

    // 卡片的开关图标（type 0）：设备或群组的开关 dp 取反后下发
    private void toggleSwitch(DpControlEventModel model) {
        boolean group = DeviceGroupTags.isGroupTag(model.getUiId());
        IClientParseBean bean = group
                ? deviceService.findParseBeanByGroupId(DeviceGroupTags.extractGroupId(model.getUiId()))
                : schema.getClientParseBean(DeviceGroupTags.extractDeviceId(model.getUiId()));
        if (bean == null || !bean.hasSwitch()) {
            return;
        }
        String dps = JSON.toJSONString(Collections.singletonMap(bean.getSwitchDpParseBean().getDpId(), bean.getSwitchStatus() != 1));
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showToast(R.string.ty_network_error);
            }

            @Override
            public void onSuccess() {
            }
        };
        if (group) {
            TuyaHomeSdk.newGroupInstance(DeviceGroupTags.extractGroupId(model.getUiId())).publishDps(dps, callback);
        } else {
            TuyaHomeSdk.newDeviceInstance(DeviceGroupTags.extractDeviceId(model.getUiId())).publishDps(dps, callback);
        }
    }

    public void onEventMainThread(DpControlEventBatch batch) {
        showControl(batch.getModels());
    }

    private void showControl(List<DpControlEventModel> models) {
        // 只处理设备卡片上 dp 的点击（type 1）
        if (models == null || models.isEmpty() || models.get(0).getType() != 1
                || !DeviceGroupTags.isDeviceTag(models.get(0).getUiId())) {
            return;
        }
        final String devId = DeviceGroupTags.extractDeviceId(models.get(0).getUiId());
        IClientParseBean clientBean = schema.getClientParseBean(devId);
        if (clientBean == null) {
            return;
        }
        dpItems.clear();
        List<ContentViewPagerBean> beans = new ArrayList<>();
        for (DpControlEventModel model : models) {
            if (DpUiMapper.findDpParseBean(clientBean, model.getDpId()) == null) {
                continue;
            }
            String icon = model.getIconFontContent();
            DpUiMapper.addDpItemToPager(schema, dpItems, beans, new DpModel(devId, model.getDpId(), icon,
                    icon != null ? model.getIconFontSpanned() : null));
        }
        if (beans.isEmpty()) {
            return;
        }
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                onDpReport(dpStr);
            }

            @Override
            public void onRemoved(String id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
        dialog = view.showControlDialog(beans, tuyaDevice);
    }

    // 设备上报：更新 dp 的当前值、对话框对应的页，并通知首页刷新
    private void onDpReport(String dpStr) {
        JSONObject dps = JSON.parseObject(dpStr);
        if (dps == null) {
            return;
        }
        for (int i = 0; i < dpItems.size(); i++) {
            DpItem item = dpItems.get(i);
            String dpId = item.getBean().getDpId();
            if (dps.containsKey(dpId)) {
                item.getBean().updateCurDpValue(dps.get(dpId));
                if (dialog != null) {
                    dialog.bindPageValue(i, dps.get(dpId), item.getBean());
                }
            }
        }
        DpControlEvents.postRefresh();
    }

    public void onDpValueChanged(int position, Object obj) {
        if (tuyaDevice == null || position < 0 || position >= dpItems.size() || obj == null) {
            return;
        }
        DpItem item = dpItems.get(position);
        String dps = null;
        if (item instanceof BoolDpItem) {
            dps = ((BoolDpItem) item).getDpValueByState((Boolean) obj);
        } else if (item instanceof EnumDpItem) {
            dps = ((EnumDpItem) item).getDpValueAt((Integer) obj);
        } else if (item instanceof NumDpItem) {
            dps = ((NumDpItem) item).getDpValue((Integer) obj);
        }
        if (dps == null || dps.isEmpty()) {
            return;
        }
        tuyaDevice.publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showToast(R.string.ty_network_error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void onDestroy() {
        stop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
