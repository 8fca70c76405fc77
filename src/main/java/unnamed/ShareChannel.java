package unnamed;

/**
 * 分享渠道：微信会话、微信朋友圈、QQ、QQ 空间
 */
public enum ShareChannel {
    WECHAT_SESSION,
    WECHAT_TIMELINE,
    QQ,
    QZONE
}
