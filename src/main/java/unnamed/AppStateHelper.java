/*
 * Static entry points that each delegate to one of three LifecycleHelper task stages.
 */
package unnamed;

public class AppStateHelper {

    public static void runPrimaryTask() {
        LifecycleHelper.runPrimaryTasks();
    }

    public static void runSecondaryTask() {
        LifecycleHelper.runSecondaryTasks();
    }

    public static void runTertiaryTask() {
        LifecycleHelper.runTertiaryTasks();
    }
}
