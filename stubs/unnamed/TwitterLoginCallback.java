// Stand-in for the Twitter SDK's Callback (renamed TwitterLoginCallback in the app).
package unnamed;

public abstract class TwitterLoginCallback<T> {

    public abstract void success(TwitterLoginResult<T> result);

    public abstract void failure(TwitterLoginError exception);
}
