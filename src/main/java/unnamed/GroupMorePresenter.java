/*
 * Handles the settings actions for an existing mesh group: dismissing it, renaming it and opening
 * its member editor, on top of what GroupMorePresenter2 provides. The device bean for devId
 * supplies the mesh id, category and product id. Whether getSigMeshBean finds that mesh decides
 * between a SIG mesh and a classic Bluetooth mesh group instance and editor activity. Several
 * paths end by sending message 1013 to mHandler, including an ActivityCloseEvent from the event
 * bus, and the bus registration made in the constructor is undone in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.activity.SigMeshGroupListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.global.model.ISuccessCallback;

/**
 * 面板更多界面管理类
 *
 */

public class GroupMorePresenter extends GroupMorePresenter2 implements PageCloseEvent {


    private String meshId;
    private String category;
    private String productId;
    /**
     * Null when takePhoto could not find the group bean.
     */
    private ITuyaBlueMeshGroup blueMeshGroup;

    private GroupBean groupBean;

    public GroupMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        // devId, groupId and context are inherited fields read after super() has run; with no
        // cached device, meshId, category and productId stay null.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            meshId = deviceBean.getMeshId();
            category = deviceBean.getCategory();
            productId = deviceBean.getProductId();
        }
        takePhoto();

        // Registered once the group instance has been looked up; onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this);
    }

    private void takePhoto() {
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            // A non-null SIG mesh bean for this mesh id selects the SIG mesh group API, otherwise
            // the classic Bluetooth mesh one is used; openGroupDevices applies the same test to
            // pick the editor activity.
            if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(meshId) != null) {
                blueMeshGroup = TuyaHomeSdk.newSigMeshGroupInstance(groupId);
            } else {
                blueMeshGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupId);
            }
        } else {
            ToastUtil2.showLongToast(context, "group init fail");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // On 1007 the user is told the device was unbound, and confirming sends 1013; the
            // message still reaches the superclass afterwards.
            case 1007:
                FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.device_has_unbinded), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        mHandler.sendEmptyMessage(1013);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    protected void confirmDismissGroup() {
        FamilyDialogUtils.showConfirmDialog((Activity) context, R.string.ty_simple_confirm_title, R.string.group_dismiss_dialog_title, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {

                // Runs only after the user confirms. Success notifies DeviceServiceDispatcher
                // before sending 1013, and a failure shows the code and text in a toast.
                blueMeshGroup.dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.e("PanelMorePresenter", "dismissGroup fail " + code + "  " + error);
                        ToastUtil2.showLongToast(context, "dismissGroup fail " + code + "  " + error);
                    }

                    @Override
                    public void onSuccess() {

                        ToastUtil2.showShortToast(context, context.getString(com.tuyasmart.stencil.R.string.group_dismiss_success));
                        DeviceServiceDispatcher.onGroupDissolved(groupId);
                        mHandler.sendEmptyMessage(1013);

                    }
                });
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    protected void openGroupDevices() {
        L.e("PanelMorePresenter", "gotoEditGroup");
        if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(meshId) != null) {
            SigMeshGroupListActivity.startEditSigMeshGroup(context, productId, meshId, groupId, category);
        } else {
            MeshGroupListActivity.startEditGroup(context, productId, meshId, groupId, category);
        }

    }

    @Override
    protected void showRenameDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.showInputDialog((Activity) context,
                context.getString(R.string.rename),
                "",
                devName,
                context.getString(R.string.cancel),
                context.getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String groupName) {
                        // The length limit comes from an integer resource. Names that are too long
                        // or empty are reported through message 1011 with a string resource id in
                        // arg1, and false is returned instead of renaming.
                        int maxLength = context.getResources().getInteger(R.integer.change_device_name_limit);
                        int errorMsg = com.tuyasmart.stencil.R.string.ty_modify_device_name_length_limit;

                        if (groupName.length() > maxLength) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1011, errorMsg));
                            return false;
                        }

                        if (groupName.length() == 0) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1011, R.string.device_name_is_null));
                            return false;
                        }

                        renameGroup3(groupName);
                        return true;

                    }

                });
    }

    private void renameGroup3(final String name) {
        blueMeshGroup.renameGroup(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("PanelMorePresenter", "renameGroup onError " + code + "  " + error);
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                L.e("PanelMorePresenter", "renameGroup success");

                ConfigFlowController.onGroupRenamed();
                DeviceServiceDispatcher.onGroupNameChanged(groupId, name);
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.success));
                Result result = new Result();
                result.obj = name;
                // On success the new name travels to mHandler inside a Result as message 1012.
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(1012, result));
            }
        });
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        // An ActivityCloseEvent, as posted by GroupDeviceListPresenter after dismissing a group,
        // is turned into the same 1013 message.
        mHandler.sendEmptyMessage(1013);
    }

    @Override
    public void onDestroy() {
        // Superclass cleanup runs before the event bus registration is removed.
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

}
