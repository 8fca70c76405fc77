package com.tuya.smart.personal.base.lifecycle.model;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.bean.result.Result;
import com.tuya.smart.personal.base.lifecycle.repository.MessageRepository;
import com.tuya.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageRepositoryImpl;
import unnamed.SchemeNavigator;

/**
 * 消息列表页的数据：加载、编辑、已读、删除
 */
public class MessageModel extends ViewModel {

    private static final int PAGE_SIZE = 20;

    public final Result<List<MessageStatusBean>> messageList = new Result<>();
    public final Result<List<MessageStatusBean>> moreMessageList = new Result<>();
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    public final Result<Boolean> deleteResult = new Result<>();
    public final Result<Boolean> readResult = new Result<>();
    public final Result<Boolean> readAllResult = new Result<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MessageRepository repository = new MessageRepositoryImpl();

    public void loadMessages(int type, String srcId) {
        if (srcId != null) {
            repository.loadMessagesBySource(type, srcId, 0, PAGE_SIZE, messageList);
        } else {
            repository.loadMessagesByType(type, 0, PAGE_SIZE, messageList);
        }
    }

    public void loadMoreMessages(int type, String srcId, int offset) {
        if (srcId != null) {
            repository.loadMessagesBySource(type, srcId, offset, PAGE_SIZE, moreMessageList);
        } else {
            repository.loadMessagesByType(type, offset, PAGE_SIZE, moreMessageList);
        }
    }

    public void switchEditMode(boolean edit, List<MessageStatusBean> items) {
        // 选中状态留给删除、已读完成后使用；进入编辑时由列表清空
        for (MessageStatusBean item : items) {
            item.setEdit(edit);
        }
        editMode.setValue(edit);
    }

    /** 点击消息：有链接的打开链接 */
    public void onMessageClick(Activity activity, MessageStatusBean item) {
        if (item.getData() != null && !TextUtils.isEmpty(item.getData().getActionURL())) {
            SchemeNavigator.openScheme(activity, item.getData().getActionURL());
        }
    }

    /** 长按：不处理 */
    public void onMessageLongClick(Activity activity, MessageStatusBean item) {
    }

    /** 点击图片、视频、音频附件：交给媒体页 */
    public void onMediaClick(Activity activity, String url, MediaType mediaType, MessageStatusBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_type", mediaType.name());
        SchemeNavigator.openScheme(activity, "video_or_pic", bundle);
    }

    /** 删除选中的消息；按来源分组的报警消息按来源删除 */
    public void deleteMessages(Activity activity, List<MessageStatusBean> items, int type, String srcId) {
        List<String> ids = new ArrayList<>();
        List<String> srcIds = new ArrayList<>();
        int msgType = type;
        for (MessageStatusBean item : items) {
            if (!item.isChecked() || item.getData() == null) {
                continue;
            }
            msgType = item.getData().getMsgType();
            if (item.getType() == 5) {
                srcIds.add(item.getData().getMsgSrcId());
            } else {
                ids.add(item.getData().getId());
            }
        }
        if (ids.isEmpty() && srcIds.isEmpty()) {
            return;
        }
        deleteResult.networkState.setValue(NetworkState.LOADING);
        TuyaHomeSdk.getMessageInstance().deleteMessageWithType(msgType, ids, srcIds, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                deleteResult.networkState.setValue(NetworkState.SUCCESS);
                deleteResult.data.setValue(true);
            }

            @Override
            public void onError(String code, String error) {
                deleteResult.networkState.setValue(NetworkState.falied(code, error));
            }
        });
    }

    public void markAllRead(int type) {
        repository.updateStatus(type, readAllResult);
    }

    /** 选中的报警来源标为已读 */
    public void markRead(Activity activity, List<MessageStatusBean> selected, int type) {
        for (MessageStatusBean item : selected) {
            if (item.getData() != null) {
                repository.updateMessage(type, item.getData().getMsgSrcId(), readResult);
            }
        }
    }

    @Override
    protected void onCleared() {
        repository.cancelAll();
    }
}
