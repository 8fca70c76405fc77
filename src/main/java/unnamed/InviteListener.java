package unnamed;

/**
 * 收到家庭邀请
 */
public interface InviteListener {
    void onHomeInvite(long inviterId, String homeName);
}
