package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 摄像头面板的设置页版本与主题（云端 tuya.m.ipc.ui.config.get），按设备存在本地
 */
public class PanelThemeHelper {

    /**
     * 本地还没有这个设备的面板配置，或配置与当前面板版本不同时返回 true（需要向云端请求）
     */
    public static boolean resolvePanelStyle(Context context, String devId, int panelVersion, int theme) {
        PreferenceHelper helper = new PreferenceHelper(context, devId);
        String savedVersion = helper.getString("settingPanelVersion", null);
        return TextUtils.isEmpty(savedVersion) || !savedVersion.equals(String.valueOf(panelVersion))
                || helper.getInt("settingTheme", -1) != theme;
    }

    public static void savePanelConfig(Context context, String devId, String panelVersion, String theme) {
        PreferenceHelper helper = new PreferenceHelper(context, devId);
        helper.putString("settingPanelVersion", panelVersion);
        try {
            helper.putInt("settingTheme", Integer.parseInt(theme));
        } catch (NumberFormatException e) {
            helper.putInt("settingTheme", -1);
        }
    }
}
