package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 页面的启动器：伴生对象给出打开本页面的 Intent
 */
public abstract class ActivityLauncher2 {

    public abstract Intent createIntent(Context context);
}
