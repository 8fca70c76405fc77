/*
 * Turns scene data into display text and validation results for the scene editor: conditions,
 * actions, comparison operators, weekly repeat patterns and device schema extensions. Most methods
 * read localized strings through the SDK application or a passed Context. buildTaskSummary is the
 * main text path: it joins buildConditionText and buildTaskText and caps the result at 90
 * characters. The schema checks take the map built by parseSchemaExt, keyed by data-point id as a
 * string. The class keeps no state of its own. It only reads the family service and app context
 * through ServiceLocator, and the scene being edited through SceneDataManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一些全局的常用功能函数
 */
public class SceneTextUtils {


    /**
     * Keeps input order, so label i belongs to operator i. The list must not be null.
     */
    public static List<String> toOperatorLabelList(List<String> operators) {
        List<String> operatorLabels = new ArrayList();
        for (int i = 0; i < operators.size(); i++) {
            operatorLabels.add(operatorLabel(operators.get(i)));
        }
        return operatorLabels;
    }

    /**
     * Only "==", ">" and "<" get a localized word. Any other operator string is returned
     * unchanged. op must not be null, because a switch on a null String throws.
     */
    public static String operatorLabel(String op) {
        String label = op;
        switch (op) {
            case "==":
                label = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_equal);
                break;
            case ">":
                label = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_morethan);
                break;
            case "<":
                label = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_lessthan);
                break;
        }
        return label;
    }

    /**
     * Array form of toOperatorLabelList, with the same length and order as the input.
     */
    public static String[] toOperatorLabels(List<String> operators) {
        String[] operatorLabels = new String[operators.size()];
        for (int i = 0; i < operators.size(); i++) {
            operatorLabels[i] = operatorLabel(operators.get(i));
        }
        return operatorLabels;
    }

    /**
     * 获取 application ->  meta-data 值
     */
    public static String getMetaDataString(String key, final Context context) {
        ApplicationInfo info;
        String data = "";
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取家庭id，如果返回id为0则为出现错误
     *
     * @return 家庭id
     */
    public static long getFamilyId() {
        long familyId = 0;
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (service != null) {
            familyId = service.getCurrentHomeId();
        }
        return familyId;
    }

    /**
     * 将重复周期转换为显示文本
     */
    public static String weekRepeatLabel(String loops) {
        final Context context = TuyaSdk.getApplication().getApplicationContext();
        if (TextUtils.equals(loops, "0111110")) {
            return context.getString(R.string.weekday);
        } else if (TextUtils.equals(loops, "1000001")) {
            return context.getString(R.string.weekend);
        } else if (TextUtils.equals(loops, "1111111")) {
            return context.getString(R.string.everyday);
        } else if (TextUtils.equals(loops, "0000000")) {
            return context.getString(R.string.clock_timer_once);
        } else {
            return StatusBarUtil.formatWeekLoops(context, loops);
        }
    }

    /**
     * True only when the extra properties hold non-empty gid, gwId and sid strings and gid is not
     * the literal text "null". A null task or null map gives false.
     */
    public static boolean hasValidExtraIds(SceneTask task) {
        if (task != null) {
            Map<String, Object> map = task.getExtraProperty();
            if (map != null) {
                String gid = (String) map.get("gid");
                String gwId = (String) map.get("gwId");
                String sid = (String) map.get("sid");
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(gwId) && !TextUtils.isEmpty(sid) && !TextUtils.equals("null", gid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取 schemaExt
     */
    public static Map<String, SchemaExt> parseSchemaExt(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        String schemaExt = deviceBean.getSchemaExt();
        if (TextUtils.isEmpty(schemaExt)) {
            return null;
        }
        Map<String, SchemaExt> schemaExtMap = new HashMap<>();
        try {
            List<SchemaExt> schemaExtList = JSONArray.parseArray(schemaExt, SchemaExt.class);
            if (schemaExtList != null) {
                for (SchemaExt schema : schemaExtList) {
                    schemaExtMap.put(String.valueOf(schema.getId()), schema);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return schemaExtMap;
    }

    /**
     * 判断当前动作配置是否合格，不合格返回原因。
     */
    public static String delayActionHint(List<SceneTask> taskList) {
        String delayErrorHint = "";
        if (taskList.size() == 1) {
            SceneTask singleTask = taskList.get(0);
            if (TextUtils.equals(singleTask.getActionExecutor(), "delay")) {
                delayErrorHint = ServiceLocator.getAppContext().getString(R.string.scene_action_delay_only);
            }
        } else if (taskList.size() > 1) {
            SceneTask lastTask = taskList.get(taskList.size() - 1);
            if (TextUtils.equals(lastTask.getActionExecutor(), "delay")) {
                delayErrorHint = ServiceLocator.getAppContext().getString(R.string.scene_action_delay_lastone);
            } else {
                // Tracks whether the task just before the current one was a delay. Any non-delay
                // task resets it.
                boolean isPreChecking = false;
                for (SceneTask task : taskList) {
                    if (TextUtils.equals(task.getActionExecutor(), "delay")) {
                        if (isPreChecking) {
                            delayErrorHint = ServiceLocator.getAppContext().getString(R.string.scene_action_delay_neighbour);
                            break;
                        }
                        isPreChecking = true;
                    } else {
                        isPreChecking = false;
                    }
                }
            }
        }

        return delayErrorHint;
    }

    /**
     * 输入方式是否是倒计时
     */
    public static boolean isCountdownSchema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "countdown".equals(schemaExt.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输入方式是否是倒计时
     */
    public static boolean isCountdown1Schema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "countdown1".equals(schemaExt.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the countdown checks, this one and the temp check compare inputStyle rather than
     * inputType.
     */
    public static boolean isBrightStyleSchema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "bright".equals(schemaExt.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTempStyleSchema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "temp".equals(schemaExt.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在地理围栏条件
     */
    public static boolean hasGeofenceCondition(List<SceneCondition> conditions) {
        if (conditions != null && !conditions.isEmpty()) {
            for (SceneCondition condition : conditions) {
                if (condition != null) {
                    if (condition.getEntityType() == 10) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 返回定时条件下一次执行的日期字符串，格式为 "yyyyMMdd"
     *
     * @return 仅执行一次且今天的时间已过时返回明天，否则返回今天；
     * 时间解析失败时返回空字符串
     */
    public static String nextExecuteDate(String loops, String time) {
        String nextDate = StatusBarUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        if (TextUtils.equals(loops, "0000000")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
            try {
                Date timerTime = simpleDateFormat.parse(nextDate + " " + time);
                long nextTime = System.currentTimeMillis();
                if (timerTime.getTime() <= System.currentTimeMillis()) {
                    // If that moment is now or already past, one day is added (24 * 3600 * 1000 =
                    // 86,400,000 ms, which fits in an int). For example, with now at 20:00,
                    // "08:30" gives tomorrow and "21:00" gives today.
                    nextTime = timerTime.getTime() + 24 * 3600 * 1000;
                }
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
                nextDate = simpleDateFormat2.format(nextTime);

            } catch (ParseException e) {
                nextDate = "";
                e.printStackTrace();
            }
        }

        return nextDate;
    }

    /**
     * 判断是否存在通知类动作
     */
    public static boolean hasNotifyAction(List<SceneTask> actions) {
        if (actions != null && !actions.isEmpty()) {
            for (SceneTask action : actions) {
                if (TextUtils.equals(action.getActionExecutor(), "ruleTrigger")
                        || TextUtils.equals(action.getActionExecutor(), "appPushTrigger")
                        || TextUtils.equals(action.getActionExecutor(), "mobileVoiceSend")
                        || TextUtils.equals(action.getActionExecutor(), "smsSend")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prefixes the condition text unless the condition is null or has entity type 99, then appends
     * the action text. The whole summary is cut to its first 90 UTF-16 characters, so a
     * 120-character result keeps only 90.
     */
    public static String buildTaskSummary(Context context, SceneCondition condition, SceneTask task) {
        StringBuilder stringBuilder = new StringBuilder();
        if (condition != null && condition.getEntityType() != 99) {
            stringBuilder.append("");
            stringBuilder.append(buildConditionText(context, condition));
        }
        stringBuilder.append(buildTaskText(context, task));
        if (stringBuilder.length() > 90) {
            return stringBuilder.substring(0, 90);
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * Device-issue executors render as the quoted entity name followed by each display entry that
     * has at least two values: the label, plus ":" and the value when the value is non-empty.
     * Every other known executor gets a localized verb, and notification executors also get an
     * arrow and a channel name. An unknown executor yields an empty string.
     */
    private static String buildTaskText(Context context, SceneTask task) {
        StringBuilder stringBuilder = new StringBuilder();
        if (SceneTaskManager.getInstance().isDeviceIssueExecutor(task.getActionExecutor())) {
            stringBuilder.append("\"");
            stringBuilder.append(task.getEntityName());
            stringBuilder.append("\"");
            if (task.getActionDisplayNew() != null) {
                for (Map.Entry<String, List<String>> entry : task.getActionDisplayNew().entrySet()) {
                    List<String> values = entry.getValue();
                    if (values != null && values.size() > 1) {
                        stringBuilder.append(values.get(0));
                        if (!TextUtils.isEmpty(values.get(1))) {
                            stringBuilder.append(":");
                            stringBuilder.append(values.get(1));
                        }
                        // The "..." depends on how many actions the whole scene in
                        // SceneDataManager has, not on this task. It is repeated after every
                        // qualifying entry, and it needs a current scene to be set.
                        if (SceneDataManager.getInstance().getCurrentScene().getActions() != null && SceneDataManager.getInstance().getCurrentScene().getActions().size() > 1) {
                            stringBuilder.append("...");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
            stringBuilder.append(context.getString(R.string.scene_execute_manual));
            stringBuilder.append("\"");
            stringBuilder.append(task.getEntityName());
            stringBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
            stringBuilder.append(context.getString(R.string.scene_disable_automation));
            stringBuilder.append("\"");
            stringBuilder.append(task.getEntityName());
            stringBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleEnable")) {
            stringBuilder.append(context.getString(R.string.scene_enable_automation));
            stringBuilder.append("\"");
            stringBuilder.append(task.getEntityName());
            stringBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
            stringBuilder.append(context.getString(R.string.scene_send_notice));
            stringBuilder.append("→");
            stringBuilder.append(context.getString(R.string.scene_push_message_phone));
        } else if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
            stringBuilder.append(context.getString(R.string.scene_send_notice));
            stringBuilder.append("→");
            stringBuilder.append(context.getString(R.string.scene_phone_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
            stringBuilder.append(context.getString(R.string.scene_send_notice));
            stringBuilder.append("→");
            stringBuilder.append(context.getString(R.string.scene_note_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "delay")) {
            // The minutes string is split by SceneTimeUtils.fillHourMinute into hourMinutes[0]
            // (hours) and hourMinutes[1] (minutes), and zero parts are left out. Seconds appear
            // unless they are empty or "0". A null property map appends nothing, not even the
            // delay label.
            Map<String, Object> map = task.getExecutorProperty();
            if (map != null) {
                String delayMinuteString = (String) map.get("minutes");
                String delaySecondString = (String) map.get("seconds");
                int[] hourMinutes = new int[2];
                SceneTimeUtils.fillHourMinute(delayMinuteString, hourMinutes);
                stringBuilder.append(context.getString(R.string.scene_delay));
                if (hourMinutes[0] != 0) {
                    stringBuilder.append(hourMinutes[0]);
                    stringBuilder.append(context.getString(R.string.scene_time_unit_hour));
                }
                if (hourMinutes[1] != 0) {
                    stringBuilder.append(hourMinutes[1]);
                    stringBuilder.append(context.getString(R.string.scene_time_unit_minute));
                }
                if (!TextUtils.isEmpty(delaySecondString) && !TextUtils.equals(delaySecondString, "0")) {
                    stringBuilder.append(delaySecondString);
                    stringBuilder.append(context.getString(R.string.scene_time_unit_second));
                }
                stringBuilder.append("...");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Always starts with the localized "if" word and a space, and always ends with ",". Types 1, 7
     * and 13 show the quoted name and the expression text. Type 3 shows the name unquoted. Types
     * 6, 9, 10 and 11 show timer, face, geofence and family-member text. Any other type yields
     * only the prefix and the comma.
     */
    private static String buildConditionText(Context context, SceneCondition condition) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.scene_if));
        stringBuilder.append(" ");
        switch (condition.getEntityType()) {
            case 1:
            case 7:
            case 13:
                stringBuilder.append("\"");
                stringBuilder.append(condition.getEntityName());
                stringBuilder.append("\"");
                stringBuilder.append(condition.getExprDisplay());
                break;
            case 6:
                List<Object> expr = condition.getExpr();
                String time = "";
                String loops = "";
                String date = "";
                if (expr != null && expr.size() > 0) {
                    // The first expression element must be a map of strings holding "loops",
                    // "time" and optionally "date".
                    Map<String, String> exprMap = (Map<String, String>) expr.get(0);
                    loops = exprMap.get("loops");
                    time = exprMap.get("time");
                    // Converts to 12-hour form. Hour 13 becomes the pm label with 1, hour 12 stays
                    // 12 with pm, and hour 0 becomes 12 with am. A time without a colon or with
                    // non-numeric parts is caught and keeps its 24-hour text.
                    if (!TextUtils.isEmpty(time) && StatusBarUtil.is12HourFormat(context)) {
                        String[] allTime = time.split(":");
                        try {
                            Integer currentHour = Integer.valueOf(allTime[0]);
                            Integer currentMin = Integer.valueOf(allTime[1]);
                            //12小时制：12点之前为上午，否则为下午
                            if (currentHour >= 12) {//下午
                                Integer timerHour = currentHour.intValue() == 12 ? 12 : currentHour - 12;
                                time = context.getString(R.string.timer_pm) + " " + timerHour + ":" + StatusBarUtil.padTwoDigits(currentMin.intValue());
                            } else {//上午
                                Integer timerHour = currentHour.equals(0) ? 12 : currentHour;
                                time = context.getString(R.string.timer_am) + " " + timerHour + ":" + StatusBarUtil.padTwoDigits(currentMin.intValue());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(loops)) {
                        date = weekRepeatLabel(loops);
                    }
                    // For once-only timers that carry a yyyyMMdd "date", the "once" label is
                    // replaced by the month and day. The format is the localized resource pattern
                    // or "MM/dd", depending on StatusBarUtil.useLocalizedDateFormat. A bad date
                    // keeps the "once" label.
                    if (!TextUtils.isEmpty(date) && TextUtils.equals(loops, "0000000")) {
                        try {
                            String onceDate = exprMap.get("date");
                            if (!TextUtils.isEmpty(onceDate)) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                Date parse = format.parse(onceDate);
                                if (StatusBarUtil.useLocalizedDateFormat()) {
                                    format = new SimpleDateFormat(context.getString(R.string.scene_month_day));
                                } else {
                                    format = new SimpleDateFormat("MM/dd");
                                }
                                date = format.format(parse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    stringBuilder.append(context.getString(R.string.timer));
                    stringBuilder.append(":");
                    stringBuilder.append(time);
                    stringBuilder.append(" ");
                    stringBuilder.append(date);
                } else {
                    stringBuilder.append(context.getString(R.string.timer));
                    stringBuilder.append(":");
                    stringBuilder.append(condition.getExprDisplay());
                }
                break;
            case 3:
                stringBuilder.append(condition.getEntityName());
                stringBuilder.append(" ");
                stringBuilder.append(condition.getExprDisplay());
                break;
            case 9:
                stringBuilder.append(context.getString(R.string.scene_recognize_face));
                stringBuilder.append(":");
                stringBuilder.append(condition.getEntityName());
                break;
            case 10:
                List<Object> conditionExpr = condition.getExpr();
                List<String> innerExpr;
                String loop = "";
                // The first expression element must be a list of at least three strings. The third
                // decides the word: "enter" gives the arrive text and anything else gives the
                // leave text. Otherwise no arrive or leave text is added.
                if (conditionExpr != null && conditionExpr.size() > 0 && (innerExpr = (List<String>) conditionExpr.get(0)) != null && innerExpr.size() > 2) {
                    String enterLeave = innerExpr.get(2);
                    if (TextUtils.equals(enterLeave, "enter")) {
                        loop = context.getString(R.string.ty_geofence_arrive_desc);
                    } else {
                        loop = context.getString(R.string.ty_geofence_leave_desc);
                    }
                }
                // The geofence title from the extra info is appended only when present. Otherwise
                // only a trailing space follows the arrive or leave text.
                ConditionExtraInfoBean info = condition.getExtraInfo();
                String description = "";
                if (info != null && !TextUtils.isEmpty(info.getGeotitle())) {
                    description = info.getGeotitle();
                }
                stringBuilder.append(loop);
                stringBuilder.append(" ");
                stringBuilder.append(description);
                break;
            case 11:
                stringBuilder.append(context.getString(R.string.scene_family_member_go_home));
                stringBuilder.append(":");
                ConditionExtraInfoBean extraInfo = condition.getExtraInfo();
                // The members text is appended after the colon only when extra info exists and the
                // text is non-empty.
                if (extraInfo != null) {
                    String member = extraInfo.getMembers();
                    if (!TextUtils.isEmpty(member)) {
                        stringBuilder.append(member);
                    }
                }
                break;
        }
        stringBuilder.append(",");
        String summary = stringBuilder.toString();
        return summary;
    }

}
