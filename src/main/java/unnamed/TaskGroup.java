/*
 * Groups a list of scene tasks with an integer priority; the only constructor always sets both,
 * overriding the default priority of 0, and a separate pending list is attached afterwards through
 * its setter.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class TaskGroup {

    private List<SceneTask> pendingTasks;

    private int priority = 0;
    private List<SceneTask> tasks;

    public TaskGroup(int priority,
                     List<SceneTask> tasks) {
        this.priority = priority;
        this.tasks = tasks;
    }

    public int getPriority() {
        return priority;
    }

    public void setPendingTasks(List<SceneTask> pendingTasks) {
        this.pendingTasks = pendingTasks;
    }
}
