/*
 * Shows one row per scene task after a scene runs, each with a label and a success or failure
 * status. setData replaces all state: ordinary and extra tasks are shown together, extra tasks are
 * marked failed in taskResults, and error codes are kept by entity id. Each row's holder builds
 * its label from the room, the task name and the action display, then picks the icon and status
 * text from those two maps.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scene task execute result adapter
 */
public class SceneTaskAdapter extends RecyclerView.Adapter {

    /**
     * Holds the four views of one row, looked up once when the row view is created.
     */
    class SceneTaskHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView nameText;

        ProgressBar progress;

        TextView statusText;

        public SceneTaskHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_dev_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_dev_name);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_scene_execute);
            statusText = (TextView) itemView.findViewById(R.id.tv_scene_status);
        }

        public void bind(SceneTask task) {

            // Example label: room "Kitchen", entity "Lamp" and action entry ["Switch","On"] give
            // "Kitchen Lamp Switch:On".
            StringBuilder  builder=new StringBuilder();


            DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            List<DeviceBean> devList = new ArrayList<>();
            // When the device is not found the list stays empty, so the label then starts with the
            // task name.
            if (dev != null) {
                devList.add(dev);
            }

            List<RoomBean> roomBeanList = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).queryRoomInfoByDevice(devList);
            if (roomBeanList != null && !roomBeanList.isEmpty()) {

                // Only the first returned room is used.
                builder.append(roomBeanList.get(0).getName()).append(" ");
            }
            Map<String, List<String>> list = task.getActionDisplayNew();
            builder.append(task.getEntityName()).append(" ");
            if(list!=null&&!list.isEmpty()){
                for (Map.Entry<String, List<String>> entry : list.entrySet()) {
                    List<String > itemdata=entry.getValue();
                    // Entries with fewer than two strings are skipped, and several entries are
                    // appended with no separator between them.
                    if(!itemdata.isEmpty()&&itemdata.size()>1){
                        builder.append(itemdata.get(0)).append(":").append(itemdata.get(1));
                    }
                }
            }

            nameText.setText(builder.toString());

            //获取task执行状态
            Boolean status = taskResults.get(task);

            // A task with no entry counts as successful.
            if (null == status) {
                status = false;
            }

            // The progress bar is hidden on every bind.
            progress.setVisibility(View.GONE);
            icon.setImageResource(status ? R.drawable.scene_validate_fail : R.drawable.scene_validate_suc);
            statusText.setVisibility(View.VISIBLE);

            if (status) {
                // Error codes are looked up by the task's entity id, not by the task itself; a
                // missing code or one outside 1 to 6 sets no text here.
                Integer resultCode = errorCodes.get(task.getEntityId());

                if (null != resultCode) {
                    switch (resultCode) {
                        case 1:
                            statusText.setText(R.string.scene_device_over_number);
                            break;
                        case 2:
                            statusText.setText(R.string.scene_device_time_out);
                            break;
                        case 3:
                            statusText.setText(R.string.scene_device_over_area);
                            break;
                        case 4:
                            statusText.setText(R.string.scene_device_write_error);
                            break;
                        case 5:
                            statusText.setText(R.string.scene_device_other_error);
                            break;
                        case 6:
                            statusText.setText(R.string.scene_device_gw_time_out);
                            break;
                    }
                }
            } else {
                statusText.setText(R.string.scene_device_add_success);
            }
        }
    }

    private LayoutInflater inflater;

    /**
     * Rows shown: the ordinary tasks followed by the extra tasks.
     */
    private List<SceneTask> tasks;

    /**
     * Kept separately so these tasks can be marked as failed.
     */
    private List<SceneTask> extraTasks;

    /**
     * 任务执行结果Map
     * 任务为Key
     * true表示执行失败
     */
    private Map<SceneTask, Boolean> taskResults;

    /**
     * 任务错误码
     * 任务实体Id为Key
     * 执行情况的错误码，（1：设备超过数量， 2：设备超时， 3：设备超过区域， 4：设备烧写失败， 5：其他错误， 6：网关超时）
     */
    private Map<String, Integer> errorCodes;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SceneTaskHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SceneTaskAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        tasks = new ArrayList<>();
        extraTasks = new ArrayList<>();
        taskResults = new HashMap<>();
        errorCodes = new HashMap<>();
    }

    /**
     * Everything is cleared first, so each call replaces the earlier data. Only extra tasks get a
     * taskResults entry, so every other row binds as successful. Example: 3 tasks and 1 extra task
     * give 4 rows, and only the last row shows failure.
     */
    public void setData(List<SceneTask> tasks, List<SceneTask> extraTasks, Map<String, Integer> errorCodes) {
        this.tasks.clear();
        this.extraTasks.clear();
        this.taskResults.clear();
        this.errorCodes.clear();
        this.tasks.addAll(tasks);
        this.tasks.addAll(extraTasks);
        this.extraTasks.addAll(extraTasks);
        this.errorCodes.putAll(errorCodes);
        for (SceneTask task : this.extraTasks) {
            this.taskResults.put(task, true);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, whatever viewType is.
     */
    public SceneTaskHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SceneTaskHolder(inflater.inflate(R.layout.scene_recycle_item_zigbee_validated, parent, false));
    }

    /**
     * position indexes tasks, which holds the combined list.
     */
    public void bindItem(SceneTaskHolder itemHolder, int position) {
        itemHolder.bind(tasks.get(position));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
