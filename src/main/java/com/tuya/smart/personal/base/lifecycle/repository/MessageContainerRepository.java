package com.tuya.smart.personal.base.lifecycle.repository;

import android.content.Context;

import com.tuya.smart.personal.base.bean.MessageContainerBean;

import java.util.List;

import unnamed.ResultCallback;

/**
 * 消息中心的标签页（报警、家庭、通知）及其未读标记
 */
public interface MessageContainerRepository {

    void loadContainers(Context context, ResultCallback<List<MessageContainerBean>> resultCallback);

    List<MessageContainerBean> buildContainers(Context context);

    void destroy();
}
