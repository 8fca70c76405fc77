/*
 * Drives the screen for picking the devices of a new device group or changing the members of an
 * existing one. The constructor reads the intent to choose create or edit mode, resolves the
 * current home and loads candidate devices: ZigBee sub-devices and type-2 groups take a mesh path,
 * and other devices use the plain group API. SDK callbacks post codes to mHandler, and
 * handleMessage turns them into view updates or the next step of a flow. Mesh adds and removals
 * record per-device failures, which decide whether a result screen appears before the final member
 * list is saved; onActivityResult resumes that save.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.group.activity.AddGroupDeviceResultActivity;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListPresenter3 extends BasePresenter {
    // handler message codes
    private static final int FAILURE = 1;
    private static final int FETCH_DEVICE = 2;
    private static final int CREATE_GROUP = 3;
    private static final int ADD_GROUP_SUCCESS = 4;
    private static final int UPDATE_GROUP = 5;
    private static final int UPDATE_GROUP_SUCCESS = 6;
    /**
     * START_ADD_DEVICES_ZIGBEE carries no payload: handleMessage reads localId and selectedIds
     * from fields, so both must be set before it is posted.
     */
    private static final int START_ADD_DEVICES_ZIGBEE = 7;
    private static final int CREATE_GROUP_ZIGBEE = 8;
    private static final int UPDATE_GROUP_ZIGBEE = 9;

    private Activity activity;
    private IGroupDeviceListView view;

    // 1：创建群组 2：编辑群组
    private int mode = 0;
    /**
     * Device the create screen was opened from, set only in create mode; it picks the device
     * pre-checked in FETCH_DEVICE and, through device, chooses mesh or plain creation.
     */
    private String devId;
    /**
     * Mesh-local group id, needed by every mesh add and remove call; createZigbeeGroup2 fills it
     * on creation and syncGroupDevices reads it from the cached GroupBean when editing.
     */
    private String localId;
    /**
     * Checked ids from the last collectCheckedIds call; START_ADD_DEVICES_ZIGBEE,
     * showResultOrFinish and onActivityResult reuse this list instead of re-reading the view, and
     * onActivityResult edits it in place.
     */
    private List<String> selectedIds;
    private String productId;
    private DeviceBean device;
    /**
     * Group being edited; in create mode it stays 0 until createZigbeeGroup2 stores the new
     * group's id.
     */
    private long groupId;
    /**
     * Per-device outcome of the last mesh add; these lists are assigned only when the result
     * reports any ids, and otherwise keep their previous value.
     */
    private List<String> successIds;
    private List<String> failIds;
    /**
     * Per-device outcome of the mesh removal step of an edit, filled the same way as successIds
     * and failIds.
     */
    private List<String> delSuccessIds;
    private List<String> delFailIds;
    /**
     * Stays -1 when no family service is found; every home-level SDK call in this class uses this
     * value.
     */
    private long homeId = -1;
    /**
     * Ids already checked when the list loaded; submitDevices uses them to skip an unchanged
     * selection, and syncGroupDevices diffs against them.
     */
    private List<String> originalIds;
  //秒開群組由zigbeeGroup來實現
    private ITuyaZigbeeGroup zigbeeGroup;
    //秒开群组
    private boolean meshGroup;
    /**
     * Mesh id of the source device or of the edited group; every mesh query, add and remove call
     * passes it.
     */
    private String meshId;
    /**
     * Diff lists built by syncGroupDevices; the removal callback reads addedIds again to decide
     * whether an add step follows.
     */
    private List<String> addedIds;
    private List<String> removedIds;
    /**
     * Home handle built once in the constructor for the two candidate queries; other methods
     * create fresh instances for homeId.
     */
    private final ITuyaHome home;

    /**
     * The order matters: the intent is read first so that mode and ids are known, and homeId must
     * be resolved before home is built and loadData runs.
     */
    public GroupDeviceListPresenter3(GroupDeviceListActivity activity, IGroupDeviceListView view) {
        this.activity = activity;
        this.view = view;
        readIntentArgs();
        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            homeId = absFamilyService.getCurrentHomeId();
        }
        home = TuyaHomeSdk.newHomeInstance(homeId);
        loadData();
    }

    /**
     * An extra_group_id other than -1 selects edit mode; otherwise the product and source device
     * ids are read for create mode. Only one set of fields is filled, so devId stays null while
     * editing.
     */
    private void readIntentArgs() {
        Intent intent = activity.getIntent();
        long editGroupId = intent.getLongExtra("extra_group_id", -1L);
        if (editGroupId != -1) {
            groupId = editGroupId;
            mode = 2;
            // edit mode
            activity.setTitle(R.string.group_title_select_device);
        } else {
            productId = intent.getStringExtra("extra_product_id");
            devId = intent.getStringExtra("extra_dev_id");
            // create mode
            mode = 1;

        }
    }


    /**
     * 加载数据
     */
    public void loadData() {
        // If the cached device or group is not found, no query is started.
        view.showLoading();
        if (mode == 1) {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device != null) {
                // In create mode the source device picks the path: a ZigBee sub-device lists the
                // candidates of its mesh, and any other device uses the plain query.
                if (device.isZigBeeSubDev()) {
                    meshId = device.getMeshId();
                    //秒开设备
                    queryMeshDevices(meshId);
                } else {
                    queryDevices();
                }
            }
        } else {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                // Type 2 is handled as a mesh group; the flag also routes a later save through
                // syncGroupDevices.
                if (groupBean.getType() == 2) {
                    meshGroup = true;
                    meshId = groupBean.getMeshId();
                    //秒开群组
                    queryMeshDevices(meshId);
                } else {
                    queryDevices();
                }
            }
        }
    }

    /**
     * 秒开群组的设备查询
     *
     * @param meshId
     */
    private void queryMeshDevices(String meshId) {
        //编辑模式如果没有productID，通过groupId查询出productID
        if (mode == 2) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                productId = groupBean.getProductId();
            }
        }

        home.queryZigbeeDeviceListToAddGroup(groupId, productId, meshId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // Only edit mode records the pre-checked ids here; in create mode submitDevices
                // never compares against originalIds.
                if (mode == 2) {
                    originalIds = new ArrayList<>();
                    for (GroupDeviceBean dbean : result) {
                        if (dbean.isChecked()) {
                            originalIds.add(dbean.getDeviceBean().getDevId());
                        }
                    }
                }
                // The list is not used inside the callback but handed to handleMessage through
                // mHandler, wrapped in a Result that FETCH_DEVICE unwraps.
                mHandler.sendMessage(MessageFactory.obtainResultMessage(FETCH_DEVICE, result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithError(FAILURE, errorCode, errorMessage));
            }
        });
    }

    /**
     * 普通设备群组查询
     */
    public void queryDevices() {
        //编辑模式如果没有productID，通过groupId查询出productID
        if (mode == 2) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                productId = groupBean.getProductId();
            }
        }
        home.queryDeviceListToAddGroup(groupId, productId, new ITuyaResultCallback<List<GroupDeviceBean>>() {


            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // Unlike the mesh query, this path records the checked ids in both modes.
                originalIds = new ArrayList<>();
                for (GroupDeviceBean dbean : result) {
                    if (dbean.isChecked()) {
                        originalIds.add(dbean.getDeviceBean().getDevId());
                    }
                }
                mHandler.sendMessage(MessageFactory.obtainResultMessage(FETCH_DEVICE, result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithError(FAILURE, errorCode, errorMessage));
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Query failures show the error text and hide the loading indicator; the list is left
            // as it was.
            case FAILURE:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).getError());
                view.hideLoading();
                break;
            case FETCH_DEVICE: {
                ArrayList<GroupDeviceBean> onDevice;
                onDevice = (ArrayList<GroupDeviceBean>) ((Result) msg.obj).getObj();
                // Only the device the screen was opened from is forced: it is checked, unless it
                // is an offline ZigBee sub-device, which is unchecked. In edit mode devId is null,
                // so equals never matches and the flags from the server stand.
                for (GroupDeviceBean groupDeviceBean : onDevice) {
                    if (groupDeviceBean.getDeviceBean().getDevId().equals(devId)) {
                        if (groupDeviceBean.getDeviceBean().isZigBeeSubDev() && !groupDeviceBean.isOnline()) {
                            groupDeviceBean.setChecked(false);
                        } else {
                            groupDeviceBean.setChecked(true);
                        }
                    }
                }

                showDevices(onDevice);
                break;
            }

            // Errors from the create and update calls all fall through to a single short toast of
            // the error text.
            case CREATE_GROUP:

            case UPDATE_GROUP:
            case CREATE_GROUP_ZIGBEE:
            case UPDATE_GROUP_ZIGBEE:
                ToastUtil2.showShortToast(activity,
                        ((Result) msg.obj).getError());
                break;
            // msg.obj is the new group's id as a Long, posted by either creation path; the
            // activity is told to finish before the dispatcher and the data context learn of the
            // group.
            case ADD_GROUP_SUCCESS:
                view.finishActivity();


                DeviceServiceDispatcher.onGroupAdd(((Long) msg.obj));

                DataContext.refresh();
                DataContext.onGroupAdded(((Long) msg.obj));
                break;
            case UPDATE_GROUP_SUCCESS:
                view.finishActivity();
                break;
            // Posted by the mesh creation callback, so the add step runs from handleMessage with
            // the groupId and localId it has just stored.
            case START_ADD_DEVICES_ZIGBEE:
                addDevicesToZigbeeGroup(localId, selectedIds);
                break;
            default:

                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Adds devices to the mesh group and records which ids succeeded or failed. A fresh
     * zigbeeGroup is bound to the current groupId, and addDevicesToGroup reuses that instance. A
     * null or empty list returns before any request.
     */
    private void addDevicesToZigbeeGroup(String localId, List<String> selectDevIds) {
        if (selectDevIds == null || selectDevIds.size() == 0) {
            return;
        }

        zigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(groupId);
        zigbeeGroup.addDeviceToGroup(meshId, selectDevIds, localId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
            @Override
            public void onSuccess(ZigbeeGroupCreateResultBean result) {
                if(result != null) {
                    if (result.getSuccess() != null && result.getSuccess().size() > 0) {
                        successIds = new ArrayList<>();
                        successIds.addAll(result.getSuccess());
                    }
                    if (result.getFailure() != null && result.getFailure().size() > 0) {
                        failIds = new ArrayList<>();
                        failIds.addAll(result.getFailure());
                    }
                    view.hideLoading();
                    // Whether a result screen appears or the member list is saved directly depends
                    // on the failure lists just filled.
                    showResultOrFinish();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                // A failed add is reported with CREATE_GROUP_ZIGBEE in both create and edit mode.
                mHandler.sendMessage(MessageFactory.obtainMessageWithError(CREATE_GROUP_ZIGBEE, errorCode, errorMessage));
            }
        });
    }

    /**
     * Wraps each bean with its home and room names and puts online devices first and offline ones
     * after, each group keeping server order; for example [A offline, B online, C offline] becomes
     * [B, A, C]. If the input is empty or the home is not cached, the view gets an empty list.
     */
    private void showDevices(ArrayList<GroupDeviceBean> onDevice) {
        List<GroupDeviceDetailBean> sortedDevList = new ArrayList<>();
        List<GroupDeviceDetailBean> onlineDevList = new ArrayList<>();
        List<GroupDeviceDetailBean> offLineDevList = new ArrayList<>();
        if (onDevice != null && onDevice.size() > 0) {
            ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
            HomeBean homeBean = tuyaHome.getHomeBean();
            if (null != homeBean) {
                for (GroupDeviceBean gdb : onDevice) {
                    GroupDeviceDetailBean gddb = new GroupDeviceDetailBean();
                    gddb.setChecked(gdb.isChecked());
                    gddb.setDeviceBean(gdb.getDeviceBean());
                    gddb.setProductId(gdb.getProductId());
                    gddb.setBelongHomeName(homeBean.getName());
                    gddb.setOnline(gdb.isOnline());
                    // The room name is looked up per device and left unset when the device has no
                    // room.
                    RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(gdb.getDeviceBean().getDevId());
                    if (null != roomBean) {
                        String roomName = roomBean.getName();
                        gddb.setBelongRoomName(roomName);
                    }
                    if (gdb.isOnline()) {
                        onlineDevList.add(gddb);
                    } else {
                        offLineDevList.add(gddb);
                    }
                }
                sortedDevList.addAll(onlineDevList);
                sortedDevList.addAll(offLineDevList);
            }
        }
        view.updateDeviceList(sortedDevList);
        view.hideLoading();
    }

    /**
     * Flips the flag on the bean held in the view's list, so collectCheckedIds sees the change
     * later; the view is then asked to redraw.
     */
    public void toggleChecked(GroupDeviceDetailBean groupDeviceDetailBean) {
        groupDeviceDetailBean.setChecked(!groupDeviceDetailBean.isChecked());
        view.notifyListChanged();
    }

    /**
     * The back press acts as confirm and is always consumed; the screen closes only after a save
     * succeeds or nothing has changed.
     */
    public boolean handleBackPressed() {
        confirmSelection();
        return true;
    }

    /**
     * An empty selection only shows a toast and keeps the user on the screen.
     */
    private void confirmSelection() {
        List<String> selectDevIds = collectCheckedIds();
        if (null == selectDevIds || selectDevIds.size() < 1) {
            ToastUtil2.showLongToast(activity, R.string.group_add_no_devices_selected);
        } else {
            submitDevices(selectDevIds);
        }
    }


    /**
     * Create mode asks for a name first. Edit mode skips all SDK work when the selection equals
     * originalIds; List.equals also compares order, so [a,b] against [b,a] still goes on to
     * update.
     */
    private void submitDevices(List<String> selectDevIds) {
        if (mode == 1) {
            showRenameDialog(selectDevIds);
        } else if (mode == 2) {
            if (null != originalIds && selectDevIds.equals(originalIds)) {
                view.finishActivity();
            } else {
                updateGroupDevices(selectDevIds);
            }
        }
    }

    /**
     * 修改群组设备
     * @param selectDevIds
     */
    private void updateGroupDevices(List<String> selectDevIds) {
        // Mesh groups are changed by sending the diff as add and remove requests; other groups
        // replace their whole device list in one call.
        if (meshGroup) {
            view.showLoading();
            syncGroupDevices(selectDevIds);
        } else {
            ITuyaGroup group = TuyaHomeSdk.newGroupInstance(groupId);
            group.updateDeviceList(selectDevIds, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithError(UPDATE_GROUP, errorCode, errorMessage));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(UPDATE_GROUP_SUCCESS);
                }
            });
        }
    }

    /**
     * 秒开群组编辑群组
     * @param newSelectDevIds
     */
    private void syncGroupDevices(List<String> newSelectDevIds) {

        // Diffs the new selection against originalIds: originals [a,b] with selection [b,c] give
        // added [c] and removed [a]. This needs originalIds, which only the edit-mode list query
        // fills.
        addedIds = new ArrayList<>();
        removedIds = new ArrayList<>();
        for (String devId : newSelectDevIds) {
            if (!originalIds.contains(devId)) {
                addedIds.add(devId);
            }
        }
        for (String devId : originalIds) {
            if (!newSelectDevIds.contains(devId)) {
                removedIds.add(devId);
            }
        }

        // Binds zigbeeGroup to the edited group, so the add step and the final save use it.
        zigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(groupId);
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            localId = groupBean.getLocalId();
        }

        // Without a local id no mesh call can be made, so the flow stops after hiding the
        // indicator.
        if (TextUtils.isEmpty(localId)) {
            view.hideLoading();
            return;
        }

        // Removals run first, and the add step is chained from inside their callback, so the two
        // requests never overlap.
        if (removedIds.size() > 0) {
            zigbeeGroup.delDeviceToGroup(meshId, removedIds, localId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
                @Override
                public void onSuccess(ZigbeeGroupCreateResultBean result) {

                    if(result != null) {
                        if (result.getSuccess() != null && result.getSuccess().size() > 0) {
                            delSuccessIds = new ArrayList<>();
                            delSuccessIds.addAll(result.getSuccess());
                        }
                        if (result.getFailure() != null && result.getFailure().size() > 0) {
                            delFailIds = new ArrayList<>();
                            delFailIds.addAll(result.getFailure());
                        }
                    }

                    // With nothing to add, the removal outcome alone decides between the result
                    // screen and the final save.
                    if (addedIds.size() > 0) {
                        addDevicesToZigbeeGroup(localId, addedIds);
                    } else {
                        view.hideLoading();
                        showResultOrFinish();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                    // A failed removal is reported, but the additions still go ahead.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithError(UPDATE_GROUP_ZIGBEE, errorCode, errorMessage));
                    if (addedIds.size() > 0) {
                        addDevicesToZigbeeGroup(localId, addedIds);
                    } else {
                        view.hideLoading();
                    }
                }
            });
        } else if (addedIds.size() > 0) {
            addDevicesToZigbeeGroup(localId, addedIds);
        } else {
            // No membership change at all, which happens when only the order differed, finishes
            // straight away.
            view.hideLoading();
            view.finishActivity();
        }
    }

    /**
     * Any failed add or removal opens the result screen with both failure lists, either of which
     * may be null, under request code 2092, and the flow resumes in onActivityResult. Otherwise
     * the full selectedIds list is saved as the group's members.
     */
    private void showResultOrFinish() {
        if((failIds != null && failIds.size() > 0) || (delFailIds != null && delFailIds.size() > 0)) {
            Intent intent = new Intent(activity, AddGroupDeviceResultActivity.class);
            intent.putStringArrayListExtra("add_group_device_fail_result", (ArrayList<String>) failIds);
            intent.putStringArrayListExtra("del_group_device_fail_result", (ArrayList<String>) delFailIds);

            ActivityNavigator.startActivityForResult(activity, intent, 2092, 3, false);
        } else {
            addDevicesToGroup(selectedIds);
        }

    }

    /**
     * Final step of both mesh flows: it stores the device list on the group through zigbeeGroup,
     * which an earlier mesh call must already have bound. Create mode reports ADD_GROUP_SUCCESS
     * with groupId and edit mode reports UPDATE_GROUP_SUCCESS; errors map to CREATE_GROUP or
     * UPDATE_GROUP.
     */
    private void addDevicesToGroup(List<String> selectDevIds) {

        if (selectDevIds == null || selectDevIds.size() == 0) {
            return;
        }

        if (mode == 1) {
            zigbeeGroup.updateGroupDeviceList(homeId, selectDevIds, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithError(CREATE_GROUP, errorCode, errorMessage));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithObj(ADD_GROUP_SUCCESS, groupId));
                }
            });
        } else if (mode == 2) {
            zigbeeGroup.updateGroupDeviceList(homeId, selectDevIds, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {

                    mHandler.sendMessage(MessageFactory.obtainMessageWithError(UPDATE_GROUP, errorCode, errorMessage));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(UPDATE_GROUP_SUCCESS);
                }
            });

        }
    }

    /**
     * The suggested name is built from the first checked device's name. Returning false from
     * onSave keeps the dialog open, so an empty name is refused in place.
     */
    private void showRenameDialog(final List<String> selectDevIds) {
        String firstDevName = getFirstCheckedName();
        FamilyDialogUtils.showEditDialog(activity,
                activity.getString(R.string.group_rename_dialog_title),
                "",
                "",
                activity.getString(R.string.group_add_default_name, firstDevName),
                activity.getString(com.tuya.smart.panel.R.string.save),
                activity.getString(com.tuya.smart.panel.R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean onSave(String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil2.showLongToast(activity, R.string.group_add_name_empty);
                            return false;
                        } else {
                            createGroup2(content, selectDevIds);
                            return true;
                        }
                    }
                });
    }


    /**
     * Does nothing if the source device was not found. ZigBee sub-devices create an empty mesh
     * group and add members in later steps; other devices create the group with its devices in one
     * call.
     */
    private void createGroup2(final String name, List<String> selectDevIds) {
        if (null == device) {
            return;
        }

        if (device.isZigBeeSubDev()) {
            view.showLoading();
            createZigbeeGroup2(device, name);

        } else {
            ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
            tuyaHome.createGroup(productId, name, selectDevIds, new ITuyaResultCallback<Long>() {

                @Override
                public void onSuccess(Long aLong) {
                    handleGroupCreated(aLong);
                }

                private void handleGroupCreated(Long resultGroupId) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithObj(ADD_GROUP_SUCCESS, resultGroupId));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                    mHandler.sendMessage(MessageFactory.obtainMessageWithError(CREATE_GROUP, errorCode, errorMessage));
                }
            });
        }
    }

    private void createZigbeeGroup2(DeviceBean device, final String name) {
        // Creates only the empty mesh group; its ids are stored in fields, and
        // START_ADD_DEVICES_ZIGBEE then adds selectedIds.
        TuyaHomeSdk.newHomeInstance(homeId).createZigbeeGroup(productId, device.getMeshId(), name, new ITuyaResultCallback<CloudZigbeeGroupCreateBean>() {
            @Override
            public void onSuccess(CloudZigbeeGroupCreateBean result) {
                if (result != null) {
                    groupId = result.getGroupId();
                    localId = result.getLocalId();
                    mHandler.sendMessage(MessageFactory.obtainMessage(START_ADD_DEVICES_ZIGBEE));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                mHandler.sendMessage(MessageFactory.obtainMessageWithError(CREATE_GROUP_ZIGBEE, errorCode, errorMessage));
            }

        });
    }

    /**
     * Rebuilds selectedIds in the view's order (online first) and returns that same list, so
     * changes to the returned list also change the field.
     */
    private List<String> collectCheckedIds() {
        selectedIds = new ArrayList<>();
        for (GroupDeviceDetailBean bean : view.getDeviceList()) {
            if (bean.isChecked()) {
                selectedIds.add(bean.getDeviceBean().getDevId());
            }
        }
        return selectedIds;
    }

    /**
     * Returns an empty string when nothing is checked; showRenameDialog is reached only after a
     * non-empty selection.
     */
    private String getFirstCheckedName() {
        for (GroupDeviceDetailBean bean : view.getDeviceList()) {
            if (bean.isChecked()) {
                return bean.getDeviceBean().getName();
            }
        }
        return "";
    }

    /**
     * Reconciles the selection with the mesh outcome before saving: ids whose removal failed are
     * added back, and ids whose add failed are dropped. For example, selected [a,c] with
     * delFailIds [b] and failIds [c] gives [a,b], which addDevicesToGroup then saves.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delFailIds != null && delFailIds.size() > 0) {
            for (String id : delFailIds) {
                selectedIds.add(id);
            }
        }
        if (failIds != null && failIds.size() > 0) {
            for (String id : failIds) {
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id);
                }
            }
        }
        addDevicesToGroup(selectedIds);
    }
}
