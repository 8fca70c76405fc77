package unnamed;

import android.os.Bundle;

/**
 * RN 面板的启动参数
 */
public abstract class BaseLaunchArgs {

    public abstract Bundle buildLaunchBundle();

    public void onDestroy() {
    }
}
