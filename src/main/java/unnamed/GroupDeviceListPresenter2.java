package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.sdk.device.utils.TransformJavaBean;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.activity.AddGroupDeviceResultActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.gateway.controller.IZigbeeControllerGroupModel;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * presenter to control all things listed below
 *     load device list from server (api)
 *     save selected devices with add and delete in group controller
 *     check added and deleted devices and show the failures
 *
 */

public class GroupDeviceListPresenter2 extends BasePresenter {
    //context
    private Context context;
    // view holds many actions about UI
    private IGroupDeviceListView view;
    private String groupId;
    private String categoryCode;
    private IZigbeeControllerGroupModel model;
    // device id and mesh id through which we can get more or change something
    private String devId;
    private String meshId;
    // devices that are checked in the list
    private List<String> checkedDevIds = new ArrayList<>();
    // devices waiting to be removed
    private List<String> removedDevIds = new ArrayList<>();
    // devices to add
    private List<String> devIdsToAdd = new ArrayList<>();
    // initial devices list of selected
    private List<String> initialDevIds = new ArrayList<>();
    // holds the result of added success and failure
    private List<String> addSuccessIds = new ArrayList<>();
    private List<String> addFailureIds = new ArrayList<>();
    // delete results
    private List<String> delSuccessIds = new ArrayList<>();
    private List<String> delFailureIds = new ArrayList<>();
    // hold the family we belong to
    private long homeId = -1L;
    // whether the gateway itself is already checked in the group
    private boolean selfChecked = false;

    /**
     * @param context  the context of local activity
     * @param view     the view that shows UI you see ,extending the interface
     */
    public GroupDeviceListPresenter2(Context context, IGroupDeviceListView view) {
       this.context = context;
       this.view = view;
       // The model posts its results to mHandler, so they arrive in handleMessage below.
       model = new ZigbeeGroupModel(context, mHandler);

        AbsFamilyService service = (AbsFamilyService)ServiceLocator.getServiceManager().getService(AbsFamilyService.class.getName());
        // Without the family service homeId stays -1, and that value is sent with every request.
        if (service != null) {
            // get the current home id
            homeId = service.getCurrentHomeId();
        }
    }

    /**
     * click event
     *
     * @param bean bean that holds the data of checked item view
     */

    public void toggleDeviceChecked(GroupDeviceDetailBean bean) {
        // change the opposite state
        bean.setChecked(!bean.isChecked());
        // Only the bean flips. Nothing is sent until saveSelectedDevices.
        view.notifyListChanged();
    }

    /**
     * click event
     * save and select the checked items in the list
     */

    public void saveSelectedDevices() {
        // first we want to operate the checked devices in this list
        List<String> checkedDevIds = collectCheckedIds();
        // collectCheckedIds returns the field, so this local and the field are the same list,
        // which later steps read. Saving is refused only when nothing is checked and the group
        // started empty. Unchecking every member still removes them all.
        if ((checkedDevIds == null || checkedDevIds.size() == 0) &&
                (initialDevIds == null || initialDevIds.size() == 0)) {
            ToastUtil2.showLongToast( context,
                    context.getString(R.string.group_add_no_devices_selected));
            return;
        }
        diffAndSave(checkedDevIds);
    }

    /**
     * <p class="note">get devId and meshId,category code
     *
     * @param devId   id of device
     * @param groupId      group id
     * @param categoryCode  category of device
     */
    public void initGroupInfo(String devId, String groupId, String categoryCode) {
        view.showLoading();
        // assign the param {@link devId} to our private variable
        this.devId = devId;
        this.groupId = groupId;
        // assign the param {@link categoryCode} to our private variable
        this.categoryCode = categoryCode;
        // find the bean with given devId
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
        // If the device is unknown, meshId keeps its previous value, which is null on first use.
        if (deviceBean != null) {
            // get the mesh id from the device bean
            meshId = deviceBean.getMeshId();
        }
        if (model != null) {
            // ask model(controller) to fetch the group device list from server
            model.loadGroupDevices(homeId, this.devId, meshId, this.categoryCode);
        }
    }

    /**
     * load the group device list again
     */

