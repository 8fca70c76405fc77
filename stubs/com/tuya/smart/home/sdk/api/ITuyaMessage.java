// Stand-in for the vendor SDK's ITuyaMessage: pages of the user's message centre.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

public interface ITuyaMessage {
    void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback);

    void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> callback);
}
