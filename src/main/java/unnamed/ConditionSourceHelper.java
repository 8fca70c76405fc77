package unnamed;

import android.text.TextUtils;

/**
 * 用户的温度单位，场景条件按它取值
 */
public class ConditionSourceHelper {
    public static final String CELSIUS = "℃";
    public static final String FAHRENHEIT = "℉";

    public static void setTempUnit(String tempUnit) {
        KeyValueStore2.putString2("temp_unit", tempUnit);
    }

    public static String getTempUnit() {
        String tempUnit = KeyValueStore2.getString2("temp_unit");
        return TextUtils.isEmpty(tempUnit) ? CELSIUS : tempUnit;
    }

    // 条件列表按华氏度取值
    public static boolean getConditionSource() {
        return TextUtils.equals(FAHRENHEIT, getTempUnit());
    }
}
