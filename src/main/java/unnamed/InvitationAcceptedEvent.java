package unnamed;

/**
 * 接受家庭邀请后在事件总线上发出
 */
public class InvitationAcceptedEvent {
}
