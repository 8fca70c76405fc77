package unnamed;

/**
 * 手机电量：level 为百分比（未知时 -1），charging 是否在充电
 */
public class BatteryEvent {

    public int level = -1;

    public boolean charging;
}
