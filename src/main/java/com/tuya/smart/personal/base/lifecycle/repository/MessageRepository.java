package com.tuya.smart.personal.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.GroupBean;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.Result;

import java.util.List;

/**
 * 消息列表的数据来源
 */
public interface MessageRepository {

    void loadMessagesByType(int msgType, int page, int size, Result<List<MessageStatusBean>> result);

    void loadMessagesBySource(int type, String gid, int page, int size, Result<List<MessageStatusBean>> result);

    void updateGroup(int groupId, String msgSrcId, String stringExtra, Result<Boolean> result);

    void queryGroup(String msgSrcId, Business.ResultListener<GroupBean> resultListener);

    void addGroup(String name, Business.ResultListener<GroupBean> resultListener);

    void cancelAll();

    void updateMessage(int messageId, String msgSrcId, Result<Boolean> result);

    void updateStatus(int msgId, Result<Boolean> result);
}
