package unnamed;

/**
 * QQ SDK 回调的错误
 */
public class QqError {
    public final int errorCode;
    public final String errorMessage;

    public QqError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
