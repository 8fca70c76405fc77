/*
 * Presenter behind a scene editing screen. It reads the launching intent in initData to set flags
 * such as zigbeeSub, allDevices, meshId, smartCreate and autoType, then turns user taps into
 * editor activities or model calls. Model results come back as handler messages in handleMessage,
 * where codes drive toasts, event-bus posts and finishing the activity. Bus events from editor
 * pages mark the scene modified and refresh the view. The constructor registers on the SDK event
 * bus and onDestroy unregisters it, so event callbacks only run between those two calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.activity.ChooseManualActivity;
import com.tuya.smart.scene.action.activity.ChooseSmartActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.AddSceneListEvent;
import com.tuya.smart.scene.base.event.AddSceneNoticeTaskEvent;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneFaceConditionsGetEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.UpdateEffectivePeriodEvent;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.DoorRecoginitionActivity;
import com.tuya.smart.scene.condition.activity.FaceDetectActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.edit.activity.EffectivePeriodActivity;
import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each event interface here is served by one of the onEvent methods near the end; they only fire
 * while this presenter is registered on the SDK bus.
 */
public abstract class SceneEditPresenter extends BasePresenter implements AddSceneListEvent, AddSceneNoticeTaskEvent,
        SceneConditionRefreshEvent, SceneFaceConditionsGetEvent, SceneTaskRefreshEvent, UpdateEffectivePeriodEvent, SceneModifyActionEvent {
    protected ISceneEditView view;
    protected IBaseSceneModel model;
    protected Activity activity;
    /**
     * Set true in initData when the opening device is a ZigBee sub-device, or when a panel-bound
     * scene has a ZigBee sub-device task with valid extra ids; it hides condition adding and sends
     * the gateway id to the device chooser.
     */
    protected boolean zigbeeSub;
    /**
     * Read from the "create_scene_is_all_devices" intent extra, it hides condition adding and is
     * passed on to the device chooser.
     */
    protected boolean allDevices;
    /**
     * Mesh id of the ZigBee sub-device or task device, sent as "gwId" by openDeviceChooser only
     * while zigbeeSub is true.
     */
    private String meshId;
    /**
     * Only ever set to true in this class, by edits and bus events; hasChanges reads it.
     */
    private boolean modified = false;
    /**
     * When true, onActionSelected opens the "ruleTrigger" executor page in place of "ruleEnable".
     */
    protected boolean ruleFlag = false;
    public void setRuleFlag(boolean ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    /**
     * From the "isAutoType" intent extra, -1 when absent; 2 prefills a dp task and 4 prefills a
     * device condition, and both make a successful save open the auto event page.
     */
    private int autoType;

    /**
     * Null when the service locator has no StatService, so both stat calls check for null first.
     */
    private StatService statService;

    /**
     * createSceneModel is abstract and runs inside this constructor, so a subclass's own field
     * initializers have not run yet when it builds the model.
     */
    public SceneEditPresenter(Activity activity, ISceneEditView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        this.model = createSceneModel();
        ServiceFactory serviceLocator = ServiceLocator.getInstance();
        this.statService = (StatService) serviceLocator.getService(StatService.class.getName());
        // Registered last, so the model already exists when any bus event arrives.
        TuyaSdk.getEventBus().register(this);
    }

    abstract protected IBaseSceneModel createSceneModel();

    public abstract boolean checkSceneValid();

    /**
     * Subclass save or reload step; onSaveClick and refreshTasks both end up calling it.
     */
    abstract public void loadData();

    /**
     * Set from the "extra_isSmartCreate" extra and forced true for auto types or a ZigBee
     * sub-device; it decides between view.onSmartCreate and querying condition types, and whether
     * a new scene stays open after saving.
     */
    private boolean smartCreate;

    /**
     * Each handled code reads msg.obj as a Result and returns true; any other code goes to the
     * base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Successful save of a new scene: it caches the returned bean under its id, posts
            // refresh events, then either keeps the screen open or finishes with type 1.
            case 1102: {
                Result result = (Result) msg.obj;
                SceneBean sceneBean = (SceneBean) result.getObj();
                SceneDataManager.getInstance().getSceneMap().put(sceneBean.getId(), new SmartSceneBean(sceneBean));
                List<SceneCondition> sceneConditions = sceneBean.getConditions();
                //如果条件为主动执行或为空
                if (sceneConditions == null || sceneConditions.isEmpty() || (sceneConditions.size() == 1 && sceneConditions.get(0).getEntityType() == 99)) {
                    //主动执行场景
                    SceneEventPoster.postCheckedChanged(true);
                } else {
                    SceneEventPoster.postCheckedChanged(false);
                }
                // Uses the model's scene, not the returned bean, to decide whether the
                // local-linkage event is posted.
                if (model.getScene().isLocalLinkage()) {
                    SceneEventPoster.postLinkageSaved();
                }
                SceneEventPoster.postSceneListRefresh();
                SceneEventPoster.postSceneRefresh();
                new PanelActionRouter().notifyCreateScene(activity, true);
                if (autoType == 2 || autoType == 4) {
                    new PanelActionRouter().openAutoEvent(activity, sceneBean.getId());
                }
                // The screen stays open only for smart creation of a scene that has conditions and
                // is not a local linkage; every other case finishes with a null bean and type 1.
                if (smartCreate && sceneBean.getConditions() != null && !sceneBean.getConditions().isEmpty() && !model.getScene().isLocalLinkage()) {
                    view.onNewSceneSaved(sceneBean.getId());
                } else {
                    finishWithResult(null, 1);
                    ToastUtil2.showSuccessToast(activity.getApplicationContext(), R.string.save_success);
                }
            }
            break;
            case 1103: {
                // A failed save on a ZigBee sub-device flow reports false to the panel router
                // before the error toast.
                if (zigbeeSub) {
                    new PanelActionRouter().notifyCreateScene(activity, false);
                }
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
            }
            break;

            // Delete result, started by deleteScene; result holds the deleted SmartSceneBean,
            // returned to the caller with type 2.
            case 1104: {
                ToastUtil2.showSuccessToast(activity.getApplicationContext(), R.string.ty_del_scene_succ);
                Result result = (Result) msg.obj;
                SmartSceneBean smartSceneBean = (SmartSceneBean) result.getObj();
                new PanelActionRouter().openAutoEventAlt(activity, smartSceneBean.getId());
                finishWithResult(smartSceneBean, 2);
            }
            break;
            case 1105: {
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
            }
            break;

            // Same manual-execution test as the save case, but on the bean's conditions field; it
            // then finishes with type 3.
            case 1106: {
                ToastUtil2.showSuccessToast(activity.getApplicationContext(), R.string.save_success);
                Result result = (Result) msg.obj;
                SmartSceneBean smartSceneBean = (SmartSceneBean) result.getObj();
                List<SceneCondition> sceneConditions = smartSceneBean.conditions;
                if (sceneConditions == null || sceneConditions.isEmpty() || (sceneConditions.size() == 1 && sceneConditions.get(0).getEntityType() == 99)) {
                    //主动执行场景
                    SceneEventPoster.postCheckedChanged(true);
                } else {
                    SceneEventPoster.postCheckedChanged(false);
                }
                new PanelActionRouter().openAutoEventMulti(activity, smartSceneBean.getId());
                finishWithResult(smartSceneBean, 3);
            }
            break;
            case 1107: {
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
            }
            break;

            // Codes 1108 and 1109 both pass a map of task lists to the same view callback; 1110
            // and 1111 do the same for condition lists.
            case 1108: {
                Result result = (Result) msg.obj;
                Map<String, List<SceneTask>> groupActionsMap = (Map<String, List<SceneTask>>) result.getObj();
                view.onLocalLinkageTasksResult(groupActionsMap);
            }
            break;

            case 1109:
                Result result = (Result) msg.obj;
                Map<String, List<SceneTask>> serviceActionsMap = (Map<String, List<SceneTask>>) result.getObj();
                view.onLocalLinkageTasksResult(serviceActionsMap);
                break;
            case 1110:
                Result cResult = (Result) msg.obj;

                Map<String, List<SceneCondition>> groupConditionMap = (Map<String, List<SceneCondition>>) cResult.getObj();
                view.onLocalLinkageConditionsResult(groupConditionMap);
                break;
            case 1111:
                Result cResultT = (Result) msg.obj;
                Map<String, List<SceneCondition>> serviceConditionMap = (Map<String, List<SceneCondition>>) cResultT.getObj();
                view.onLocalLinkageConditionsResult(serviceConditionMap);
                break;
            // Local scene configuration started by onSaveClick has ended; a TaskGroup with 30 and
            // an empty list goes onto the bus.
            case 1112: {
                view.onLocalLinkageConfigFinished();
                TuyaSdk.getEventBus().post(new TaskGroup(30, new ArrayList<>()));
            }
            break;
            // Both keys must be present with Boolean values, because the casts unbox them; these
            // values replace the flags read from the intent in initData.
            case 1120:
                Result obj = (Result) msg.obj;
                Map<String, Object> map = (Map<String, Object>) obj.getObj();
                faceDetectExist = (boolean) map.get("extra_exist_faceDetect");
                doorRecognitionExist = (boolean) map.get("extra_exist_doorreconition");
                break;
            // Result holds only a scene id string, which is used to open the auto event page.
            case 1121: {
                Result result1 = (Result) msg.obj;
                String id = (String) result1.getObj();
                new PanelActionRouter().openAutoEvent(activity, id);
            }
            break;
            case 1122: {
                Result result1 = (Result) msg.obj;
                ToastUtil2.showToast(activity, result1.getError());
            }
            break;

            default:
                return super.handleMessage(msg);

        }
        return true;
    }

    /**
     * The result intent carries "type" (1 save, 2 delete, 3 from code 1106) and the bean, which is
     * null for type 1; the scene list is flagged as changed before the activity closes.
     */
    private void finishWithResult(SmartSceneBean bean, int type) {
        ConfigFlowController.notifySceneListChanged();
        Intent intent = new Intent();

        intent.putExtra("type", type);
        intent.putExtra("SmartSceneBean", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        view.finishActivity();
    }

    /**
     * Page type 99 skips any picker: it replaces every condition of the current scene with one
     * type-99 condition; any other type opens the launcher page for this scene.
     */
    public void onAddCondition(int pageType) {
        if (pageType == 99) {
            SceneCondition sceneCondition = new SceneCondition();
            sceneCondition.setEntityType(99);
            List<SceneCondition> conditions = new ArrayList<>();
            conditions.add(sceneCondition);
            SceneDataManager.getInstance().getCurrentScene().setConditions(conditions);
            SceneEventPoster.postTaskCount(-1);
        } else {
            SceneActionLauncher.getInstance().startSceneAction(activity, pageType, model.getScene().getId());
        }
    }

    /**
     * Only the exact string "ruleEnable" is swapped, and only while ruleFlag is set; all other
     * actions pass through unchanged.
     */
    public void onActionSelected(String action) {
        String executor = action;
        if (ruleFlag && TextUtils.equals(action, "ruleEnable")) {
            executor = "ruleTrigger";
        }
        SceneActionLauncher.getInstance().startActionExecutorPage(activity, executor, model.getScene().getId(), false);
    }

    public void openEffectivePeriod() {
        Intent intent = new Intent(activity, EffectivePeriodActivity.class);
        intent.putExtra("extra_scene_id", model.getScene().getId());
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    /**
     * Starts from the pending scene ids; a ZigBee flow in SmartSceneSavePresenter with none
     * pending falls back to SceneListPresenter2.recommendList.
     */
    private List<String> entityIds;

    /**
     * Must run before the view relies on the flags above, since all of them come from the
     * launching intent here.
     */
    public void initData() {
        autoType = activity.getIntent().getIntExtra("isAutoType", -1);
        smartCreate = activity.getIntent().getBooleanExtra("extra_isSmartCreate", false);
        if (autoType != -1) {
            smartCreate = true;
            // Posted to the handler so the prefill runs after initData returns, which means
            // view.onSmartCreate below is already called; autoType values other than 2 and 4 do
            // nothing.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (autoType) {
                        case 2:
                            createDpTaskFromIntent();
                            break;
                        case 4:
                            addDevConditionFromIntent();
                            break;
                    }
                }
            });
        } else {
            String devId = activity.getIntent().getStringExtra("devId");
            allDevices = activity.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            boolean needTick = false;
            // A null or unknown devId gives a null bean, leaving zigbeeSub and meshId unchanged.
            if (bean != null && bean.isZigBeeSubDev()) {
                meshId = bean.getMeshId();
                zigbeeSub = true;
                smartCreate = true;
            }
            // Only SceneEditPresenter2 inspects an existing scene for panel binding and local
            // linkage.
            if (this instanceof SceneEditPresenter2) {
                SmartSceneBean scene = model.getScene();
                if (scene != null) {
                    boolean isBoundForPanel = scene.isBoundForPanel();
                    boolean isLocalLinkage = scene.isLocalLinkage();
                    if (isBoundForPanel) {
                        // This local variable shadows the field; the field changes only when a
                        // matching task is found, and the first match's mesh id wins.
                        boolean zigbeeSub = false;
                        String gwId = null;
                        for (SceneTask sceneTask : model.getTaskList()) {
                            String taskId = sceneTask.getEntityId();
                            DeviceBean taskDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(taskId);
                            if (taskDevice != null && taskDevice.isZigBeeSubDev() && SceneTextUtils.hasValidExtraIds(sceneTask)) {
                                zigbeeSub = true;
                                gwId = taskDevice.getMeshId();
                                break;
                            }
                        }
                        if (zigbeeSub) {
                            this.zigbeeSub = true;
                            this.meshId = gwId;
                        }
                    }
                    // The local linkage tick depends only on the scene flag, whether or not it is
                    // bound to a panel.
                    needTick = isLocalLinkage;
                }
            }

            entityIds = SceneDataManager.getInstance().getPendingSceneIds();
            if (zigbeeSub) {
                view.hideAddCondition();
            }
            if (zigbeeSub && (entityIds == null || entityIds.isEmpty()) && this instanceof SmartSceneSavePresenter) {
                entityIds = SceneListPresenter2.recommendList;
            }

            if (model.getScene() != null) {
                view.setCover(model.getScene().getCoverColor(), model.getScene().getCoverIcon(), model.getScene().getBackground());
            }
            // The WiFi panel check calls model.getScene() without the null test used just above,
            // so this branch needs a scene.
            if(allDevices|| model.getScene().isBoundForWiFiPanel()){
                view.hideAddCondition();
            }
            // Panel-bound scenes, and ZigBee flows not started from the all-devices entry, lose
            // both delete and condition adding.
            if (model.getScene().isBoundForPanel() || (zigbeeSub && !allDevices)) {
                view.hideDeleteButton();
                view.hideAddCondition();
            }
            if (needTick) {
                view.showLocalLinkageTick();
            }
        }

        // Smart creation skips querying condition types; otherwise the model query runs on every
        // initData call.
        if (smartCreate) {
            view.onSmartCreate();
        } else {
            model.queryConditionTypes();
        }


        // Read on every path, including auto types, as defaults until a code 1120 message replaces
        // them.
        faceDetectExist = activity.getIntent().getBooleanExtra("extra_exist_faceDetect", false);
        doorRecognitionExist = activity.getIntent().getBooleanExtra("extra_exist_doorreconition", false);
    }

    //是否绑定了人脸检测
    private boolean faceDetectExist;

    //可视对讲是否绑定
    private boolean doorRecognitionExist;

    /**
     * Reflects the intent extra or the latest code 1120 result, whichever came last.
     */
    public boolean hasFaceDetect() {
        return faceDetectExist;
    }

    public boolean hasDoorRecognition() {
        return doorRecognitionExist;
    }

    /**
     * Builds one dp task from intent extras, adds it as an action and posts a scene id change of
     * -1.
     */
    private void createDpTaskFromIntent() {
        view.setCover(null, null, null);
        String devId = activity.getIntent().getStringExtra("devId");
        String dpId = activity.getIntent().getStringExtra("dpId");
        String dpValue = activity.getIntent().getStringExtra("dpValue");
        String actionDisplay = activity.getIntent().getStringExtra("actionDisplay");
        activity.getIntent().getStringExtra("actionExcutor");
        HashMap<String, Object> map = new HashMap<>();
        // Value typing example: "true" becomes Boolean true, "42" becomes Integer 42, "-5" becomes
        // -5, "abc" stays a String. An empty dpValue leaves the dp map empty. A digit string
        // beyond int range passes isNumeric but makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                map.put(dpId, true);
            } else if (dpValue.equals("false")) {
                map.put(dpId, false);
            } else if (isNumeric(dpValue)) {
                map.put(dpId, Integer.parseInt(dpValue));
            } else {
                map.put(dpId, dpValue);
            }
        }
        SceneTask dpTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, map);
        Map<String, List<String>> actionShow = new HashMap<>();
        List<String> showTextList = new ArrayList<>();
        // An ASCII colon is tried first, else the full-width one; "Switch:On" gives ["Switch",
        // "On"], and text with neither colon becomes a one-item list holding the whole string.
        if (!TextUtils.isEmpty(actionDisplay)) {
            String[] temp = null;
            if (actionDisplay.contains(":")) {
                temp = actionDisplay.split(":");
            } else {
                temp = actionDisplay.split("：");
            }
            if (temp.length > 0) {
                for (String item : temp) {
                    showTextList.add(item);
                }
            }
            actionShow.put(dpId, showTextList);
        }
        // With no actionDisplay the task gets an empty display map, not one with an empty list.
        dpTask.setActionDisplayNew(actionShow);

        SceneDataManager.getInstance().addAction(null, dpTask);
        SceneEventPoster.postSceneIdChanged(-1);
    }

    /**
     * Builds a device condition from intent extras and saves it as a new condition at index -1.
     */
    public void addDevConditionFromIntent() {
        view.setCover(null, null, null);
        String devId = activity.getIntent().getStringExtra("devId");
        String dpId = activity.getIntent().getStringExtra("dpId");
        String dpValue = activity.getIntent().getStringExtra("dpValue");
        String operator = activity.getIntent().getStringExtra("operator");
        String exprDisplay = activity.getIntent().getStringExtra("exprDisplay");
        String entityType = activity.getIntent().getStringExtra("entityType");
        activity.getIntent().getStringExtra("extraInfo");
        Rule rule = null;
        // The rule key is "dp" plus dpId. Example: dpId "1", dpValue "30", operator "less" gives
        // ValueRule("dp1", "<", 30). Any operator other than "less" or "equal", including null,
        // becomes ">". An empty dpValue leaves rule null.
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                rule = BoolRule.newInstance("dp" + dpId, true);
            } else if (dpValue.equals("false")) {
                rule = BoolRule.newInstance("dp" + dpId, false);
            } else if (isNumeric(dpValue)) {
                String op;
                if ("less".equals(operator)) {
                    op = "<";
                } else if ("equal".equals(operator)) {
                    op = "=";
                } else {
                    op = ">";
                }
                rule = ValueRule.newInstance("dp" + dpId, op, Integer.valueOf(dpValue));
            } else {
                rule = EnumRule.newInstance("dp" + dpId, dpValue);
            }
        }

        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // An unknown device stops the call before anything is saved or posted.
        if (bean == null) {
            return;
        }

        SceneCondition condition = SceneCondition.createDevCondition(bean, dpId, rule);
        condition.setExprDisplay(exprDisplay);
        // entityType must be a decimal integer string; null or other text makes Integer.parseInt
        // throw NumberFormatException.
        condition.setEntityType(Integer.parseInt(entityType));
        //智能创建 -1
        SceneDataManager.getInstance().saveCondition(null, condition, -1);
        SceneEventPoster.postTaskCount(-1);
    }

    /**
     * Accepts digits alone or a minus sign followed by at least one digit: "", "7" and "-12"
     * match, while "-", "+3" and "1.5" do not. Callers test for empty first because the empty
     * string matches.
     */
    public boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]*|-[0-9]+");
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    /**
     * Recommended scenes only get their name updated through the model. Other scenes take the
     * local configuration path only when they are not local linkages, have no conditions, and some
     * task is on a ZigBee sub-device with valid extra ids and a non-empty mesh id.
     */
    public void onSaveClick() {
        if (model.getScene().isRecommended()) {
            model.getScene().setName(view.getSceneName());
            model.updateRecommendScene(model.getScene());
            return;
        }
        List<SceneTask> tasks = model.getTaskList();
        boolean zigbeeSub = false;
        SmartSceneBean finalScene = model.getScene();
        if (!finalScene.isLocalLinkage() && (finalScene.getConditions() == null || finalScene.getConditions().isEmpty())) {
            for (SceneTask sceneTask : tasks) {
                String taskId = sceneTask.getEntityId();
                DeviceBean taskDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(taskId);
                if (taskDevice != null && taskDevice.isZigBeeSubDev() && SceneTextUtils.hasValidExtraIds(sceneTask) && !TextUtils.isEmpty(taskDevice.getMeshId())) {
                    zigbeeSub = true;
                    break;
                }
            }
        }

        if (zigbeeSub) {
            view.showLocalLinkageConfiguring();
            // Its completion is reported through code 1112; loadData is not called on this path.
            model.configLocalSceneTasks(tasks);
        } else {
            loadData();
        }
    }

    // 删除场景，结果见 1104 / 1105
    public void deleteScene() {
        model.deleteScene();
    }

    public void refreshTasks() {
        loadData();
    }

    public void markModified() {
        this.modified = true;
    }

    /**
     * The model removes or updates by tag, then the view is redrawn from the model's full action
     * list.
     */
    public void onTaskUpdated(SceneTask sceneTask, int tag) {
        model.removeAction(sceneTask, tag);
        view.setTasks(model.getActions());
        modified = true;
    }

    public void onConditionUpdated(SceneCondition sceneCondition, int tag) {
        model.removeCondition(sceneCondition, tag);
        view.setConditions(model.getConditions());
        modified = true;
    }

    /**
     * Opens the editor that matches the condition's entity type, passing the list index as the
     * temp id so the editor can write the result back; types not listed here open nothing.
     */
    public void openConditionEditor(SceneCondition taskBean, int index) {
        //处理数值增加减少
        if (taskBean.getEntityType() == 3) {

            //数值
            boolean isValueMode = false;
            // Value mode needs the first expr entry to be a list of at least three items with an
            // Integer third item. For example [[a, b, 30]] opens the value editor, and [[a, b,
            // "on"]] opens the list editor. A non-list first entry throws inside the try and falls
            // back to the list editor.
            List<Object> expr = taskBean.getExpr();
            try {
                if (expr != null && expr.size() > 0) {
                    List mRangeData = (List) expr.get(0);
                    if (mRangeData.size() > 2) {
                        Object obj = mRangeData.get(2);
                        if (obj instanceof Integer) {
                            isValueMode = true;
                        } else {
                            isValueMode = false;
                        }
                    }
                } else {
                    isValueMode = false;
                }
            } catch (Exception e) {
                isValueMode = false;
                e.printStackTrace();
            }

            if (isValueMode) {
                Intent intent = new Intent(activity, ConditionValueOperatorActivity.class);
                intent.putExtra("extra_condition_temp_id", index);
                intent.putExtra("extra_scene_id", model.getScene().getId());
                intent.putExtra("extra_operate_data", JSONObject.toJSONString(taskBean));
                intent.putExtra("extra_is_edit", true);
                ActivityNavigator.startActivity(activity, intent, 0, false);

            } else {
                Intent intent = new Intent(activity, ConditionOperateListActivity.class);
                intent.putExtra("extra_condition_temp_id", index);
                intent.putExtra("extra_scene_id", model.getScene().getId());
                intent.putExtra("extra_task_data", JSONObject.toJSONString(taskBean));
                intent.putExtra("extra_is_edit", true);
                ActivityNavigator.startActivity(activity, intent, 0, false);
            }

        } else if (taskBean.getEntityType() == 6) {
            Intent intent = new Intent(activity, ConditionTimerActivity.class);
            intent.putExtra("extra_condition_temp_id", index);
            intent.putExtra("extra_scene_id", model.getScene().getId());
            intent.putExtra("extra_timer_condition", taskBean);
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (taskBean.getEntityType() == 9) {
            // Face detection edits all conditions on the same device together, so the list is
            // passed and no index is sent.
            List<SceneCondition> conditionList = model.getConditionsByEntityId(taskBean.getEntityId());
            Intent intent = new Intent(activity, FaceDetectActivity.class);
            intent.putExtra("devId", taskBean.getEntityId());
            intent.putExtra("extra_scene_id", model.getScene().getId());
            intent.putExtra("extra_condtions_data", JSONObject.toJSONString(conditionList));
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (taskBean.getEntityType() == 11) {
            Intent intent = new Intent(activity, DoorRecoginitionActivity.class);
            intent.putExtra("extra_scene_id", model.getScene().getId());
            intent.putExtra("devId", taskBean.getEntityId());
            intent.putExtra("extra_condition_temp_id", index);
            intent.putExtra("extra_condtion_data", JSONObject.toJSONString(taskBean));
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (taskBean.getEntityType() == 7 || taskBean.getEntityType() == 1 || taskBean.getEntityType() == 13) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(taskBean.getEntityId());
            if (deviceBean == null) {
                return;
            }

            // The percent and countdown flags reach only the list editor, not the value editor.
            Map<String, SchemaExt> schemaExtMap = SceneTextUtils.parseSchemaExt(TuyaHomeSdk.getDataInstance().getDeviceBean(taskBean.getEntityId()));
            boolean isPercent = SchemaPercentUtils.isPercentSchema(schemaExtMap, taskBean.getEntitySubIds());
            boolean isPercent1 = SchemaPercentUtils.isPercent1Schema(schemaExtMap, taskBean.getEntitySubIds());
            boolean isSecondToHour = SceneTextUtils.isCountdownSchema(schemaExtMap, taskBean.getEntitySubIds());


            boolean isValueMode = false;
            Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
            if (schemaMap != null) {
                SchemaBean schemaBean = schemaMap.get(taskBean.getEntitySubIds());
                if (schemaBean != null && TextUtils.equals(schemaBean.getSchemaType(), "value")) {
                    isValueMode = true;
                }
            }


            if (isValueMode) {
                Intent intent = new Intent(activity, ConditionValueOperatorActivity.class);
                intent.putExtra("extra_is_edit", true);
                intent.putExtra("devId", taskBean.getEntityId());
                intent.putExtra("extra_condition_temp_id", index);
                intent.putExtra("extra_scene_id", model.getScene().getId());
                intent.putExtra("extra_operate_data", JSONObject.toJSONString(taskBean));
                ActivityNavigator.startActivity(activity, intent, 0, false);
            } else {

                Intent intent = new Intent(activity, ConditionOperateListActivity.class);
                intent.putExtra("devId", taskBean.getEntityId());
                intent.putExtra("extra_condition_temp_id", index);
                intent.putExtra("extra_scene_id", model.getScene().getId());
                intent.putExtra("extra_task_data", JSONObject.toJSONString(taskBean));
                intent.putExtra("extra_operate_percent", isPercent);
                intent.putExtra("extra_operate_percent_1", isPercent1);
                intent.putExtra("extra_operate_second_to_hour", isSecondToHour);
                ActivityNavigator.startActivity(activity, intent, 0, false);
            }

        } else if (taskBean.getEntityType() == 10) {
            // Geofence editing opens only for foreign accounts; other accounts get a not-supported
            // toast.
            if (CountryUtils2.isForeignAccount()) {
                Intent intent = new Intent(activity, GeofenceSelectActivity.class);
                intent.putExtra("extra_condition_temp_id", index);
                intent.putExtra("extra_scene_id", model.getScene().getId());
                intent.putExtra("extra_operate_data", JSONObject.toJSONString(taskBean));
                ActivityNavigator.startActivity(activity, intent, 0, false);
            } else {
                ToastUtil2.showToast(activity, R.string.scene_android_not_support);
            }
        }
    }

    /**
     * Chooses the action editor from the task's executor; executors that match no branch do
     * nothing.
     */
    public void openActionEditor(SceneTask sceneTask, int position, int taskIndex) {
        String actionExecutor = sceneTask.getActionExecutor();
        model.getActions();
        if (!TextUtils.isEmpty(actionExecutor) && actionExecutor.startsWith("rule")) {
            List<SceneTask> tasks = model.getTaskList();
            List<SceneTask> ruleTasks = new ArrayList<>();
            // "ruleTrigger" tasks go to the manual-scene chooser together; any other "rule" prefix
            // collects the "ruleEnable" and "ruleDisable" tasks for the smart-scene chooser.
            if (TextUtils.equals(actionExecutor, "ruleTrigger")) {
                for (SceneTask task : tasks) {
                    if (TextUtils.isEmpty(task.getActionExecutor())) {
                        continue;
                    }
                    if (task.getActionExecutor().equals("ruleTrigger")) {
                        ruleTasks.add(task);
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("entityId", sceneTask.getEntityId());
                map.put("scenes", ruleTasks);
                map.put("extra_scene_id", model.getScene().getId());
                MistPageLauncher.startPage(ChooseManualActivity.class, activity, "scene_choose_manual.mist", map, "family");
            } else {
                for (SceneTask task : tasks) {
                    if (TextUtils.isEmpty(task.getActionExecutor())) {
                        continue;
                    }
                    if (task.getActionExecutor().equals("ruleEnable") || task.getActionExecutor().equals("ruleDisable")) {
                        ruleTasks.add(task);
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("entityId", sceneTask.getEntityId());
                map.put("scenes", ruleTasks);
                map.put("extra_scene_id", model.getScene().getId());
                MistPageLauncher.startPage(ChooseSmartActivity.class, activity, "scene_choose_smart.mist", map, "family");
            }
        } else if (TextUtils.equals(actionExecutor, "appPushTrigger") || TextUtils.equals(actionExecutor, "mobileVoiceSend") || TextUtils.equals(actionExecutor, "smsSend")) {

            // A push, phone or SMS flag is set for each of those executors found anywhere in the
            // task list, so the page shows every chosen channel, not just the tapped one.
            Intent intent = new Intent(activity, PushOperatorActivity.class);
            for (SceneTask task : model.getTaskList()) {
                if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
                    intent.putExtra("isChoosePush", true);
                }
                if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                    intent.putExtra("isChoosePhone", true);
                }
                if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                    intent.putExtra("isChooseSms", true);
                }
            }
            intent.putExtra("extra_scene_id", model.getScene().getId());
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (TextUtils.equals(actionExecutor, "delay")) {
            Intent intent = new Intent(activity, DelayActivity.class);
            intent.putExtra("extra_scene_id", model.getScene().getId());
            // Only the task index is passed; the delay page reads the rest from the scene id.
            intent.putExtra("extra_task_temp_id", taskIndex);
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (TextUtils.equals(actionExecutor, "irIssueVii")) {
            AbsPanelCallerService service = (AbsPanelCallerService) ServiceLocator2.getInstance().getService(AbsPanelCallerService.class.getName());
            String devId = sceneTask.getEntityId();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                return;
            }
            // Serialising and parsing with fastjson makes a separate DeviceBean, so setting the UI
            // below changes only the copy sent to the panel.
            DeviceBean bean = JSONObject.parseObject(JSONObject.toJSONString(deviceBean), DeviceBean.class);
            String uiId = sceneTask.getUiid();
            if (!TextUtils.isEmpty(uiId)) {
                //更新bean的产品ui
                try {
                    // The UI string joins "id" and "android_online" with an underscore, e.g.
                    // {"id":"p","android_online":"u"} gives "p_u"; parse errors are caught and the
                    // copy keeps its own UI.
                    JSONObject object = JSONObject.parseObject(uiId);
                    String produceId = (String) object.get("id");
                    String androidUi = (String) object.get("android_online");
                    bean.getProductBean().getUiInfo().setUi(produceId + "_" + androidUi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (service != null) {
                Bundle extras = new Bundle();
                //扩充数据
                for (Map.Entry<String, Object> entry : sceneTask.getExtraProperty().entrySet()) {
                    extras.putString(entry.getKey(), (String) entry.getValue());
                }
                //action数据
                extras.putString("executorProperty", JSONObject.toJSONString(sceneTask.getExecutorProperty()));
                //下标
                extras.putInt("taskPosition", taskIndex);
                service.goPanel(activity, bean, null, extras);
            }
        } else if (TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue")) {
            Intent intent = new Intent(activity, ActionCreateListActivity.class);
            // For groups the entity id must parse as a Long; the first device in the group
            // supplies devId when the group has any.
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.valueOf(sceneTask.getEntityId()));
            if (groupBean == null) {
                return;
            }
            List<DeviceBean> deviceBeanList = groupBean.getDeviceBeans();
            if (deviceBeanList != null && !deviceBeanList.isEmpty()) {
                intent.putExtra("devId", deviceBeanList.get(0).getDevId());
            }
            intent.putExtra("extra_task_data", JSONObject.toJSONString(sceneTask));
            intent.putExtra("extra_scene_id", model.getScene().getId());
            intent.putExtra("extra_task_temp_id", taskIndex);
            intent.putExtra("extra_group_id", Long.valueOf(sceneTask.getEntityId()));
            intent.putExtra("extra_is_group", true);
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else if (TextUtils.equals(sceneTask.getActionExecutor(), "dpIssue")) {
            Intent intent = new Intent(activity, ActionCreateListActivity.class);
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
            if (bean == null) {
                return;
            }
            intent.putExtra("devId", sceneTask.getEntityId());
            intent.putExtra("extra_task_data", JSONObject.toJSONString(sceneTask));
            intent.putExtra("extra_scene_id", model.getScene().getId());
            intent.putExtra("extra_task_temp_id", taskIndex);
            if (TextUtils.equals("deviceGroupDpIssue", sceneTask.getActionExecutor())) {
                intent.putExtra("extra_group_id", Long.valueOf(sceneTask.getEntityId()));
                intent.putExtra("extra_is_group", true);
            }
            ActivityNavigator.startActivity(activity, intent, 0, false);
        }
    }

    /**
     * A name differing from the model, a model-side change or any local edit counts as a change.
     */
    public boolean hasChanges() {
        return !this.view.getSceneName().equals(model.getName())
                || model.isSceneChanged()
                || modified;
    }

    /**
     * A blank name reports to the view, saying whether the screen is ManualAddActivity; with no
     * tasks it shows a toast. Only a non-empty name and task list return true.
     */
    protected boolean checkBeforeSave() {
        String temp = view.getSceneName();
        if (TextUtils.isEmpty(temp) || StatusBarUtil.isBlank(temp)) {
            view.onSceneNameEmpty(this.activity instanceof ManualAddActivity);
            return false;
        }
        List tasks = model.getTaskList();
        if (tasks == null || tasks.isEmpty()) {
            view.showToast(R.string.actions_not_empty);
            return false;
        }
        return true;
    }

    /**
     * The event name is used as an entity id, and that entity's conditions are posted back on the
     * bus.
     */
    @Override
    public void onEvent(NamedItem event) {
        String name = event.getName();
        SceneEventPoster.postConditionList(model.getConditionsByEntityId(name));
    }

    @Override
    public void onEvent(ConditionChangedEvent event) {

    }

    @Override
    public void onEvent(SceneRefreshEvent event) {
        modified = true;
        view.setTasks(model.getActions());
    }

    @Override
    public void onEvent(TaskCountEvent event) {
        modified = true;
        model.markSceneChanged();
        view.setConditions(model.getConditions());

    }

    /**
     * Unlike the other refresh events, this one also marks the model as changed and edited before
     * redrawing tasks.
     */
    @Override
    public void onEventMainThread(SceneIdEvent event) {
        modified = true;
        model.markSceneChanged();
        model.markEdited();
        view.setTasks(model.getActions());
    }

    @Override
    public void onEvent(SceneResetEvent event) {
        modified = true;
        view.setTasks(model.getActions());
    }

    /**
     * The bus is unregistered before the model is torn down; the model must extend BaseModel for
     * this cast.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BaseModel) model).onDestroy();
    }

    @Override
    public void onEvent(StepEvent event) {
        modified = true;
        view.onEffectivePeriodChanged();
    }

    /**
     * Changes the model's top setting and marks the edit; it does not touch ruleFlag.
     */
    public void updateRuleFlag(boolean rule) {
        modified = true;
        model.setTop(rule);
    }

    public void onSceneTypeChanged(int sceneTypeChanged) {
        modified = true;
        model.setMatchType(sceneTypeChanged);
        view.setMatchType(sceneTypeChanged);
    }

    public boolean isZigbeeSub() {
        return zigbeeSub;
    }

    public boolean isWiFiPanel(){
        return model.getScene().isBoundForWiFiPanel();
    }

    /**
     * Maps each task's entity id to the property keys of all its tasks, so the chooser knows which
     * device dps are in use. Two tasks on device A with keys {1} and {2} give A -> [1, 2]; a key
     * repeated across tasks is listed twice.
     */
    public void openDeviceChooser() {
        Map<String, List<String>> taskDevDp = new HashMap<>();
        List<SceneTask> actions = model.getTaskList();
        if (actions != null) {
            for (SceneTask sceneTask : actions) {
                List<String> keys = taskDevDp.get(sceneTask.getEntityId());
                Map<String, Object> propertyMap = sceneTask.getExecutorProperty();

                if (keys == null) {
                    keys = new ArrayList<>();
                }
                if (propertyMap != null) {
                    keys.addAll(propertyMap.keySet());
                }
                taskDevDp.put(sceneTask.getEntityId(), keys);
            }

        }
        Intent intent = new Intent(activity, DeviceChooseActivity.class);
        intent.putExtra("extra_scene_id", model.getScene().getId());
        if (zigbeeSub) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", meshId);
        }
        if (!taskDevDp.isEmpty()) {
            // HashMap is Serializable, so the map goes in as a single extra and is left out when
            // there are no tasks.
            intent.putExtra("taskDevDp", (Serializable) taskDevDp);
        }

        if (allDevices) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    public void onNameChanged(String name) {
        // The stat event fires before the name change and is skipped when no StatService was
        // found.
        if (statService != null)
            statService.event("7459a8c7154929a2c2b94352b0720fc6");
        model.getScene().setName(name);
    }

    public void onDescriptionChanged(String des) {
        if (statService != null) {
            statService.event("234cd330202851f8115d740f5df0423b");
        }
        model.setDescription(des);
    }
}
