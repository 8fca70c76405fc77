package unnamed;

/**
 * 应用启动后按先后分三批运行的任务；这个应用没有登记要推迟运行的任务
 */
public class LifecycleHelper {

    public static void runPrimaryTasks() {
    }

    public static void runSecondaryTasks() {
    }

    public static void runTertiaryTasks() {
    }
}
