/*
 * Drives the progress dialog while a scene runs, using the presenter's handler as a timer. The
 * constructor asks SmartSceneExecuteModel for the executable tasks and for lists of delay seconds
 * and delayed tasks, then schedules either the first delay (message 912) or a ten-second overall
 * timeout (910). Each 912 releases the head pending task, arms a ten-second per-task timeout (913)
 * for dpIssue tasks, refreshes the list and schedules the next delay; 909 and 911 only refresh the
 * list. onDestroy removes pending 910 and 912 messages and releases the model.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;
import com.tuya.smart.scene.main.view.ISceneExecuteView;

import java.util.List;

public class SceneExecutePresenter extends BasePresenter {

    private ISceneExecuteView view;
    private ISceneExecuteModel model;
    /**
     * Each scheduled 912 removes the head delay here and, when handled, the head task of
     * pendingTasks, so the two lists are consumed in parallel.
     */
    private List<Integer> delays;
    private List<SceneTaskWrapper> pendingTasks;
    private Context context;


    public SceneExecutePresenter(Context context, ISceneExecuteView view, SmartSceneBean sceneBean) {
        this.view = view;
        this.context = context;
        this.model = new SmartSceneExecuteModel(context, mHandler, sceneBean);
        // The result is discarded here; refreshView fetches the list again when it draws.
        model.getExecutableTasks();
        delays = model.getDelayTimes();
        pendingTasks = model.getDelayTasks();
        if (delays != null && !delays.isEmpty()) {
            // Delays are seconds, e.g. 5 becomes a 5000 ms wait. When the scene starts with a
            // delay, the 910 overall timeout is not scheduled.
            mHandler.sendEmptyMessageDelayed(912, delays.get(0) * 1000);
            delays.remove(0);
        } else {
            mHandler.sendEmptyMessageDelayed(910, 10000);//设置场景执行总体超时时间
        }
    }

    public void refreshView() {
        List<SceneTaskWrapper> wrappers = model.getExecutableTasks();
        int size = wrappers.size();
        // Rows are one per task plus one, capped at four rows of 56 dp: 2 tasks give 3*56=168 dp
        // high and 248 dp wide; 4 or more tasks give 224 by 304.
        if (size < 4) {
            size += 1;
        } else {
            size = 4;
        }
        int h = size * 56;
        int w = h + 80;
        view.setDialogSize(DensityUtils2.dpToPx(context, w), DensityUtils2.dpToPx(context, h));
        view.setSceneName(model.getSceneName());
        view.updateTaskList(wrappers);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 909:
            case 911:
                view.updateTaskList(model.getExecutableTasks());
                break;
            case 912:// 开启场景执行
                if (pendingTasks != null && !pendingTasks.isEmpty()) {
                    SceneTaskWrapper wrapper = pendingTasks.remove(0);
                    // Marks the head task's delay as finished in the model before the refreshed
                    // list is fetched.
                    model.markDelayFinished(wrapper);
                    if (TextUtils.equals(wrapper.getActionExecutor(), "dpIssue")) {
                        Message message = mHandler.obtainMessage();
                        message.what = 913;
                        // The entity id travels in the message so the 913 handler checks only that
                        // task's timeout.
                        message.obj = wrapper.getEntityId();
                        mHandler.sendMessageDelayed(message, 10000);//设置场景下发超时时间
                        view.updateTaskList(model.getExecutableTasks());
                    } else {
                        view.updateTaskList(model.getExecutableTasks());
                    }
                }
                // Chains the next delay, so delays run one after another, each timed from when the
                // previous 912 was handled.
                if (delays != null && !delays.isEmpty()) {
                    mHandler.sendEmptyMessageDelayed(912, delays.get(0) * 1000);
                    delays.remove(0);
                }
                break;
            case 910://设置场景总体超时时间
                // The list is redrawn only when the model reports timed-out tasks.
                if (model.hasTimeOutTasks()) {
                    view.updateTaskList(model.getExecutableTasks());
                }
                break;
            case 913://一条任务总体超时时间
                String id = (String) msg.obj;
                if (model.hasTimeOutTasks(id)) {
                    view.updateTaskList(model.getExecutableTasks());
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Pending 910 and 912 messages are removed first, so neither the delay chain nor the
        // overall timeout fires after destruction.
        mHandler.removeMessages(910);
        mHandler.removeMessages(912);
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }

}
