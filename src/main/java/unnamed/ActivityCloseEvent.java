package unnamed;

/**
 * 关闭页面的事件
 */
public class ActivityCloseEvent {
}
