/*
 * Loads a device's condition options from the home SDK, turns each returned task into a
 * ConditionBeanWrapper and keeps them in a list in memory that the presenter reads and edits.
 * queryDeviceConditions fills that list asynchronously and reports through the inherited
 * resultSuccess and resultError codes. getConditions hands out the live list, getConditionById
 * searches it, and replaceCheckedCondition leaves a single selected entry. buildWrappers maps each
 * task type to range keys and values, or to a value schema.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceConditionModel extends BaseModel implements IConditionListModel {

    /**
     * getConditions returns this same instance, so callers see later refreshes and in-place edits
     * without asking again.
     */
    protected List<ConditionBeanWrapper> conditions = new ArrayList<ConditionBeanWrapper>();

    public DeviceConditionModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void queryDeviceConditions(final String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // For an unknown device id no request is made and no result message is sent, so the caller
        // gets no callback at all.
        if (deviceBean != null) {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(List<TaskListBean> result) {
                    List<ConditionBeanWrapper> tuyaConditionsList = DeviceConditionModel.this.buildWrappers(result, devId);
                    // Clearing and refilling in place keeps the list object that callers already
                    // hold.
                    conditions.clear();
                    conditions.addAll(tuyaConditionsList);
                    resultSuccess(2, null);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1, errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public ConditionBeanWrapper getConditionById(long taskId) {
        // Linear search by id returning the first match; null when nothing matches.
        if (conditions != null) {
            Iterator<ConditionBeanWrapper> iterator = conditions.iterator();
            while (iterator.hasNext()) {
                ConditionBeanWrapper result = iterator.next();
                if (taskId == result.getId()) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public List<ConditionBeanWrapper> getConditions() {
        return conditions;
    }

    @Override
    public boolean replaceCheckedCondition(ConditionBeanWrapper checkedCondWrapper) {
        boolean result = false;
        // Size is read once; the loop only replaces elements, so the list length does not change.
        for (int i = 0, size = conditions.size(); i < size; i++) {
            ConditionBeanWrapper conditionBeanWrapper = conditions.get(i);
            // The matching entry is swapped for the passed wrapper and every other entry loses its
            // chosen key and operator, leaving at most one selection; e.g. ids [1,2,3] with
            // checked id 2 replaces slot 2, clears 1 and 3 and returns true, while id 9 clears all
            // and returns false.
            if (checkedCondWrapper.getId() == conditionBeanWrapper.getId()) {
                conditions.set(i, checkedCondWrapper);
                result = true;
            } else {
                conditionBeanWrapper.setChooseKey(null);
                conditionBeanWrapper.setChoosedOperator(null);
            }
        }
        return result;
    }

    /**
     * 构建中间model
     */
    private List<ConditionBeanWrapper> buildWrappers(List<TaskListBean> result, String devId) {
        // One wrapper per task, in the order of the result list; entity name and name both take
        // the task name, and entity id is the queried device id.
        List<ConditionBeanWrapper> tuyaConditionsList = new ArrayList<>();
        Iterator<TaskListBean> iterator = result.iterator();
        while (iterator.hasNext()) {
            TaskListBean task = iterator.next();
            ConditionBeanWrapper conditiongWrap = new ConditionBeanWrapper();
            conditiongWrap.setEntityId(devId);
            conditiongWrap.setOperators(task.getOperators());
            conditiongWrap.setEntityName(task.getName());
            // The dp id is narrowed to int by the cast.
            conditiongWrap.setDpId((int) task.getDpId());
            conditiongWrap.setId(task.getId());
            conditiongWrap.setName(task.getName());
            conditiongWrap.setMcGroupNames(task.getMcGroupNames());
            conditiongWrap.setExtraInfo(task.getCondCalExtraInfo());
            conditiongWrap.setEntityType(task.getEntityType());
            Object dpTasks = task.getTasks();
            List keys = new ArrayList();
            List values = new ArrayList();
            String type = task.getType();
            // Bool tasks are cast to a string-to-string HashMap and copied key by key, so keys and
            // values follow the map's iteration order, which HashMap does not define.
            if (TextUtils.equals(type, "bool")) {
                Iterator<Map.Entry<String, String>> temp = ((HashMap<String, String>) dpTasks).entrySet().iterator();
                while (temp.hasNext()) {
                    Map.Entry<String, String> entry = temp.next();
                    keys.add(entry.getKey());
                    values.add(entry.getValue());
                }
            } else if (TextUtils.equals(type, "enum")) {
                // Enum tasks with entity type 7 expect Integer keys and sort them ascending so
                // each value lines up with its key; e.g. keys {3,1,2} give keys [1,2,3] with
                // values in that order.
                if (task.getEntityType() == 7) {
                    try {
                        List<Integer> templist = new ArrayList<>();
                        for (Object tempId : task.getTasks().keySet()) {
                            templist.add((Integer) tempId);
                        }
                        Collections.sort(templist);
                        keys.addAll(templist);
                        for (Integer tempId : templist) {
                            values.add(task.getTasks().get(tempId));
                        }
                    } catch (Exception e) {
                        // If a key is not an Integer the cast throws before anything has been
                        // added to keys or values, so this fallback fills both lists from empty in
                        // map order.
                        for (Map.Entry entry : task.getTasks().entrySet()) {
                            keys.add(entry.getKey());
                            values.add(entry.getValue());
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (Map.Entry entry : task.getTasks().entrySet()) {
                        keys.add(entry.getKey());
                        values.add(entry.getValue());
                    }

                }
            } else if (TextUtils.equals(type, "raw")) {
                // Raw tasks get exactly one key, the dp id as text, and one value, the task name.
                keys.add(String.valueOf(task.getDpId()));
                values.add(String.valueOf(task.getName()));
            } else {
                // Any other type gets empty range lists, and its value schema is serialized to
                // JSON as the act detail instead.
                conditiongWrap.setActDetail(JSON.toJSONString(task.getValueSchemaBean()));
            }
            conditiongWrap.setType(type);
            // Range keys and values are set on every wrapper and may be empty, but are never null.
            conditiongWrap.setRangeKeys(keys);
            conditiongWrap.setRangeValues(values);
            tuyaConditionsList.add(conditiongWrap);
        }

        return tuyaConditionsList;
    }
}
