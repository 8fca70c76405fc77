package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

/**
 * 消息中心的接口：已读、未读标记走消息 SDK，消息分组走云端接口
 */
public class MessageApi extends Business {

    public void updateGroup(int groupId, String msgSrcId, String name, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.update", "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", groupId);
        params.putPostData("msgSrcId", msgSrcId);
        params.putPostData("name", name);
        asyncRequestBoolean(params, listener);
    }

    /** 某类消息中一个来源的消息标为已读 */
    public void updateMessage(int msgType, String msgSrcId, ResultListener<Boolean> listener) {
        TuyaHomeSdk.getMessageInstance().markMessageRead(msgType, msgSrcId, answer(listener));
    }

    /** 某类消息全部标为已读 */
    public void updateStatus(int msgType, ResultListener<Boolean> listener) {
        TuyaHomeSdk.getMessageInstance().markMessageRead(msgType, null, answer(listener));
    }

    /** 各类消息是否有未读 */
    public void queryHasNew(final ResultListener<MessageHasNew> listener) {
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(0, 0, null, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                MessageHasNew hasNew = new MessageHasNew();
                for (MessageBean bean : result.getDatas()) {
                    if (!bean.isHasNotRead()) {
                        continue;
                    }
                    if (bean.getMsgType() == MessageType.MSG_REPORT.getType()) {
                        hasNew.setAlarm(true);
                    } else if (bean.getMsgType() == MessageType.MSG_FAMILY.getType()) {
                        hasNew.setFamily(true);
                    } else if (bean.getMsgType() == MessageType.MSG_NOTIFY.getType()) {
                        hasNew.setNotification(true);
                    }
                }
                BusinessResponse response = new BusinessResponse();
                response.setSuccess(true);
                listener.onSuccess(response, hasNew, "tuya.m.msg.entrance.list");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onFailure(failure(errorCode, errorMessage), null, "tuya.m.msg.entrance.list");
            }
        });
    }

    private static IBooleanCallback answer(final ResultListener<Boolean> listener) {
        return new IBooleanCallback() {
            @Override
            public void onSuccess() {
                BusinessResponse response = new BusinessResponse();
                response.setSuccess(true);
                listener.onSuccess(response, true, null);
            }

            @Override
            public void onError(String code, String error) {
                listener.onFailure(failure(code, error), false, null);
            }
        };
    }

    private static BusinessResponse failure(String code, String msg) {
        BusinessResponse response = new BusinessResponse();
        response.setSuccess(false);
        response.setErrorCode(code);
        response.setErrorMsg(msg);
        return response;
    }
}
