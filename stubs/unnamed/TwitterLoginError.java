// Stand-in for the Twitter SDK's TwitterException (renamed TwitterLoginError in the app).
package unnamed;

public class TwitterLoginError extends RuntimeException {

    public TwitterLoginError(String message) {
        super(message);
    }
}
