// Stand-in for React Native's MessageQueueThreadSpec: names a queue thread to be started.
package com.facebook.react.bridge.queue;

public class MessageQueueThreadSpec {

    private final String mName;

    private MessageQueueThreadSpec(String name) {
        mName = name;
    }

    public static MessageQueueThreadSpec newBackgroundThreadSpec(String name) {
        return new MessageQueueThreadSpec(name);
    }

    public String getName() {
        return mName;
    }
}
