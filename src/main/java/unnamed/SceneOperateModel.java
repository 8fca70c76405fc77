/*
 * Loads device functions, condition catalogs and device condition operations through the Tuya home
 * SDK scene manager, and turns the entry that matches an existing scene task or condition into a
 * wrapper for editing. Each query method starts one asynchronous SDK call and reports through
 * resultSuccess or resultError with fixed tags; the callbacks build their wrappers with
 * SceneBeanConverter, buildConditionWrapper or buildTaskWrapper. Matching compares the first
 * element of each condition expression, with its "$" or "$dp" prefix removed, against the type or
 * dp id of each returned bean. queryConditionList writes a default temperature unit into the
 * condition before the request, and buildConditionWrapper reads it back later.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SceneOperateModel extends BaseModel implements IOperateListModel {

    public SceneOperateModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * The model holds no resources of its own, so there is nothing to release here.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * The task is captured by the callback and passed to SceneBeanConverter with the device's
     * function list; results are tagged 30001 and errors 1202.
     */
    @Override
    public void queryFunctionList(String devId, final SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance()
                .getDeviceTaskFunctionList(devId, new ITuyaResultCallback<List<FunctionListBean>>() {
                    @Override
                    public void onSuccess(List<FunctionListBean> result) {
                        handleFunctionList(result);
                    }

                    public void handleFunctionList(List<FunctionListBean> result) {
                        resultSuccess(30001,
                                SceneBeanConverter.buildMatchedWrappers(result, task));
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(1202, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Same as queryFunctionList but keyed by group id; it uses the same 30001 and 1202 tags, so a
     * receiver cannot tell from the tag which query produced a result.
     */
    @Override
    public void queryFunctionListByGroup(String groupId, final SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance()
                .getDeviceTaskFunctionListByGoup(groupId, new ITuyaResultCallback<List<FunctionListBean>>() {
                    @Override
                    public void onSuccess(List<FunctionListBean> result) {
                        handleFunctionList(result);
                    }

                    public void handleFunctionList(List<FunctionListBean> result) {
                        resultSuccess(30001,
                                SceneBeanConverter.buildMatchedWrappers(result, task));
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(1202, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Works out the units to request from the condition's extra info. For example, extra info with
     * a null temp unit and wind speed unit "km/h" gets CELSIUS written into the condition, and the
     * request asks for Celsius with "km/h".
     */
    @Override
    public void queryConditionList(final SceneCondition condition) {
        ConditionExtraInfoBean extra = condition.getExtraInfo();
        String oldSpeedUnit = "";
        // An empty wind speed unit counts as missing and leads to the "m/s" default in the request
        // below.
        if (extra != null && !TextUtils.isEmpty(extra.getWindSpeedUnit())) {
            oldSpeedUnit = extra.getWindSpeedUnit();
        }
        String oldTempUnit;
        // This changes the caller's condition. It makes sure the extra info and its temp unit are
        // non-null, which buildConditionWrapper depends on when it reads the city name and temp
        // unit.
        if (extra == null || extra.getTempUnit() == null) {
            oldTempUnit = ConditionSourceHelper.CELSIUS;
            if (extra == null) {
                extra = new ConditionExtraInfoBean();
            }
            extra.setTempUnit(oldTempUnit);
            condition.setExtraInfo(extra);
        } else {
            oldTempUnit = extra.getTempUnit();
        }
        // The boolean is true only when the unit equals FAHRENHEIT, so an empty-string temp unit
        // is requested as Celsius.
        TuyaHomeSdk.getSceneManagerInstance()
                .getConditionListAll(SceneTextUtils.getFamilyId(), TextUtils.equals(ConditionSourceHelper.FAHRENHEIT, oldTempUnit), TextUtils.isEmpty(oldSpeedUnit) ? "m/s" : oldSpeedUnit, new ITuyaResultCallback<List<ConditionListBean>>() {
                    @Override
                    public void onSuccess(List<ConditionListBean> result) {
                        handleConditionList(result);
                    }

                    // buildConditionWrapper can return null, and that null is still reported as a
                    // 40001 success.
                    public void handleConditionList(List<ConditionListBean> result) {
                        ConditionBeanWrapper wrapper = buildConditionWrapper(result, condition);
                        resultSuccess(40001, wrapper);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(40002, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Returns a wrapper for the first catalog entry, in server order, whose type matches the first
     * element of any expression on the condition; returns null for a null list or when nothing
     * matches.
     */
    protected static ConditionBeanWrapper buildConditionWrapper(List<ConditionListBean> result,
                                                                SceneCondition condition) {
        if (result == null) {
            return null;
        }

        for (ConditionListBean bean : result) {
            // Every expression entry is cast to a list without a check, so an entry of any other
            // kind throws here, unlike buildTaskWrapper, which skips such entries.
            for (Object obj : condition.getExpr()) {
                List<Object> exprList = (List<Object>) obj;
                String matchedType = String.valueOf(exprList.get(0));
                // replace removes every "$" in the string, not only a leading one.
                String type = matchedType.replace("$", "");
                if (TextUtils.equals(String.valueOf(bean.getType()), type)) {
                    ConditionBeanWrapper wrapper = new ConditionBeanWrapper();
                    wrapper.setEntityId(condition.getEntityId());
                    wrapper.setEntityName(condition.getEntityName());
                    // For an expression such as ["$temp", "<", 20], the type "temp" matches the
                    // bean, the chosen operator is "<" and the chosen key is 20.
                    wrapper.setChoosedOperator(String.valueOf(exprList.get(1)));
                    wrapper.setChooseKey(exprList.get(2));
                    ConditionExtraInfoBean extra = wrapper.getExtraInfo();
                    if (extra == null) {
                        extra = new ConditionExtraInfoBean();
                    }
                    // Depends on queryConditionList having set extra info on the condition; if
                    // this is called directly with a condition that has none, these reads throw.
                    extra.setCityName(condition.getExtraInfo().getCityName());
                    extra.setTempUnit(condition.getExtraInfo().getTempUnit());
                    wrapper.setExtraInfo(extra);
                    IProperty property = bean.getProperty();
                    String type2 = "";
                    String valueProperty = "";
                    SchemaBean schemaBean = new SchemaBean();
                    List<Object> rangeKeys = new ArrayList<>();
                    List rangeValues = new ArrayList<>();
                    // A value property gives type "value" with the property's JSON as both schema
                    // and act detail. An enum property also fills the range lists. Any other
                    // property leaves the type and act detail as empty strings, sets no schema and
                    // leaves the ranges empty.
                    if (property instanceof ValueProperty) {
                        type2 = "value";
                        valueProperty = JSON.toJSONString((ValueProperty) property);
                        schemaBean.setProperty(valueProperty);
                        schemaBean.setCode(bean.getType());
                        schemaBean.setName(bean.getName());
                        wrapper.setSchema(schemaBean);
                    } else if (property instanceof EnumProperty) {
                        type2 = "enum";
                        EnumProperty enumProperty = (EnumProperty) property;
                        valueProperty = JSON.toJSONString(enumProperty);
                        schemaBean.setProperty(valueProperty);
                        schemaBean.setCode(bean.getType());
                        schemaBean.setName(bean.getName());
                        wrapper.setSchema(schemaBean);
                        // Range keys and values are filled side by side, in the iteration order of
                        // the enums map, so the same index in each list refers to one option.
                        for (Map.Entry entry : enumProperty.getEnums().entrySet()) {
                            rangeKeys.add(entry.getKey());
                            rangeValues.add(entry.getValue());
                        }
                    }
                    wrapper.setEntitySubId(bean.getType());
                    wrapper.setEntityType(bean.getEntityType());
                    wrapper.setName(bean.getEntityName());
                    wrapper.setType(type2);
                    wrapper.setActDetail(valueProperty);
                    wrapper.setRangeKeys(rangeKeys);
                    wrapper.setRangeValues(rangeValues);
                    wrapper.setIconUrl(condition.getIconUrl());
                    wrapper.setId(bean.getId());
                    wrapper.setOperators(bean.getOperators());
                    return wrapper;
                }
            }
        }
        return null;
    }

    /**
     * When the device id is not found in the local data instance, no request is sent and nothing
     * is reported, so a caller waiting for 40001 or 40002 gets no reply.
     */
    @Override
    public void queryConditionOperationList(final SceneCondition condition, final String devId) {
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) != null) {
            TuyaHomeSdk.getSceneManagerInstance()
                    .getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
                        @Override
                        public void onSuccess(List<TaskListBean> result) {
                            handleTaskList(result);
                        }

                        public void handleTaskList(List<TaskListBean> result) {
                            // A null list is reported as error 40002 with the code string "40001"
                            // and the localized no-data text; these are the same tags that
                            // queryConditionList uses.
                            if (result != null) {
                                ConditionBeanWrapper wrapper = SceneOperateModel.this.buildTaskWrapper(result, condition, devId);
                                resultSuccess(40001, wrapper);
                            } else {
                                resultError(40002, "40001",
                                        mContext.getString(R.string.ty_no_data));
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            resultError(40002, errorCode, errorMsg);
                        }
                    });
        }
    }

    /**
     * Finds the returned data point whose id matches an expression's "$dp" reference, then fills
     * the operator, key, extra info and value range from that point's type. Returns null if no
     * data point matches.
     */
    private ConditionBeanWrapper buildTaskWrapper(List<TaskListBean> result, SceneCondition condition, String devId) {
        ConditionBeanWrapper wrapper = null;
        for (TaskListBean bean : result) {
            List<Object> constraintsList;
            for (Object obj : condition.getExpr()) {
                // Entries that are not lists are skipped without error.
                if (obj instanceof List) {
                    List<Object> exprList = (List<Object>) obj;
                    String formatType = null;
                    // entity type 13 wraps the expression in two extra lists
                    if (condition.getEntityType() == 13) {
                        constraintsList = (List<Object>) ((List<Object>) exprList.get(0)).get(0);
                        formatType = String.valueOf(constraintsList.get(0));
                    } else {
                        formatType = String.valueOf(exprList.get(0));
                        constraintsList = null;
                    }

                    // For example, "$dp1" becomes "1", which matches a bean whose dp id is 1.
                    String matchedType = formatType.replace("$dp", "");
                    if (TextUtils.equals(String.valueOf(bean.getDpId()), matchedType)) {
                        wrapper = new ConditionBeanWrapper();
                        // For raw points the saved operator and key are ignored: the operator is
                        // always "==" and the key is the dp id as a string.
                        if (TextUtils.equals(bean.getType(), "raw")) {
                            wrapper.setChoosedOperator("==");
                            wrapper.setChooseKey(String.valueOf(bean.getDpId()));
                            List<String> operators = new ArrayList<>();
                            operators.add("==");
                            wrapper.setOperators(operators);
                        } else if (condition.getEntityType() == 13) {
                            wrapper.setChoosedOperator(String.valueOf(constraintsList.get(1)));
                            wrapper.setChooseKey(constraintsList.get(2));
                            wrapper.setOperators(bean.getOperators());
                        } else {
                            wrapper.setChoosedOperator(String.valueOf(exprList.get(1)));
                            wrapper.setChooseKey(exprList.get(2));
                            wrapper.setOperators(bean.getOperators());
                        }
                        // Extra info is set only when the bean has it. For entity type 13 the
                        // condition's time window is copied into it, or 0 when the condition has
                        // no extra info.
                        if (bean.getCondCalExtraInfo() != null) {
                            ConditionExtraInfoBean conditionExtraInfo = bean.getCondCalExtraInfo();
                            if (condition.getEntityType() == 13) {
                                long timeWindow = condition.getExtraInfo() != null ? condition.getExtraInfo().getTimeWindow() : 0L;
                                conditionExtraInfo.setTimeWindow(timeWindow);
                            }
                            wrapper.setExtraInfo(conditionExtraInfo);
                        }
                        // The dp id is narrowed to int, and the sub id is formed by putting "dp"
                        // in front of it, for example "dp1".
                        wrapper.setDpId((int) bean.getDpId());
                        wrapper.setEntitySubId("dp" + bean.getDpId());
                        wrapper.setEntityId(devId);
                        wrapper.setEntityName(bean.getName());
                        wrapper.setName(bean.getName());
                        wrapper.setEntityType(bean.getEntityType());
                        HashMap taskMap = bean.getTasks();
                        List<Object> rangeKeys = new ArrayList<>();
                        List rangeValues = new ArrayList<>();
                        String type = bean.getType();
                        // Bool ranges take the task map's entries in its iteration order, with
                        // keys and values kept at matching indexes.
                        if (TextUtils.equals(type, "bool")) {
                            for (Map.Entry entry : (Set<Map.Entry>) taskMap.entrySet()) {
                                rangeKeys.add(entry.getKey());
                                rangeValues.add(entry.getValue());
                            }
                        } else if (TextUtils.equals(type, "enum")) {
                            // For entity type 7 the keys are treated as Integers and sorted, so
                            // tasks keyed {3, 1, 2} give range keys [1, 2, 3] with their values in
                            // that same order.
                            if (bean.getEntityType() == 7) {
                                try {
                                    List<Integer> enums = new ArrayList<>();
                                    Set set = bean.getTasks().keySet();
                                    Iterator iterator = set.iterator();
                                    while (iterator.hasNext()) {
                                        Integer integer = (Integer) iterator.next();
                                        enums.add(integer);
                                    }
                                    Collections.sort(enums);
                                    rangeKeys.addAll(enums);
                                    for (Integer item : enums) {
                                        rangeValues.add(bean.getTasks().get(item));
                                    }
                                } catch (Exception e) {
                                    for (Map.Entry entry : bean.getTasks().entrySet()) {
                                        rangeKeys.add(entry.getKey());
                                        rangeValues.add(entry.getValue());
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                for (Map.Entry entry : bean.getTasks().entrySet()) {
                                    rangeKeys.add(entry.getKey());
                                    rangeValues.add(entry.getValue());
                                }
                            }
                        } else if (TextUtils.equals(type, "raw")) {
                            rangeKeys.add(String.valueOf(bean.getDpId()));
                            rangeValues.add(String.valueOf(bean.getName()));
                        } else {
                            // Other types, for example a value type, get no range entries; instead
                            // the act detail holds the JSON of the bean's value schema.
                            String value = JSON.toJSONString(bean.getValueSchemaBean());
                            wrapper.setActDetail(value);
                        }
                        wrapper.setType(type);
                        wrapper.setId(bean.getId());
                        wrapper.setRangeKeys(rangeKeys);
                        wrapper.setRangeValues(rangeValues);
                        // This break leaves only the expression loop. The bean loop keeps going,
                        // so a later bean with a matching dp id replaces this wrapper.
                        break;
                    }
                }
            }
        }
        // Null when no bean matched any expression.
        return wrapper;
    }
}
