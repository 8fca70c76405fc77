package unnamed;

import android.app.Activity;

import com.tuya.smart.panelcaller.R;

/**
 * 面板需要更新版本的 App 时提示用户升级
 */
public class UpdateChecker {

    private final Activity activity;

    private UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static UpdateChecker create(Activity activity) {
        return new UpdateChecker(activity);
    }

    public void checkVersion() {
        ToastUtil2.showLongToast(activity, R.string.ty_app_upgrade_tips);
    }
}
