/*
 * Loads message lists and updates message and group state, reporting through Result holders whose
 * networkState and data change as requests progress. Each method that takes a Result sets LOADING
 * first, then SUCCESS or a failed state from its callback. List loads use the home SDK message
 * instance and are turned into MessageStatusBean rows by toStatusBeans. Updates and group calls go
 * through MessageApi and GroupApi, and cancelAll stops both.
 */
package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.GroupBean;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.bean.result.Result;
import com.tuya.smart.personal.base.lifecycle.repository.MessageRepository;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.List;

public class MessageRepositoryImpl implements MessageRepository {
    private MessageApi messageApi = new MessageApi();
    private GroupApi groupApi = new GroupApi();

    @Override
    public void loadMessagesByType(final int msgType, int page, int size, final Result<List<MessageStatusBean>> result) {
        result.networkState.setValue(NetworkState.LOADING);
        MessageType type;
        // Codes 1 and 2 select report and family messages; every other code, including 3, falls
        // back to notify.
        if (msgType == 1) {
            type = MessageType.MSG_REPORT;
        } else if (msgType == 2) {
            type = MessageType.MSG_FAMILY;
        } else {
            type = MessageType.MSG_NOTIFY;
        }
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(page, size, type, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                handleList(result);
            }

            // Inside onSuccess the parameter named result hides the outer Result, but in this
            // separate method the name resolves to the captured Result. data is set before
            // SUCCESS, so observers reacting to SUCCESS already see the list.
            public void handleList(MessageListBean messageListBean) {
                result.data.setValue(toStatusBeans(msgType, messageListBean));
                result.networkState.setValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                result.networkState.setValue(NetworkState.falied(errorCode, errorMessage));
            }
        });
    }

    @Override
    public void loadMessagesBySource(int type, String gid, int page, int size, final Result<List<MessageStatusBean>> result) {
        result.networkState.setValue(NetworkState.LOADING);
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgSrcId(page, size, MessageType.MSG_REPORT, gid, true, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                handleList(result);
            }

            public void handleList(MessageListBean messageListBean) {
                // Code 0 gives every row display type 4 in toStatusBeans.
                result.data.setValue(toStatusBeans(0, messageListBean));
                result.networkState.setValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                result.networkState.setValue(NetworkState.falied(errorCode, errorMessage));
            }
        });
    }

    @Override
    public void updateGroup(int groupId, String msgSrcId, String stringExtra, final Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        messageApi.updateGroup(groupId, msgSrcId, stringExtra, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean bizData, String errMessage) {
                // The failed state reads code and message from businessResponse, not errMessage.
                // SUCCESS is set before data here, the reverse of the list loads.
                result.networkState.setValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String errorMessage) {
                result.networkState.setValue(NetworkState.SUCCESS);
                result.data.setValue(aBoolean);
            }
        });
    }

    /**
     * Group lookups pass the listener straight to GroupApi and touch no Result state.
     */
    @Override
    public void queryGroup(String msgSrcId, Business.ResultListener<GroupBean> resultListener) {
        groupApi.queryGroup(msgSrcId, resultListener);
    }

    @Override
    public void addGroup(String name, Business.ResultListener<GroupBean> resultListener) {
        groupApi.addGroup(name, resultListener);
    }

    /**
     * Maps the request code to a display type: 1 gives 5, 2 and 3 keep their value, and anything
     * else, such as 0 for source lists, gives 4. Each row starts unchecked and outside edit mode.
     * Its day and month strings come from the message time formatted as dd and MM.
     */
    public List<MessageStatusBean> toStatusBeans(int type, MessageListBean listBean) {
        List<MessageStatusBean> tempMsgs = new ArrayList<>();
        for (MessageBean messageBean : listBean.getDatas()) {
            MessageStatusBean statusBean = new MessageStatusBean();
            statusBean.setChecked(false);
            statusBean.setEdit(false);
            if (type == 1) {
                statusBean.setType(5);
            } else if (type == 2) {
                statusBean.setType(2);
            } else if (type == 3) {
                statusBean.setType(3);
            } else {
                //0 为加载没有type的message
                statusBean.setType(4);
            }
            statusBean.setData(messageBean);
            statusBean.setDay(DateFormatter.format(statusBean.getData().getTime(), "dd"));
            statusBean.setMonth(DateFormatter.format(statusBean.getData().getTime(), "MM"));
            tempMsgs.add(statusBean);
        }
        return tempMsgs;
    }

    /**
     * Cancels pending MessageApi and GroupApi requests; list loads made through the SDK message
     * instance belong to neither.
     */
    @Override
    public void cancelAll() {
        messageApi.cancelAll();
        groupApi.cancelAll();
    }

    @Override
    public void updateMessage(int messageId, String msgSrcId, final Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        messageApi.updateMessage(messageId, msgSrcId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean bizData, String errMessage) {
                result.networkState.setValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String errorMessage) {
                result.networkState.setValue(NetworkState.SUCCESS);
                result.data.setValue(aBoolean);
            }
        });
    }

    @Override
    public void updateStatus(int msgId, final Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        messageApi.updateStatus(msgId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean bizData, String errMessage) {
                result.networkState.setValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String errorMessage) {
                result.networkState.setValue(NetworkState.SUCCESS);
                result.data.setValue(aBoolean);
            }
        });
    }
}
