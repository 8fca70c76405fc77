/*
 * Drives the "more" panel for a Bluetooth or SIG mesh sub-device. initDevice looks up the cached
 * device bean, copies its mesh id, category and product id, and picks a SIG mesh or Bluetooth mesh
 * handle for that mesh. Firmware checks, grouping, renaming and removal then work from that bean
 * and handle, so initDevice must run before any of them. Removal and shared removal are reached
 * through confirmation dialogs. SDK results are posted to mHandler before they touch the view. A
 * close event finishes the view's activity, and onDestroy unregisters from the SDK event bus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.activity.MeshOtaUpdateActivity;
import com.tuya.smart.bluemesh.activity.SigMeshGroupListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.List;

/**
 * 蓝牙mesh设备界面
 */
public class MeshDevicePanelPresenter extends DevPanelMorePresenter implements PageCloseEvent {

    /***meshId */
    protected String meshId;
    /**
     * Cached bean for mDevId, or null if the data instance has none; removeDevice, openDeviceGroup
     * and renameDevice dereference it without a check.
     */
    private DeviceBean deviceBean;
    /**
     * Mesh handle used to remove and rename sub-devices; set once per initDevice call.
     */
    private ITuyaBlueMeshDevice meshDevice;
    private String category;
    private String productId;

    public MeshDevicePanelPresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
    }



    @Override
    public void initDevice() {
        // Both lookups key on mDevId, which must already be set by the base presenter.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        if (deviceBean != null) {
            meshId = deviceBean.getMeshId();
            category = deviceBean.getCategory();
            productId = deviceBean.getProductId();
        }

        // A null bean leaves meshId null and falls to the Bluetooth mesh branch, so a handle is
        // always created.
        if (deviceBean != null && deviceBean.isSigMesh()) {
            meshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
        } else {
            meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        }
    }

    @Override
    public void checkFirmwareUpdate() {
        // SIG mesh Wi-Fi devices use the automatic check. Every other device opens the mesh OTA
        // screen only when the check reports READY; other statuses and errors do nothing.
        if (deviceBean != null && deviceBean.isSigMeshWifi()) {
            // sig mesh wifi
            OTABaseCheckManager.autoCheck((Activity) mContext, mDevId);
        } else {
            OTABaseCheckManager.check(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> upgradeInfos, OTABaseCheckManager.CheckStatusEnum statusEnum) {
                    if (statusEnum == OTABaseCheckManager.CheckStatusEnum.READY) {
                        MeshOtaUpdateActivity.start((Activity) mContext, mDevId, meshId, false);
                    }
                }

                @Override
                public void onError(String code, String error) {

                }
            });
        }

    }

    @Override
    public void removeDevice() {
        mView.showLoading();
        // The DeviceEvent is posted before the removal request is sent, whether or not removal
        // later succeeds.
        TuyaSdk.getEventBus().post(new DeviceEvent());
        IResultCallback o = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Both callbacks hop onto mHandler, so view and toast calls run on that handler's
                // thread rather than the SDK callback thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil2.showLongToast(mContext, mContext.getString(R.string.fail) + " " + error);
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: hide loading, notify the user, run device-removed
                        // cleanup, then send message 1013 to the handler.
                        mView.hideLoading();
                        ToastUtil2.showLongToast(mContext, R.string.device_has_unbinded);
                        // 处理设备删除后相关业务
                        DeviceServiceDispatcher.onDeviceRemoved(mDevId);
                        mHandler.sendEmptyMessage(1013);
                    }
                });
            }
        };
        // Virtual devices have no mesh sub-device, so they are removed through a plain device
        // instance; real ones go through the mesh handle using the bean's devId.
        if (deviceBean.isVirtual()) {
            TuyaHomeSdk.newDeviceInstance(mDevId).removeDevice(o);
        } else {
            meshDevice.removeMeshSubDev(deviceBean.getDevId(),o);
        }
    }

    @Override
    public void confirmRemoveSharedDevice() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_simple_confirm_title),
                mContext.getString(com.tuya.smart.bluemesh.R.string.device_confirm_removeshare),
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_confirm),
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        removeSharedDevice();

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void confirmRemoveDevice() {
        // Unlike the shared-device dialog, this one passes only a title and message, so the dialog
        // util supplies its own button labels.
        FamilyDialogUtils.showConfirmAndCancelDialog((Context)(Activity) mContext,
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.ty_panel_confirm_unbind_device),
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.device_confirm_remove),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        removeDevice();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void openDeviceGroup() {
        // Uses the same isSigMesh test as initDevice, so the group screen matches the kind of mesh
        // handle in use.
        if (deviceBean.isSigMesh()) {
            SigMeshGroupListActivity.startCreateSigMeshGroup(mContext, productId, meshId, category);
        } else {
            MeshGroupListActivity.startCreateGroup(mContext, productId, meshId, category);
        }
    }

    @Override
    public void renameDevice(final String name) {
        // The callback from renameCallback(name) receives the new name, so it can report the
        // result for that name.
        meshDevice.renameMeshSubDev(deviceBean.getDevId(), name, renameCallback(name));
    }


    @Override
    public void onEvent(ActivityCloseEvent event) {
        // Any close event ends this panel's activity.
        mView.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from firing after the presenter is destroyed.
        TuyaSdk.getEventBus().unregister(this);
    }
}
