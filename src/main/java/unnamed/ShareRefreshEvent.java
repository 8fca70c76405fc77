package unnamed;

/**
 * 分享关系变了（加了人或设备），列表要刷新
 */
public class ShareRefreshEvent {
}
