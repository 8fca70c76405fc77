/*
 * Shows and edits one share relation: the devices in it and the other party's names. The relation
 * id and share type come from the launching intent. Type 101 sends every load, rename and removal
 * to the SDK's received-share methods; any other value uses the sent-share methods.
 * loadShareDetail converts the detail's devices into SharedDevicesInfoBean for the view and caches
 * the names for later renames. For sent shares it also caches the device ids that openAddDevices
 * passes on. Removals go through two dialogs and reload the detail on success, and event-bus
 * registration lasts from construction until onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceShareBean;
import com.tuya.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.tuya.smart.sharedevice.ui.AddShareDevicesActivity;
import com.tuya.smart.sharedevice.view.ISelectShareDevsDetailsView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.event.ShareNewEvent;

import java.util.ArrayList;
import java.util.List;

public class SharedDevsPresenter extends BasePresenter implements ShareNewEvent {

    private ISelectShareDevsDetailsView view;
    private Activity activity;
    /**
     * Both names start empty and are replaced only by non-empty values from a loaded detail. If a
     * later response has an empty name, the earlier name stays and is shown again.
     */
    private String nameWithoutRemark = "";
    private String remarkName = "";
    /**
     * -1 when absent. It serves as the key for loading and renaming, as the member id when a sent
     * device is cancelled, and as the user id given to the add-devices screen.
     */
    private long relationId;
    /**
     * 101 selects the received-share branch everywhere. -1 (no extra) and every other value select
     * the sent-share branch.
     */
    private int shareType;
    /**
     * Filled only by toSentDevices, so it stays null for received shares and until a sent-share
     * detail has loaded.
     */
    private ArrayList<String> sharedDevIds;

    /**
     * Looked up once by class name. It may be null, so each use is guarded.
     */
    private AbsDeviceService deviceService;

    public SharedDevsPresenter(Context context, ISelectShareDevsDetailsView view) {
        this.activity = (Activity) context;
        this.view = view;

        // Must run before any load, because every SDK call below reads relationId and shareType.
        initFromIntent();
        TuyaSdk.getEventBus().register(this);

        deviceService = (AbsDeviceService) ServiceLocator.getInstance().getService(AbsDeviceService.class.getName());
    }

    private void initFromIntent() {
        relationId = activity.getIntent().getLongExtra("intent_share_relation_id", -1);
        shareType = activity.getIntent().getIntExtra("intent_share_type", -1);
    }

    public void loadShareDetail() {
        L.d("ShareSentDevsPresenter", "mRelationId: " + relationId);
        // Example: a screen opened by SharedReceivedPresenter.openUserDetail carries type 101 and
        // takes this branch. A missing type (-1) falls through to the sent branch below.
        if (shareType == 101) {
            TuyaHomeSdk.getDeviceShareInstance().getReceivedShareInfo(relationId, new ITuyaResultCallback<ShareReceivedUserDetailBean>() {
                @Override
                public void onSuccess(ShareReceivedUserDetailBean result) {
                    showDetail(result);
                }

                public void showDetail(ShareReceivedUserDetailBean result) {
                    // Devices are pushed first. updateName then receives the cached fields, not
                    // the raw response, so an empty remark in this response shows the previous
                    // remark.
                    view.updateDevices(toReceivedDevices(result));
                    if (!TextUtils.isEmpty(result.getNameWithoutRemark())) {
                        nameWithoutRemark = result.getNameWithoutRemark();
                    }
                    if (!TextUtils.isEmpty(result.getRemarkName())) {
                        remarkName = result.getRemarkName();
                    }
                    view.updateName(nameWithoutRemark, remarkName);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastUtil2.showShortToast(activity, errorMessage);
                }
            });
        } else {
            TuyaHomeSdk.getDeviceShareInstance().getUserShareInfo(relationId, new ITuyaResultCallback<ShareSentUserDetailBean>() {
                @Override
                public void onSuccess(ShareSentUserDetailBean result) {
                    showDetail(result);
                }

                public void showDetail(ShareSentUserDetailBean result) {
                    // Same flow as the received branch, except that toSentDevices also rebuilds
                    // sharedDevIds.
                    view.updateDevices(toSentDevices(result));
                    if (!TextUtils.isEmpty(result.getNameWithoutRemark())) {
                        nameWithoutRemark = result.getNameWithoutRemark();
                    }
                    if (!TextUtils.isEmpty(result.getRemarkName())) {
                        remarkName = result.getRemarkName();
                    }
                    view.updateName(nameWithoutRemark, remarkName);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastUtil2.showShortToast(activity, errorMessage);
                }
            });
        }
    }

    /**
     * Copies six fields of each DeviceShareBean, keeping response order. A null device list
     * becomes an empty result instead of an error.
     */
    private List<SharedDevicesInfoBean> toReceivedDevices(ShareReceivedUserDetailBean bean) {
        // 接收到的共享信息
        List<DeviceShareBean> rawInfo = bean.getDevices();
        if (rawInfo == null) {
            rawInfo = new ArrayList<>();
        }

        List<SharedDevicesInfoBean> devices = new ArrayList<>();
        SharedDevicesInfoBean device;
        for (DeviceShareBean sharedDeviceInfo : rawInfo) {
            device = new SharedDevicesInfoBean();
            device.setId(sharedDeviceInfo.getDevId());
            device.setOpen(sharedDeviceInfo.isShare());
            device.setIconUrl(sharedDeviceInfo.getIconUrl());
            device.setName(sharedDeviceInfo.getDeviceName());
            device.setBelongRoomName(sharedDeviceInfo.getRoom());
            device.setBelongHomeName(sharedDeviceInfo.getHomeName());

            devices.add(device);
        }
        return devices;
    }

    private List<SharedDevicesInfoBean> toSentDevices(ShareSentUserDetailBean bean) {
        // 发送到其他用户的共享设备
        List<DeviceShareBean> rawInfo = bean.getDevices();
        if (rawInfo == null) {
            rawInfo = new ArrayList<>();
        }

        // Replaced rather than appended on each load, so after a removal triggers a reload it
        // holds only the ids from the latest detail.
        sharedDevIds = new ArrayList<>();

        List<SharedDevicesInfoBean> devices = new ArrayList<>();
        SharedDevicesInfoBean device;
        for (DeviceShareBean sharedDeviceInfo : rawInfo) {
            device = new SharedDevicesInfoBean();
            device.setId(sharedDeviceInfo.getDevId());
            device.setOpen(sharedDeviceInfo.isShare());
            device.setIconUrl(sharedDeviceInfo.getIconUrl());
            device.setName(sharedDeviceInfo.getDeviceName());
            device.setBelongRoomName(sharedDeviceInfo.getRoom());
            device.setBelongHomeName(sharedDeviceInfo.getHomeName());

            devices.add(device);

            // Kept in step with the devices list, one id per device in the same order.
            sharedDevIds.add(sharedDeviceInfo.getDevId());
        }
        return devices;
    }

    /**
     * Opens an input dialog pre-filled with the given name. Whatever text is confirmed, including
     * empty text, goes to renameShare unchanged.
     */
    public void showRenameDialog(final String name) {
        FamilyDialogUtils.showInputDialog(activity, activity.getString(R.string.rename), "", name,
                activity.getString(com.tuya.smart.sharedevice.R.string.cancel),
                activity.getString(com.tuya.smart.sharedevice.R.string.save),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String remark) {
                        renameShare(remark);
                        return true;
                    }
                });
    }

    /**
     * Picks the rename call that matches shareType. On success only the view gets the new remark;
     * the remarkName field keeps the last loaded value until loadShareDetail runs again.
     */
    private void renameShare(final String remark) {
        if (shareType == 101) {
            TuyaHomeSdk.getDeviceShareInstance().renameReceivedShareNickname(relationId, remark, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtil2.showShortToast(activity, error);
                }

                @Override
                public void onSuccess() {
                    view.updateName(nameWithoutRemark, remark);
                }
            });
        } else {
            TuyaHomeSdk.getDeviceShareInstance().renameShareNickname(relationId, remark, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtil2.showShortToast(activity, error);
                }

                @Override
                public void onSuccess() {
                    view.updateName(nameWithoutRemark, remark);
                }
            });
        }
    }

    public void openAddDevices() {
        Intent devShareIntent = new Intent(activity, AddShareDevicesActivity.class);
        // Passes relationId as the user id, plus the ids from the last sent-share load, so the
        // next screen knows what is already shared.
        devShareIntent.putExtra("intent action type", 4097);
        devShareIntent.putExtra("intent action userId", relationId);
        devShareIntent.putStringArrayListExtra("device shared list", sharedDevIds);

        ActivityNavigator.startActivity(activity, devShareIntent, 0, false);
    }

    /**
     * Both share types need two confirmations: a first dialog naming the device, then a final tip
     * dialog. Only the second Confirm removes anything, and Cancel in either dialog does nothing.
     * Received shares go to removeReceivedDevice, sent ones to cancelSentDevice.
     */
    public void confirmRemoveDevice(final SharedDevicesInfoBean device) {
        if (shareType == 101) {
            // The first dialog's action text differs by type (the delete-share text here, the
            // generic delete text below). The second dialog's tip is the same for both.
            String message = activity.getString(com.tuya.smart.sharedevice.R.string.ty_delete_share);
            FamilyDialogUtils.showConfirmDialog(activity, "", device.getName(), message,
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                                    activity.getString(com.tuya.smart.sharedevice.R.string.personal_device_receive_share_delete_tips),
                                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            removeReceivedDevice(device);
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        } else {
            FamilyDialogUtils.showConfirmDialog(activity, "", device.getName(),
                    activity.getString(R.string.operation_delete),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                                    activity.getString(com.tuya.smart.sharedevice.R.string.personal_device_receive_share_delete_tips),
                                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            cancelSentDevice(device);
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    private void removeReceivedDevice(final SharedDevicesInfoBean device) {
        // The call takes only the device id, not the relation id.
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(device.getId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                // Reloads first so the list reflects the removal, then tells the device service
                // about the removed id. That second step is skipped when no service was found.
                loadShareDetail();

                // 通知更新设备
                if (deviceService != null) {
                    deviceService.notifyDeviceRemoved(device.getId());
                }
            }
        });
    }

    private void cancelSentDevice(SharedDevicesInfoBean device) {
        // Passes the device id and relationId as the member id, and reloads the detail only on
        // success.
        TuyaHomeSdk.getDeviceShareInstance().disableDevShare(device.getId(), relationId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                loadShareDetail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor; without it the bus keeps a reference to
        // this presenter.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(ShareDevsEvent event) {
    }
}
