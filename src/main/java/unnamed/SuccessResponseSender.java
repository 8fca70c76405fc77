/*
 * Marks a response as successful, attaches the payload, converts it with fastjson and passes it to
 * the handler as the final result or, when complete is false, as progress data.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

/**
 * 成功回调发送类
 */
public class SuccessResponseSender {

  public static void sendSuccess(ResponseData success, Object data, CompletionHandler<Object> handler, boolean complete) {
    success.setSuccess(true);
    success.setData(data);
    if (complete) {
      handler.complete(JSON.toJSON(success));
    } else {
      handler.setProgressData(JSON.toJSON(success));
    }
  }

}
