package unnamed;

import android.content.Context;

/**
 * 摄像头面板上的温度显示
 */
public class CameraPanelConstants {

    public static String formatTemperature(Context context, String value) {
        return value + "℃";
    }
}
