// Stand-in for the Twitter SDK's Result (renamed TwitterLoginResult in the app).
package unnamed;

public class TwitterLoginResult<T> {

    public final T data;

    public TwitterLoginResult(T data) {
        this.data = data;
    }
}
