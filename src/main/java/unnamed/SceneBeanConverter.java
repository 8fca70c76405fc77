/*
 * Converts scene function, task and condition beans into wrapper beans for the editing screens,
 * and turns chosen wrapper values back into request maps, value lists and display strings. The
 * three function-wrapper builders share one per-data-point copying step and differ only in how
 * they use scene tasks: not at all, the first task whose executor keys match a function's data
 * points, or one task used as a filter. isTaskMatching decides that match. Value-typed data points
 * are shown scaled by the schema's scale, as a percent of range or step through
 * SchemaPercentUtils, or as a countdown through SceneTimeUtils, chosen by nullable Boolean flags
 * where null counts as false. Every method is static and no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.ExtraPropertyBean;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.ConditionActionRespBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 场景相关的 Bean 转换和展示字符串构建工具类。
 */
public class SceneBeanConverter {

    /**
     * Emits one wrapper per data point of each function that has any points. The wrapper id is the
     * function's index in source, so points of one function share an id and a skipped function
     * still uses up its index. Example: source [A with no points, B with points 1 and 2] yields
     * two wrappers, both with id 1. The source list must not be null.
     */
    public static List<FunctionListBeanWrapper> buildFunctionWrappers(List<FunctionListBean> source) {
        List<FunctionListBeanWrapper> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            FunctionListBean bean = source.get(i);
            if (bean.getDataPoints() == null || bean.getDataPoints().size() <= 0) {
                continue;
            }
            for (FunctionDataPoint point : bean.getDataPoints()) {
                FunctionListBeanWrapper wrapper = new FunctionListBeanWrapper();
                wrapper.setId(i);
                wrapper.setName(bean.getFunctionName());
                wrapper.setFunctionType(bean.getFunctionType());
                wrapper.setDpId(point.getDpId());
                HashMap tasks = point.getTasks();

                List rangeKeys = new ArrayList();
                List rangeValues = new ArrayList();
                String type = point.getType();
                // For bool and enum points the tasks map must not be null; it is split into
                // parallel key and value lists in one pass, so index k of rangeKeys pairs with
                // index k of rangeValues, while the order across entries is the map's own
                // iteration order.
                if (TextUtils.equals(type, "bool")) {
                    Iterator iter = tasks.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else if (TextUtils.equals(type, "enum")) {
                    Iterator iter = tasks.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else {
                    JSON.toJSONString(point.getValueSceheamData());
                }
                // For any other type, such as value, both range lists stay empty and the range is
                // carried only by the value schema set below.
                wrapper.setType(type);
                wrapper.setValueType(point.getValueType());
                wrapper.setRangeKeys(rangeKeys);
                wrapper.setRangeValues(rangeValues);
                wrapper.setValueSchemaBean(point.getValueSceheamData());
                wrapper.setDpCode(point.getDpCode());
                wrapper.setEditable(point.isEditable());
                wrapper.setDefaultValue(point.getDefaultValue());
                result.add(wrapper);
            }
        }
        return result;
    }

    /**
     * Performs the same per-point copying as buildFunctionWrappers, then pairs each wrapper with
     * the first task whose executor keys equal its function's data point ids; the break ignores
     * later matching tasks. Every wrapper is kept whether or not a task matched, and an unmatched
     * one gets no chosen key or extra property.
     */
    public static List<FunctionListBeanWrapper> buildTaskFunctionWrappers(List<FunctionListBean> source, List<SceneTask> tasks) {
        List<FunctionListBeanWrapper> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            FunctionListBean bean = source.get(i);
            if (bean.getDataPoints() == null || bean.getDataPoints().size() <= 0) {
                continue;
            }
            for (FunctionDataPoint point : bean.getDataPoints()) {
                FunctionListBeanWrapper wrapper = new FunctionListBeanWrapper();
                wrapper.setId(i);
                wrapper.setName(bean.getFunctionName());
                wrapper.setFunctionType(bean.getFunctionType());
                wrapper.setDpId(point.getDpId());
                HashMap taskMap = point.getTasks();

                List rangeKeys = new ArrayList();
                List rangeValues = new ArrayList();
                String type = point.getType();
                if (TextUtils.equals(type, "bool")) {
                    Iterator iter = taskMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else if (TextUtils.equals(type, "enum")) {
                    Iterator iter = taskMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else {
                    JSON.toJSONString(point.getValueSceheamData());
                }
                wrapper.setType(type);
                wrapper.setValueType(point.getValueType());
                wrapper.setRangeKeys(rangeKeys);
                wrapper.setRangeValues(rangeValues);
                wrapper.setValueSchemaBean(point.getValueSceheamData());
                wrapper.setDpCode(point.getDpCode());
                wrapper.setEditable(point.isEditable());
                wrapper.setDefaultValue(point.getDefaultValue());
                // The match test depends only on the function, not the point, so all points of one
                // function pick the same task.
                for (SceneTask task : tasks) {
                    if (!isTaskMatching(task, bean)) {
                        continue;
                    }
                    // Extra property is set only when the task's map is non-empty; the rgba and
                    // functionCode values are cast to String, so any other type there throws
                    // ClassCastException, and a missing key leaves that field unset.
                    Map<String, Object> extraProperty = task.getExtraProperty();
                    if (extraProperty != null && !extraProperty.isEmpty()) {
                        ExtraPropertyBean extra = new ExtraPropertyBean();
                        Object rgba = extraProperty.get("rgba");
                        Object functionCode = extraProperty.get("functionCode");
                        if (rgba != null) {
                            extra.setRgba((String) rgba);
                        }
                        if (functionCode != null) {
                            extra.setFunctionCode((String) functionCode);
                        }
                        wrapper.setExtraProperty(extra);
                    }
                    // The lookup uses the dp id as a string, e.g. dpId 20 reads entry "20", which
                    // a matching task always holds because its key set equals the function's dp
                    // ids.
                    wrapper.setChooseKey(task.getExecutorProperty().get(wrapper.getDpId() + ""));
                    break;
                }
                result.add(wrapper);
            }
        }
        return result;
    }

    /**
     * Compares the function's data point ids, as strings, with the task's executor keys regardless
     * of order: both lists are sorted and their toString forms compared. Example: points 20 and 1
     * give ["1", "20"], keys {"20","1"} give the same, so they match, while a task with an extra
     * key "3" does not. Sorting is lexicographic ("10" before "2"), but both sides are sorted
     * alike. The point list must not be null, and two points with one id never match, since a key
     * set holds no duplicates.
     */
    public static boolean isTaskMatching(SceneTask task, FunctionListBean bean) {
        List<FunctionDataPoint> points = bean.getDataPoints();
        List pointStrings = new ArrayList();
        List keyStrings = new ArrayList();
        Iterator itr = points.iterator();
        while (itr.hasNext()) {
            FunctionDataPoint point = (FunctionDataPoint) itr.next();
            pointStrings.add(point.getDpId() + "");
        }
        keyStrings.addAll(task.getExecutorProperty().keySet());
        Collections.sort(pointStrings);
        Collections.sort(keyStrings);
        return TextUtils.equals(pointStrings.toString(), keyStrings.toString());
    }

    /**
     * Builds the same wrappers but keeps only those of functions matching the given task, each
     * with its chosen key read from that task. Since matching depends only on the function, a
     * function contributes all of its points or none, and because ids still come from the position
     * in source, the returned ids can have gaps.
     */
    public static List<FunctionListBeanWrapper> buildMatchedWrappers(List<FunctionListBean> source, SceneTask task) {
        List<FunctionListBeanWrapper> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            FunctionListBean bean = source.get(i);
            if (bean.getDataPoints() == null || bean.getDataPoints().size() <= 0) {
                continue;
            }
            for (FunctionDataPoint point : bean.getDataPoints()) {
                FunctionListBeanWrapper wrapper = new FunctionListBeanWrapper();
                wrapper.setId(i);
                wrapper.setName(bean.getFunctionName());
                wrapper.setFunctionType(bean.getFunctionType());
                wrapper.setDpId(point.getDpId());
                HashMap taskMap = point.getTasks();

                List rangeKeys = new ArrayList();
                List rangeValues = new ArrayList();
                String type = point.getType();
                if (TextUtils.equals(type, "bool")) {
                    Iterator iter = taskMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else if (TextUtils.equals(type, "enum")) {
                    Iterator iter = taskMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        rangeKeys.add(entry.getKey());
                        rangeValues.add(entry.getValue());
                    }
                } else {
                    JSON.toJSONString(point.getValueSceheamData());
                }
                wrapper.setType(type);
                wrapper.setValueType(point.getValueType());
                wrapper.setRangeKeys(rangeKeys);
                wrapper.setRangeValues(rangeValues);
                wrapper.setValueSchemaBean(point.getValueSceheamData());
                wrapper.setDpCode(point.getDpCode());
                wrapper.setEditable(point.isEditable());
                wrapper.setDefaultValue(point.getDefaultValue());
                if (isTaskMatching(task, bean)) {
                    wrapper.setChooseKey(task.getExecutorProperty().get(wrapper.getDpId() + ""));
                    result.add(wrapper);
                }
            }
        }
        return result;
    }

    /**
     * Builds the extra info saved with a condition: the temperature unit and city name carry over
     * from the wrapper's existing info when non-empty; otherwise the unit defaults to
     * TempUnitUtils' current unit name and no city is set.
     */
    public static ConditionExtraInfoBean buildConditionExtraInfo(ConditionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent, Object value, String delay) {
        ConditionExtraInfoBean info = new ConditionExtraInfoBean();
        info.setTempUnit(TempUnitUtils.getUnitName());
        ConditionExtraInfoBean existing = wrapper.getExtraInfo();
        if (existing != null) {
            if (!TextUtils.isEmpty(existing.getTempUnit())) {
                info.setTempUnit(existing.getTempUnit());
            }
            if (!TextUtils.isEmpty(existing.getCityName())) {
                info.setCityName(existing.getCityName());
            }
        }
        // For entity type 7 the raw value becomes the delay time text; String.valueOf turns a null
        // value into "null".
        if (wrapper.getEntityType() == 7) {
            info.setDelayTime(String.valueOf(value));
        }
        // The wrapper type must not be null, as equals is called on it. For value conditions both
        // percent maps are filled when both flags are true; each maps the dp id string to a
        // percent formatted from the schema's min and max, and value must then be an Integer or
        // the cast throws.
        if (wrapper.getType().equals("value")) {
            ValueSchemaBean schema = wrapper.getValueSceheamData();
            if (useRangePercent != null && useRangePercent) {
                Map map = new HashMap();
                map.put(wrapper.getDpId() + "", SchemaPercentUtils.formatPercentOfRange(((Integer) value).intValue(), schema.min, schema.max));
                info.setPercent(map);
            }
            if (useStepPercent != null && useStepPercent) {
                Map map = new HashMap();
                map.put(wrapper.getDpId() + "", SchemaPercentUtils.formatPercentOfStep((Integer) value, schema.min, schema.max));
                info.setPercent1(map);
            }
        }
        return info;
    }

    /**
     * Builds the condition expression as one inner list wrapped in an outer list: first code
     * concatenated with value2, then the chosen operator unless the type is raw, then the value
     * converted by type. Example: type "value" and value "30" give [code+value2, operator, 30]
     * with 30 as an Integer; type "raw" gives only [code+value2].
     */
    public static List<Object> buildConditionValueList(ConditionBeanWrapper wrapper, Object value, String code, String value2) {
        List<Object> result = new ArrayList<>();
        List valueList = new ArrayList();
        String type = wrapper.getType();
        valueList.add(code + value2);
        if (!TextUtils.equals(type, "raw")) {
            valueList.add(wrapper.getChoosedOperator());
        }
        // An empty or null type keeps the operator, as null is not "raw", and adds the value as a
        // string.
        if (TextUtils.isEmpty(type)) {
            valueList.add(String.valueOf(value));
        } else {
            // The switch on the hash, confirmed by equals, maps value, bool and raw to branches 0,
            // 1 and 2; any other type, such as enum, stays -1 and takes the default string branch.
            int i = -1;
            switch (type.hashCode()) {
                case 112680:
                    if (type.equals("raw")) {
                        i = 2;
                    }
                    break;
                case 3029738:
                    if (type.equals("bool")) {
                        i = 1;
                    }
                    break;
                case 111972721:
                    if (type.equals("value")) {
                        i = 0;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    // A value that is not an integer in text form throws NumberFormatException
                    // here.
                    valueList.add(Integer.valueOf(Integer.parseInt(String.valueOf(value))));
                    break;
                case 1:
                    // Boolean.valueOf yields true only for "true" in any letter case; every other
                    // text, including "1", becomes false.
                    valueList.add(Boolean.valueOf(String.valueOf(value)));
                    break;
                case 2:
                    break;
                default:
                    valueList.add(String.valueOf(value));
                    break;
            }
        }
        result.add(valueList);
        return result;
    }

    /**
     * Adds the chosen value of one action to params under a category map and returns the same
     * params instance, changed in place. Precedence is range countdown, then step countdown, then
     * percent handling for value types; a non-value type with no countdown flag, or a value type
     * with neither percent flag, leaves params untouched.
     */
    public static Map<String, Object> fillActionParams(ActionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent, Boolean useRangeCountdown, Boolean useStepCountdown, Map<String, Object> params) {
        if (useRangeCountdown != null && useRangeCountdown) {
            Object obj = params.get("countdown");
            // An existing entry is reused so several actions collect into one map keyed by dp id;
            // it must be a Map or the cast throws. Countdown entries store the raw chosen string,
            // not a number.
            Map valueMap = obj == null ? new HashMap() : (Map) obj;
            valueMap.put(String.valueOf(wrapper.getDpId()), wrapper.getChooseRangeValue());
            params.put("countdown", valueMap);
            return params;
        } else if (useStepCountdown != null && useStepCountdown) {
            Object obj = params.get("countdown1");
            Map valueMap = obj == null ? new HashMap() : (Map) obj;
            valueMap.put(String.valueOf(wrapper.getDpId()), wrapper.getChooseRangeValue());
            params.put("countdown1", valueMap);
            return params;
        } else if (!wrapper.getType().equals("value")) {
            return params;
        } else {
            ValueSchemaBean schema = wrapper.getValueSceheamData();
            if (useRangePercent != null && useRangePercent) {
                Object obj = params.get("percent");
                Map valueMap = obj == null ? new HashMap() : (Map) obj;
                // Percent entries store the formatted percent text, and the chosen value must
                // parse as an int.
                valueMap.put(String.valueOf(wrapper.getDpId()), SchemaPercentUtils.formatPercentOfRange(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                params.put("percent", valueMap);
            } else if (useStepPercent != null && useStepPercent) {
                Object obj = params.get("percent1");
                Map valueMap = obj == null ? new HashMap() : (Map) obj;
                valueMap.put(String.valueOf(wrapper.getDpId()), SchemaPercentUtils.formatPercentOfStep(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                params.put("percent1", valueMap);
            }
            return params;
        }
    }

    /**
     * Returns a one-entry map from the dp id string to [name, display text]. Either countdown flag
     * shows the chosen value as a duration in seconds; otherwise value types show a range or step
     * percent or the scaled number plus unit, and other types show the raw chosen value plus unit.
     */
    public static Map<String, List<String>> buildActionDisplayMap(Context context, ActionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent, Boolean useRangeCountdown, Boolean useStepCountdown) {
        Map result = new HashMap();
        List textList = new ArrayList();
        textList.add(wrapper.getName());
        if ((useRangeCountdown == null || !useRangeCountdown) && (useStepCountdown == null || !useStepCountdown)) {
            if (wrapper.getType().equals("value")) {
                ValueSchemaBean schema = wrapper.getValueSceheamData();
                if (useRangePercent != null && useRangePercent) {
                    textList.add(SchemaPercentUtils.formatPercentOfRange(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                } else if (useStepPercent != null && useStepPercent) {
                    textList.add(SchemaPercentUtils.formatPercentOfStep(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                } else {
                    // The chosen integer is divided by 10 to the power of the scale and printed
                    // with that many decimals. Example: scale 1 and chosen "255" give divisor 10
                    // and "25.5" plus unit, while scale 0 gives divisor 1 and the raw text "255".
                    // String.format uses the default locale, so the decimal separator follows it.
                    int scale = wrapper.getValueSceheamData().getScale();
                    double divisor = Math.pow(10.0, scale);
                    if (divisor == 1.0) {
                        textList.add(wrapper.getChooseRangeValue() + wrapper.getValueUnit());
                    } else {
                        String format = "%." + scale + "f";
                        textList.add(String.format(format, Integer.parseInt(wrapper.getChooseRangeValue()) / divisor) + wrapper.getValueUnit());
                    }
                }
            } else {
                textList.add(wrapper.getChooseRangeValue() + wrapper.getValueUnit());
            }
        } else {
            String duration = SceneTimeUtils.formatCountdownSeconds(context, Integer.parseInt(wrapper.getChooseRangeValue()));
            textList.add(duration);
        }
        result.put(wrapper.getDpId() + "", textList);
        return result;
    }

    /**
     * Builds one action's summary text; only the range countdown flag is taken here. Countdown and
     * percent forms are prefixed with the name and a colon, while plain values show only the raw
     * chosen value and unit, with no name and no scale division.
     */
    public static String buildActionDisplayText(Context context, ActionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent, Boolean useRangeCountdown) {
        StringBuilder sb = new StringBuilder();
        if (useRangeCountdown != null && useRangeCountdown) {
            String duration = SceneTimeUtils.formatCountdownSeconds(context, Integer.parseInt(wrapper.getChooseRangeValue()));
            sb.append(wrapper.getName());
            sb.append(":");
            sb.append(duration);
            // Every branch appends " / ", so dropping the last three characters at the end always
            // has text to remove and the result never ends with the separator.
            sb.append(" / ");
        } else if (wrapper.getType().equals("value")) {
            ValueSchemaBean schema = wrapper.getValueSceheamData();
            if (useRangePercent != null && useRangePercent) {
                sb.append(wrapper.getName());
                sb.append(":");
                sb.append(SchemaPercentUtils.formatPercentOfRange(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                sb.append(" / ");
            } else if (useStepPercent != null && useStepPercent) {
                sb.append(wrapper.getName());
                sb.append(":");
                sb.append(SchemaPercentUtils.formatPercentOfStep(Integer.parseInt(wrapper.getChooseRangeValue()), schema.min, schema.max));
                sb.append(" / ");
            } else {
                sb.append(wrapper.getChooseRangeValue());
                sb.append(wrapper.getValueUnit());
                sb.append(" / ");
            }
        } else {
            sb.append(wrapper.getChooseRangeValue());
            sb.append(wrapper.getValueUnit());
            sb.append(" / ");
        }
        // strip the trailing " / "
        return sb.substring(0, sb.length() - 3);
    }

    /**
     * Maps the dp id string to the value converted by type: value becomes an int, bool a Boolean,
     * and an empty, null or any other type, including raw and enum, the value's text. Example:
     * dpId 3, type "value" and value "40" give {"3": 40}.
     */
    public static Map buildActionValueMap(ActionBeanWrapper wrapper, Object value) {
        Map map = new HashMap();
        String type = wrapper.getType();
        if (TextUtils.isEmpty(type)) {
            map.put(String.valueOf(wrapper.getDpId()), String.valueOf(value));
        } else {
            // Same hash-then-equals dispatch as buildConditionValueList but without a raw branch,
            // so raw takes the string default.
            int i = -1;
            switch (type.hashCode()) {
                case 3029738:
                    if (type.equals("bool")) {
                        i = 1;
                    }
                    break;
                case 111972721:
                    if (type.equals("value")) {
                        i = 0;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    map.put(String.valueOf(wrapper.getDpId()), Integer.parseInt(String.valueOf(value)));
                    break;
                case 1:
                    map.put(String.valueOf(wrapper.getDpId()), Boolean.valueOf(String.valueOf(value)));
                    break;
                default:
                    map.put(String.valueOf(wrapper.getDpId()), String.valueOf(value));
                    break;
            }
        }
        return map;
    }

    /**
     * Passes isTime as false, so value conditions never render as a countdown through this entry
     * point.
     */
    public static String buildConditionText(ConditionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent) {
        return buildConditionDisplayText(wrapper, useRangePercent, useStepPercent, Boolean.valueOf(false));
    }

    /**
     * Builds a condition's display text. For value types the operator label comes first; then, if
     * a percent flag or isTime applies and a chosen value exists, that percent or duration text is
     * returned at once without a unit. The percent flags take precedence over isTime.
     */
    public static String buildConditionDisplayText(ConditionBeanWrapper wrapper, Boolean useRangePercent, Boolean useStepPercent, Boolean isTime) {
        StringBuilder sb = new StringBuilder();
        String chooseValue = wrapper.getChooseRangeValue();
        if (wrapper.getType().equals("value")) {
            String operator = wrapper.getChoosedOperator();
            if (!TextUtils.isEmpty(operator)) {
                sb.append(SceneTextUtils.operatorLabel(operator));
            }
            ValueSchemaBean schema = wrapper.getValueSceheamData();
            // With a percent flag but an empty chosen value, control falls through, so the result
            // is just the operator label plus the unit.
            if (useRangePercent != null && useRangePercent) {
                if (!TextUtils.isEmpty(chooseValue)) {
                    sb.append(SchemaPercentUtils.formatPercentOfRange(Integer.parseInt(chooseValue), schema.min, schema.max));
                    return sb.toString();
                }
            } else if (useStepPercent != null && useStepPercent) {
                if (!TextUtils.isEmpty(chooseValue)) {
                    sb.append(SchemaPercentUtils.formatPercentOfStep(Integer.parseInt(chooseValue), schema.min, schema.max));
                    return sb.toString();
                }
            } else if (isTime && !TextUtils.isEmpty(chooseValue)) {
                // The application context comes from ServiceLocator because this method takes no
                // Context.
                String duration = SceneTimeUtils.formatCountdownSeconds(ServiceLocator.getAppContext(), Integer.parseInt(chooseValue));
                sb.append(duration);
                return sb.toString();
            }
        }
        if (!TextUtils.isEmpty(chooseValue)) {
            if (wrapper.getType().equals("value")) {
                // Same scaling as the action display: scale 2 and "1234" give "12.34", and scale 0
                // keeps the raw text.
                int scale = wrapper.getValueSceheamData().getScale();
                double divisor = Math.pow(10.0, scale);
                if (divisor == 1.0) {
                    sb.append(chooseValue);
                } else {
                    String format = "%." + scale + "f";
                    sb.append(String.format(format, Integer.parseInt(chooseValue) / divisor));
                }
            } else {
                sb.append(chooseValue);
            }
        }
        // The unit is appended only if something was written, so an empty chosen value with no
        // operator label yields "".
        if (!TextUtils.isEmpty(sb)) {
            sb.append(wrapper.getValueUnit());
        }
        return sb.toString();
    }

    /**
     * Converts raw condition items into condition wrappers, one per item in list order; a null
     * list yields an empty list. Value and enum properties are serialized to JSON and kept both as
     * the schema property and as the wrapper's act detail, and enum entries also fill the parallel
     * key and value lists. Any other property leaves the type and detail empty and sets no schema.
     */
    public static List<ConditionBeanWrapper> convertConditions(ArrayList<ConditionListBean> rawList) {
        List<ConditionBeanWrapper> result = new ArrayList<>();
        if (rawList == null) {
            return result;
        }

        for (ConditionListBean item : rawList) {
            ConditionActionRespBean respBean = new ConditionActionRespBean();
            IProperty property = item.getProperty();
            SchemaBean schema = new SchemaBean();
            List rangeKeys = new ArrayList();
            List rangeValues = new ArrayList();
            String json = "";
            String type = "";

            if (property instanceof ValueProperty) {
                type = "value";
                ValueProperty vp = (ValueProperty) property;
                json = JSON.toJSONString(vp);
                schema.setProperty(json);
                schema.setCode(item.getType());
                schema.setName(item.getName());
                respBean.setProperty(schema);
            } else if (property instanceof EnumProperty) {
                type = "enum";
                EnumProperty ep = (EnumProperty) property;
                json = JSON.toJSONString(ep);
                schema.setProperty(json);
                schema.setCode(item.getType());
                schema.setName(item.getName());
                respBean.setProperty(schema);
                ep.getEnums();
                // Keys and values are appended in one pass over the enum map, so they stay
                // index-aligned; getEnums must not return null.
                for (Map.Entry entry : ep.getEnums().entrySet()) {
                    rangeKeys.add(entry.getKey());
                    rangeValues.add(entry.getValue());
                }
            }

            // The item's type serves as both the schema code and the entity sub-id.
            respBean.setEntitySubId(item.getType());
            respBean.setEntityType(item.getEntityType());
            respBean.setEntityName(item.getEntityName());
            ConditionBeanWrapper wrapper = new ConditionBeanWrapper(respBean);
            wrapper.setType(type);
            wrapper.setRangeKeys(rangeKeys);
            wrapper.setRangeValues(rangeValues);
            wrapper.setActDetail(json);

            // The fresh bean replaces whatever extra info the wrapper holds: it gets the current
            // unit name if there was none, Celsius if the existing info had a null unit, and no
            // unit otherwise; no other existing fields carry over.
            ConditionExtraInfoBean extra = new ConditionExtraInfoBean();
            if (wrapper.getExtraInfo() == null) {
                extra.setTempUnit(TempUnitUtils.getUnitName());
            } else if (wrapper.getExtraInfo().getTempUnit() == null) {
                extra.setTempUnit(ConditionSourceHelper.CELSIUS);
            }

            wrapper.setId(item.getId());
            wrapper.setExtraInfo(extra);
            wrapper.setOperators(item.getOperators());
            wrapper.setIconUrl(item.getNewIcon());
            result.add(wrapper);
        }
        return result;
    }
}