    public void retrySaveGroup() {
        if (model != null) {
            // Reloads the device list with the ids kept by initGroupInfo, so that must run first.
            model.loadGroupDevices(homeId, devId, meshId, categoryCode);
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        // These codes must match the ones ZigbeeGroupModel posts: 1 add error, 2 added, 3 remove
        // error, 4 removed, 5 load error, 6 loaded, 7 save error, 8 saved.
        switch (message.what) {
            // fail to add
            case 1:


                view.hideLoading();
                // An add error ends the flow; nothing is saved.
                ToastUtil2.showShortToast( context,((Result) message.obj).getError() );
                break;
            // devices added to group
            case 2:

                view.hideLoading();
                ZigbeeGroupCreateResultBean resultBean = (ZigbeeGroupCreateResultBean) ((Result) message.obj).getObj();
                handleGroupResult(resultBean);
                break;
            // fail to remove devices from group, go on with the devices to add
            case 3:
                // A failed removal does not stop pending additions. The add result then decides
                // the outcome.
                if (devIdsToAdd.size() > 0) {
                    model.addDevicesToGroup(meshId, groupId, devIdsToAdd);
                } else {
                    view.hideLoading();
                    ToastUtil2.showShortToast( context, ((Result) message.obj).getError());
                }
                break;
            // the result of removing devices from group
            case 4:
                ZigbeeGroupCreateResultBean resultBean2 = (ZigbeeGroupCreateResultBean) ((Result) message.obj).getObj();
                handleCreateResult(resultBean2);
                break;
            // fail to load the device list
            case 5:
                ToastUtil2.showShortToast( context,((Result) message.obj).getError());
                view.hideLoading();
                break;
            // device list loaded
            case 6:
                view.hideLoading();
                ArrayList<GroupDeviceRespBean> respBeans = (ArrayList<GroupDeviceRespBean>) ((Result) message.obj).getObj();
                handleDeviceList(respBeans);
                break;
            // fail to save group relations
            case 7:
                // The relations are not saved and the page stays open.
                ToastUtil2.showShortToast( context, ((Result) message.obj).getError());
                break;
            case 8:
                // current page is to be finished
                view.finishActivity();
                // Listeners of GroupDevicesSavedEvent learn that the save completed.
                TuyaSmartSdk.getEventBus().post(new GroupDevicesSavedEvent());
                break;

        }
        // The base handling runs for every code, after the case above.
        return super.handleMessage(message);
    }
    /**
     * for <code>ITuyaResultCallback</code>
     * invoked to handle the result of removing devices from group
     */
    private void handleCreateResult(ZigbeeGroupCreateResultBean data) {
        // Both lists are cleared before filling, so a null bean counts as no failures.
        delSuccessIds.clear();
        delFailureIds.clear();
        if (data != null) {
            //fill the delSuccessIds
            if (data.getSuccess() != null && data.getSuccess().size() > 0) {
                delSuccessIds.clear();
                delSuccessIds.addAll(data.getSuccess());
            }
            //fill the delFailureIds
            if (data.getFailure() != null && data.getFailure().size() > 0) {
                delFailureIds.clear();
                delFailureIds.addAll(data.getFailure());
            }

        }
        // The gateway id is not appended on this path. devIdsToAdd is sent as diffAndSave computed
        // it.
        if (devIdsToAdd.size() > 0) {
            if (model != null) {
                model.addDevicesToGroup(meshId, groupId, devIdsToAdd);
            }
        } else {
            view.hideLoading();
            finishOrShowResult();
        }
    }

    /**
     * callback of loading the group device list
     * collects the devices to show and the ones already in the group
     *
     * @param data details of the devices from server
     */
    private void handleDeviceList(ArrayList<GroupDeviceRespBean> data) {
        // A null list leaves the shown list and initialDevIds unchanged.
        if (data == null) {
            return;
        }
        initialDevIds.clear();
        List<GroupDeviceBean> list = new ArrayList<>();
        for (GroupDeviceRespBean bean : data) {
            GroupDeviceBean groupDeviceBean = TransformJavaBean.toGroupDeviceBean(bean);
            if (groupDeviceBean == null) {
                continue;
            }
            // A device counts as online only when its gateway is online too.
            if (bean.isGwOnline()) {
                // gateway is online?
                groupDeviceBean.setOnline(bean.isDevOnline());
            } else {
                // offline state is uniform when it is nothing but offline
                groupDeviceBean.setOnline(false);
            }
            // The gateway itself is kept out of the list. selfChecked is only ever set to true
            // here, never reset.
            if (TextUtils.equals(bean.getDevId(), this.devId)) {
                // is self device
                if (bean.isChecked()) {
                    selfChecked = true;
                }
            } else {
                // list of all devices to be checked up
                list.add(groupDeviceBean);
                if (groupDeviceBean.isChecked()) {
                    // initialDevIds is the baseline that diffAndSave compares the new selection
                    // against.
                    initialDevIds.add(groupDeviceBean.getDeviceBean().getDevId());
                }
            }
        }
        showDeviceList(list);
    }

    /**
     * build detail beans and show them, online devices first
     *
     * @param list list of group device objects
     */
    private void showDeviceList(List<GroupDeviceBean> list) {
        // list of detail info,which we finally want
        List<GroupDeviceDetailBean> detailList = new ArrayList<>();
        List<GroupDeviceDetailBean> onlineList = new ArrayList<>();
        List<GroupDeviceDetailBean> offlineList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // If the home bean is missing, an empty list is shown.
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
            if (homeBean != null) {
                // start build a complete detail object in below
                for (GroupDeviceBean bean : list) {
                    GroupDeviceDetailBean detailBean = buildDetailBean(bean, homeBean);
                    // divide all-item-list to online and offline
                    if (bean.isOnline()) {
                        // Within the online and offline groups the server order is kept.
                        onlineList.add(detailBean);
                    } else {
                        offlineList.add(detailBean);
                    }
                }
                // we want the online prior to offline
                detailList.addAll(onlineList);
                detailList.addAll(offlineList);
            }
        }
        view.updateDeviceList(detailList);
    }

