package unnamed;

import android.app.Application;

/**
 * 当前进程的信息
 */
public class ProcessInfo {

    public String getProcessName() {
        return Application.getProcessName();
    }
}
