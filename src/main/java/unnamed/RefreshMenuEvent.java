package unnamed;

/**
 * 通知"我的"页重新加载菜单
 */
public class RefreshMenuEvent {
}
