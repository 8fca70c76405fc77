package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.model.IActionListModel;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ExtraPropertyBean;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneModifyFunctionEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the action picker of a scene editor: it reads launch extras, gets the device's or group's
 * actions from the model, lists them as menu items, opens a value, choice or colour dialog per
 * item, and records the chosen results per action id so that subclasses can turn them into
 * SceneTask objects through buildTasks and saveTask.
 */
public abstract class SceneActionListPresenter extends BasePresenter implements SceneModifyFunctionEvent, ScenePageCloseEvent {
    protected final Activity activity;
    /**
     * Read from the "devId" extra; used to look up the device bean for the schemas and as the
     * target of createDpTask.
     */
    protected String devId;
    /**
     * Set only in edit mode, and -1 when the extra is missing.
     */
    public int taskTempId;
    protected IActionListModel model;
    private IFuncListView view;
    protected String sceneId;
    protected boolean isGroup;
    protected String groupName;
    protected long groupId;
    /**
     * Non-null only when "extra_task_data" parsed; in edit mode buildTasks writes the chosen
     * values onto this same object instead of creating new tasks.
     */
    public SceneTask task = null;
    /**
     * True when the activity was started with task data; then each dialog confirm saves at once,
     * and cancel or dismiss closes the page.
     */
    private boolean editMode = false;
    /**
     * Dp ids already used in the scene, read only in create mode; when null, every menu item
     * counts as unselected.
     */
    protected List<String> selectedDps;
    /**
     * The list shown in the view: unselected items first, then selected ones. The dialogs patch
     * subtitles in place and show it again.
     */
    private ArrayList<MenuBean> menuBeans = new ArrayList<>();
    /**
     * Choices of the single-choice dialog built most recently; its confirm callback turns the
     * chosen position into a key through this list, so it must match the dialog that is open.
     */
    List<OperateBean> operateBeans = new ArrayList<>();
    /**
     * Tags (action ids as strings) of items whose dp appears in selectedDps; cleared on every
     * rebuild.
     */
    private List<String> selectedIds;
    private Map<String, SchemaExt> schemas;

    /**
     * The four flag maps are keyed by action id string and only ever receive true from
     * buildSubTitle (percent, percent1, countdown and countdown1 schema in that order), so a
     * missing key means false; handleMenuClick turns them into the dialog booleans.
     */
    private Map<String, Boolean> valueFlags;
    private Map<String, Boolean> brightFlags;
    private Map<String, Boolean> colorFlags;
    private Map<String, Boolean> temperatureFlags;

    /**
     * Filled by dialog confirms and keyed by action id (for colour dialogs, the first wrapper's
     * id); buildTasks makes one task per dpValues entry and merges the matching extraProperties
     * and actionDisplays entries into it.
     */
    private Map<Long, Map<String, Object>> extraProperties = new HashMap<>();
    private Map<Long, Map<String, Object>> dpValues = new HashMap<>();
    private Map<Long, Map<String, List<String>>> actionDisplays = new HashMap<>();

    public abstract void initData();

    public SceneActionListPresenter(Activity activity, IFuncListView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        // Task data present means editing an existing task; without it the group name and already
        // used dps are read instead.
        String str = activity.getIntent().getStringExtra("extra_task_data");
        if (!TextUtils.isEmpty(str)) {
            task = JSONObject.parseObject(str, SceneTask.class);
            sceneId = activity.getIntent().getStringExtra("extra_scene_id");
            taskTempId = activity.getIntent().getIntExtra("extra_task_temp_id", -1);
            editMode = true;
        } else {
            groupName = activity.getIntent().getStringExtra("extra_group_name");
            sceneId = activity.getIntent().getStringExtra("extra_scene_id");
            selectedDps = (List<String>) activity.getIntent().getSerializableExtra("extra_has_select_dps");
        }
        // Read in both modes; groupId defaults to 0 and isGroup to false.
        groupId = activity.getIntent().getLongExtra("extra_group_id", 0);
        isGroup = activity.getIntent().getBooleanExtra("extra_is_group", false);
        devId = activity.getIntent().getStringExtra("devId");
        // The model gets mHandler, so its messages arrive in handleMessage (1201 rebuilds the
        // list, 1202 shows an error).
        model = new ActionListModel(activity, mHandler, isGroup);
        // Paired with the unregister in onDestroy; the onEvent methods depend on this
        // registration.
        TuyaSdk.getEventBus().register(this);
        selectedIds = new ArrayList<>();

        // Schemas come from the device bean for devId. buildSubTitle checks them to choose
        // formatting and set the flag maps.
        schemas = SceneTextUtils.parseSchemaExt(TuyaHomeSdk.getDataInstance().getDeviceBean(devId));
        valueFlags = new HashMap<>();
        brightFlags = new HashMap<>();
        colorFlags = new HashMap<>();
        temperatureFlags = new HashMap<>();
    }

