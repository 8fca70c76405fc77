package unnamed;

/**
 * 群组改了名：打开的群组面板刷新
 */
public class GroupNameEvent {
}
