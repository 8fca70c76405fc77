/*
 * Builds the menu for a multi-switch device. requestDetail asks GroupLinkModel for the device's
 * switch details. The 1009 reply is processed as groups, then linkage rules, then datapoints, and
 * that order matters: the first two steps collect dp ids into dpIds, which the third uses to drop
 * switches that already belong to a group or rule. Each list is shown in the view, and then
 * onSwitchMenuLoaded is called. When the server sends no datapoints, switches come from the
 * device's local schema instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.bean.MenuSwitchBean;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;
import com.tuya.smart.panel.base.view.IPanelDeviceSwitchView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 多开关面板的控制类
 */
public class SwitchMenuPresenter extends BasePresenter {
    protected IPanelDeviceSwitchView view;
    private GroupLinkModel model;
    /**
     * A scratch bean shared by every loader; each loop assigns a fresh instance before filling it.
     */
    private MenuSwitchBean currentBean;
    private Activity activity;
    private String devId;
    private List<MenuSwitchBean> switchList = new ArrayList<>();
    private List<MenuSwitchBean> groupList = new ArrayList<>();
    private List<MenuSwitchBean> ruleList = new ArrayList<>();
    /**
     * Holds the dp ids already used by groups or rules. It is cleared only on 1009 and read when
     * filtering switches.
     */
    private List<Integer> dpIds = new ArrayList<>();

    public SwitchMenuPresenter(Context context, IPanelDeviceSwitchView view, String devId) {
        activity = (Activity) context;
        this.view = view;
        this.devId = devId;
        model = new GroupLinkModel(context,mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1009:
                Result result = (Result) msg.obj;
                MenuSwitchDetailBean data = (MenuSwitchDetailBean) result.getObj();
                // Cleared before the loaders run so that ids from an earlier load do not hide
                // switches.
                dpIds.clear();
                loadGroups(data.getMcGroups());
                loadParentRules(data.getParentRules());
                loadDatapoints(data.getDatapoints());
                view.onSwitchMenuLoaded();
                break;
            case 1010:
                result = (Result) msg.obj;
                ToastUtil2.showLongToast(activity, result.error);
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * 加载组信息
     */
    public void loadGroups(List<MenuSwitchDetailBean.McGroupsBean> groupsBeens) {
        // groupList is cleared only when a non-empty list arrives. A null or empty list leaves the
        // previous groups in place, and they are shown again.
        if (groupsBeens != null) {
            if (groupsBeens.size() > 0) {
                groupList.clear();
                for (MenuSwitchDetailBean.McGroupsBean bean : groupsBeens) {
                    currentBean = new MenuSwitchBean();
                    currentBean.setTitle(bean.getGroupName());
                    List<MenuSwitchDetailBean.GroupDetailBean> list = bean.getGroupDetail();
                    StringBuffer stringBuffer = new StringBuffer();
                    List<Integer> dpList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            MenuSwitchDetailBean.GroupDetailBean groupDetailBean = list.get(i);
                            dpList.add(groupDetailBean.getDpId());
                            // Custom names are always looked up on this presenter's own devId,
                            // whatever the entry.
                            DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                            Map<String, String> dpNames = deviceBean == null ? null : deviceBean.getDpName();
                            String dpName="";
                            if(null!=dpNames&&dpNames.size()!=0)
                            {
                                dpName = dpNames.get(""+groupDetailBean.getDpId());
                            }
                            if(TextUtils.isEmpty(dpName))
                            {
                                dpName=groupDetailBean.getDpName();
                            }
                            // Names are joined with single spaces and no trailing space; "A", "B",
                            // "C" gives "A B C".
                            if (i != list.size() - 1) {
                                stringBuffer.append(dpName + " ");
                            } else {
                                stringBuffer.append(dpName);
                            }

                            // Each id is appended as it is, so an id shared by several groups
                            // appears more than once; the contains checks later are unaffected.
                            dpIds.add(groupDetailBean.getDpId());
                        }
                    }
                    currentBean.setDpId(dpList);
                    currentBean.setName(stringBuffer.toString());
                    groupList.add(currentBean);
                }
            }
        }
        view.showGroups(groupList);
    }

