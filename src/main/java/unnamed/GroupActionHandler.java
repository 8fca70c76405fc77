/*
 * Decides what opening a group leads to. It reads the group's device list from the home data
 * cache. If there are no devices, it shows a mesh-management chooser or a no-device prompt and
 * returns 4. Otherwise it picks one DeviceBean to stand for the group: a bean converted from the
 * group for types 0 and 2, or a member device for type 1. That bean goes to the result handler if
 * one was set, else to the next handler. The prompts let the user dismiss the group or open its
 * management screen, and the device service is notified after a successful dismissal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

public class GroupActionHandler extends ChainHandler<GroupBean> {
    protected Activity activity;
    /**
     * When false, each no-device path shows only a short toast and no dialog.
     */
    private boolean useDialog = false;

    public GroupActionHandler(Activity activity, boolean useDialog) {
        this.activity = activity;
        this.useDialog = useDialog;
    }

    /**
     * Optional target: when set, dispatchGroup sends the chosen device here instead of to
     * getNext().
     */
    private EnvCheckHandler resultHandler;

    /**
     * Returns the handler it was given, so further calls can be chained onto it.
     */
    public EnvCheckHandler setResultHandler(EnvCheckHandler resultHandler) {
        this.resultHandler = resultHandler;
        return this.resultHandler;
    }

    @Override
    void reset() {
    }

    @Override
    int handle(GroupBean groupBean) {
        // One-element array holding the result code; each branch below writes it.
        int code[]=new int[1];
        List<DeviceBean>deviceBeanList= TuyaHomeSdk.getDataInstance().getGroupDeviceList(groupBean.getId());

        // The no-device branch runs when the cache has no list, or when the list is empty and the
        // group's own device count is also zero. An empty list with a nonzero count still goes to
        // dispatchGroup.
        if (deviceBeanList == null || (deviceBeanList.size() < 1&&groupBean.getDeviceNum()==0)) {
            // Only groups with a non-empty mesh id and type 1 get the manage/dismiss chooser;
            // every other group gets the plain no-device prompt.
            boolean showDialog = !TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1;
            if (showDialog) {
                showManageDialog(groupBean, activity.getString(R.string.group_no_device));
            } else {
                showNoDeviceDialog(groupBean, activity.getString(R.string.group_no_device));
            }
            code[0]=4;
        } else {
            // The list here is non-null but may be empty when getDeviceNum() is nonzero; for type
            // 1 that ends in the no-device prompt inside dispatchGroup.
            code[0]=dispatchGroup(groupBean, deviceBeanList);
        }
        return code[0];
    }

    /**
     * Skips nulls and returns the first online device. If none is online it returns the last
     * non-null one, and null only when no entry is non-null. Example: [offline A, null, offline B]
     * gives B; [offline A, online B, C] gives B.
     */
    private static DeviceBean findOnlineDevice(List<DeviceBean> deviceList) {
        DeviceBean deviceBeanResult = null;
        for (DeviceBean deviceBean : deviceList) {
            if (deviceBean == null)
                continue;
            deviceBeanResult = deviceBean;
            if (deviceBean.getIsOnline()) {
                break;
            }
        }
        return deviceBeanResult;
    }

    /**
     * Types 0 and 2 use a bean converted from the group itself, so member devices are not
     * examined; type 1 uses a real member. Any other type leaves the bean null, which ends in the
     * no-device prompt with code 4.
     */
    private int dispatchGroup(GroupBean groupBean, List<DeviceBean> deviceList) {
        DeviceBean deviceBean = null;


        if (groupBean.getType() == 0 ||
                groupBean.getType() == 2) {
            deviceBean = GroupToDeviceConverter.toDeviceBean(groupBean);
        } else if (groupBean.getType() == 1
                && deviceList != null) {
            deviceBean = findOnlineDevice(deviceList);
        }
      // 3 is what comes back when a device was found but neither a result handler nor a next
      // handler exists.
      int code=3;
        if (deviceBean != null) {
            // The result handler takes priority; the next handler is tried only when it is unset.
            if(resultHandler!=null)
            { code= resultHandler.process(deviceBean);}
          else if(getNext()!=null)
            { code=  getNext().process(deviceBean);
            }
        } else {
            showNoDeviceDialog(groupBean, activity.getString(R.string.group_no_device));
            code=4;
        }
     return code;
    }

    /**
     * Shared groups get only a one-button confirm dialog whose click does nothing. For other
     * groups, the listener's confirm path asks to dismiss the group and its cancel path opens the
     * group screen.
     */
    private void showNoDeviceDialog(final GroupBean group, String message) {
        // A null group produces nothing, not even the toast.
        if (group == null)
            return;

        if (!useDialog) {
            ToastUtil2.showShortToast(activity, R.string.group_no_device);
        } else {
            if (group.isShare()) {
                FamilyDialogUtils.showConfirmDialog(activity, message, "", new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(activity, "", message,
                        activity.getString(R.string.group_no_device_dismiss),
                        activity.getString(R.string.group_no_device_manage),
                        true, new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onConfirm(Object o) {
                                // dismissGroup2 asks for a second confirmation before anything is
                                // dismissed.
                                dismissGroup2(group.getId());
                                return true;
                            }

                            @Override
                            public boolean onCancel(Object o) {
                                openGroupPanel(group.getId());
                                return true;
                            }
                        });
            }
        }
    }


    /**
     * Offers two choices in this order: index 0 opens the mesh group edit screen with the product,
     * mesh, group and category ids, and index 1 goes through confirmDismissGroup. Choosing cancel
     * does nothing.
     */
    private void showManageDialog(final GroupBean group, String message) {
        if (!useDialog) {
            ToastUtil2.showShortToast(activity, R.string.group_no_device);
            return;
        }

        FamilyDialogUtils.showSingleChooseDialog(activity, null, message, new String[]{
                        activity.getString(R.string.group_no_device_manage),
                        activity.getString(R.string.group_no_device_dismiss)}, activity.getString(R.string.action_cancel),
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", group.getProductId());
                            bundle.putString("meshId", group.getMeshId());
                            bundle.putLong("groupId", group.getId());
                            bundle.putString("vendorId", group.getCategory());
                            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "meshGroupEdit", bundle));
                        } else if (position == 1) {
                            confirmDismissGroup(group);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        );
    }

    /**
     * 确认解散群组
     */

    private void confirmDismissGroup(final GroupBean group) {
        // Dismisses through the mesh service's manager, looked up by class name. If that service
        // is not registered, confirming does nothing. A full-page loading dialog covers the
        // request and is closed on both success and error.
        FamilyDialogUtils.showConfirmAndCancelDialog((Context) activity, activity.getString(R.string.ty_simple_confirm_title),
                activity.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        BlueMeshService service = (BlueMeshService) ServiceLocator.getInstance().getService(BlueMeshService.class.getName());
                        if (service != null) {
                            LoadingDialogHelper.showFullPageLoading(activity);
                            service.getMoreManager().dismissGroup(group, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    LoadingDialogHelper.dismissFullPageLoading();
                                    ToastUtil2.showShortToast(activity, error);
                                }

                                @Override
                                public void onSuccess() {
                                    LoadingDialogHelper.dismissFullPageLoading();
                                    // The dismissed-group notification goes out before the success
                                    // toast.
                                    onGroupDismissed(group.getId());
                                    ToastUtil2.showShortToast(activity,
                                            activity.getString(com.tuyasmart.stencil.R.string.group_dismiss_success));
                                }
                            });
                        }

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Tells the device service, when one is registered, that the group is gone; both dismiss paths
     * call this only on success.
     */
    private void onGroupDismissed(long groupId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyGroupDismissed(groupId);
        }
    }

    /**
     * Dismiss path used by the no-device prompt: after the user confirms, it dismisses through the
     * home SDK's group instance. Unlike confirmDismissGroup, it shows no loading dialog.
     */
    private void dismissGroup2(final long groupId) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Context) activity, activity.getString(R.string.ty_simple_confirm_title),
                activity.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil2.showShortToast(activity, activity.getString(com.tuyasmart.stencil.R.string.group_dismiss_success));
                                onGroupDismissed(groupId);
                            }

                            @Override
                            public void onError(String code, String error) {
                                ToastUtil2.showShortToast(activity, error);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Opens the group screen through the scheme navigator, passing the group id under
     * extra_group_id.
     */
    private void openGroupPanel(long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_group_id", groupId);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "group").putExtras(bundle));
    }
}
