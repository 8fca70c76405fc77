// Stand-in for the Twitter SDK's TwitterCore (renamed TwitterSdkCore in the app): keeps the active session, none here.
package unnamed;

public class TwitterSdkCore {

    private static final TwitterSdkCore INSTANCE = new TwitterSdkCore();
    private final SessionManager sessionManager = new SessionManager();

    public static TwitterSdkCore getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static class SessionManager {
        private TwitterUserSession activeSession;

        public TwitterUserSession getActiveSession() {
            return activeSession;
        }
    }
}