    /**
     * helper function to assign a complete detail info from a bean
     *
     * @param bean bean of the device that needs to be built a detail bean
     * @param homeBean    object that holds all the home info
     * @return detail info for the given bean, with the complete detail we can show it precisely on page
     */
    private GroupDeviceDetailBean buildDetailBean(GroupDeviceBean bean,HomeBean homeBean) {
        GroupDeviceDetailBean detailBean = new GroupDeviceDetailBean();
        // remember to handle the situation where this
        // detailBean has been checked up
        detailBean.setChecked(bean.isChecked());
        // GROUP BEAN HAS-A DEVICE BEAN
        detailBean.setDeviceBean(bean.getDeviceBean());
        // INDEPENDENT STRING PROPERTY OF GROUP BEAN
        detailBean.setProductId(bean.getProductId());
        // HOME HOST STRING ,just one
        detailBean.setBelongHomeName(homeBean.getName());
        detailBean.setOnline(bean.isOnline());
        // DEVICE ROOM BEAN OBJECT TO SET DEVICE'S HOME PLACE
        RoomBean roomBean = TuyaHomeSdk.getDataInstance()
                .getDeviceRoomBean(bean.getDeviceBean().getDevId());
        // With no room, the room name stays unset.
        if (roomBean != null) {
            detailBean.setBelongRoomName(roomBean.getName());
        }
        return detailBean;
    }

    /**
     * simply choose the checked items in the view's list
     *
     * @return simple set of checked items
     */
    private List<String> collectCheckedIds() {
        checkedDevIds.clear();
        List<GroupDeviceDetailBean> source = view.getDeviceList();
        for (GroupDeviceDetailBean bean : source) {
            if (bean.isChecked()) {
                // Every listed bean must carry a device bean; handleDeviceList reads it the same
                // way.
                checkedDevIds.add(bean.getDeviceBean().getDevId());
            }
        }
        return checkedDevIds;
    }

