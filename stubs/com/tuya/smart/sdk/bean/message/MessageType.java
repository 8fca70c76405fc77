// Stand-in for the vendor SDK's MessageType: the message centre's kinds (alarm report, family, notice).
package com.tuya.smart.sdk.bean.message;

public enum MessageType {
    MSG_REPORT(1), MSG_FAMILY(2), MSG_NOTIFY(3);

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
