/*
 * Process-wide flag that lets RctActivityDelegate run React for a restored activity. It starts
 * false, so until markRestored is called, activities recreated with "restore" set open home
 * instead.
 */
package unnamed;

/**
 * 判定应用是否需重新启动home
 *  如 在APP被系统杀掉重启后 重新加载
 */
public class RestoreState {
    private static RestoreState instance;

    private RestoreState() {
    }

    /**
     * Created lazily without locking.
     */
    public static RestoreState getInstance() {
        if (instance == null) {
            instance = new RestoreState();
        }
        return instance;
    }

    private boolean restored;

    /**
     * 标记完成重加载
     */
    public void markRestored() {
        // Once set, the flag stays true for the life of the process.
        restored = true;
    }

    public boolean isRestored() {
        return restored;
    }
}
