/*
 * Drives a screen that picks a time value for a scene condition, in either "duration" or
 * "countdown" mode as chosen by the condType intent extra. initFromIntent reads the wrapper, the
 * existing task, the template id and the scene id from the intent. It then either shows a picker
 * at once or, for a countdown with no wrapper, asks SceneOperateModel for the condition and waits
 * for handleMessage to deliver it. saveCondition builds or updates a SceneCondition with entity
 * type, extra info, expression and display text, stores it through SceneDataManager, posts events
 * and finishes the activity, so initFromIntent must run first.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.view.IChooseTimeView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DurationConditionPresenter extends BasePresenter {

    /**
     * Comes from intent JSON or from a model result message; null until one of those arrives.
     */
    private ConditionBeanWrapper conditionWrapper;
    protected IOperateListModel operateListModel;

    /**
     * The condition being edited; when null, saveCondition builds a new one from the wrapper.
     */
    private SceneCondition taskCondition;
    protected SceneCondition sceneCondition;
    private String condType;
    private int tempId;
    protected String entityId;
    private String sceneId;
    private Activity activity;
    /**
     * Read from the intent in showWrapper; true switches the countdown picker from seconds to
     * hours.
     */
    private boolean secondToHour = false;
    private IChooseTimeView view;

    public DurationConditionPresenter(Activity activity, IChooseTimeView view) {
        this.activity = activity;
        this.view = view;
        operateListModel = new SceneOperateModel(this.activity, mHandler);
    }

    public void initFromIntent() {
        String conditionWraperStr = activity.getIntent().getStringExtra("conditionWraper");
        conditionWrapper = JSONObject.parseObject(conditionWraperStr, ConditionBeanWrapper.class);
        String strTask = activity.getIntent().getStringExtra("extra_task_data");
        if (!TextUtils.isEmpty(strTask)) {
            taskCondition = JSONObject.parseObject(strTask, SceneCondition.class);
        }
        condType = activity.getIntent().getStringExtra("condType");
        // -1 when the intent carries no template id.
        tempId = activity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");

        if (TextUtils.equals(condType, "duration")) {
            String title = activity.getIntent().getStringExtra("title");
            view.showTitle(title);
            long maxSeconds = activity.getIntent().getLongExtra("maxSeconds", 0);
            long timeWindow = activity.getIntent().getLongExtra("timeWindow", 0);
            // The picker depends on the maximum: below 3600 seconds a duration picker, otherwise
            // an hour picker; e.g. 1800 gives the duration picker and 7200 the hour picker, both
            // starting at timeWindow.
            if (maxSeconds < 3600) {
                view.showDurationPicker(maxSeconds, timeWindow);
            } else {
                view.showHourPicker(maxSeconds, timeWindow);
            }
        } else if (TextUtils.equals(condType, "countdown")) {
            // Countdown with no wrapper in the intent: the condition is loaded asynchronously and
            // shown later, when handleMessage gets code 40001.
            if (conditionWrapper == null) {
                sceneCondition = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
                entityId = activity.getIntent().getStringExtra("devId");
                // With no device id the model queries by condition alone; otherwise by condition
                // and device.
                if (TextUtils.isEmpty(entityId)) {
                    operateListModel.queryConditionList(sceneCondition);
                } else {
                    operateListModel.queryConditionOperationList(sceneCondition, entityId);
                }
            } else {
                showWrapper();
            }
        }
    }

    public void showWrapper() {
        view.showTitle(conditionWrapper.getName());
        String operatorInfo = conditionWrapper.getChoosedOperator();
        List<String> operators = conditionWrapper.getOperators();

        view.showOperators(operatorInfo, operators);
        secondToHour = activity.getIntent().getBooleanExtra("extra_operate_second_to_hour", false);
        // The maximum comes from the value schema, and the default is the chosen key parsed as an
        // int or the schema minimum when nothing is chosen; e.g. no key with min 0 gives a default
        // of 0, and key 300 gives 300.
        long maxDuration = conditionWrapper.getValueSceheamData().getMax();
        long defaultDuration = (conditionWrapper.getChooseKey() == null ? conditionWrapper.getValueSceheamData().getMin() : Integer.parseInt(String.valueOf(conditionWrapper.getChooseKey())));

        if (secondToHour) {
            view.showHourPicker(maxDuration, defaultDuration);
        } else {
            view.showSecondPicker(maxDuration, defaultDuration);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 40001 carries the loaded wrapper in the Result object and shows it; 40002 toasts the
        // error text only when it is non-empty. Every message is then passed on to the parent
        // handler.
        switch (msg.what) {
            case 40001:
                Result resultSuc = (Result) msg.obj;
                conditionWrapper = (ConditionBeanWrapper) resultSuc.getObj();
                showWrapper();
                break;
            case 40002:
                Result resultError = (Result) msg.obj;
                if (resultError != null && !TextUtils.isEmpty(resultError.getError())) {
                    view.showToast(resultError.getError());
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }


    public void saveCondition(long timeWindow) {
        // A new condition takes entity id, condition type and dp id from the wrapper, and prefers
        // the device name from home SDK data over the wrapper's entity name.
        if (taskCondition == null) {
            taskCondition = new SceneCondition();
            taskCondition.setEntityId(conditionWrapper.getEntityId());
            String devId = conditionWrapper.getEntityId();

            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                taskCondition.setEntityName(deviceBean.getName());
            } else {
                taskCondition.setEntityName(conditionWrapper.getEntityName());
            }
            taskCondition.setCondType(conditionWrapper.getCondType());
            taskCondition.setEntitySubIds(String.valueOf(conditionWrapper.getDpId()));
        }
        List<Object> expr = new ArrayList<>();
        String displayText;
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        if (TextUtils.equals(condType, "countdown")) {
            int selectIndex = view.getSelectedOperatorIndex();
            // With no operator selected (negative index) nothing is saved and the activity stays
            // open.
            if (selectIndex < 0) {
                return;
            }
            // The operator is stored only when the wrapper has operators; otherwise the earlier
            // chosen operator is kept.
            if (conditionWrapper.getOperators() != null && conditionWrapper.getOperators().size() > 0) {
                conditionWrapper.setChoosedOperator(conditionWrapper.getOperators().get(selectIndex));
            }
            // The picked time becomes the chosen key, which fillCountdownExpr then writes into the
            // expression.
            conditionWrapper.setChooseKey(timeWindow);

            taskCondition.setEntityType(1);

            ConditionExtraInfoBean tempExtraBean = conditionWrapper.getExtraInfo();
            // The temperature unit defaults to ConditionSourceHelper's value and is overridden by
            // a non-empty unit from the wrapper's extra info; the city name is copied only when
            // non-empty.
            extraInfoBean.setTempUnit(ConditionSourceHelper.getTempUnit());
            if (tempExtraBean != null) {
                if (!TextUtils.isEmpty(tempExtraBean.getTempUnit())) {
                    extraInfoBean.setTempUnit(tempExtraBean.getTempUnit());
                }
                if (!TextUtils.isEmpty(tempExtraBean.getCityName())) {
                    extraInfoBean.setCityName(tempExtraBean.getCityName());
                }
            }
            taskCondition.setExtraInfo(extraInfoBean);
            fillCountdownExpr(expr);

            taskCondition.setExpr(expr);
            displayText = conditionWrapper.getName() + ":" + buildExprText(conditionWrapper);
            taskCondition.setExprDisplay(displayText);
        } else {
            // Duration mode uses entity type 13, with calType "duration" and the picked time
            // window in the extra info.
            taskCondition.setEntityType(13);
            extraInfoBean.setCalType("duration");
            extraInfoBean.setTimeWindow(timeWindow);
            taskCondition.setExtraInfo(extraInfoBean);

            fillDurationExpr(expr);

            taskCondition.setExpr(expr);
            // Display text is the quoted range value, the duration label, a colon and the
            // formatted seconds.
            displayText = "\"" + conditionWrapper.getChooseRangeValue() + "\"" + activity.getString(R.string.ty_scene_dp_duration) + ": " + SceneTimeUtils.formatCountdownSeconds(activity, (int) timeWindow);
            taskCondition.setExprDisplay(displayText);
        }
        // Saved under the scene id and template id, after which events are posted and the screen
        // closes, so a successful save always ends the activity.
        SceneDataManager.getInstance().saveCondition(sceneId, taskCondition, tempId);
        SceneEventPoster.postTaskCount(-1);
        SceneEventPoster.postCountLimitReached();
        activity.finish();
    }

    private String buildExprText(ConditionBeanWrapper conditionBeanWrapper) {
        // Operator label, when there is an operator, followed by the chosen range value formatted
        // as seconds; the range value must parse as an integer.
        StringBuilder sb = new StringBuilder();
        String operatorStr = conditionBeanWrapper.getChoosedOperator();
        if (!TextUtils.isEmpty(operatorStr)) {
            sb.append(SceneTextUtils.operatorLabel(operatorStr));
        }
        String rangeValue = conditionBeanWrapper.getChooseRangeValue();
        sb.append(SceneTimeUtils.formatCountdownSeconds(activity, Integer.parseInt(rangeValue)));
        return sb.toString();
    }

    private void fillCountdownExpr(List<Object> expr){
        List<Object> cond = new ArrayList<>();
        // One triple per countdown, e.g. dp 5 with ">" and 60 gives [["$dp5", ">", 60]].
        cond.add("$dp" + conditionWrapper.getDpId());
        cond.add(conditionWrapper.getChoosedOperator());
        cond.add(conditionWrapper.getChooseKey());
        expr.add(cond);
    }

    private void fillDurationExpr(List<Object> expr){
        // Three nested levels: [[["$dp<id>", "==", key], "condCalculate", "$calObj"], "==", true],
        // so the dp-equals test is wrapped in a calculation that must come out true.
        List<Object> nativeCond = new ArrayList<>();
        nativeCond.add("$dp" + conditionWrapper.getDpId());
        nativeCond.add("==");
        nativeCond.add(conditionWrapper.getChooseKey());

        List<Object> calCond = new ArrayList<>();
        calCond.add(nativeCond);
        calCond.add("condCalculate");
        calCond.add("$calObj");

        List<Object> eqCond = new ArrayList<>();
        eqCond.add(calCond);
        eqCond.add("==");
        eqCond.add(true);

        expr.add(eqCond);
    }


}
