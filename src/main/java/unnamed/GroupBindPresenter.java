/*
 * Edits a multi-control group that links this device's data point with data points on other
 * devices. The constructor reads devId, dpId, name and switchName from the Bundle and requests the
 * group straight away. The 1005 reply rebuilds detailList and devIds, with this device's entry
 * kept at index 0. Adding or removing a device and renaming the group all end in refreshSaveState,
 * which sends the whole group as JSON through GroupLinkModel. Replies 1003 to 1008 return on the
 * handler and cover save results, errors and the outcome of the enable toggle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.PanelMutilExprParentRules;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;
import com.tuya.smart.panel.base.view.IPanelMultiFragmentView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupBindPresenter extends BasePresenter {
    private IPanelMultiFragmentView view;
    private GroupLinkModel groupModel;

    private String devId;
    private String dpId;
    private String name;
    private String switchName;

    /**
     * Holds the bean most recently built by buildDetailBean; each call overwrites it.
     */
    private GroupExprBean.GroupDetailBean detailBean;
// 控制设备列表
    private List<GroupExprBean.GroupDetailBean> detailList = new ArrayList<>();
    /**
     * Holds one device id per entry in detailList and is updated alongside it. getDevIds hands out
     * this same list.
     */
    private ArrayList<String> devIds = new ArrayList<>();
    private List<PanelMutilExprParentRules> parentRules;
    private GroupExprBean groupExpr;
    /**
     * Stays 0 until a loaded group or a save reply supplies an id. Case 1003 fills it only while
     * it is still 0.
     */
    private long groupId;
    /**
     * The detail id of this device's entry. It is kept so that the self-only fallback entry reuses
     * it.
     */
    private long selfDetailId;
    private Context context;

    public GroupBindPresenter(Context context, IPanelMultiFragmentView view, Bundle bundle) {
        this.context = context;
        this.view = view;
        devId = bundle.getString("devId");
        dpId = bundle.getString("dpId");
        name = bundle.getString("name");
        switchName = bundle.getString("switchName");
        groupModel = new GroupLinkModel(context, mHandler);
        loadGroup();
    }

    /**
     * 加载当前设备的组信息
     */
    public void loadGroup() {
        groupModel.loadGroupLink(devId, dpId);
    }

    /**
     * Both lists are rebuilt from scratch on every call, so repeated loads do not accumulate
     * entries.
     */
    private void showGroupDetail(GroupMutilExprBean data) {
        detailList.clear();
        devIds.clear();
        if (data != null && data.getGroupDetail() != null&&data.getGroupDetail().size()!=0) {
            groupId = data.getId();
            view.a(data.isEnabled());
            view.a(data.getGroupName());
            for (GroupMutilExprBean.GroupDetailBean detail : data.getGroupDetail()) {
                // The label comes from the device's custom name for that dp in the local cache,
                // looked up by the dp id as a string. It falls back to the server's dp name when
                // the device is not cached or has no custom name. For example, dp 2 with dpNames
                // {"2":"Hall"} gives "Hall".
                DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(detail.getDevId());
                Map<String, String> dpNames = deviceBean == null ? null : deviceBean.getDpName();
                String dpName="";
                if(null!=dpNames&&dpNames.size()!=0)
                {
                    dpName = dpNames.get(""+detail.getDpId());
                }
                if(TextUtils.isEmpty(dpName))
                {
                    dpName=detail.getDpName();
                }
                GroupExprBean.GroupDetailBean detail1 = buildDetailBean(detail.getDevId(), detail.getDpId(), detail.getId(), dpName);
                // This device's entry is placed first, so index 0 is always this device.
                // removeDevice relies on that ordering.
                if (TextUtils.equals(detail.getDevId(), devId)) {
                    selfDetailId = detail.getId();
                    detailList.add(0, detail1);
                } else
                    detailList.add(detail1);
                devIds.add(detail.getDevId());
            }
            view.a(detailList);
        } else {
            // With no group, or a group with no members, only this device's own entry is shown,
            // labelled with switchName. Integer.parseInt throws if the bundle's dpId is missing or
            // not numeric.
            devIds.add(devId);
            detailList.add(0, buildDetailBean(devId, Integer.parseInt(dpId), selfDetailId, switchName));
            if (null != data) {
                view.a(data.getGroupName());
                groupId = data.getId();
            }
            view.a(detailList);
        }
    }

    /**
     * The bean is also stored in the detailBean field before it is returned.
     */
    private GroupExprBean.GroupDetailBean buildDetailBean(String devId, int dpId, long id, String switchName) {
        detailBean = new GroupExprBean.GroupDetailBean();
        detailBean.setDevId(devId);
        detailBean.setDpId(dpId);
        detailBean.setSwitchName(switchName);
        detailBean.setId(id);
        return detailBean;
    }

    /**
     * 页面切走时重新加载组信息（回到这一页时显示云端的最新状态）
     */
    public void onPageHidden() {
        loadGroup();
    }

    /**
     * 添加设备到组
     */
    public void addDevice(String devId, int dpId, long detailsId, String name) {
        // The entry is appended at the end, after this device's entry, and refreshSaveState sends
        // the updated group right away.
        devIds.add(devId);
        detailList.add(buildDetailBean(devId, dpId, detailsId, name));
        view.a(detailList);
        refreshSaveState();
    }

    public ArrayList<String> getDevIds() {
        return devIds;
    }

    /**
     * 从组中移除设备
     */
    public void removeDevice(int pos) {
        // Removing the only other member (position 1 of 2) resets to the self-only state through
        // showGroupDetail(null), which reuses selfDetailId. Otherwise the id is removed from
        // devIds by value, dropping its first occurrence, and the entry is removed from detailList
        // by index.
        if (pos == 1 && detailList.size() == 2) {
            showGroupDetail(null);
        } else {
            devIds.remove(detailList.get(pos).getDevId());
            detailList.remove(pos);
            view.a(detailList);
        }
        refreshSaveState();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Save reply. A group created by this save gets its id here, so later enable and
            // disable requests can address it. With one entry or fewer, the view is also given the
            // bundle's name.
            case 1003: {
                GroupMutilExprBean groupExprBean = (GroupMutilExprBean) ((Result) msg.obj).obj;
                if (groupExprBean != null && groupId == 0) {
                    groupId = groupExprBean.getId();
                }
                if (detailList.size() > 1) {
                    view.a(true);
                } else {
                    view.a(false);
                    view.a(name);
                }
            }
            break;
            // The error text is shown in a confirm dialog; confirming resends the group through
            // refreshSaveState.
            case 1004: {
                String msgStr = ((Result) msg.obj).error;
                confirmSave(msgStr);
            }
            break;
            // Load reply. parentRules is kept for checkParentRules before the member list is
            // rebuilt.
            case 1005: {
                PanelMutilGroupLinkBean groupDetailBeans = (PanelMutilGroupLinkBean) ((Result) msg.obj).obj;
                parentRules = groupDetailBeans.getParentRules();
                showGroupDetail(groupDetailBeans.getMultiGroup());
                break;
            }
            case 1006: {
                Result result = (Result) msg.obj;
                ToastUtil2.showLongToast(context, result.error);
            }
            break;
            // The toggle request succeeded. The toast text is chosen from the switch state that
            // view.a() now reports.
            case 1007: {
                String msgStr;
                if (view.a()) {
                    msgStr = context.getString(R.string.ty_device_bind_status_enable);
                } else {
                    msgStr = context.getString(R.string.ty_device_bind_status_disable);
                }
                ToastUtil2.showLongToast(context, msgStr);
            }
            break;
            // The toggle request failed, so the view's switch state is flipped back.
            case 1008: {
                ToastUtil2.showLongToast(context, R.string.fail);
                view.a(!view.a());
            }
            break;

        }
        return super.handleMessage(msg);
    }

    /**
     * 检查设备是否在场景中
     *
     * @return 返回是否在多设备联动中
     */
    public boolean checkParentRules() {
        // Any linkage rule blocks toggling. Both dialog buttons do nothing, and the true result
        // makes the caller revert the switch.
        if (parentRules != null && parentRules.size() != 0) {
            FamilyDialogUtils.showConfirmDialog(context, "",
                    context.getString(R.string.ty_device_bind_auto_error),
                    context.getString(R.string.Confirm),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置组名标题
     */
    public void showGroupNameDialog() {
        // A group needs at least two entries, this device plus one more, before it can be named.
        if (detailList.size() <= 1) {
            ToastUtil2.showLongToast(context, R.string.ty_device_add_link_device_tip);
        } else {
            // context must be an Activity here. The edit field is prefilled with the current name
            // from view.b().
            FamilyDialogUtils.showEditDialog((Activity) context, context.getString(R.string.ty_device_bind_multi_control_group_name), "", "", view.b(), context.getString(R.string.save), context.getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                @Override
                public boolean onSave(String groupName) {
                    hideKeyboard();
                    if (TextUtils.isEmpty(groupName)) {
                        ToastUtil2.showLongToast(context, R.string.ty_device_name_not_empty);
                        return false;
                    } else if (groupName.length() > 15) {
                        ToastUtil2.showLongToast(context, R.string.ty_device_mutil_name_limit);
                        return false;
                    } else {
                        view.a(groupName);
                        // An accepted name is sent at once by resaving the whole group.
                        if (detailList.size() > 1) {
                            refreshSaveState();
                        }
                        return true;
                    }
                }

                @Override
                public void onCancel() {
                }

            });
        }
    }

    /**
     * 确认保存组相关信息
     */
    public void confirmSave(String msgStr) {
        // context must be an Activity for this dialog.
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), msgStr ,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        refreshSaveState();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility rather than only hiding it;
        // HIDE_NOT_ALWAYS is passed as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 刷新组保存状态
     */
    public void refreshSaveState() {
        // The group JSON is sent before the view is updated. With one entry or fewer,
        // buildGroupJson sends no members.
        groupModel.loadGroupExpr(buildGroupJson());
        if (detailList == null) {
            view.a(false);
            return;
        }
        if (detailList.size() <= 1) {
            view.a(false);
        } else {
            view.a(true);
        }
    }

    /**
     * 设置开关状态
     */
    public void setGroupEnabled(boolean isChecked) {

        // With fewer than two members, or while linkage rules exist, the switch is reverted and no
        // request is sent.
        if (detailList.size() <= 1) {
            view.a(!isChecked);
            ToastUtil2.showLongToast(context, R.string.ty_device_add_link_device_tip);
            return;
        }
        if (checkParentRules()) {
            view.a(!isChecked);
            return;
        }
        // Enabling calls loadExtraText and disabling calls loadDetailText, both with groupId. The
        // result arrives as 1007 or 1008.
        if (isChecked) {
            groupModel.loadExtraText(groupId);
        } else {
            groupModel.loadDetailText(groupId);
        }
    }

    /**
     * 生成组json信息
     */
    private synchronized String buildGroupJson() {
        if (groupExpr == null) {
            groupExpr = new GroupExprBean();
        }
        groupExpr.setGroupName(view.b());
        groupExpr.setId(groupId);
        groupExpr.setGroupType(1);
        // Members are included only when there are two or more; otherwise the details are set to
        // null.
        if (detailList.size() > 1) {
            groupExpr.setGroupDetailBeans(detailList);
        } else
            groupExpr.setGroupDetailBeans(null);
        return JSON.toJSONString(groupExpr);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the model is released.
        super.onDestroy();
        groupModel.onDestroy();
    }
}