    /**
     * 加载设备所属的多设备联动规则
     */
    public void loadParentRules(List<MenuSwitchDetailBean.ParentRulesBean> parentRules) {
        // Follows the same steps as loadGroups. ruleList is replaced only by a non-empty list, and
        // every rule's dp ids go into dpIds.
        if (parentRules != null) {
            if (parentRules.size() > 0) {
                ruleList.clear();
                for (MenuSwitchDetailBean.ParentRulesBean bean : parentRules) {
                    currentBean = new MenuSwitchBean();
                    currentBean.setTitle(bean.getName());
                    List<MenuSwitchDetailBean.DpListBean> list = bean.getDpList();
                    StringBuffer stringBuffer = new StringBuffer();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            MenuSwitchDetailBean.DpListBean dpListBean = list.get(i);
                            DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                            Map<String, String> dpNames = deviceBean == null ? null : deviceBean.getDpName();
                            String dpName="";
                            if(null!=dpNames&&dpNames.size()!=0)
                            {
                                dpName = dpNames.get(""+dpListBean.getDpId());
                            }
                            if(TextUtils.isEmpty(dpName))
                            {
                                dpName=dpListBean.getDpName();
                            }
                            if (i != list.size() - 1) {
                                stringBuffer.append(dpName + " ");
                            } else {
                                stringBuffer.append(dpName);
                            }
                            dpIds.add(dpListBean.getDpId());
                        }
                    }
                    currentBean.setName(stringBuffer.toString());
                    ruleList.add(currentBean);
                }
            }
        }
        view.showRules(ruleList);
    }

    /**
     * 加载DP信息
     */
    public void loadDatapoints(List<MenuSwitchDetailBean.DatapointsBean> ponits) {
        if (ponits != null && ponits.size() != 0) {
            switchList.clear();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            // When the device is not cached, switchList has already been cleared, but the view is
            // not updated.
            if (deviceBean == null) {
                return;
            }
            // Bluetooth mesh devices use the "sub_switch_" code prefix. Because the check uses
            // contains, a code such as "sub_switch_1" also matches "switch_".
            String switchLabel = "switch_";
            if (deviceBean.isBlueMesh()) {
                switchLabel = "sub_switch_";
            }
            for (MenuSwitchDetailBean.DatapointsBean bean : ponits) {
                // A code like "switch_1" with dp 1 is listed unless dp 1 is in dpIds, while
                // "switch_all" is always skipped.
                if (bean.getCode().contains(switchLabel) && !bean.getCode().startsWith("switch_all") && !dpIds.contains(bean.getDpId())) {
                    currentBean = new MenuSwitchBean();
                    currentBean.setId(bean.getDpId());
                    String dpName = null;
                    Map<String, String> dpNames = deviceBean.getDpName();
                    if (null != dpNames && dpNames.size() != 0) {
                        dpName = dpNames.get("" + bean.getDpId());
                    }
                    // TextUtils.isEmpty treats the initial null as empty, so the server name is
                    // used when no custom name exists.
                    if (TextUtils.isEmpty(dpName)) {
                        dpName = bean.getName();
                    }
                    currentBean.setTitle(dpName);
                    switchList.add(currentBean);
                }
            }
            sortSwitches();
            view.showSwitches(switchList);
        } else
            loadSchemaSwitches();
    }

    /**
     * 请求开关信息
     */
    public void requestDetail() {
        model.loadSwitchDetail(devId);
    }

    /**
     * Titles come from the schema names, without custom dp names. Schema ids are strings parsed as
     * ints, so a non-numeric id throws. With no schema, the list is cleared and the view is not
     * refreshed.
     */
    public void loadSchemaSwitches() {
        switchList.clear();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        Map<String, SchemaBean> dps = deviceBean == null ? null : deviceBean.getSchemaMap();
        if (null != dps && dps.size() != 0) {
            String switchLabel = "switch_";
            if (deviceBean != null && deviceBean.isBlueMesh()) {
                switchLabel = "sub_switch_";
            }
            Collection<SchemaBean> datapointBeens = dps.values();
            for (SchemaBean bean : datapointBeens) {
                if (bean.getCode().contains(switchLabel) && !bean.getCode().startsWith("switch_all") && !dpIds.contains(Integer.parseInt(bean.getId()))) {
                    currentBean = new MenuSwitchBean();
                    currentBean.setId(Integer.parseInt(bean.getId()));
                    currentBean.setTitle(bean.getName());
                    switchList.add(currentBean);
                }
            }
            sortSwitches();
            view.showSwitches(switchList);
        }
    }

    public void sortSwitches() {
        Collections.sort(switchList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Sorts by dp id in ascending order; ids 3, 1, 2 become 1, 2, 3.
                return ((MenuSwitchBean) o1).getId() - ((MenuSwitchBean) o2).getId();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the references to the model and the Activity before the base cleanup.
        model = null;
        activity = null;
        super.onDestroy();
    }
}
