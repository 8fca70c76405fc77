/*
 * Event carrying an integer task count for event-bus subscribers.
 */
package unnamed;

public class TaskCountEvent {

    private int taskCount;

    public TaskCountEvent(int taskCount) {
        this.taskCount = taskCount;
    }
}
