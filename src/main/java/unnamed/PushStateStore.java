package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/**
 * 推送总开关的本地状态（1 开，0 关）
 */
public class PushStateStore {

    public static void save(int isOpen) {
        PreferencesUtil.set("push_enable_state", String.valueOf(isOpen));
    }

    public static int getPushState() {
        return Integer.parseInt(PreferencesUtil.getString("push_enable_state", "0"));
    }
}
