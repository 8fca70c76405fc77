package unnamed;

/**
 * 手势密码的开关
 */
public class GestureSettings {

    public static boolean isGestureEnabled() {
        return AppPreferences.getBoolean("setting_gesture_password_enabled", false);
    }
}
