/*
 * Callbacks a chat screen implements so message entries can be added, updated, removed or marked
 * failed, and so input, recording, loading and scrolling can be driven.
 */
package com.tuya.smart.speech.view;

import com.tuya.smart.speech.bean.MessageBean;

public interface IChatView {
    void addMessage(MessageBean msg);

    void updateMessage(MessageBean msg);

    void removeMessage(MessageBean msg);

    void setInputEnabled(boolean b);

    void setRecording(boolean isStart);

    void showLoading();

    void hideLoading();

    void showMessageError(MessageBean msg);

    void scrollToBottom();
}
