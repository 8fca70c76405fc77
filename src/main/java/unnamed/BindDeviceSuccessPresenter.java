/*
 * Drives the screen shown after devices are bound. It merges freshly configured devices and
 * configuration errors from ConfigDeviceCache into one list for the view, lets the user rename a
 * device, and assigns devices to rooms. The constructor registers on the event bus and starts a
 * room-list load through the model. The model's replies arrive in handleMessage, and each reply
 * rebuilds the device list, as bus events also do. addDevicesToRooms fires one SDK call per
 * device; once every callback has reported, it either finishes configuration or asks the user to
 * confirm despite failures. onDestroy unregisters, records a success result when tracking is on,
 * and empties the cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigSuccessUpdateEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.global.model.ISuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BindDeviceSuccessPresenter extends BasePresenter implements DevConfigSuccessUpdateEvent {

    protected final Context context;
    protected final IBindDeviceSuccessView view;

    protected IBindDeviceSucModel model;
    /**
     * Ids of every successfully bound device seen by buildDeviceList, kept without duplicates
     * across rebuilds; finishConfig notifies the device service of each one.
     */
    private List<String> deviceIds = new ArrayList<>();

    public BindDeviceSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        this.context = context;
        this.view = view;
        // Registered here and unregistered in onDestroy, so each presenter instance keeps
        // receiving bus events until onDestroy is called.
        TuyaSdk.getEventBus().register(this);
        // The model posts its results to mHandler, which routes them to handleMessage below.
        model = new BindDeviceSucModel(this.context, mHandler);
        initModel();
    }

    /**
     * 刷新设备列表
     */
    public void refreshDevices(){
        // Rebuilds from whatever the shared cache holds at the moment, so calling it again after
        // each model reply or event only repeats the view update.
        buildDeviceList(ConfigDeviceCache.getInstance().getDeviceList(),ConfigDeviceCache.getInstance().getConfigErrors());
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * The context is cast to Activity for the dialog, so this presenter must be created with an
     * Activity context.
     */
    public void showRenameDialog(final String deviceId, String deviceName, final ISuccessCallback renameDevName) {
        FamilyDialogUtils.showInputDialog((Activity) context, context.getString(R.string.rename), "", deviceName, context.getString(R.string.ty_cancel), context.getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
            @Override
            public boolean onConfirm(String text) {
                // Returning false keeps the dialog open when the entered name is null or empty,
                // and no rename request is sent.
                if (text == null || text.length() == 0) {
                    ToastUtil2.showLongToast(context, com.tuyasmart.stencil.R.string.device_name_is_null);
                    return false;
                }
                renameDevice2(deviceId, text, renameDevName);

                return true;
            }
        });
    }

    private void initModel() {
        model.loadRoomList();
    }

    /**
     * Renames through the SDK. The caller's callback gets the new name only on success, while an
     * error just shows the SDK message after the generic failure text.
     */
    private void renameDevice2(String devId, final String newName, final ISuccessCallback successCallback) {
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(newName, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil2.showLongToast(context, context.getString(R.string.fail) + " " + errorMsg);
            }

            @Override
            public void onSuccess() {
                if (successCallback != null) {
                    successCallback.onSuccess(newName);
                }
                ToastUtil2.showLongToast(context, context.getString(R.string.success));
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Message codes come from the model: 11 shows a failure toast, 10 is ignored, 5 carries a
        // Result whose obj is handed to updateRoomList, and 6 carries a Result whose error text is
        // shown. Both 5 and 6 then rebuild the device list, so the list is refreshed on either
        // reply.
        switch (msg.what) {
            case 11:
                ToastUtil2.showShortToast(context, context.getString(R.string.ty_ez_status_failed));
                break;
            case 10:
                break;
            case 5: {
                Result result = (Result) msg.obj;
                List deviceName = (List) result.obj;
                view.updateRoomList(deviceName);
                refreshDevices();
                break;
            }
            case 6: {
                Result result = (Result) msg.obj;
                view.showMessage(result.error);
                refreshDevices();

                break;
            }
        }
        // Every message, including codes not listed, is still passed to the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Uses the bind-flow tracker and reports success unconditionally, unlike
        // ConfigBasePresenter, which chooses by the recorded result.
        ConfigTracker configTracker = ConfigTracker.getBindInstance();
        if (configTracker.isEnabled()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("config_result", "success");
            configTracker.trackResult(properties);
        }
        // Clearing the shared cache means a later refreshDevices on this instance would build an
        // empty list.
        ConfigDeviceCache.getInstance().clearAll();

    }

    /**
     * Successful devices are added first, so a configuration error whose id matches one of them is
     * dropped. For example, a device "a" plus an error for "a" yields one entry with no fail
     * status. The map keeps only the first occurrence of each id within and across both lists, and
     * list order follows input order.
     */
    protected void buildDeviceList(List<DeviceBean> deviceList, List<ConfigErrorRespBean> configErrors) {
        List<DevConfigFacadeBean> list = new ArrayList<>();
        Map<String, DevConfigFacadeBean> map = new HashMap<>();
        if (deviceList != null) {
            for (DeviceBean bean : deviceList) {
                if (!map.containsKey(bean.getDevId())) {
                    DevConfigFacadeBean facadeBean = new DevConfigFacadeBean();
                    facadeBean.setDevId(bean.getDevId());
                    facadeBean.setIconUrl(bean.getIconUrl());
                    facadeBean.setName(bean.getName());
                    list.add(facadeBean);
                    map.put(bean.getDevId(), facadeBean);
                }
                // deviceIds is never reset, so ids accumulate across rebuilds, and the contains
                // check keeps each id once.
                if (deviceIds != null && !deviceIds.contains(bean.getDevId())) {
                    deviceIds.add(bean.getDevId());
                }
            }
        }

        if (configErrors != null) {
            for (ConfigErrorRespBean bean : configErrors) {
                if (!map.containsKey(bean.getId())) {
                    DevConfigFacadeBean facadeBean = new DevConfigFacadeBean();
                    facadeBean.setName(bean.getName());
                    facadeBean.setFailStatus(bean.getErrorMsg());
                    facadeBean.setIconUrl(bean.getIconUrl());
                    facadeBean.setDevId(bean.getId());
                    facadeBean.setErrorCode(bean.getErrorCode());
                    list.add(facadeBean);
                    map.put(bean.getId(), facadeBean);
                }
            }
        }
        view.updateDeviceList(list);
    }

    public void addDevicesToRooms(final HashMap<String, Long> deviceRooms) {
        Iterator<Map.Entry<String, Long>> iterator = deviceRooms.entrySet().iterator();
        // A one-element array lets the anonymous callbacks increment a count they capture.
        final int[] failCount = {0};
        // Counts this batch's callbacks, both successes and errors, and is compared with the map
        // size to detect the last one.
        completedCount = 0;
        // Loading stays on until onAddDevicesFinished runs. With an empty map no callback runs, so
        // that method is not reached from here.
        view.setFinishLoading(true);
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            String deviceId = entry.getKey();
            Long roomId = entry.getValue();
            TuyaHomeSdk.newRoomInstance(roomId.longValue()).addDevice(deviceId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    failCount[0]++;
                    completedCount++;
                    // Whichever callback arrives last triggers the finish. For example, with three
                    // entries and one error, the third callback sees completedCount 3 and passes
                    // failCount 1.
                    if (completedCount == deviceRooms.size()) {
                        onAddDevicesFinished(failCount[0]);
                    }
                }

                @Override
                public void onSuccess() {
                    completedCount++;
                    if (completedCount == deviceRooms.size()) {
                        onAddDevicesFinished(failCount[0]);
                    }
                }
            });
        }
    }

    private int completedCount = 0;

    /**
     * Both services are looked up at call time and skipped when absent; the device service is told
     * about each id gathered in deviceIds.
     */
    private void finishConfig() {
        AbsHomepageService homepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.refreshHome();
        }
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            if (deviceIds != null && deviceIds.size() > 0) {
                for (String id : deviceIds) {
                    deviceService.notifyDeviceAdded(id);
                }
            }

        }
    }

    private void onAddDevicesFinished(int failCount) {
        view.setFinishLoading(false);
        // With no failures, configuration finishes at once. Otherwise a dialog shows the failure
        // count, only confirming finishes, and cancelling leaves the screen unchanged.
        if (failCount == 0) {
            finishConfig();
            view.onRoomsSaved();
        } else {
            String message = String.format(context.getString(R.string.ty_config_dev_fialed_count), failCount);
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), message, new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                    finishConfig();
                    view.onRoomsSaved();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    public void openFeedback(String deviceId) {
        // A null id only shows a toast; otherwise the feedback page opens through the scheme
        // navigator with the id, a fixed type and a fixed source.
        if (deviceId == null) {
            ToastUtil2.showLongToast(context, R.string.ty_config_id_not_found);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hdId", deviceId);
        bundle.putString("extra_from", "choose_feedback");
        bundle.putInt("hdType", 8);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "add_feedback").putExtras(bundle));
    }

    @Override
    public void onEvent(DevConfigEvent devConfigEvent) {
        refreshDevices();
    }
}
