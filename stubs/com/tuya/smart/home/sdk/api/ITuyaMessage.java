// Stand-in for the vendor SDK's ITuyaMessage: pages of the user's message centre.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.List;

public interface ITuyaMessage {
    void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback);

    void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> callback);

    // Deletes messages of a kind by id, or all messages of the given sources.
    void deleteMessageWithType(int msgType, List<String> mIds, List<String> mSrcIds, IBooleanCallback callback);

    // Marks the messages of a kind read: those of one source, or all when msgSrcId is null.
    void markMessageRead(int msgType, String msgSrcId, IBooleanCallback callback);
}