    /**
     * Rebuilds menuBeans from model.getActions(), one item per action id. The tag is the id as a
     * string, and later code parses it back with Integer.parseInt and Long.parseLong, so tags must
     * stay numeric.
     */
    private void buildMenuItems() {
        List<ActionBeanWrapper> actionBeanWrappers = model.getActions();
        if (actionBeanWrappers != null && !actionBeanWrappers.isEmpty()) {
            List<MenuBean> unselectedMenuBeans = new ArrayList<>();
            List<MenuBean> selectedMenuBeans = new ArrayList<>();
            selectedIds.clear();
            menuBeans.clear();
            for (ActionBeanWrapper actionBeanWrapper : actionBeanWrappers) {
                MenuBean menuBean = new MenuBean();
                menuBean.setTitle(actionBeanWrapper.getName());
                menuBean.setUri("mock");
                menuBean.setTag(String.valueOf(actionBeanWrapper.getId()));
                menuBean.setData(new IMenuBean());
                // Also sets the flag maps for this id, so it must run before handleMenuClick reads
                // them.
                String subTitle = buildSubTitle(actionBeanWrapper);
                if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
                    FunctionListBeanWrapper functionListBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
                    // A stored rgba colour overrides the formatted value, giving e.g.
                    // "RGB:ff0000".
                    if (functionListBeanWrapper.getExtraProperty() != null
                            && !TextUtils.isEmpty(functionListBeanWrapper.getExtraProperty().getRgba())) {
                        subTitle = "RGB:" + functionListBeanWrapper.getExtraProperty().getRgba();
                    }
                }
                menuBean.setSubTitle(new SpannableString(subTitle));
                boolean complete = false;
                // Several wrappers can share one id (a colour dp and its brightness dp, for
                // example). The duplicate scans keep only the first wrapper per id, and the dialog
                // later fetches all of them through getActionsById.
                if (selectedDps != null && selectedDps.contains(String.valueOf(actionBeanWrapper.getDpId()))) {
                    selectedIds.add(String.valueOf(actionBeanWrapper.getId()));
                    for (MenuBean existing : selectedMenuBeans) {
                        if (existing.getTag().equals(String.valueOf(actionBeanWrapper.getId()))) {
                            complete = true;
                            break;
                        }
                    }
                    if (!complete) {
                        selectedMenuBeans.add(menuBean);
                    }
                } else {
                    for (MenuBean existing : unselectedMenuBeans) {
                        if (existing.getTag().equals(String.valueOf(actionBeanWrapper.getId()))) {
                            complete = true;
                            break;
                        }
                    }
                    if (!complete) {
                        unselectedMenuBeans.add(menuBean);
                    }
                }
            }
            // Unselected items are placed before selected ones.
            menuBeans.addAll(unselectedMenuBeans);
            menuBeans.addAll(selectedMenuBeans);
            // On a null or empty action list nothing is shown and menuBeans keeps its previous
            // contents.
            view.showFuncList(menuBeans);
        }
        // Walks whatever menuBeans holds and sends each item with a non-empty subtitle to
        // handleMenuClick, which can open that item's dialog.
        for (MenuBean bean : menuBeans) {
            if (!TextUtils.isEmpty(bean.getSubTitle())) {
                handleMenuClick(bean);
            }
        }
    }

    /**
     * Starts from the chosen range text and checks the schema in order: percent, percent1,
     * countdown, countdown1. The first match flags the id and formats the text. Otherwise a
     * "value" dp gets scale and unit. The flag is set even when the text is empty, so an item that
     * has no value yet still gets the right dialog.
     */
    private String buildSubTitle(ActionBeanWrapper actionBeanWrapper) {
        String text = actionBeanWrapper.getChooseRangeValue();
        if(SchemaPercentUtils.isPercentSchema(schemas,String.valueOf(actionBeanWrapper.getDpId()))) {
            valueFlags.put(String.valueOf(actionBeanWrapper.getId()),true);
            if(!TextUtils.isEmpty(text)) {
                // Integer.parseInt throws NumberFormatException when the chosen text is not a
                // whole number.
                text = SchemaPercentUtils.formatPercentOfRange(Integer.parseInt(text),actionBeanWrapper.getValueSceheamData().getMin(),actionBeanWrapper.getValueSceheamData().getMax());
            }
        }else if(SchemaPercentUtils.isPercent1Schema(schemas,String.valueOf(actionBeanWrapper.getDpId()))){
            brightFlags.put(String.valueOf(actionBeanWrapper.getId()),true);
            if(!TextUtils.isEmpty(text)) {
                text = SchemaPercentUtils.formatPercentOfStep(Integer.parseInt(text),actionBeanWrapper.getValueSceheamData().getMin(),actionBeanWrapper.getValueSceheamData().getMax());
            }
        }else if(SceneTextUtils.isCountdownSchema(schemas,String.valueOf(actionBeanWrapper.getDpId()))){
            colorFlags.put(String.valueOf(actionBeanWrapper.getId()),true);
            if(!TextUtils.isEmpty(text)) {
                text = SceneTimeUtils.formatCountdownSeconds(activity,Integer.parseInt(text));
            }
        }else if(SceneTextUtils.isCountdown1Schema(schemas,String.valueOf(actionBeanWrapper.getDpId()))){
            temperatureFlags.put(String.valueOf(actionBeanWrapper.getId()),true);
            if(!TextUtils.isEmpty(text)) {
                text = SceneTimeUtils.formatCountdownSeconds(activity,Integer.parseInt(text));
            }
        }else  if (!TextUtils.isEmpty(text)) {
            // Non-"value" types (enums, booleans) keep the range text unchanged.
            if (actionBeanWrapper.getType().equals("value")) {
                ValueSchemaBean data = actionBeanWrapper.getValueSceheamData();
                if (data != null) {
                    // The raw integer is divided by 10^scale and printed with that many decimals:
                    // "1234" with scale 2 and unit "°C" gives "12.34°C". With scale 0, "30"
                    // becomes "30" plus the unit.
                    if (data.getScale() > 0) {
                        Double divisor = Math.pow(10, data.getScale());
                        text = String.format("%." + data.getScale() + "f", Integer.parseInt(text) / divisor) + data.getUnit();
                    } else {
                        text = text + data.getUnit();
                    }
                }
            }
        }
        return text;
    }

    /**
     * Returns the live list, which the next rebuild clears and refills.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Turns each dpValues entry into a SceneTask. In edit mode the single existing task is reused
     * and its executor property replaced; in create mode a new dp task is created for devId and,
     * for groups, repointed at the group.
     */
    protected List<SceneTask> buildTasks() {
        List<SceneTask> sceneTasks = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> entry : dpValues.entrySet()) {
            // The cast needs each stored value to be a HashMap, or a ClassCastException is thrown;
            // the inner map is then copied so the task does not share it.
            HashMap<String, Object> oldMap = (HashMap<String, Object>) entry.getValue();
            HashMap<String, Object> newMap = new HashMap<>();
            for (Map.Entry<String, Object> dpEntry : oldMap.entrySet()) {
                newMap.put(dpEntry.getKey(), dpEntry.getValue());
            }
            SceneTask task;
            if (editMode) {
                task = this.task;
                task.setExecutorProperty(newMap);
            }
            else {
                task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, newMap);
                if (isGroup) {
                    // A group task takes the group id as entity id, the name from the launch extra
                    // and the icon from the cached group bean when both exist, plus the
                    // "deviceGroupDpIssue" executor.
                    task.setEntityId(String.valueOf(groupId));
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                    if (!TextUtils.isEmpty(groupName)) {
                        task.setEntityName(groupName);
                    }
                    if (groupBean != null && !TextUtils.isEmpty(groupBean.getIconUrl())) {
                        task.setDevIcon(groupBean.getIconUrl());
                    }
                    task.setActionExecutor("deviceGroupDpIssue");
                }
            }
            // Stored extra properties are merged over the task's existing ones, so stored entries
            // win when a key is set in both.
            if (extraProperties.containsKey(entry.getKey())) {
                Map<String, Object> extraProperty = task.getExtraProperty();
                if (extraProperty == null) {
                    extraProperty = new HashMap<>();
                }
                Map<String, Object> temp = extraProperties.get(entry.getKey());
                if (!temp.isEmpty()) {
                    for (Map.Entry<String, Object> extraEntry : temp.entrySet()) {
                        extraProperty.put(extraEntry.getKey(), extraEntry.getValue());
                    }
                }
                task.setExtraProperty(extraProperty);
            }
            if (actionDisplays.containsKey(entry.getKey())) {
                // The display map replaces the task's display rather than merging with it.
                task.setActionDisplayNew(actionDisplays.get(entry.getKey()));
            }
            sceneTasks.add(task);
        }
        return sceneTasks;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1201:
                buildMenuItems();
                break;

            case 1202:
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;

            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Looks up every wrapper sharing the item's id and lets the first decide. Function type 0
     * opens the value or choice dialog with the flags for this tag; type 1 opens the colour dialog
     * with all function wrappers of that id; any other type, or no wrappers, does nothing.
     */
    public void handleMenuClick(MenuBean bean) {
        List<ActionBeanWrapper> actionBeanWrappers = model.getActionsById(Integer.parseInt(bean.getTag()));
        if (actionBeanWrappers.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrappers.get(0);
        if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
            FunctionListBeanWrapper wrapper = (FunctionListBeanWrapper) actionBeanWrapper;
             if (wrapper.getFunctionType() == 0) {
                // The null checks keep a missing flag from unboxing to a NullPointerException and
                // turn it into false.
                boolean isPercent = valueFlags.get(bean.getTag())==null?false:valueFlags.get(bean.getTag());
                boolean isBright= brightFlags.get(bean.getTag())==null?false:brightFlags.get(bean.getTag());
                boolean isCountDown= colorFlags.get(bean.getTag())==null?false:colorFlags.get(bean.getTag());
                boolean isCountdownHm= temperatureFlags.get(bean.getTag())==null?false:temperatureFlags.get(bean.getTag());

                showValueDialog(wrapper,isPercent,isBright,isCountDown,isCountdownHm);
            } else if (wrapper.getFunctionType() == 1) {
                List<FunctionListBeanWrapper> colorWrappers = new ArrayList<>();
                for (ActionBeanWrapper actionWrapper : actionBeanWrappers) {
                    if (actionWrapper instanceof FunctionListBeanWrapper) {
                        colorWrappers.add((FunctionListBeanWrapper) actionWrapper);
                    }
                }
                showColorDialog(colorWrappers);
            }
        }
    }

    /**
     * Builds a single-page dialog. A "value" dp gets a countdown page, an hours-minutes countdown
     * page or a seek bar; any other type gets a single-choice list. The confirm result is then
     * stored in the three per-id maps.
     */
    private void showValueDialog(final FunctionListBeanWrapper wrapper,final boolean isPercent,final boolean isBright,final boolean isCountDown,final boolean isCountdownHm) {
        List<ContentViewPagerBean> contentViewPagerBeans = new ArrayList<>();
        ContentViewPagerBean bean = new ContentViewPagerBean();
        bean.setTitle(wrapper.getName());
        bean.setShowFooter(true);
        AbsContentTypeViewBean absContentTypeViewBean;

        if (wrapper.getType() != null && wrapper.getType().equals("value")) {
            if(isCountDown){
                bean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN);
                absContentTypeViewBean= new ContentTypeCountDownBean();
                ValueSchemaBean data = wrapper.getValueSceheamData();
                ContentTypeCountDownBean contentTypeCountDownBean = (ContentTypeCountDownBean) absContentTypeViewBean;
                contentTypeCountDownBean.setMaxTime(data.getMax());
                contentTypeCountDownBean.setMinTime(data.getMin());
                // The start value is the chosen key, or the schema minimum when none is set: min
                // 10 and no key start at 10, key 50 starts at 50.
                contentTypeCountDownBean.setTime(wrapper.getChooseKey()==null?data.getMin(): Integer.parseInt(wrapper.getChooseKey()+""));
                contentTypeCountDownBean.setNeedStartCounting(false);
            }else  if(isCountdownHm){
                bean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN_HM);
                absContentTypeViewBean= new ContentTypeCountDownBean();
                ValueSchemaBean data = wrapper.getValueSceheamData();
                ContentTypeCountDownBean contentTypeCountDownBean = (ContentTypeCountDownBean) absContentTypeViewBean;
                contentTypeCountDownBean.setMaxTime(data.getMax());
                contentTypeCountDownBean.setMinTime(data.getMin());
                contentTypeCountDownBean.setTime(wrapper.getChooseKey()==null?data.getMin(): Integer.parseInt(wrapper.getChooseKey()+""));
                contentTypeCountDownBean.setNeedStartCounting(false);
            }else {
                bean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
                absContentTypeViewBean = new ContentTypeSeekBarBean();
                ValueSchemaBean data = wrapper.getValueSceheamData();
                ContentTypeSeekBarBean contentTypeSeekBarBean = (ContentTypeSeekBarBean) absContentTypeViewBean;
                contentTypeSeekBarBean.setMax(data.getMax());
                contentTypeSeekBarBean.setMin(data.getMin());
                contentTypeSeekBarBean.setStep(data.getStep());
                contentTypeSeekBarBean.setScale(data.getScale());
                contentTypeSeekBarBean.setCurrent(wrapper.getChooseKey() == null ? data.getMin() : Integer.parseInt(wrapper.getChooseKey() + ""));
                // Seek bar type 2 is used for percent dps, 3 for percent1 dps and 0 otherwise;
                // only type 0 gets the unit.
                if (isPercent) {
                    contentTypeSeekBarBean.setType(2);
                }else if(isBright){
                    contentTypeSeekBarBean.setType(3);
                } else {
                    contentTypeSeekBarBean.setType(0);
                    contentTypeSeekBarBean.setUnit(data.getUnit());
                }
            }

        } else {
            bean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
            absContentTypeViewBean = new ContentTypeSingleChooseBean();
            operateBeans = buildOperateBeans(wrapper);
            String[] items = new String[operateBeans.size()];
            // Stays -1 when no option matches the chosen key; if several match, the last one wins.
            int current = -1;
            for (int i = 0; i < operateBeans.size(); i++) {
                OperateBean operateBean = operateBeans.get(i);
                items[i] = operateBean.getTitle();
                if (operateBean.isChoose()) {
                    current = i;
                }
            }
            ContentTypeSingleChooseBean contentTypeSingleChooseBean = (ContentTypeSingleChooseBean) absContentTypeViewBean;
            contentTypeSingleChooseBean.setChooseItem(current);
            contentTypeSingleChooseBean.setItems(items);
        }
        bean.setContentTypeViewBean(absContentTypeViewBean);
        contentViewPagerBeans.add(bean);
        FamilyDialogUtils.showContentPagerDialog(activity, contentViewPagerBeans, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object object) {
                try {
                    Object key = 0;
                    if (wrapper.getType() == null || !wrapper.getType().equals("value")) {
                        key = operateBeans.get((int) object).getKey();
                    } else {
                        key = object;
                    }
                    wrapper.setChooseKey(key);

                    // Only the menu item whose tag equals this wrapper's id gets the new subtitle.
                    for (MenuBean menuBean : menuBeans) {
                        String tag = menuBean.getTag();
                        long id = wrapper.getId();
                        if (Long.parseLong(tag) == id) {
                            menuBean.setSubTitle(new SpannableString(buildSubTitle(wrapper)));
                        }
                    }

                    view.showFuncList(menuBeans);

                    HashMap<String,Object> params = new HashMap<>();
                    Map<String,List<String>> displayMap = new HashMap<>();
                    Map<String,Object> dpValue = new HashMap<>();
                    // Extra properties, the dp value map and the display map are all built from
                    // the wrapper after its choose key was updated, and stored under its id for
                    // buildTasks.
                    Map<String,Object> extraProperty = SceneBeanConverter.fillActionParams(wrapper,isPercent,isBright,isCountDown,isCountdownHm,params);
                    dpValue = SceneBeanConverter.buildActionValueMap(wrapper, key);
                    displayMap = SceneBeanConverter.buildActionDisplayMap(activity, wrapper,isPercent,isBright, isCountDown, isCountdownHm);

                    extraProperties.put(wrapper.getId(), extraProperty);
                    dpValues.put(wrapper.getId(), dpValue);
                    actionDisplays.put(wrapper.getId(), displayMap);
                    // In edit mode a confirm saves at once, while create mode only collects
                    // values.
                    if (editMode) {
                        saveTask();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object object) {
                // In edit mode, cancelling or dismissing the dialog in any way closes the page.
                if (editMode) {
                    closePage();
                }
                return true;
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (editMode) {
                    closePage();
                }
            }
        });
    }

    /**
     * Pairs range titles with range keys by index, so a key list shorter than the title list
     * throws IndexOutOfBoundsException. Both sides are compared as strings, so Integer 1 and "1"
     * both mark the option as chosen.
     */
    private List<OperateBean> buildOperateBeans(FunctionListBeanWrapper wrapper) {
        List<String> list = wrapper.getRangeValues();
        List<Object> listKey = wrapper.getRangeKeys();

        List<OperateBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OperateBean bean = new OperateBean();
            bean.setTitle(list.get(i));
            Object key = listKey.get(i);
            bean.setKey(key);
            if (String.valueOf(wrapper.getChooseKey()).equals(String.valueOf(key))) {
                bean.setChoose(true);
            } else {
                bean.setChoose(false);
            }
            result.add(bean);
        }

        return result;
    }

    /**
     * Combines all wrappers of one id into one light dialog. current holds the colour or
     * brightness and temperature values, and max and min hold two ranges. Wrappers are read in
     * order, so later ones overwrite the content type and ranges. A colour wrapper replaces the
     * whole current array, so [bright, color1] loses the brightness set first. Wrappers that
     * cannot be edited are skipped.
     */
    private void showColorDialog(List<FunctionListBeanWrapper> wrapperList) {
        List<ContentViewPagerBean> contentViewPagerBeans = new ArrayList<>();
        ContentViewPagerBean bean = new ContentViewPagerBean();
        bean.setTitle(wrapperList.get(0).getName());
        bean.setShowFooter(true);
        float[] current = new float[3];

        int[] max = new int[2];
        int[] min = new int[2];
        // brightness range, carried over to later color1 entries
        int brightMax = 255;
        int brightMin = 27;

        for (FunctionListBeanWrapper beanWrapper : wrapperList) {
            if (!beanWrapper.getEditable()) {
                continue;
            }
            Object object = beanWrapper.getChooseKey();
            String type = beanWrapper.getValueType();
            if (type.equals("color2")) {
                bean.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_NEW);
                if (object == null) {
                    current = ColorUtils.parseHsvFromShortHex("000003e803e8");
                } else {
                    current = ColorUtils.parseHsvFromShortHex((String) object);
                }
                // Both ranges of the color2 format run from 0 to 1000.
                max[0] = 1000;
                max[1] = 1000;
                min[0] = 0;
                min[1] = 0;
            } else if (type.equals("color1")) {
                bean.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_OLD);
                if (object == null) {
                    current = ColorUtils.parseHsvFromHexString("ff00000000ffff");
                } else {
                    current = ColorUtils.parseHsvFromHexString((String) object);
                }
                max[0] = 255;
                max[1] = brightMax;
                min[0] = 0;
                min[1] = brightMin;
            } else {
                int maxNum = 0;
                int minNum = 0;
                if (beanWrapper.getValueSceheamData() != null) {
                    maxNum = beanWrapper.getValueSceheamData().getMax();
                    minNum = beanWrapper.getValueSceheamData().getMin();
                }
                if (type.equals("bright")) {
                    if (maxNum != 0) {
                        brightMax = maxNum;
                    }
                    // The minimum is the schema value at 1 percent of its range. The maximum
                    // changes only when the schema gives a non-zero max.
                    brightMin = SchemaPercentUtils.valueAtPercent(1,minNum,maxNum);
                    // Brightness sets the content type only when no earlier wrapper set one, while
                    // a light_temp wrapper always overrides it.
                    if (bean.getContentType() == null) {
                        bean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
                    }
                    if (object == null) {
                        current[0] = brightMax;
                    } else {
                        current[0] = Float.valueOf(object + "");
                    }
                    max[0] = brightMax;
                    min[0] = brightMin;
                } else if (type.equals("light_temp")) {
                    bean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_BAT);
                    if (object == null) {
                        current[1] = minNum;
                    } else {
                        current[1] = Float.valueOf(object + "");
                    }
                    max[1] = maxNum;
                    min[1] = minNum;
                }
            }
        }
        ContentTypeLightBean contentTypeLightBean = new ContentTypeLightBean();
        contentTypeLightBean.setColorCurrent(current);
        contentTypeLightBean.setColorMax(max);
        contentTypeLightBean.setColorMin(min);
        bean.setContentTypeViewBean(contentTypeLightBean);

        // Fallback when every wrapper was skipped or had an unknown type.
        if (bean.getContentType() == null) {
            bean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
        }
        contentViewPagerBeans.add(bean);
        FamilyDialogUtils.showContentPagerDialog(activity, contentViewPagerBeans, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                ContentTypeLightBackBean backBean = (ContentTypeLightBackBean) o;
                for (MenuBean menuBean : menuBeans) {
                    if (Long.parseLong(menuBean.getTag()) == (wrapperList.get(0)).getId()) {
                        menuBean.setSubTitle(new SpannableString("RGB:" + ColorUtils.hsvToHex(backBean.getPointHSV())));
                    }
                }
                view.showFuncList(menuBeans);

                Map<String, Object> extraP = new HashMap<>();
                Map<String, Object> dpV = new HashMap<>();
                extraP.put("rgba", ColorUtils.hsvToHex(backBean.getPointHSV()));

                for (FunctionListBeanWrapper beanWrapper : wrapperList) {
                    ExtraPropertyBean extraPropertyBean = new ExtraPropertyBean();
                    extraPropertyBean.setRgba(ColorUtils.hsvToHex(backBean.getPointHSV()));
                    if (beanWrapper.getValueType().equals("color1")) {
                        dpV.put(String.valueOf(beanWrapper.getDpId()), ColorUtils.buildHexColor(backBean.getPointHSV(), backBean.getValueHSV()));
                        // extraP has a single functionCode, so the last colour or bright wrapper
                        // sets it: [color2, bright] ends as "white_light".
                        extraP.put("functionCode", "color_light");
                        extraPropertyBean.setFunctionCode("color_light");
                    } else if (beanWrapper.getValueType().equals("color2")) {
                        dpV.put(String.valueOf(beanWrapper.getDpId()), ColorUtils.toHexShorts(backBean.getValueHSV()));
                        extraP.put("functionCode", "color_light");
                        extraPropertyBean.setFunctionCode("color_light");
                    } else if (beanWrapper.getValueType().equals("bright")) {
                        dpV.put(String.valueOf(beanWrapper.getDpId()), backBean.getBrightness());
                        extraP.put("functionCode", "white_light");
                        extraPropertyBean.setFunctionCode("white_light");
                    } else if (beanWrapper.getValueType().equals("light_temp")) {
                        dpV.put(String.valueOf(beanWrapper.getDpId()), backBean.getTemp());
                    } else {
                        if (!beanWrapper.getEditable()) {
                            dpV.put(String.valueOf(beanWrapper.getDpId()), beanWrapper.getDefaultValue());
                        }
                    }
                    beanWrapper.setExtraProperty(extraPropertyBean);
                    // A wrapper given no dp value (an editable one of unknown type) ends with a
                    // null choose key.
                    beanWrapper.setChooseKey(dpV.get(String.valueOf(beanWrapper.getDpId())));
                }
                // Colour results are stored under the first wrapper's id only, and no display map
                // is added, so buildTasks leaves the task's display unchanged.
                extraProperties.put((wrapperList.get(0)).getId(), extraP);
                dpValues.put((wrapperList.get(0)).getId(), dpV);

                if (editMode) {
                    saveTask();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if (editMode) {
                    closePage();
                }
                return true;
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (editMode) {
                    closePage();
                }
            }
        });
    }

    /**
     * 保存
     */
    public abstract void saveTask();

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Posts the SceneEventPoster event before asking the view to finish.
     */
    public void closePage() {
        SceneEventPoster.postCountLimitReached();
        view.finishActivity();
    }

    @Override
    public void onEvent(ResultCodeEvent pageCloseEvent) {
        activity.finish();
    }

    @Override
    public void onEvent(FunctionListEvent scenePageCloseEvent) {
        if (model.updateActionChooseKey(scenePageCloseEvent.getWrapper())) {
            buildMenuItems();
        }
        saveTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

}
