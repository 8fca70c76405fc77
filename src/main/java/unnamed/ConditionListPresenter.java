/*
 * Turns a device's scene conditions into a selectable menu, sends each pick to the matching editor
 * screen, and assembles the chosen values into a scene condition result. The constructor reads the
 * device and scene ids from the launching intent, registers on the event bus and creates the
 * model. The model's results reach handleMessage, where message 2 renders the list. While
 * rendering, getConditionDisplay records percent and countdown flags keyed by condition id, which
 * openCondition and buildConditionResult read later, so the list must be rendered before either
 * runs. Subclasses supply loadData and refreshUi, and onDestroy undoes the bus registration.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条件选择基类
 */
public abstract class ConditionListPresenter extends BasePresenter implements ScenePageCloseEvent, SceneModifyActionEvent {
    /**
     * Both ids come from the launching intent's extras and are null when an extra is absent; devId
     * also selects the device whose schema extensions are parsed.
     */
    protected String sceneId;
    protected String devId;

    /**
     * Hosting screen, used for dialogs, string lookups and finish().
     */
    protected final Activity activity;

    /**
     * 百分比标记:key值为id，value值为是否百分比
     */
    protected Map<String, Boolean> percentFlags;
    /**
     * Same id-keyed scheme as percentFlags, but for step-based percentages; only true is ever
     * stored, so an absent key means the flag is off.
     */
    protected Map<String, Boolean> percent1Flags;
    /**
     * Marks string-countdown conditions; filled by getConditionDisplay alongside the other flag
     * maps.
     */
    protected Map<String, Boolean> stringFlags;
    /**
     * Marks raw-countdown conditions, filled the same way.
     */
    protected Map<String, Boolean> rawFlags;
    /**
     * Source of the condition list, created through the overridable createListModel during
     * construction.
     */
    protected IConditionListModel conditionListModel;
    /**
     * deviceBean的schemaExt:用于判断是否为百分比判断
     */
    private final Map<String, SchemaExt> schemaExts;
    /**
     * Screen that receives the built menu list and error toasts.
     */
    private IFuncListView funcListView;
    /**
     * Looked up from the service manager and may be null, so every event call below checks it
     * first.
     */
    private StatService statService;

