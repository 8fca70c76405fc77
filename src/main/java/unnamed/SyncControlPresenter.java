/*
 * Drives a sync-control screen where the user marks one group or one device, with groups listed
 * first and devices after. The model is given this presenter's handler, so loaded data, errors and
 * save results come back through handleMessage. On load, the current group is moved to the front
 * and a snapshot is cached under "init_data". updateSaveState compares the live selection with
 * that snapshot to enable saving, and saveChanges reads the original group from it. The last
 * clicked item is kept in selected and decides what saveChanges sends.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;
import com.tuya.smart.panel.base.view.IDevSyncControl;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyncControlPresenter extends BasePresenter {
    private IDevSyncControl.IDevSyncControlModel model;
    private IDevSyncControl.IDevSyncControlView view;
    private String title;
    private Context context;
    /**
     * Set by loadSyncData and reused when saving; it stays 0 if no family service is found.
     */
    private long homeId;
    /**
     * Holds only the "init_data" snapshot; the lookups below assume a load result stored it first.
     */
    private Map<String, DeviceSyncControlBean> cache = new HashMap<>();
    /**
     * Set only from outside through setChanged; onBack checks it to decide whether to ask before
     * leaving.
     */
    private boolean changed = false;
    /**
     * Last item passed to setSelected, either a GroupInfo or a DeviceInfo. It is null until the
     * user clicks or clears, and while it is null saveChanges does nothing.
     */
    private Object selected;
    /**
     * Live data shown in the view; the click and clear handlers change its flags in place.
     */
    private DeviceSyncControlBean bean;

    /**
     * homeId is reset first, so a missing family service sends 0 rather than a value left from an
     * earlier load.
     */
    public void loadSyncData(String devId) {
        homeId = 0;
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (null != familyService) {
            homeId = familyService.getCurrentHomeId();
        }
        model.loadSyncControl(homeId, devId);
    }

    public SyncControlPresenter(Context context, IDevSyncControl.IDevSyncControlView view, String title) {
        super(context);
        // The model gets mHandler, so its replies arrive here as messages.
        model = new DevSyncControlModel(context, mHandler);
        this.view = view;
        this.context = context;
        this.title = title;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 0 and 2 show the Result's error, 1 delivers loaded data, and 3 means the save
        // succeeded and closes the screen.
        switch (msg.what) {
            case 0:
                ToastUtil2.showLongToast(context, ((Result) msg.obj).getError());
                break;
            case 1:
                bean = (DeviceSyncControlBean) ((Result) msg.obj).getObj();
                // The view gets the bean before the reorder, and the snapshot is taken after it.
                view.updateData(bean);
                moveCurrentGroupFirst(bean);
                cacheInitData(bean);
                break;
            case 2:
                ToastUtil2.showLongToast(context, ((Result) msg.obj).getError());
                break;
            case 3:
                ToastUtil2.showLongToast(context, R.string.group_save_success);
                view.finishActivity();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * @ 功能描述：把当前组移动到最前面
     */
    private void moveCurrentGroupFirst(DeviceSyncControlBean bean) {
        // Copies each group's isCurrentGroup into its currentDev flag until the first current
        // group is found; that group is cloned, removed and reinserted at index 0. Groups after it
        // are not visited. Example: [A, B(current), C] becomes [B', A, C]. If cloning fails, the
        // removal is skipped and the order stays.
        DeviceSyncControlBean.GroupInfo currentGroupInfo = null;
        for (int i = 0; i < bean.getMcGroups().size(); i++) {
            bean.getMcGroups().get(i).setCurrentDev(bean.getMcGroups().get(i).isCurrentGroup());
            if (bean.getMcGroups().get(i).isCurrentDev() == true) {
                try {
                    currentGroupInfo = (DeviceSyncControlBean.GroupInfo) bean.getMcGroups().get(i).clone();
                    bean.getMcGroups().remove(i);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        if (currentGroupInfo != null) {
            bean.getMcGroups().add(0, currentGroupInfo);
        }
    }

    private void cacheInitData(DeviceSyncControlBean bean) {
        // Stores a copy under "init_data". If cloning is unsupported, a new bean gets new lists
        // holding the same GroupInfo and DeviceInfo objects, so the lists are separate but the
        // items are shared.
        DeviceSyncControlBean beanClone = new DeviceSyncControlBean();
        try {
            beanClone = (DeviceSyncControlBean) bean.clone();
        } catch (CloneNotSupportedException e) {
            CopyOnWriteArrayList<DeviceSyncControlBean.GroupInfo> newGroupInfos = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<DeviceSyncControlBean.DeviceInfo> newDevInfos = new CopyOnWriteArrayList<>();
            newGroupInfos.addAll(bean.getMcGroups());
            newDevInfos.addAll(bean.getDeviceList());
            beanClone.setDeviceList(newDevInfos);
            beanClone.setMcGroups(newGroupInfos);
        }
        cache.put("init_data", beanClone);
    }

    /**
     * Returns the position of the originally current group in the snapshot, or -1 if there is
     * none. It throws if no snapshot has been cached yet.
     */
    private int indexOfCurrentGroup() {
        DeviceSyncControlBean bean = cache.get("init_data");
        List<DeviceSyncControlBean.GroupInfo> groupInfoList = bean.getMcGroups();
        for (int i = 0; i < groupInfoList.size(); i++) {
            if (groupInfoList.get(i).isCurrentDev()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as indexOfCurrentGroup, but returns the item itself, or null.
     */
    private DeviceSyncControlBean.GroupInfo findCurrentGroup() {
        DeviceSyncControlBean bean = cache.get("init_data");
        List<DeviceSyncControlBean.GroupInfo> groupInfoList = bean.getMcGroups();
        for (int i = 0; i < groupInfoList.size(); i++) {
            if (groupInfoList.get(i).isCurrentDev()) {
                return groupInfoList.get(i);
            }
        }
        return null;
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_clear_choose) {
            //清除选择
            clearChoose();
        } else if (view.getId() == R.id.tv_cancel) {
            //取消
            onBack();
        } else if (view.getId() == R.id.menu_title) {
            //保存
            saveChanges();
        }
    }

    /**
     * Sends title plus ",devId" when a device is selected: title "t1" with device "d9" gives
     * "t1,d9". With a group selected, only the title is sent. groupId is the selected group's id
     * only if it is still marked, else 0, while currentGroupId is the snapshot's original group (0
     * if none). With no selection it returns without calling the model.
     */
    private void saveChanges() {
        StringBuilder devids = new StringBuilder();
        devids.append(title);
        DeviceSyncControlBean.GroupInfo groupInfo = findCurrentGroup();
        long currentGroupId = 0;
        if (null != groupInfo) {
            currentGroupId = groupInfo.getId();
        }

        long groupId = 0;
        if (null != selected) {
            if (selected instanceof DeviceSyncControlBean.GroupInfo) {
                if (((DeviceSyncControlBean.GroupInfo) selected).isCurrentDev()) {
                    groupId = ((DeviceSyncControlBean.GroupInfo) selected).getId();
                } else {
                    groupId = 0;
                }
            } else if (selected instanceof DeviceSyncControlBean.DeviceInfo) {
                String devId = ((DeviceSyncControlBean.DeviceInfo) selected).getDevId();
                devids.append(",").append(devId);
            }
        } else {
            return;
        }

        model.updateSyncControl(homeId, devids.toString(), currentGroupId, groupId);
    }

    /**
     * Leaves at once unless setChanged(true) was called. Otherwise it asks first: Save runs
     * saveChanges, and the screen closes on success message 3, while Cancel closes without saving.
     * Both listeners return false.
     */
    public void onBack() {
        if (!changed) {
            view.finishActivity();
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(context, null, context.getResources().getString(R.string.ty_sync_exit_tip),
                    context.getResources().getString(R.string.save), context.getResources().getString(R.string.cancel), new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            saveChanges();
                            return false;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            view.finishActivity();
                            return false;
                        }
                    });
        }
    }

    /**
     * @ 功能描述：清除所有选中
     */
    private void clearChoose() {
        // Does nothing before data has loaded.
        if (null == bean) {
            return;
        }
        boolean clearChoose = false;
        if (bean.getDeviceList() != null) {
            for (DeviceSyncControlBean.DeviceInfo devInfo : bean.getDeviceList()) {
                if (devInfo.isCurrentDev()) {
                    devInfo.setCurrentDev(false);
                    clearChoose = true;
                }
            }
        }
        if (bean.getMcGroups() != null) {
            for (DeviceSyncControlBean.GroupInfo groupInfo : bean.getMcGroups()) {
                if (groupInfo.isCurrentDev()) {
                    groupInfo.setCurrentDev(false);
                    clearChoose = true;
                }
            }
        }
        // If nothing was marked, the view and the save state are left as they are.
        if (!clearChoose) {
            return;
        }
        view.updateData(bean);
        // Passing -1 tells updateSaveState that a clear happened rather than a click.
        updateSaveState(bean, -1);
        // The first group becomes selected with its flag now false, so a later save sends group id
        // 0 along with the snapshot's original group id.
        if (bean.getMcGroups().size() > 0) {
            setSelected(bean.getMcGroups().get(0));
        }
    }

    /**
     * Positions below the group count are groups; the rest map to devices by subtracting that
     * count, so with 3 groups, position 4 is device 1. The clicked item is toggled and every other
     * item in both lists is unmarked, so at most one item stays marked.
     */
    public void onItemClick(View view, int position) {
        if (bean == null) {
            return;
        }
        if (position < bean.getMcGroups().size()) {
            for (int i = 0; i < bean.getMcGroups().size(); i++) {
                if (i == position) {
                    boolean currentDev = bean.getMcGroups().get(i).isCurrentDev();
                    bean.getMcGroups().get(i).setCurrentDev(!currentDev);//反向操作，如果之前是false则更改为true
                    setSelected(bean.getMcGroups().get(i));
                } else {
                    bean.getMcGroups().get(i).setCurrentDev(false);
                }
            }
            for (DeviceSyncControlBean.DeviceInfo devInfo : bean.getDeviceList()) {
                devInfo.setCurrentDev(false);
            }
        } else {
            position -= bean.getMcGroups().size();
            for (DeviceSyncControlBean.GroupInfo groupInfo : bean.getMcGroups()) {
                groupInfo.setCurrentDev(false);
            }
            for (int i = 0; i < bean.getDeviceList().size(); i++) {
                if (i == position) {
                    boolean currentDev = bean.getDeviceList().get(i).isCurrentDev();
                    bean.getDeviceList().get(i).setCurrentDev(!currentDev);
                    setSelected(bean.getDeviceList().get(i));
                } else {
                    bean.getDeviceList().get(i).setCurrentDev(false);
                }
            }
        }
        this.view.updateData(bean);
        // For a device click, the position passed here is the device index after the subtraction
        // above.
        updateSaveState(bean, position);
    }

    /**
     * Enables or disables the save button by comparing the current selection with the cached initial data.
     */
    private void updateSaveState(DeviceSyncControlBean bean, int position) {
        // Three cases. With no original group, save is enabled if anything is marked. After a
        // clear (-1), it is enabled when the snapshot has a current group. Otherwise, clicking the
        // original group's index enables save only if that group was just unmarked, and clicking
        // any other index enables it. Example: original group at 0; clicking 0 to unmark enables
        // save, clicking it again to re-mark disables it.
        int index = indexOfCurrentGroup();
        if (index == -1) {
            for (DeviceSyncControlBean.GroupInfo groupInfo : bean.getMcGroups()) {
                if (groupInfo.isCurrentDev() == true) {
                    view.setSaveEnabled(true);
                    return;
                }
            }
            for (DeviceSyncControlBean.DeviceInfo devInfo : bean.getDeviceList()) {
                if (devInfo.isCurrentDev() == true) {
                    view.setSaveEnabled(true);
                    return;
                }
            }
            view.setSaveEnabled(false);
        } else if (position == -1) {
            DeviceSyncControlBean.GroupInfo currentGroup = findCurrentGroup();
            if (null == currentGroup) {
                view.setSaveEnabled(false);
            } else {
                view.setSaveEnabled(true);
            }
        } else {
            if (index == position) {//与最初勾的一样则不会出现高亮
                // A matching index beyond the group count leaves the button unchanged.
                if (position < bean.getMcGroups().size()) {
                    if (bean.getMcGroups().get(position).isCurrentDev()) {
                        view.setSaveEnabled(false);
                    } else {
                        view.setSaveEnabled(true);
                    }
                }
            } else if (index != position) {//勾选的不一样，无论什么情况都高亮
                view.setSaveEnabled(true);
            }
        }
    }

    private void setSelected(Object object) {
        this.selected = object;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public void onDestroy() {
        // Releases the model before the base cleanup runs.
        model.onDestroy();
        super.onDestroy();
    }
}
