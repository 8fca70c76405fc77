package unnamed;

/**
 * 分享的设备有变化
 */
public class ShareDevsEvent {
}
