/*
 * Drives the screen for choosing which Bluetooth mesh devices belong to a group, both when
 * creating a new group (mode 1) and when editing an existing one (mode 2). The constructor reads
 * the intent, then fills candidateDevices and selectedDevices from the SDK's cached mesh device
 * list, filtered by category. Taps move beans between those two lists and redraw the view. Saving
 * diffs selectedDevices against originalDevices into add and delete lists, which MeshGroupOperator
 * applies while a progress dialog counts them. In mode 1 a local id is requested and the group is
 * named and created first, and results come back as mHandler messages handled in handleMessage.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshGetEnableGroupCallback;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.bluemesh.presenter.IMeshGroupListPresenter;
import com.tuya.smart.bluemesh.view.IMeshGroupDeviceListView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListPresenter extends BasePresenter implements IMeshGroupListPresenter {

    private static final String TAG = "GroupDeviceListPresenter";

    protected IMeshGroupDeviceListView view;
    protected Activity activity;

    //传递过来的模式，1: 创建组编辑列表， 2：修改组
    protected int mode = 0;

    //所有可用的设备列表
    protected ArrayList<DeviceBean> candidateDevices = new ArrayList<>();
    //已选择的设备列表
    protected ArrayList<DeviceBean> selectedDevices = new ArrayList<>();
    /**
     * Snapshot of the candidates at load time, filled by getGroupBean2 in mode 1 and by
     * openShareEdit in mode 2 only when the group already has devices.
     */
    protected ArrayList<DeviceBean> unselectedDevices = new ArrayList<>();
    /**
     * Group membership as loaded by openShareEdit and the baseline that ensureImageDir and
     * getCropFilePath diff selectedDevices against, so it stays empty for a new group and every
     * selected device then counts as an addition.
     */
    protected ArrayList<DeviceBean> originalDevices = new ArrayList<>();

    protected ITuyaBlueMeshDevice blueMeshDevice;

    /**
     * Null until a group exists: set by loadGroup in mode 2 and by createMeshGroup once the SDK
     * returns the new id; getImagePath and openConfigPosition both depend on it.
     */
    protected ITuyaGroup tuyaGroup2;
    protected MeshGroupOperator operator;
    /**
     * Zero until requestPickPhoto copies the id from the intent or createMeshGroup stores the id
     * the SDK assigned.
     */
    protected long groupId;
    protected String meshId2;
    protected GroupBean groupBean2;
    /**
     * Main vendor id that matchesCategory compares each device against; taken from the intent's
     * extra_vendor_id and, in mode 2, replaced by the stored group's category.
     */
    protected String category;
    protected String groupName;

    /**
     * Order matters: requestTakePhoto creates the operator that save needs, requestPickPhoto reads
     * the intent and sets mode, and showMenu then branches on that mode to fill the device lists.
     */
    public GroupDeviceListPresenter(MeshGroupListActivity activity, IMeshGroupDeviceListView view) {
        this.activity = activity;
        this.view = view;
        requestTakePhoto();

        requestPickPhoto();

        showMenu();
    }

    protected void requestTakePhoto(){
        operator = new MeshGroupOperator(activity);
    }

    protected void requestPickPhoto() {
        // The id may arrive as a long extra or as a string extra, and -1 marks its absence in both
        // cases; a non-numeric string makes Long.parseLong throw NumberFormatException.
        long groupId = activity.getIntent().getLongExtra("groupId",-1);
        if(groupId == -1){
            String groupId2 = activity.getIntent().getStringExtra("groupId");
            if(groupId2 != null && !groupId2.isEmpty()){
                groupId = Long.parseLong(groupId2);
            }
        }
        L.d(TAG,"groupId=" + groupId);
        if(activity.getIntent().getStringExtra("extra_vendor_id") != null){
            category = MeshDeviceUtils.getMainVendorId(activity.getIntent().getStringExtra("extra_vendor_id"));
        }

        meshId2 = activity.getIntent().getStringExtra("meshId");
        // createBlueMeshDevice reads the meshId2 field, so that field must be assigned on the line
        // above first.
        blueMeshDevice = createBlueMeshDevice(meshId2);
        // A known group id switches to edit mode; without one the screen creates a new group.
        if(groupId != -1) {
            this.groupId = groupId;
            mode = 2;

            groupBean2 = TuyaHomeSdk.getDataInstance().getGroupBean(this.groupId);
            if (groupBean2 != null) {
                // The stored group's category replaces the value taken from extra_vendor_id, so
                // the candidate filter uses the group's own category.
                if (groupBean2.getCategory() != null) {
                    category = MeshDeviceUtils.getMainVendorId(groupBean2.getCategory());
                }
                groupName = groupBean2.getName();
            }
        }else{
            mode = 1;
        }

    }

    @Override
    public void save() {
        // Create flow: a free local id is fetched first, then the user names the group, and only
        // then is it created and filled. Edit flow goes straight to applying the difference.
        if (mode == 1) {
            LoadingDialog2.show(activity, activity.getString(R.string.loading));
            operator.requestLocalId(meshId2, new IMeshGetEnableGroupCallback() {
                @Override
                public void onSuccess(String localId) {
                    L.d(TAG, "request localId " + localId);
                    LoadingDialog2.dismiss();
                    // Prefills the name dialog with a name derived from the local id; see
                    // defaultGroupName.
                    groupName = defaultGroupName(localId);
                    // Emits a single value on the Android main thread so that renameGroup3 builds
                    // its dialog there, whatever thread delivered onSuccess.
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    handleTick((Integer) o);
                                }

                                public void handleTick(Integer tick) throws Exception {

                                    // The local id is passed as renameGroup3's name argument and
                                    // reaches createMeshGroup as the local id.
                                    renameGroup3(localId);
                                }
                            });
                }

                @Override
                public void onError(String error) {
                    L.d(TAG, "request localId fail:" + error);
                    LoadingDialog2.dismiss();
                    ToastUtil2.showLongToast(activity, error);
                }
            });
        } else {

            // Nothing was added or removed, so the screen closes without touching the mesh.
            if (ensureImageDir().isEmpty() && getCropFilePath().isEmpty()) {
                view.finishActivity();
            } else {
                getImagePath();
            }

        }
    }

    /**
     * Applies the membership diff to tuyaGroup2, which must already be set. The progress template
     * keeps %s for the running count: with 2 additions and 1 removal it reads "0/3" plus two
     * spaces and the tip, then "1/3" and so on as devices report.
     */
    public void getImagePath() {
        final ArrayList<DeviceBean> addDevices = ensureImageDir();
        final ArrayList<DeviceBean> deleteDevices = getCropFilePath();

        final String progressTip = "%s/" + (addDevices.size() + deleteDevices.size()) + "  " + activity.getString(R.string.ty_mesh_ble_add_group_tip);
        final Dialog progressDialog = new Dialog(activity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        progressDialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView progressText = progressDialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
        progressText.setText(String.format(progressTip, "0"));
        // Back may dismiss the progress dialog, but a tap outside it may not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        //延迟一秒后再开始操作分组
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //开始加入分组
                operator.operateGroupDevices(tuyaGroup2, addDevices, deleteDevices, new IMeshOperateGroupListener() {
                    @Override
                    public void onDeviceSuccess(final DeviceBean bean, final int count) {
                        L.d(TAG, "operateSuccess bean:" + bean.getName() + "success " + count);
                        // The text update is posted to mHandler instead of being done inside the
                        // callback; count is the progress figure the operator reports, for
                        // successes and failures alike.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText(String.format(progressTip, "" + count));
                            }
                        });

                    }

                    @Override
                    public void onDeviceFailure(final DeviceBean bean, final int count) {
                        L.d(TAG, "operateFail bean:" + bean.getName() + "success " + count);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText(String.format(progressTip, "" + count));
                            }
                        });
                    }

                    @Override
                    public void onFinish(final ArrayList<MeshGroupFailBean> failList) {

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any failure opens the failure dialog, whose confirm decides the
                                // next step; a clean run sends the success message straight away.
                                if (failList != null && !failList.isEmpty()) {
                                    showFailureList(failList, addDevices.size() + deleteDevices.size());
                                } else {
                                    getImageDir();
                                }
                                if (failList != null) {
                                    for (MeshGroupFailBean meshGroupFailBean : failList) {
                                        L.e(TAG, "opera}teFinish fail:" + meshGroupFailBean.getName());
                                    }
                                }
                                // The progress dialog is removed in both outcomes, after the
                                // failure dialog or the success message has been issued.
                                progressDialog.cancel();

                            }
                        });

                    }

                });
            }
        }, 1000);
    }

    public void getImageDir() {
        // Message 4 is the success path in handleMessage: it notifies DeviceServiceDispatcher,
        // closes the screen and, in mode 1, ends the configuration flow.
        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(4, groupId));
    }

    /**
     * total is the number of devices that were to be added or removed; comparing it with
     * failures.size() tells a total failure from a partial one.
     */
    public void showFailureList(final ArrayList<MeshGroupFailBean> failures, final int total) {
        MeshGroupFailAdapter adapter = new MeshGroupFailAdapter(activity);
        adapter.setItems(failures);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.bluemesh_dialog_custom_list, null);
        RecyclerView listView = inflate.findViewById(R.id.dialog_simple_listview);
        listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);

        FamilyDialogUtils.showCustomDialog(activity, activity.getString(R.string.ty_mesh_ble_group_list_failure), "", activity.getString(R.string.ty_alert_confirm),
                "", false, inflate, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        // In create mode, when every device failed (for example 3 of 3) the group
                        // is still reported as added and the screen closes; with fewer failures (1
                        // of 3) the normal success message 4 runs. Edit mode just closes.
                        if (mode == 1) {
                            if (failures.size() == total) {
                                DeviceServiceDispatcher.onGroupAdd(groupId);
                                view.finishActivity();
                                ConfigFlowController.postConfigFinished();
                            } else {
                                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(4, groupId));
                            }
                        } else {
                            view.finishActivity();
                        }

                        return false;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return false;
                    }
                });

    }

    //获取需要新增的设备列表
    public ArrayList<DeviceBean> ensureImageDir() {
        //获取需要新增的 device 信息
        ArrayList<DeviceBean> addList = new ArrayList<>();
        // Devices to add are those selected now but absent from originalDevices, compared with
        // List.contains and so with DeviceBean.equals. With originalDevices {A, B} and
        // selectedDevices {B, C}, this returns {C}.
        for (DeviceBean bluetoothBean : selectedDevices) {
            if (!originalDevices.contains(bluetoothBean)) {
                addList.add(bluetoothBean);
            }
        }
        L.e(TAG, "getAddDevice:" + addList.size());
        return addList;
    }

    public ArrayList<DeviceBean> getCropFilePath() {
        //获取需要删除的 device 信息
        ArrayList<DeviceBean> deleteList = new ArrayList<DeviceBean>();
        // The mirror of ensureImageDir: with the same example, {A, B} originally and {B, C} now,
        // this returns {A}.
        for (DeviceBean bluetoothBean : originalDevices) {
            if (!selectedDevices.contains(bluetoothBean)) {
                deleteList.add(bluetoothBean);
            }
        }
        L.e(TAG, "getDeleteDevice:" + deleteList.size());
        return deleteList;
    }

    /**
     * With nothing selected, a new group is simply abandoned, while for an existing group the user
     * is offered to dismiss it. Otherwise only unsaved changes bring up the save or discard
     * choice.
     */
    @Override
    public void onBack() {
        if (selectedDevices.isEmpty()) {
            if(mode == 1){
                view.finishActivity();
                return;
            }
            showNoDeviceDialog();

        } else if (ensureImageDir().isEmpty() && getCropFilePath().isEmpty()) {
            view.finishActivity();
        } else {
            openDeviceInfo();
        }
    }

    /**
     * Either SDK instance may be null, for example tuyaGroup2 in create mode before the group
     * exists, so each is checked before release.
     */
    @Override
    public void onDestroy() {
        if (blueMeshDevice != null) {
            blueMeshDevice.onDestroy();
        }
        if (tuyaGroup2 != null) {
            tuyaGroup2.onDestroy();
        }
    }

    @Override
    public void onDeviceClick(int action, DeviceBean bean) {
        // Offline devices can't be moved in either direction; the user gets a dialog that leads to
        // help instead.
        if (!bean.getIsOnline()) {
            getGroupImageDir();
            return;
        }
        // action 1 moves the bean out of the selection; every other value moves it in.
        if (action == 1) {
            unselectDevice(bean);
        } else {
            selectDevice(bean);
        }
    }

    public void getGroupImageDir() {
        // Only onCancelClick acts here, opening the help page; onConfirmClick does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title), activity.getString(R.string.ty_mesh_ble_group_unadmin),
                activity.getString(R.string.cancel_tip), activity.getString(R.string.ty_mesh_ble_open_help), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancelClick() {
                        openHelpPage();
                    }
                });
    }

    private void openHelpPage() {
        LoadingDialogHelper.showFullPageLoading(activity);
        // Resolves the help address from the domain service by biz code faq and key mesh2, then
        // opens the returned path as a scheme; both outcomes dismiss the full-page loading first.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh2", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String path) {
                LoadingDialogHelper.dismissFullPageLoading();

                Bundle bundle = new Bundle();
                bundle.putString("Title", activity.getString(R.string.ty_mesh_ble_user_help_title));
                SchemeNavigator.openScheme(activity, path);
            }

            @Override
            public void onError(String errorCode, String error) {
                LoadingDialogHelper.dismissFullPageLoading();
                ToastUtil2.showLongToast(activity, error);
            }
        });
    }

    private void showNoDeviceDialog() {
        // onConfirmClick dismisses the whole group through openConfigPosition; onCancelClick
        // leaves the screen as it is.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title), activity.getString(R.string.ty_mesh_ble_group_nodevice),
                activity.getString(R.string.operation_delete), activity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        openConfigPosition();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    //解散分组
    public void openConfigPosition() {
        // Needs tuyaGroup2, so takePhoto stops here with a toast when it is null. Dismiss failures
        // are only logged; success sends message 8, which closes the screen.
        if (!takePhoto()) {
            return;
        }
        tuyaGroup2.dismissGroup(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "dismissGroup fail " + code + "  " + error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "dismissGroup success ");
                mHandler.sendEmptyMessage(8);
            }
        });
    }

    //分组实例是否已初始化
    public boolean takePhoto() {
        if (tuyaGroup2 == null) {
            ToastUtil2.showLongToast(activity, "group init fail");
            return false;
        }
        return true;
    }

    protected ITuyaGroup confirmRemoveShare(long groupId) {
        // Built from the groupId field; createMeshGroup and loadGroup both set that field before
        // calling this.
        return TuyaHomeSdk.newBlueMeshGroupInstance(this.groupId);
    }

    /**
     * Creates the group in the mesh under the chosen name, category and local id. On success it
     * stores the new id, cached bean and group instance, then runs getImagePath, which adds every
     * selected device because originalDevices is empty in this mode.
     */
    public void createMeshGroup(final String name, final String localId) {
        ITuyaBlueMeshDevice tuyaBlueMeshDevice = createBlueMeshDevice(meshId2);
        L.e(TAG, "createMeshGroup  localId:" + localId);
        tuyaBlueMeshDevice.addGroup(name, category, localId, new IAddGroupCallback() {
            @Override
            public void onSuccess(long groupId) {
                L.d(TAG, "addMeshDevicetoGroup onSuccess ");
                // Must be assigned before confirmRemoveShare, which reads this field.
                GroupDeviceListPresenter.this.groupId = groupId;
                GroupDeviceListPresenter.this.groupBean2 = TuyaHomeSdk.getDataInstance().getGroupBean(GroupDeviceListPresenter.this.groupId);
                tuyaGroup2 = confirmRemoveShare(groupId);
                groupName = name;
                getImagePath();

            }

            @Override
            public void onError(String code, String error) {
                L.e(TAG, "addMeshDevicetoGroup error " + code + "  " + error);
                ToastUtil2.showShortToast(activity, activity.getString(R.string.ty_ez_status_failed_android));

            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // 1, 3 and 5 show the error text of a Result in msg.obj; 2 redraws the lists; 4, 6 and 8
        // report success and close the screen. Every message, handled or not, is passed on to the
        // superclass.
        switch (msg.what) {
            case 1:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).getError());
                break;
            case 2:
                refreshLists();
                break;
            case 3:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).getError());
                break;
            case 4:
                //增加 mesh 设备到 group
                ToastUtil2.showShortToast(activity, activity.getString(R.string.success));
                // The cast needs msg.obj to be a Long; both senders of message 4 pass groupId.
                DeviceServiceDispatcher.onGroupAdd((Long) msg.obj);
                view.finishActivity();
                //初次创建分组离开时
                if(mode == 1) {
                    // Only a newly created group announces the end of configuration and its own
                    // creation.
                    ConfigFlowController.postConfigFinished();
                    ConfigFlowController.onGroupCreated((Long) msg.obj);
                }
                break;
            case 5:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).getError());
                break;
            case 6:
                //修改 mesh group设备
                ToastUtil2.showShortToast(activity, activity.getString(R.string.success));
                view.finishActivity();
                break;
            case 8:
                //解散 mesh group 成功
                L.e(TAG, "WHAT_DELETE_DEVICE_SUCCESS ");
                ToastUtil2.showShortToast(activity, activity.getString(R.string.success));
                view.finishActivity();
                // GroupMorePresenter listens for ActivityCloseEvent on the same event bus and
                // answers it with its 1013 message.
                if (mode == 2) {
                    ConfigFlowController.postConfigFinished();
                    TuyaSdk.getEventBus().post(new ActivityCloseEvent());
                }
                break;

        }
        return super.handleMessage(msg);
    }

    //读取已配网的 mesh 设备列表，获取分组中的设备
    public void openShareEdit() {
        // Edit-mode load: candidates are every mesh device of the matching category, then any
        // whose devId appears in the group's device list is moved into selectedDevices.
        candidateDevices.clear();
        selectedDevices.clear();
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(meshId2);
        for (DeviceBean bean : list) {
            if (!matchesCategory(bean)) {
                continue;
            }
            candidateDevices.add(bean);
            L.d("huohuo","bean--->  nodeid:" + bean.getNodeId() + "  productId:" + bean.getProductId() + "   devId:" + bean.getDevId());
        }

        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getGroupDeviceList(groupId);
        if (deviceBeans != null && deviceBeans.size() > 0) {
            // The loop walks a copy because it removes from candidateDevices, which would throw
            // ConcurrentModificationException if that list were iterated directly.
            List<DeviceBean> tempCandidateDeviceBeans = new ArrayList<>();
            tempCandidateDeviceBeans.addAll(candidateDevices);
            for (DeviceBean deviceBean : tempCandidateDeviceBeans) {
                for (DeviceBean deviceBean2 : deviceBeans) {
                    // Matching here is by devId string, unlike the equals-based diffs used when
                    // saving.
                    if (deviceBean2.getDevId().equals(deviceBean.getDevId())) {
                        selectedDevices.add(deviceBean);
                        candidateDevices.remove(deviceBean);
                    }
                }
            }
            // Both snapshots are taken only when the group already has members; an empty group
            // leaves originalDevices empty, so every later selection counts as an addition.
            originalDevices.addAll(selectedDevices);
            unselectedDevices.addAll(candidateDevices);
        }

        refreshLists();
    }

    protected boolean matchesCategory(DeviceBean bean) {
        // TextUtils.equals treats two nulls as equal and a null against a non-null as different.
        return TextUtils.equals(MeshDeviceUtils.getMainVendorId(bean.getCategory()), category);
    }

    //仅仅刷新UI
    private void refreshLists() {
        view.showDevices(selectedDevices, candidateDevices);
        view.refreshList();
    }

    //设备从待选区域移入已选区域
    public void selectDevice(DeviceBean bean) {

        L.e(TAG, "addDeviceToMeshGroup  getDevId：" + bean.getDevId());
        candidateDevices.remove(bean);
        selectedDevices.add(bean);
        refreshLists();
    }

    //设备从已选区域移回待选区域
    public void unselectDevice(DeviceBean bean) {
        selectedDevices.remove(bean);
        candidateDevices.add(bean);
        refreshLists();
    }

    public void openDeviceInfo() {
        // Choice 0 saves, choice 1 discards and closes; cancelling leaves the user on the screen.
        FamilyDialogUtils.showSingleChooseDialog(activity, activity.getString(R.string.ty_mesh_ble_group_list_save), "", new String[]{activity.getString(R.string.save),
                        activity.getString(R.string.ty_mesh_ble_discard)}, activity.getString(R.string.cancel),
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int which) {
                        if (which == 0) {
                            save();
                        } else if (which == 1) {
                            view.finishActivity();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public void showMenu() {
        // mode has already been set by requestPickPhoto when the constructor calls this.
        if (mode == 1) {
            getGroupBean2();
        }else{
            loadGroup();
        }
    }

    private void loadGroup(){
        // If the group is no longer cached, tuyaGroup2 stays null and the lists are never filled.
        groupBean2 = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean2 != null) {
            tuyaGroup2 = confirmRemoveShare(groupId);
            openShareEdit();
        } else {
            ToastUtil2.showLongToast(activity, "group init fail");
        }
    }

    protected void getGroupBean2() {
        candidateDevices.clear();
        // Create mode starts with no selection: every category-matching device is a candidate, and
        // message 2 makes handleMessage redraw the lists.
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(meshId2);
        for (DeviceBean bean : list) {

            if (!matchesCategory(bean)) {
                continue;
            }
            candidateDevices.add(bean);
            unselectedDevices.add(bean);
        }
         mHandler.sendMessage(MessageFactory.obtainResultMessage(2, candidateDevices));
    }

    public void renameGroup3(final String name) {
        // The dialog is prefilled with groupName, which save set from defaultGroupName just
        // before.
        String defaultName = groupName;
        FamilyDialogUtils.showInputDialog(activity, activity.getString(R.string.group_rename_dialog_title),
                "", defaultName, activity.getString(R.string.ty_cancel), activity.getString(R.string.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String groupName) {
                        // Names must be 1 to 25 characters; anything else is rejected with a toast
                        // before any group is created.
                        if (TextUtils.isEmpty(groupName)) {
                            ToastUtil2.showLongToast(activity, R.string.group_add_name_empty);
                            return false;
                        }

                        if (groupName.length() > 25) {
                            ToastUtil2.showLongToast(activity, "Group name is to long");
                            return false;
                        }

                        // name is still the local id obtained in save.
                        createMeshGroup(groupName, name);
                        return true;

                    }

                });
    }

    protected ITuyaBlueMeshDevice createBlueMeshDevice(String meshId2) {
        // Uses the meshId2 field, so requestPickPhoto assigns that field before calling this.
        return TuyaHomeSdk.newBlueMeshDeviceInstance(this.meshId2);
    }

    protected String defaultGroupName(String localId){
        // localId is hex and its offset from 0x8000 becomes the suffix: for "8003", 0x8003 -
        // 0x8000 = 3, giving the group_item_flag text followed by 3, while "8000" or lower gives
        // the bare text. Non-hex input makes Integer.parseInt throw NumberFormatException.
        int code = Integer.parseInt(localId, 16);
        int defaultId = code - 0x8000;
        if (defaultId > 0) {
            return activity.getString(R.string.group_item_flag) + defaultId;
        } else {
            return activity.getString(R.string.group_item_flag);
        }
    }
}
