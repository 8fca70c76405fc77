package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台：回到前台时连上当前家庭的 Mesh，全部页面退到后台时断开
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            BlueMeshClientManager.getInstance().startClient2();
            SigMeshClientManager.getInstance().startClient3();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            BlueMeshClientManager.getInstance().stopClient2();
            SigMeshClientManager.getInstance().stopClient3();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
