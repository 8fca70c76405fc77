/*
 * A process-wide singleton holding the listener that turns a home invitation into an invitation
 * dialog. The holder class creates the instance on the first getInstance call. The listener logs
 * the inviter id and home name, then shows the dialog through InvitationDialogPresenter using
 * ConfigReporter's context.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

public final class HomeInviteManager {
    private static final String TAG = "HomeInviteManager";

    /**
     * Loaded only when getInstance first touches it, so the JVM creates the instance once, on
     * first use.
     */
    static class SingletonHolder {
        private static final HomeInviteManager instance = new HomeInviteManager();
    }

    public static final HomeInviteManager getInstance() {
        return HomeInviteManager.SingletonHolder.instance;
    }

    private HomeInviteManager() {
    }

    private InviteListener inviteListener = new InviteListener() {
        @Override
        public void onHomeInvite(long inviterId, String homeName) {
            L.d(TAG, "mInviteListener onHomeInvite=" + inviterId + " homeName=" + homeName);
            InvitationDialogPresenter.builder()
                    .setContext(ConfigReporter.getContext())
                    .setInviterId(inviterId)
                    .setHomeName(homeName)
                    .show();
        }
    };

    public InviteListener getInviteListener() {
        // Rebuilds an equivalent listener if the field is null, so callers always receive a
        // non-null listener.
        if (inviteListener == null) {
            inviteListener = new InviteListener() {
                @Override
                public void onHomeInvite(long inviterId, String homeName) {
                    L.d(TAG, "mInviteListener onHomeInvite=" + inviterId + " homeName=" + homeName);
                    InvitationDialogPresenter.builder()
                            .setContext(ConfigReporter.getContext())
                            .setInviterId(inviterId)
                            .setHomeName(homeName)
                            .show();
                }
            };
        }
        return inviteListener;
    }
}
