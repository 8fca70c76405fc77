/*
 * Marks an error response as failed with the given code, converts it with fastjson and hands it to
 * the bridge handler as the final result, or as progress data when complete is false.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

/**
 * 错误回调发送
 */
public class ErrorResponseSender {

  public static void sendError(ErrorResponseData error, int errorCode,
      CompletionHandler<Object> handler, boolean complete) {
    error.setSuccess(false);
    error.setErrorCode(errorCode);
    if (complete) {
      handler.complete(JSON.toJSON(error));
    } else {
      handler.setProgressData(JSON.toJSON(error));
    }
  }

  /**
   * Shorthand that always sends the error as a final completion.
   */
  public static void sendError(ErrorResponseData error, int errorCode,
      CompletionHandler<Object> handler) {
    sendError(error, errorCode, handler, true);
  }
}
