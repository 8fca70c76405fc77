// Stand-in for the Twitter SDK's TwitterSession (renamed TwitterUserSession in the app).
package unnamed;

import com.twitter.sdk.android.core.TwitterAuthToken;

public class TwitterUserSession {

    private final TwitterAuthToken authToken;
    private final String userName;

    public TwitterUserSession(TwitterAuthToken authToken, String userName) {
        this.authToken = authToken;
        this.userName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public String getUserName() {
        return userName;
    }
}
