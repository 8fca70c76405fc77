package unnamed;

/**
 * 配网失败事件
 */
public class ConfigFailureEventModel {
}
