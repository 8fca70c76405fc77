/*
 * Drives a screen where the user picks a value for one scene condition or device action, either
 * from a list of discrete options or on a numeric range. The constructor reads intent extras.
 * Without an action wrapper it enters task mode and asks the model to load the device's or group's
 * functions; the reply comes back through handleMessage, which calls refreshView. refreshView
 * takes either the numeric path (bindValueSchema) or the list path (buildRangeOperates), and both
 * leave state that confirm and onOperateSelected read later. Outside task mode those two post the
 * wrapper as an event; in task mode they save a condition or action into the scene data store.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneDeviceTaskBean;
import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperateListPresenter extends BasePresenter {
    /**
     * Wrapper being edited; its chooseKey holds the current selection. It comes from the intent,
     * or in task mode from the first entry of the model's reply.
     */
    protected ActionBeanWrapper actionBean;
    protected final Activity activity;
    /**
     * Parsed from the task JSON extra, so it is only set in task mode; saveTaskAction writes the
     * new executor values into this same object.
     */
    private SceneTask task;
    /**
     * Not assigned in this class. Both condition save methods skip the field updates when it is
     * null but still pass it to saveCondition.
     */
    protected SceneCondition condition;
    /**
     * Set by the first confirm or onOperateSelected call and never cleared here, so any later call
     * on the same presenter does nothing.
     */
    private boolean submitted;
    protected String devId;
    protected Object chooseKey;
    protected String sceneId;
    /**
     * Temporary id passed with every save and event; -1 when the intent has no task temp id extra.
     */
    protected int tempId = -1;
    /**
     * Only bindValueSchema sets this to true. It is passed to view.getSelectedValue so the view
     * knows whether to read a numeric value or a list choice.
     */
    protected boolean valueMode = false;
    protected String unit = "";
    protected boolean taskMode = false;
    protected boolean percent = false;
    protected boolean percent1 = false;
    protected boolean secondToHour = false;
    protected boolean secondToHour1 = false;
    protected String taskGroupId;
    protected IOperateListView view;
    protected IOperateListModel model;

    public OperateListPresenter(Activity context, IOperateListView view) {
        super(context);
        activity = context;
        this.view = view;
        // The model gets this presenter's handler, so its results arrive in handleMessage. It must
        // exist before loadIntentData, which can query it straight away.
        this.model = new SceneOperateModel(activity, mHandler);
        loadIntentData();
    }

    public boolean isTaskMode() {
        return this.taskMode;
    }

    protected void loadIntentData() {
        this.actionBean = (ActionBeanWrapper) activity.getIntent().getSerializableExtra("extra_operate_data");
        this.percent = activity.getIntent().getBooleanExtra("extra_operate_percent", false);
        this.percent1 = activity.getIntent().getBooleanExtra("extra_operate_percent_1", false);
        this.secondToHour = activity.getIntent().getBooleanExtra("extra_operate_second_to_hour", false);
        this.secondToHour1 = activity.getIntent().getBooleanExtra("extra_operate_second_to_hour_1", false);
        this.sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        // A missing operate-data extra means an existing task is being edited, so the functions
        // must be fetched instead of read from the intent.
        if (this.actionBean == null) {
            this.taskMode = true;
            this.devId = activity.getIntent().getStringExtra("devId");
            this.taskGroupId = activity.getIntent().getStringExtra("extra_task_goup_id");
            String taskJson = activity.getIntent().getStringExtra("extra_task_data");
            this.tempId = activity.getIntent().getIntExtra("extra_task_temp_id", -1);
            this.task = JSONObject.parseObject(taskJson, SceneTask.class);
            // A non-empty group id takes precedence over devId when choosing which function list
            // to load.
            if (!TextUtils.isEmpty(this.taskGroupId)) {
                this.model.queryFunctionListByGroup(this.taskGroupId, this.task);
                return;
            } else {
                this.model.queryFunctionList(this.devId, this.task);
                return;
            }
        }
        // With the wrapper supplied directly nothing is fetched, and the caller must trigger
        // refreshView itself.
        this.taskMode = false;
        this.chooseKey = this.actionBean.getChooseKey();
    }

    public boolean isPercent() {
        return this.percent;
    }

    public boolean isPercent1() {
        return this.percent1;
    }

    public boolean isSecondToHour() {
        return this.secondToHour;
    }

    @Override // com.tuya.smart.android.mvp.presenter.BasePresenter
    public boolean handleMessage(Message msg) {
        // 30001 delivers the loaded function list, 30002 shows the error text as a long toast, and
        // 30003 tells the view the condition was already added. Every code then goes on to the
        // base handler.
        switch (msg.what) {
            case 30001:
                List<ActionBeanWrapper> list = (List) ((Result) msg.obj).getObj();
                // Only the first wrapper of the loaded list is used. A null first entry leaves the
                // screen unrefreshed.
                this.actionBean = list.get(0);
                if (this.actionBean != null) {
                    this.chooseKey = this.actionBean.getChooseKey();
                    refreshView();
                    break;
                }
                break;
            case 30002:
                Result error = (Result) msg.obj;
                ToastUtil2.showLongToast(activity, error.error);
                break;
            case 30003:
                this.view.showConditionAlreadyAdded();
                break;
        }
        return super.handleMessage(msg);
    }

    public String getUnit() {
        return this.unit;
    }

    public void refreshView() {
        // A type of "value" shows the numeric range; any other type, including null, rebuilds the
        // option list.
        if (this.actionBean.getType() != null && this.actionBean.getType().equals("value")) {
            bindValueSchema();
        } else {
            resetView();
            buildRangeOperates();
        }
        // The humidity tip appears only for condition wrappers whose entity sub id is exactly
        // "humidity".
        if ((this.actionBean instanceof ConditionBeanWrapper) && TextUtils.equals("humidity", ((ConditionBeanWrapper) this.actionBean).getEntitySubId())) {
            this.view.showHumidityTip();
        }
        this.view.showTitle(this.actionBean.getName());
    }

    protected void resetView() {
        this.view.clearOperates();
    }

    /**
     * Values and keys are parallel lists: title i pairs with key i. A duration calType on the
     * condition's extra info adds a second, virtual option for each value, titled with a duration
     * suffix. These are appended after all the plain options, so values [on, off] give on, off,
     * on:duration, off:duration.
     */
    protected void buildRangeOperates() {
        List values = this.actionBean.getRangeValues();
        List<Object> keys = this.actionBean.getRangeKeys();
        List<OperateBean> operates = new ArrayList<>();
        ConditionExtraInfoBean extraInfoBean = null;
        List<OperateBean> groupOps = null;
        ActionBeanWrapper actionBeanWrapper = this.actionBean;
        int entityType = -1;
        // Extra info and entity type are read only for condition wrappers. For actions,
        // extraInfoBean stays null and entityType stays -1, so the plain option always gets the
        // selection.
        if (actionBeanWrapper instanceof ConditionBeanWrapper) {
            ConditionExtraInfoBean extraInfoBean2 = ((ConditionBeanWrapper) actionBeanWrapper).getExtraInfo();
            if (extraInfoBean2 != null && TextUtils.equals(extraInfoBean2.getCalType(), "duration")) {
                groupOps = new ArrayList<>();
            }
            SceneCondition sceneCondition = this.condition;
            if (sceneCondition != null) {
                entityType = sceneCondition.getEntityType();
            }
            extraInfoBean = extraInfoBean2;
        }
        int i = 0;
        for (int j = values.size(); i < j; j = j) {
            OperateBean operate = new OperateBean();
            OperateBean xiuxianGroupOp = new OperateBean();
            xiuxianGroupOp.setVirtualOperate(true);
            operate.setTitle((String) values.get(i));
            xiuxianGroupOp.setTitle((String) values.get(i) + ":" + activity.getString(R.string.ty_scene_dp_duration));
            Object key = keys.get(i);
            operate.setKey(key);
            xiuxianGroupOp.setKey(key);
            // Keys are compared as strings, so an Integer key 1 matches a chosen key "1".
            if (!String.valueOf(this.actionBean.getChooseKey()).equals(String.valueOf(key))) {
                operate.setChoose(false);
                xiuxianGroupOp.setChoose(false);
            } else if (extraInfoBean == null || 13 != entityType) {
                operate.setChoose(true);
                xiuxianGroupOp.setChoose(false);
            } else {
                xiuxianGroupOp.setChoose(true);
                operate.setChoose(false);
                long countdownSeconds = extraInfoBean.getTimeWindow();
                String sceneTimeString = SceneTimeUtils.formatCountdownSeconds(activity, (int) countdownSeconds);
                xiuxianGroupOp.setVirtualValue(sceneTimeString);
            }
            operates.add(operate);
            if (groupOps != null) {
                groupOps.add(xiuxianGroupOp);
            }
            i++;
        }
        if (groupOps != null) {
            operates.addAll(groupOps);
        }
        this.view.setOperates(operates);
    }

    /**
     * When nothing is chosen yet, the choice defaults to the schema minimum. It is then parsed as
     * an int, so the key must be a whole-number string or number, otherwise parseInt throws. For
     * example, with min 10 and no choice, the view is set to 10. The unit is kept for getUnit.
     */
    protected void bindValueSchema() {
        this.valueMode = true;
        ValueSchemaBean valueBean = this.actionBean.getValueSceheamData();
        if (this.actionBean.getChooseKey() == null) {
            this.actionBean.setChooseKey(valueBean.getMin());
        }
        int chooseKeyInt = Integer.parseInt(String.valueOf(this.actionBean.getChooseKey()));
        this.view.setValueRange(valueBean.getMax(), valueBean.getMin(), valueBean.getStep(), valueBean.getScale());
        this.view.setValue(chooseKeyInt);
        this.unit = valueBean.getUnit();
    }

    /**
     * Stores the view's current value as the wrapper's choice. Outside task mode, the
     * ConditionValuePresenter subclass posts it as a condition and everything else posts it as a
     * function list. In task mode, a condition with entity type 3 is saved as a duration
     * condition, any other condition as a value condition, and non-conditions as a task action.
     * Unlike onOperateSelected, this method does not finish the activity.
     */
    public void confirm() {
        if (!this.submitted) {
            this.submitted = true;
            Object chooseValue = this.view.getSelectedValue(this.valueMode);
            this.actionBean.setChooseKey(chooseValue);
            if (!this.taskMode) {
                if (this instanceof ConditionValuePresenter) {
                    ConfigFlowController.postCondition(this.actionBean);
                    return;
                } else {
                    SceneEventPoster.postFunctionList((FunctionListBeanWrapper) this.actionBean);
                    return;
                }
            }
            if (this instanceof ConditionValuePresenter) {
                if (((ConditionBeanWrapper) this.actionBean).getEntityType() == 3) {
                    saveDurationCondition();
                } else {
                    saveValueCondition();
                }
            } else {
                saveTaskAction();
            }
        }
    }

    /**
     * Toggles the selection. If the view's value equals the current choice as a string, the choice
     * is cleared to null; for example, current "1" and selected "1" gives null, which makes
     * saveTaskAction store nothing. The view's value is used, not the passed operate.
     */
    public void onOperateSelected(OperateBean operate) {
        if (!this.submitted) {
            this.submitted = true;
            Object selected = this.view.getSelectedValue(this.valueMode);
            if (selected == null || this.actionBean.getChooseKey() == null || !TextUtils.equals(String.valueOf(selected), String.valueOf(this.actionBean.getChooseKey()))) {
                this.actionBean.setChooseKey(selected);
            } else {
                this.actionBean.setChooseKey(null);
            }
            if (this.taskMode) {
                saveTaskAction();
            } else {
                SceneEventPoster.postFunctionList((FunctionListBeanWrapper) this.actionBean);
            }
            this.view.finishActivity();
        }
    }

    /**
     * Result becomes 1 when nothing is chosen, and the method then returns without saving.
     * Otherwise it builds a "$"-prefixed expression from the wrapper's own entity id and sub id.
     * It marks the condition as entity type 3, saves it under the scene and temp id, and posts the
     * task count.
     */
    public void saveDurationCondition() {
        int result = 0;
        ConditionBeanWrapper beanWrapper = (ConditionBeanWrapper) this.actionBean;
        String entityId = "";
        String entitySubId = null;
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        List<Object> valueList = new ArrayList<>();
        String exprDisplay = "";
        String entityName = null;
        String iconUrl = "";
        Object chooseKey = beanWrapper.getChooseKey();
        if (chooseKey != null) {
            entitySubId = beanWrapper.getEntitySubId();
            entityId = beanWrapper.getEntityId();
            extraInfoBean = SceneBeanConverter.buildConditionExtraInfo(beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1), chooseKey, entitySubId);
            exprDisplay = beanWrapper.getName() + ":" + SceneBeanConverter.buildConditionText(beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1));
            valueList = SceneBeanConverter.buildConditionValueList(beanWrapper, chooseKey, "$", entitySubId);
            entityName = beanWrapper.getEntityName();
            iconUrl = beanWrapper.getIconUrl();
        } else {
            result = 1;
        }
        if (result != 0) {
            return;
        }
        if (this.condition != null) {
            this.condition.setEntityId(entityId);
            this.condition.setExpr(valueList);
            this.condition.setEntityName(entityName);
            this.condition.setEntitySubIds(entitySubId);
            this.condition.setEntityType(3);
            this.condition.setExtraInfo(extraInfoBean);
            this.condition.setExprDisplay(exprDisplay);
            this.condition.setIconUrl(iconUrl);
        }
        SceneDataManager.getInstance().saveCondition(this.sceneId, this.condition, this.tempId);
        SceneEventPoster.postTaskCount(this.tempId);
    }

    /**
     * Like saveDurationCondition, but the sub id is the wrapper's dp id, the expression prefix is
     * "$dp" and the entity id is this presenter's devId. A "raw" type shows only the name without
     * the value text.
     */
    public void saveValueCondition() {
        int result = 0;
        ConditionBeanWrapper beanWrapper = (ConditionBeanWrapper) this.actionBean;
        String entitySubId = null;
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        List<Object> valueList = new ArrayList<>();
        String exprDisplay = "";
        int entityType = 1;
        String iconUrl = "";
        Object chooseKey = beanWrapper.getChooseKey();
        if (chooseKey != null) {
            entitySubId = String.valueOf(beanWrapper.getDpId());
            extraInfoBean = SceneBeanConverter.buildConditionExtraInfo(beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1), chooseKey, entitySubId);
            if (TextUtils.equals(beanWrapper.getType(), "raw")) {
                exprDisplay = beanWrapper.getName();
            } else {
                exprDisplay = beanWrapper.getName() + ":" + SceneBeanConverter.buildConditionText(beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1));
            }
            valueList = SceneBeanConverter.buildConditionValueList(beanWrapper, chooseKey, "$dp", entitySubId);
            iconUrl = beanWrapper.getIconUrl();
        } else {
            result = 1;
        }
        if (result != 0) {
            return;
        }
        if (this.condition != null) {
            this.condition.setIconUrl(iconUrl);
            this.condition.setEntityId(this.devId);
            this.condition.setExpr(valueList);
            this.condition.setEntitySubIds(entitySubId);
            // An entity type of 0 on the wrapper falls back to 1.
            if (beanWrapper.getEntityType() != 0) {
                entityType = beanWrapper.getEntityType();
            }
            this.condition.setEntityType(entityType);
            if (extraInfoBean != null) {
                this.condition.setExtraInfo(extraInfoBean);
            }
            this.condition.setExprDisplay(exprDisplay);
        }
        SceneDataManager.getInstance().saveCondition(this.sceneId, this.condition, this.tempId);
        SceneEventPoster.postTaskCount(this.tempId);
    }

    /**
     * Starts from the task's existing extra properties, or an empty map when it has none. Nothing
     * is saved when no choice is set or the built executor value map is empty. Otherwise the task
     * is updated in place with the extra properties, the executor property map and the display
     * map. It is then saved under the scene and temp id, and a scene-id-changed event is posted.
     */
    public void saveTaskAction() {
        boolean noChoice;
        String actionDisplay = "";
        Map<String, Object> map = new HashMap<>();
        Map<String, List<String>> displayMap = new HashMap<>();
        Map<String, Object> taskExtraProps = this.task.getExtraProperty();
        if (taskExtraProps == null) {
            taskExtraProps = new HashMap<>();
        }
        Map<String, Object> extraProps = taskExtraProps;
        ActionBeanWrapper beanWrapper = this.actionBean;
        Object chooseKey = beanWrapper.getChooseKey();
        if (chooseKey == null) {
            noChoice = true;
        } else {
            map = SceneBeanConverter.buildActionValueMap(beanWrapper, chooseKey);
            actionDisplay = SceneBeanConverter.buildActionDisplayText(activity, beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1), Boolean.valueOf(this.secondToHour));
            displayMap = SceneBeanConverter.buildActionDisplayMap(activity, beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1), Boolean.valueOf(this.secondToHour), Boolean.valueOf(this.secondToHour1));
            extraProps = SceneBeanConverter.fillActionParams(beanWrapper, Boolean.valueOf(this.percent), Boolean.valueOf(this.percent1), Boolean.valueOf(this.secondToHour), Boolean.valueOf(this.secondToHour1), extraProps);
            noChoice = false;
        }
        if (!noChoice && !map.isEmpty()) {
            SceneDeviceTaskWapperBean wapperBean = new SceneDeviceTaskWapperBean();
            SceneDeviceTaskBean deviceTaskBean = buildDeviceTask(actionDisplay);
            wapperBean.setDeviceTaskBean(deviceTaskBean);
            // For group executors the task's entity id is parsed as a long group id, so it must be
            // numeric. The group's name and icon, when present, replace the device title and icon.
            if (TextUtils.equals(this.task.getActionExecutor(), "deviceGroupDpIssue")) {
                String entityId = this.task.getEntityId();
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(entityId));
                if (groupBean != null && !TextUtils.isEmpty(groupBean.getName())) {
                    wapperBean.getDeviceTaskBean().setTitle(groupBean.getName());
                }
                if (groupBean != null && !TextUtils.isEmpty(groupBean.getIconUrl())) {
                    wapperBean.getDeviceTaskBean().setIconUrl(groupBean.getIconUrl());
                }
            }
            wapperBean.setTempId(this.tempId);
            this.task.setExtraProperty(extraProps);
            this.task.setExecutorProperty(map);
            this.task.setActionDisplayNew(displayMap);
            wapperBean.setTask(this.task);
            SceneDataManager.getInstance().saveAction(this.sceneId, this.task, this.tempId);
            SceneEventPoster.postSceneIdChanged(this.tempId);
        }
    }

    /**
     * Fills title, subtitle and icon from the cached device bean; an unknown devId returns an
     * empty bean. Only offline devices get a status text. BLE mesh devices are checked through
     * DeviceOnlineChecker and show the gateway-not-connected text, while others use getIsOnline
     * and show the offline text.
     */
    protected SceneDeviceTaskBean buildDeviceTask(String actionDisplay) {
        SceneDeviceTaskBean deviceTaskBean = new SceneDeviceTaskBean();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
        if (deviceBean != null) {
            deviceTaskBean.setDevId(this.devId);
            deviceTaskBean.setTitle(deviceBean.getName());
            deviceTaskBean.setSubTitle(actionDisplay);
            deviceTaskBean.setIconUrl(deviceBean.getIconUrl());
            if (deviceBean.isBleMesh()) {
                boolean isDeviceOnline = DeviceOnlineChecker.isDeviceOnline(deviceBean);
                if (!isDeviceOnline) {
                    deviceTaskBean.setStatus(activity.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                }
            } else {
                boolean online = deviceBean.getIsOnline();
                if (!online) {
                    deviceTaskBean.setStatus(activity.getString(com.tuyasmart.stencil.R.string.ty_smart_scene_device_offline));
                }
            }
        }
        return deviceTaskBean;
    }

    public boolean isValueMode() {
        return this.valueMode;
    }

    @Override // com.tuya.smart.android.mvp.presenter.BasePresenter
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the location-setting scheme with a family-location flag and request code 10002.
     */
    public void openLocationSetting() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_family_location", true);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "map_location_setting", bundle, 10002));
    }

    public boolean checkLocationPermission() {
        // Asks for coarse location with request code 1 and returns what CheckPermissionUtils
        // reports.
        return CheckPermissionUtils.requestPermission(activity, "android.permission.ACCESS_COARSE_LOCATION", 1, activity.getString(R.string.location_permission));
    }

    // Hook for subclasses; does nothing here.
    public void onExtraOperate() {
    }
}
