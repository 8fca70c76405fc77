package unnamed;

/**
 * 首页用缓存重新显示的事件
 */
public class HomeRefreshEvent {
}
