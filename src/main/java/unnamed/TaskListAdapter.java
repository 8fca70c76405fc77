/*
 * Lists the tasks of a scene run and shows, per row, what each task does and how far it has got.
 * bindTask picks one of four display paths from the task's action executor: enabling or disabling
 * another scene, triggering another scene, commanding a device group, or commanding a single
 * device. Scene names come from the map given to setSceneBeans. Groups and devices are looked up
 * through the home SDK data instance at bind time. A single-device row compares live device values
 * with the task's properties to choose between done, no response, offline and pending; scene
 * enable and disable rows also post a NamedFlag on the SDK event bus.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.ModeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.rotateImg.RotateImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskItemHolder> {
    /**
     * Owned list that setTasks copies into, so later changes to the caller's list do not reach the
     * rows.
     */
    private List<SceneTaskWrapper> tasks;
    /**
     * Scene id to scene, used to name rows that trigger, enable or disable another scene.
     */
    private Map<String, SmartSceneBean> sceneBeanMap = new HashMap<>();
    private Context context;
    /**
     * Keyed flags posted by postExecuteEvents; emptied whenever the task list is replaced.
     */
    private Map<String, Boolean> executeResults = new HashMap<>();
    private final LayoutInflater inflater;

    public TaskListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        tasks = new ArrayList<>();
        this.context = context;
    }

    /**
     * Neither this method nor setSceneBeans notifies the adapter, so the caller must call a notify
     * method afterwards for the rows to change.
     */
    public void setTasks(List<SceneTaskWrapper> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        executeResults.clear();
    }

    public List<SceneTaskWrapper> getTasks() {
        return tasks;
    }


    /**
     * Posts one NamedFlag per stored entry; with no entries nothing is posted.
     */
    public void postExecuteEvents() {
        if (!executeResults.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : executeResults.entrySet()) {
                TuyaSdk.getEventBus().post(new NamedFlag(entry.getKey(), entry.getValue()));
            }
        }
    }

    public void setSceneBeans(Map<String, SmartSceneBean> beanMap) {
        sceneBeanMap.clear();
        sceneBeanMap.putAll(beanMap);
    }

    @Override
    public TaskItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskItemHolder(inflater.inflate(R.layout.scene_recycle_item_matrix_excute, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskItemHolder holder, int position) {
        // Each bind redraws the row from the task's current flags, so notifying after a task
        // changes refreshes its status.
        holder.bindTask(tasks.get(position));
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Holders are reused, so the branches of bindTask set the visibility of the progress bar,
     * spinner and status text explicitly instead of relying on layout defaults.
     */
    class TaskItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconImage;
        TextView groupText;
        TextView nameText;
        TextView describeText;
        ProgressBar progressBar;
        TextView statusText;
        RotateImage rotateImage;

        public TaskItemHolder(View itemView) {
            super(itemView);
            this.iconImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_dev_icon);
            this.groupText = (TextView) itemView.findViewById(R.id.tv_dev_group);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_dev_name);
            this.describeText = (TextView) itemView.findViewById(R.id.tv_task_describe);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.pb_scene_execute);
            this.statusText = (TextView) itemView.findViewById(R.id.tv_scene_status);
            this.rotateImage = (RotateImage) itemView.findViewById(R.id.rotateImage);
        }

        public void bindTask(SceneTaskWrapper task) {

            System.currentTimeMillis();
            // Every row starts from the task's own icon, or the default icon when it has none; the
            // group path may then replace that default.
            String devIconUrl = task.getDevIconUrl();
            if (!TextUtils.isEmpty(devIconUrl)) {
                iconImage.setImageURI(Uri.parse(devIconUrl));
            } else {
                iconImage.setImageResource(R.drawable.scene_mist_icon_qt);
            }
            // The executor name selects the path: ruleEnable and ruleDisable go to the last
            // branch, ruleTrigger to the scene branch, and deviceGroupDpIssue to the group branch.
            // Any other value is treated as a single-device command.
            if (!TextUtils.equals(task.getActionExecutor(), "ruleEnable") && !TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
                if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
                    //调用其它场景
                    if (sceneBeanMap != null) {
                        SmartSceneBean sceneBean = sceneBeanMap.get(task.getEntityId());
                        // The name is set only when the scene is found in the map.
                        if (sceneBean != null) {
                            nameText.setText(sceneBean.getName());
                        }
                        groupText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // Reads as the execute label, preceded by the delay label and a space for
                        // delayed tasks.
                        describeText.setText((task.isDelay() ? context.getString(R.string.scene_delay) + " " : "") + context.getString(R.string.ty_exe));
                        statusText.setText("");

                        // A delayed task that has not finished shows the spinning image in place
                        // of the status. The status is INVISIBLE rather than GONE, so it still
                        // takes up its space.
                        if (task.isDelay() && !task.isDelayFinish()) {
                            rotateImage.startRotate();
                            rotateImage.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.INVISIBLE);
                        } else {
                            rotateImage.stopRotate();
                            rotateImage.setVisibility(View.GONE);
                            statusText.setVisibility(View.VISIBLE);
                        }
                        // The ok icon is set even while the status is hidden, so it appears once
                        // the delay ends and the row is rebound.
                        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ok), null);

                    }
                } else if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                    //设备指令
                    groupText.setText(R.string.group_item_flag);
                    groupText.setVisibility(View.VISIBLE);
                    nameText.setText(task.getEntityName());
                    progressBar.setVisibility(View.GONE);
                    //显示分组图标
                    GroupBean deviceBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                    if (deviceBean != null) {
                        // Only when the task has no icon of its own: try the group's icon, then
                        // the first device in the group, then the default icon.
                        if (TextUtils.isEmpty(devIconUrl)) {
                            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                                iconImage.setImageURI(deviceBean.getIconUrl());
                            } else if (deviceBean.getDeviceBeans() != null && !deviceBean.getDeviceBeans().isEmpty()) {
                                DeviceBean firstSubDevice = deviceBean.getDeviceBeans().get(0);
                                if (!TextUtils.isEmpty(firstSubDevice.getIconUrl())) {
                                    iconImage.setImageURI(firstSubDevice.getIconUrl());
                                } else {
                                    iconImage.setImageResource(R.drawable.scene_mist_icon_qt);
                                }
                            } else {
                                iconImage.setImageResource(R.drawable.scene_mist_icon_qt);
                            }
                        }
                    }
                    // In the map's iteration order, each entry with at least two values adds
                    // name:value/ and the final slash is cut. For example, entries [Power, On] and
                    // [Mode, Eco] give Power:On/Mode:Eco, prefixed by the delay label and a space
                    // when delayed. Entries with fewer than two values are skipped, and if none
                    // remain describeText is not set.
                    StringBuilder actionSb = new StringBuilder();
                    Map<String, List<String>> actionDisplay = task.getActionDisplayNew();
                    if (actionDisplay != null && actionDisplay.size() > 0) {
                        for (Map.Entry<String, List<String>> entry : actionDisplay.entrySet()) {
                            List<String> values = entry.getValue();
                            if (values != null && values.size() > 1) {
                                actionSb.append(values.get(0));
                                actionSb.append(":");
                                actionSb.append(values.get(1));
                                actionSb.append("/");
                            }
                        }
                        if (!TextUtils.isEmpty(actionSb)) {
                            describeText.setText((task.isDelay() ? context.getString(R.string.scene_delay) + " " : "") + actionSb.substring(0, actionSb.length() - 1));
                        }
                    } else {
                        describeText.setText("");
                    }
                    statusText.setText("");
                    // Group rows never check device state; once any delay is over they show the ok
                    // icon.
                    if (task.isDelay() && !task.isDelayFinish()) {
                        rotateImage.startRotate();
                        rotateImage.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.INVISIBLE);
                    } else {
                        rotateImage.stopRotate();
                        rotateImage.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                    }
                    statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ok), null);
                } else {
                    //设备指令
                    nameText.setText(task.getEntityName());
                    groupText.setVisibility(View.GONE);

                    // Same as the group text, except that an empty value adds only the name:
                    // [Power, On] and [Scene, empty] give Power:On/Scene.
                    StringBuilder actionSb = new StringBuilder();
                    Map<String, List<String>> actionDisplay = task.getActionDisplayNew();
                    if (actionDisplay != null && actionDisplay.size() > 0) {
                        for (Map.Entry<String, List<String>> entry : actionDisplay.entrySet()) {
                            List<String> values = entry.getValue();
                            if (values != null && values.size() > 1) {
                                if (TextUtils.isEmpty(values.get(1))) {
                                    actionSb.append(values.get(0));
                                    actionSb.append("/");
                                } else {
                                    actionSb.append(values.get(0));
                                    actionSb.append(":");
                                    actionSb.append(values.get(1));
                                    actionSb.append("/");
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(actionSb)) {
                            describeText.setText((task.isDelay() ? context.getString(R.string.scene_delay) + " " : "") + actionSb.substring(0, actionSb.length() - 1));
                        }
                    } else {
                        describeText.setText("");
                    }
                    //读设备属性，查看执行是否成功
                    final DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                    if (devBean != null) {

                        boolean shouldBeOnline;
                        // BLE mesh devices count as online if DeviceOnlineChecker says so or they
                        // are reachable locally; other devices use their own online flag.
                        if (devBean.isBleMesh()) {
                            shouldBeOnline = DeviceOnlineChecker.isDeviceOnline(devBean) || devBean.getIsLocalOnline();
                        } else {
                            shouldBeOnline = devBean.getIsOnline();
                        }
                        if (shouldBeOnline) {
                            // Stops at the first DP whose mode is WR. A device with no such DP has
                            // nothing to compare, and the check below then shows it as done.
                            boolean hasDp = false; //是否有可写的DP
                            if (devBean.getProductBean() != null) {
                                Map<String, SchemaBean> schemaBeanMap = devBean.getProductBean().getSchemaInfo().getSchemaMap();
                                if (schemaBeanMap != null && !schemaBeanMap.isEmpty()) {
                                    for (Map.Entry<String, SchemaBean> entry : schemaBeanMap.entrySet()) {
                                        SchemaBean schemaBean = entry.getValue();
                                        if (schemaBean.getMode().equals(ModeEnum.WR.getType())) {
                                            hasDp = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // True when any executor property equals the device's current value
                            // for the same DP id. Values compare with equals, so an Integer 1 does
                            // not match a Long 1.
                            boolean execSuccess = false;
                            for (Map.Entry<String, Object> entry : task.getExecutorProperty().entrySet()) {
                                Object value = entry.getValue();
                                Object toCompare = devBean.getDps().get(entry.getKey());
                                if (toCompare != null && value != null) {
                                    if (value.equals(toCompare)) {
                                        //只要一个key判断执行成功即可
                                        execSuccess = true;
                                    }
                                }
                            }
                            // && binds before ||, so this reads as: (product present and
                            // capability exactly 8192) or no writable DP or a matching DP value.
                            // Any one of these shows the ok icon.
                            if (devBean.getProductBean() != null && devBean.getProductBean().getCapability() == 8192 || !hasDp || execSuccess) {
                                progressBar.setVisibility(View.GONE);
                                statusText.setText("");
                                if (task.isDelay() && !task.isDelayFinish()) {
                                    rotateImage.startRotate();
                                    rotateImage.setVisibility(View.VISIBLE);
                                    statusText.setVisibility(View.INVISIBLE);
                                } else {
                                    rotateImage.stopRotate();
                                    rotateImage.setVisibility(View.GONE);
                                    statusText.setVisibility(View.VISIBLE);
                                }
                                statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ok), null);
                            } else {
                                // Without a match, the task's own flags decide: success shows ok,
                                // timeout shows the no-response text with the ill icon, and
                                // anything else shows the progress bar while waiting.
                                if (task.isExecuteSuccess()) {
                                    progressBar.setVisibility(View.GONE);
                                    if (task.isDelay() && !task.isDelayFinish()) {
                                        rotateImage.startRotate();
                                        rotateImage.setVisibility(View.VISIBLE);
                                        statusText.setVisibility(View.INVISIBLE);
                                    } else {
                                        rotateImage.stopRotate();
                                        rotateImage.setVisibility(View.GONE);
                                        statusText.setVisibility(View.VISIBLE);
                                        statusText.setText("");
                                        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ok), null);
                                    }
                                } else if (task.isTimeOut()) {
                                    progressBar.setVisibility(View.GONE);
                                    statusText.setText(context.getString(R.string.ty_smart_scene_feedback_no_respond));
                                    if (task.isDelay() && !task.isDelayFinish()) {
                                        rotateImage.startRotate();
                                        rotateImage.setVisibility(View.VISIBLE);
                                        statusText.setVisibility(View.INVISIBLE);
                                    } else {
                                        rotateImage.stopRotate();
                                        rotateImage.setVisibility(View.GONE);
                                        statusText.setVisibility(View.VISIBLE);
                                        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ill), null);
                                    }
                                } else {
                                    // Pending: the status is hidden, and the progress bar takes
                                    // its place unless a delay is still running.
                                    statusText.setVisibility(View.INVISIBLE);
                                    if (task.isDelay() && !task.isDelayFinish()) {
                                        rotateImage.startRotate();
                                        rotateImage.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        rotateImage.stopRotate();
                                        rotateImage.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // Offline mesh devices get the gateway connection message, other
                            // devices the generic offline message.
                            if (devBean.isBleMesh()) {
                                statusText.setText(context.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                            } else {
                                statusText.setText(context.getString(R.string.ty_smart_scene_feedback_offline));
                            }
                            if (task.isDelay() && !task.isDelayFinish()) {
                                rotateImage.startRotate();
                                rotateImage.setVisibility(View.VISIBLE);
                                statusText.setVisibility(View.INVISIBLE);
                            } else {
                                rotateImage.stopRotate();
                                rotateImage.setVisibility(View.GONE);
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ill), null);
                            }
                        }
                    } else {
                        // A device missing from the data instance shows its own message and drops
                        // any delay spinner.
                        progressBar.setVisibility(View.GONE);
                        rotateImage.stopRotate();
                        rotateImage.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(context.getString(R.string.ty_smart_scene_device_null));
                    }
                }
            } else {
                if (sceneBeanMap != null) {
                    SmartSceneBean sceneBean = sceneBeanMap.get(task.getEntityId());
                    if (sceneBean != null) {
                        nameText.setText(sceneBean.getName());
                    }
                    groupText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // ruleEnable reads as the touch label and ruleDisable as the disable label,
                    // after the delay label when delayed.
                    describeText.setText((task.isDelay() ? context.getString(R.string.scene_delay) + " " : "") + (TextUtils.equals(task.getActionExecutor(), "ruleEnable") ? context.getString(R.string.ty_touch) : context.getString(R.string.ty_disable)));
                    statusText.setText("");

                    if (task.isDelay() && !task.isDelayFinish()) {
                        rotateImage.startRotate();
                        rotateImage.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.INVISIBLE);
                    } else {
                        rotateImage.stopRotate();
                        rotateImage.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                    }
                    statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.scene_execute_ok), null);

                    // Posted on every bind of this row, so scrolling it back into view or any
                    // notify posts the flag again. The flag carries the scene id, with true for
                    // ruleEnable and false for ruleDisable.
                    TuyaSdk.getEventBus().post(new NamedFlag(task.getEntityId(), TextUtils.equals(task.getActionExecutor(), "ruleEnable")));
                }
            }
        }
    }
}
