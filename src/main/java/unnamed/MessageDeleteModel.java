package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * 删除摄像头消息（tuya.m.msg.remove），结果 11005：arg1 0 成功，1 失败
 */
public class MessageDeleteModel extends BaseModel {

    private CameraMessageBusiness business = new CameraMessageBusiness();

    public MessageDeleteModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void deleteMessages(String ids) {
        business.removeMessages(ids, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errMsg) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(11005, 1));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errMsg) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(11005, 0));
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
