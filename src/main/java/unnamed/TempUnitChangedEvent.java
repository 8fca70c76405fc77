package unnamed;

/**
 * 温度单位已修改
 */
public class TempUnitChangedEvent {
}
