package unnamed;

/**
 * 温度单位的显示
 */
public class TempUnitUtils {

    /** 当前温度单位的名称：℃ 或 ℉ */
    public static String getUnitName() {
        return ConditionSourceHelper.getTempUnit();
    }
}
