// Stand-in for the vendor SDK's PushType: the kinds of push notification a user can switch on or off.
package com.tuya.smart.sdk.bean.push;

public enum PushType {
    PUSH_ALARM, PUSH_FAMILY, PUSH_NOTIFY, PUSH_MARKETING
}