    /**
     * compute the devices to add and to remove, then start removing
     * (or adding when nothing is to be removed)
     *
     * @param checkedDevIds  list of all checked ids
     */
    private void diffAndSave(List<String> checkedDevIds) {
        // Without a group id nothing is saved and no message is shown.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        devIdsToAdd.clear();
        removedDevIds.clear();
        // computing the add part
        for (String s : checkedDevIds) {
            // Example: initial [A, B] and checked [B, C] give add [C] and remove [A]. If both come
            // out empty, nothing happens.
            if (!initialDevIds.contains(s)) {
                devIdsToAdd.add(s);
            }
        }
        // computing the removal part
        for (String s : initialDevIds) {
            if (!checkedDevIds.contains(s)) {
                removedDevIds.add(s);
            }
        }
        // removal goes first, adding follows when its result arrives
        if (removedDevIds.size() > 0) {
            view.showLoading();
            model.removeDevicesFromGroup(meshId, groupId, removedDevIds);
        } else if (devIdsToAdd.size() > 0) {
            // The gateway joins only when it is not already a member, and only on this add-only
            // branch.
            if (!selfChecked) {
                // the gateway itself joins the group as well
                devIdsToAdd.add(devId);
            }
            view.showLoading();
            model.addDevicesToGroup(meshId, groupId, devIdsToAdd);
        }
    }


    /**
     * callback for [ITuyaResultCallback] when devices were added
     *
     * @param data full bean which hold all the data about added devices
     */


    private void handleGroupResult(ZigbeeGroupCreateResultBean data) {
        // A null result ends the flow with nothing saved and no result page.
        if (data == null) {
            return;
        }
        addSuccessIds.clear();
        addFailureIds.clear();
        if (data.getSuccess() != null && data.getSuccess().size() > 0) {
            addSuccessIds.clear();
            addSuccessIds.addAll(data.getSuccess());
        }
        if (data.getFailure() != null && data.getFailure().size() > 0) {
            addFailureIds.clear();
            addFailureIds.addAll(data.getFailure());
        }
        // add results complete here
        finishOrShowResult();
    }

    /**
     * if all succeeded, save the relations on the server;
     * if the gateway itself failed to join, show a dialog;
     * else open the result page with the failed devices
     */
    private void finishOrShowResult() {
        // Each failure list is reset only when its own stage reports, and both are read here.
        if ((addFailureIds != null && addFailureIds.size() > 0) ||
                (delFailureIds != null && delFailureIds.size() > 0)) {
            Intent intent = new Intent(context, AddGroupDeviceResultActivity.class);
            if (addFailureIds != null && addFailureIds.size() > 0) {
                // the gateway itself failed to join
                if (addFailureIds.contains(devId)) {
                    FamilyDialogUtils.showConfirmDialog(context,"", context.getString(R.string.group_save_fail),new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    } );
                    return;
                } else {
                    // The casts hold because both fields are created as ArrayList.
                    intent.putStringArrayListExtra("add_group_device_fail_result",(ArrayList<String>)addFailureIds);
                }
            }
            if (delFailureIds != null && delFailureIds.size() > 0) {
                intent.putStringArrayListExtra("del_group_device_fail_result", (ArrayList<String>) delFailureIds);
            }
            // Opens the result page with request code 192. Nothing is saved on this path.
            ActivityNavigator.startActivityForResult((Activity) context,intent,
                    192,
                    3, false);
        } else {
            // everything succeeded, save the relations on the server
            submitGroupDevices(checkedDevIds);
        }
    }

    /**
     * save the group relations of the given devices on the server
     *
     * @param devIds list of devices id in the group
     */
    private void submitGroupDevices(List<String> devIds) {
        if (devIds == null) {
            return;
        }
        if (model != null) {
            model.saveGroupRelations(homeId, devId, devIds, categoryCode);
        }
    }

    /**
     * put the devices whose removal failed back into the checked list,
     * drop the devices whose adding failed, then save the relations
     */

    public void resetSelection() {
        if (delFailureIds != null && delFailureIds.size() > 0) {
            for (String s : delFailureIds) {
                // Devices whose removal failed are still in the group, so they go back into the
                // saved selection.
                checkedDevIds.add(s);
            }
        }
        if (addFailureIds != null && addFailureIds.size() > 0) {
            if (addFailureIds.contains(devId)) {
                // If the gateway failed to join, nothing is saved.
                return;
            } else {
                for (String s : addFailureIds) {
                    if (checkedDevIds.contains(s)) {
                        // remove(Object) drops only the first match.
                        checkedDevIds.remove(s);
                    }
                }
            }
        }
        submitGroupDevices(checkedDevIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