    /**
     * The event-bus registration here is paired with the unregister in onDestroy; createListModel
     * runs before schemaExts and the flag maps are assigned.
     */
    public ConditionListPresenter(Activity activity, IFuncListView resListView){
        super(activity);
        this.activity = activity;
        this.funcListView = resListView;
        this.devId = activity.getIntent().getStringExtra("devId");
        this.sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        TuyaSdk.getEventBus().register(this);

        conditionListModel = createListModel();

        schemaExts = SceneTextUtils.parseSchemaExt(TuyaHomeSdk.getDataInstance().getDeviceBean(devId));
        percentFlags = new HashMap<>();
        percent1Flags = new HashMap<>();
        stringFlags = new HashMap<>();
        rawFlags = new HashMap<>();
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized; the default model posts its results to mHandler, which lands them in
     * handleMessage.
     */
    protected IConditionListModel createListModel(){
        return new DeviceConditionModel(activity, mHandler);
    }

    /**
     * 刷新条件列表
     */
    private void refreshList() {
        List<ConditionBeanWrapper> conditions = conditionListModel.getConditions();
        // A null or empty list leaves the current view untouched rather than showing an empty
        // menu.
        if(conditions == null || conditions.isEmpty()) {
            return;
        }
        ArrayList<MenuBean> lists = new ArrayList<>();
        List<MenuBean> disabledMenuList = new ArrayList<>();
        for (ConditionBeanWrapper conditionBean : conditions) {
            //创建数据
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(conditionBean.getIconUrl());
            menuBean.setTitle(conditionBean .getName());
            menuBean.setUri("mock");
            // The tag carries the condition id as text; openCondition parses it back to look the
            // condition up, and the flag maps use the same string as key.
            menuBean.setTag(conditionBean.getId()+"");
            menuBean.setData(new IMenuBean());
            // Called for every row, this also fills the percent and countdown flag maps as a side
            // effect.
            String valueStr = getConditionDisplay(conditionBean);

            List<String> mcGroupNames = conditionBean.getMcGroupNames();
            // A row with at least one group name shows the first name instead of its value and is
            // disabled, e.g. names ["A","B"] give subtitle "A".
            if (mcGroupNames != null && !mcGroupNames.isEmpty()) {
                String mcGroupName = mcGroupNames.get(0);
                menuBean.setSubTitle(new SpannableString(mcGroupName));
                menuBean.setDisable(true);
                disabledMenuList.add(menuBean);
            } else {
                menuBean.setSubTitle(new SpannableString(valueStr));
                menuBean.setDisable(false);
            }
            lists.add(menuBean);
        }

        //不可选的条件移到列表末尾
        lists.removeAll(disabledMenuList);
        // Together with the removeAll above, this keeps enabled rows in their original order,
        // followed by disabled rows in their original order.
        lists.addAll(disabledMenuList);

        funcListView.showFuncList(lists);
    }

    /**
     * 获取设置值显示文字
     */
    protected String getConditionDisplay(ConditionBeanWrapper conditionBean) {
        // Builds operator symbol, then value, then unit; e.g. a value condition with scale 1 and
        // stored "255" yields the symbol, "25.5" and the unit.
        StringBuilder sb = new StringBuilder();
        // getType() is dereferenced without a null check, so every condition passed here must have
        // a type.
        if (conditionBean.getType().equals("value")) {
            String operator = conditionBean.getChoosedOperator();
            if (!TextUtils.isEmpty(operator)) {
                String symbol = SceneTextUtils.operatorLabel(operator);
                sb.append(symbol);
            }
        }
        // When this is empty, a percent or countdown branch falls through to the unit step, so the
        // result is the symbol plus unit, or an empty string.
        String chooseRangeValue = conditionBean.getChooseRangeValue();
        //多段百分比
        if (SchemaPercentUtils.isPercentSchema(schemaExts, String.valueOf(conditionBean.getDpId()))) {
            percentFlags.put(String.valueOf(conditionBean.getId()), true);

            if (!TextUtils.isEmpty(chooseRangeValue)) {
                int max = conditionBean.getValueSceheamData().getMax();
                int min = conditionBean.getValueSceheamData().getMin();
                // The stored value must parse as an int, or parseInt throws.
                int perentValue = Integer.parseInt(chooseRangeValue);

                // Returning here skips the unit suffix added at the end of the method; the same
                // holds for the other percent and countdown returns.
                return sb.append(SchemaPercentUtils.formatPercentOfRange(perentValue, min, max)).toString();
            }
        }
        //均分百分比
        else if (SchemaPercentUtils.isPercent1Schema(schemaExts, String.valueOf(conditionBean.getDpId()))) {

            percent1Flags.put(String.valueOf(conditionBean.getId()), true);
            if (!TextUtils.isEmpty(chooseRangeValue)) {
                int max = conditionBean.getValueSceheamData().getMax();
                int min = conditionBean.getValueSceheamData().getMin();
                int perentValue = Integer.parseInt(chooseRangeValue);
                return sb.append(SchemaPercentUtils.formatPercentOfStep(perentValue, min, max)).toString();
            }
        }
        //string 倒计时
        else if (SceneTextUtils.isCountdownSchema(schemaExts, String.valueOf(conditionBean.getDpId()))) {
            stringFlags.put(String.valueOf(conditionBean.getId()), true);
            if (!TextUtils.isEmpty(chooseRangeValue)) {
                // Countdown values are shown exactly as stored, without scaling or unit.
                return sb.append(chooseRangeValue).toString();
            }
        }
        //raw 倒计时
        else if (SceneTextUtils.isCountdown1Schema(schemaExts, String.valueOf(conditionBean.getDpId()))) {
            rawFlags.put(String.valueOf(conditionBean.getId()), true);
            if (!TextUtils.isEmpty(chooseRangeValue)) {
                return sb.append(chooseRangeValue).toString();
            }
        } else {
            //数值类型按精度换算
            if (!TextUtils.isEmpty(chooseRangeValue)) {
                // Only value-typed data is scaled: the integer is divided by 10^scale and printed
                // with scale decimals, e.g. scale 2 and "1234" give "12.34"; scale 0 makes pow 1.0
                // and the text stays as is.
                if (conditionBean.getType().equals("value")) {
                    int scale = conditionBean.getValueSceheamData().getScale();
                    double pow = Math.pow(10.0, scale);
                    if (pow != 1.0) {
                        chooseRangeValue = String.format("%." + scale + "f", Integer.parseInt(chooseRangeValue) / pow);
                    }
                }
                sb.append(chooseRangeValue);
            }
        }
        // The unit is added only when something was written, so an empty selection yields an empty
        // string rather than a bare unit.
        if (!TextUtils.isEmpty(sb)) {
            sb.append(conditionBean.getValueUnit());
        }
        return sb.toString();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 carries a Result whose error text is toasted; message 2 signals loaded
        // conditions. Anything else goes to the base presenter, whose answer is returned.
        switch ((msg.what)) {
            // 请求失败
            case 1:
                Result errorRes = (Result) msg.obj;
                funcListView.showToast(errorRes.getError());
                break;
            // 条件数据已获取
            case 2:
                refreshList();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * The menu tag is parsed as an int, so every tag must be numeric. Tags with no model condition
     * are matched against the fixed ids below; found conditions open the value editor or the
     * operate list, with the condition passed as JSON.
     */
    public void openCondition(Activity activity, MenuBean menuBean) {
        ConditionBeanWrapper conditionBean = conditionListModel.getConditionById(Integer.parseInt(menuBean.getTag()));

        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", sceneId);
        if(conditionBean == null) {
            if(Integer.parseInt(menuBean.getTag()) == 12346) {
                intent.putExtra("type", 2);
            }
            else if (Integer.parseInt(menuBean.getTag()) == 12347) {
                intent.setClass(activity, GeofenceSelectActivity.class);
            }
            //手动执行
            else if (Integer.parseInt(menuBean.getTag()) == 12348) {
                // A disabled entry only explains itself in a dialog, whose message depends on
                // whether the current scene's actions include a notify action; an enabled one
                // completes the scene with a default condition.
                if(menuBean.isDisable()) {
                    String lable;
                    if(SceneTextUtils.hasNotifyAction(SceneDataManager.getInstance().getCurrentScene().getActions())) {
                        lable = this.activity.getString(R.string.scene_action_not_support_this_condition);
                    } else {
                        lable = this.activity.getString(R.string.scene_maunal_execute_not_exsit_with_other);
                    }
                    FamilyDialogUtils.showConfirmDialog(
                            this.activity,
                            "",
                            lable,
                            this.activity.getString(R.string.ty_confirm),
                            null
                    );
                } else {
                    finishWithDefaultCondition();
                }
            }
            // The 12348 entry either shows a dialog or finishes the screen itself, so it is
            // excluded from navigation.
            if(Integer.parseInt(menuBean.getTag()) != 12348 ) {
                ActivityNavigator.startActivity(activity, intent, 0, false);
            }
        } else {

            if (TextUtils.equals(conditionBean.getType(), "value")) {
                if (TextUtils.equals("temp", conditionBean.getEntitySubId()) && statService != null) {
                    statService.event("4iwhgfLMZoYnjqczbMoCZ");
                }

                intent.setClass(activity, ConditionValueOperatorActivity.class);
                intent.putExtra("extra_scene_id", sceneId);
                // The value editor receives the whole condition serialized with fastjson under
                // extra_operate_data.
                intent.putExtra("extra_operate_data", JSONObject.toJSONString(conditionBean));
                ActivityNavigator.startActivity(activity, intent, 0, false);
            }else {
                if (!TextUtils.isEmpty(conditionBean.getEntitySubId())) {
                    if (TextUtils.equals("temp", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4iwhgfLMZoYnjqczbMoCZ");
                    } else if (TextUtils.equals("humidity", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4wWsQvb9r9pUBE9E8JqIG");
                    } else if (TextUtils.equals("condition", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4Kutb5ugXFIoXe4USYgZO");
                    } else if (TextUtils.equals("pm25", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4eKNM64Ea9vOlT2D6GagL");
                    } else if (TextUtils.equals("aqi", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4xwKXh00EpR2YJTBpPyRR");
                    } else if (TextUtils.equals("sunsetrise", conditionBean.getEntitySubId()) && statService != null) {
                        statService.event("4zfFVQu24K1CxKOJLTDBl");
                    }
                }
                // Default target; entity types 11 and 9 replace it below.
                intent.setClass(activity, ConditionOperateListActivity.class);
                if (conditionBean.getEntityType() == 11 || conditionBean.getEntityType() == 9) {
                    try {
                        intent.putExtra("type", conditionBean.getEntityType());
                        intent.putExtra("entitySubId", conditionBean.getEntitySubId());
                        // setClass replaces the ConditionOperateListActivity set above, so this
                        // path opens the device chooser with the type and sub id instead of
                        // condition JSON.
                        intent.setClass(activity, DeviceChooseActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        intent.putExtra("extra_operate_data", JSONObject.toJSONString(conditionBean));
                        // The flags were filled by getConditionDisplay during refreshList; a
                        // condition with no flag is passed as null.
                        intent.putExtra("extra_operate_percent", percentFlags.get(menuBean.getTag()));
                        intent.putExtra("extra_operate_percent_1", percent1Flags.get(menuBean.getTag()));
                    } catch (Exception e) {
                        // If serialization or the extras throw, the target screen still gets a
                        // parseable empty JSON object.
                        intent.putExtra("extra_operate_data", "{}");
                        e.printStackTrace();
                    }
                }
                ActivityNavigator.startActivity(activity, intent, 0, false);
            }
        }
    }

    /**
     * Adds a bare condition of entity type 99 to the scene, lowers the pending task count by one
     * and closes this screen without opening an editor.
     */
    private void finishWithDefaultCondition() {
        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityType(99);
        SceneConditionManager.getInstance().addCondition(sceneId, sceneCondition);
        SceneEventPoster.postTaskCount(-1);
        activity.finish();
    }

    @Override
    public void onEvent(ConditionChangedEvent conditionChangedEvent) {
        // The list is rebuilt only when the model reports it replaced the checked condition, but
        // refreshUi runs for every change.
        if(conditionListModel.replaceCheckedCondition((ConditionBeanWrapper) conditionChangedEvent.getCondition())) {
            refreshList();
        }
        refreshUi();
    }


    @Override
    public void onEvent(ResultCodeEvent resultCodeEvent) {
        // Any result-code event closes this screen.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the constructor's registration; without it the bus keeps delivering events to
        // this presenter after its screen is gone.
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Subclass hook called after every condition-change event.
     */
    protected abstract void refreshUi();
    /**
     * refreshList runs only when message 2 reaches handleMessage after this load.
     */
    public abstract void loadData();

    /**
     * Uses only conditions with a chosen key. Each one adds an expression ["$dp<id>", operator,
     * value] (raw types add just ["$dp<id>"]), and its dp id is comma-joined into dpIds. Display
     * text, icon and a non-zero entity type are overwritten per match, so the last selected
     * condition wins; e.g. selections on dp 1 and 4 give dpIds "1,4" and the second one's name.
     */
    protected ConditionBuildResult buildConditionResult() {
        List<ConditionBeanWrapper> list = conditionListModel.getConditions();
        String name = "";
        // Kept when no selected condition carries a non-zero entity type.
        int entityType = 1;
        // Stays null unless a raw condition is selected, which sets it to 2.
        Integer conditionType = null;
        String dpIds = null;


        String iconUrl = "";

        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        // Starts from the global temperature unit; a condition's own extra info overrides it
        // below.
        extraInfoBean.setTempUnit(ConditionSourceHelper.getTempUnit());

        List<Object> exprArray = new ArrayList<>();
        for (ConditionBeanWrapper conditionBean : list) {
            Object deviceValue = conditionBean.getChooseKey();
            if (deviceValue != null) {
                if(conditionBean.getEntityType() != 0) {
                    entityType = conditionBean.getEntityType();
                }
                String dpId = String.valueOf(conditionBean.getDpId());
                dpIds = joinValues(dpIds, dpId);

                List<Object> array = new ArrayList<>();
                String type = conditionBean.getType();
                array.add("$dp" + dpId);
                if (!TextUtils.equals(type, "raw")) {
                    String operator = conditionBean.getChoosedOperator();
                    array.add(operator);
                    // getConditionDisplay also refreshes the flag maps read below.
                    name = conditionBean.getName() + ":" + getConditionDisplay(conditionBean);
                } else {
                    name = conditionBean.getName();
                    conditionType = 2;
                }
                //天气额外信息
                ConditionExtraInfoBean conditionExtraInfoBean = conditionBean.getExtraInfo();
                if (conditionExtraInfoBean != null) {
                    if (!TextUtils.isEmpty(conditionExtraInfoBean.getTempUnit())) {
                        extraInfoBean.setTempUnit(conditionExtraInfoBean.getTempUnit());
                    }
                    if (!TextUtils.isEmpty(conditionExtraInfoBean.getCityName())) {
                        extraInfoBean.setCityName(conditionExtraInfoBean.getCityName());
                    }
                }

                //百分比判断，组装百分比
                Boolean isPercent = percentFlags.get(String.valueOf(conditionBean.getId()));
                if (isPercent != null && isPercent) {

                    int min = conditionBean.getValueSceheamData().getMin();
                    int max = conditionBean.getValueSceheamData().getMax();
                    // The cast needs the chosen key to be an Integer, otherwise it throws.
                    String percent = SchemaPercentUtils.formatPercentOfRange((int) deviceValue, min, max);
                    Map<String, String> map = new HashMap<>();
                    // Keyed by the comma-joined dpIds built so far, e.g. "3" for the first
                    // selected condition on dp 3; a later percent condition replaces the whole
                    // map.
                    map.put(dpIds, percent);
                    extraInfoBean.setPercent(map);
                }
                Boolean isPercent1 = percent1Flags.get(String.valueOf(conditionBean.getId()));
                if (isPercent1 != null && isPercent1) {
                    int min = conditionBean.getValueSceheamData().getMin();
                    int max = conditionBean.getValueSceheamData().getMax();
                    String percent1 = SchemaPercentUtils.formatPercentOfStep((int) deviceValue, min, max);
                    Map<String, String> map = new HashMap<>();
                    map.put(dpIds, percent1);
                    extraInfoBean.setPercent1(map);

                }

                //倒计时
                if (conditionBean.getEntityType() == 7) {
                    extraInfoBean.setDelayTime(String.valueOf(deviceValue));
                }
                // Without a type the value is stored as text; "value" is parsed to an int
                // (non-numeric text throws), "bool" goes through Boolean.valueOf so anything but a
                // case-insensitive "true" is false, and raw adds nothing.
                if(TextUtils.isEmpty(type)) {
                    array.add(String.valueOf(deviceValue));
                } else {
                    //判断数据类型并解析
                    switch (type) {
                        case "value":
                            array.add(Integer.parseInt(String.valueOf(deviceValue)));
                            break;
                        case "bool":
                            array.add(Boolean.valueOf(String.valueOf(deviceValue)));
                            break;
                        case "raw":
                            break;
                        default:
                            array.add(String.valueOf(deviceValue));
                            break;
                    }
                }
                exprArray.add(array);
                iconUrl = conditionBean.getIconUrl();
            }
        }

        ConditionBuildResult buildResult = new ConditionBuildResult();
        buildResult.setExtraInfo(extraInfoBean);
        buildResult.setEntityType(entityType);
        buildResult.setDpIds(dpIds);
        buildResult.setDisplayText(name);
        buildResult.setExpr(exprArray);
        // Left unset unless a raw condition was selected.
        if(conditionType != null) {
            buildResult.setType(conditionType);
        }
        buildResult.setIconUrl(iconUrl);
        return buildResult;
    }

    /**
     * Comma-joins onto an existing list; a null or empty old returns append as is, e.g. (null,
     * "1") gives "1" and ("1", "4") gives "1,4".
     */
    protected static String joinValues(String old, String append) {
        if(TextUtils.isEmpty(old)) {
            return append;
        }
        return old + "," + append;
    }

    /**
     * Plain holder for the data built by buildConditionResult; entityName and extraText are not
     * filled there and stay null unless a caller sets them.
     */
    public static class ConditionBuildResult {
        private String displayText;

        private String dpIds;

        private int entityType;

        private List<Object> expr;

        private String entityName;

        private String extraText;

        private ConditionExtraInfoBean extraInfo;

        private String iconUrl;

        /**
         * Boxed so an unset type stays null rather than 0.
         */
        private Integer type;

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public String getDpIds() {
            return dpIds;
        }

        public void setDpIds(String dpIds) {
            this.dpIds = dpIds;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public List<Object> getExpr() {
            return expr;
        }

        public void setExpr(List<Object> expr) {
            this.expr = expr;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getExtraText() {
            return extraText;
        }

        public void setExtraText(String extraText) {
            this.extraText = extraText;
        }

        public ConditionExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
