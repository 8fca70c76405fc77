/*
 * Builds android.os.Message objects with a what code and, depending on the method, arg1, a raw
 * obj, or a Result carrying an error code, error message and payload. Every method ends up in
 * obtainMessage.
 */
package unnamed;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.http.BusinessResponse;

public class MessageFactory {
    public static Message obtainMessageFromResponse(int what, BusinessResponse response) {
        // Copies the response's error code and message into a Result; the response object itself
        // is not attached.
        return obtainMessageWithError(what, response.getErrorCode(), response.getErrorMsg());
    }

    public static Message obtainMessageWithError(int what, String errorCode, String errorMsg) {
        Message msg = obtainMessage(what);
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        msg.obj = result;
        return msg;
    }

    public static Message obtainMessageWithErrorAndObj(int what, String errorCode, String errorMsg, Object obj) {
        Message msg = obtainMessage(what);
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        result.setObj(obj);
        msg.obj = result;
        return msg;
    }

    public static Message obtainMessageFromResponseWithObj(int what, BusinessResponse response, Object obj) {
        return obtainMessageWithErrorAndObj(what, response.getErrorCode(), response.getErrorMsg(), obj);
    }

    public static Message obtainMessage(int what) {
        // Message.obtain takes an instance from the global pool, so the message is meant to be
        // sent or recycled rather than kept.
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message obtainMessageWithArg1(int what, int arg1) {
        Message msg = obtainMessage(what);
        msg.arg1 = arg1;
        return msg;
    }

    public static Message obtainMessageWithObj(int what, Object obj) {
        Message msg = obtainMessage(what);
        msg.obj = obj;
        return msg;
    }

    public static Message obtainMessageWithArg1AndObj(int what, int arg1, Object obj) {
        Message msg = obtainMessageWithObj(what, obj);
        msg.arg1 = arg1;
        return msg;
    }

    /**
     * Wraps obj in a Result with no error fields set, whereas obtainMessageWithObj stores obj
     * directly.
     */
    public static Message obtainResultMessage(int what, Object obj) {
        Message msg = obtainMessage(what);
        Result result = new Result();
        result.setObj(obj);
        msg.obj = result;
        return msg;
    }
}
