// Stand-in for the Oppo (ColorOS) push SDK's callback; alias/tag results carry the app's unnamed.PushTarget (the SDK's SubscribeResult, renamed).
package com.coloros.mcssdk.callback;

import java.util.List;

import unnamed.PushTarget;

public interface PushCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetAliases(int code, List<PushTarget> aliases);

    void onSetAliases(int code, List<PushTarget> aliases);

    void onUnsetAliases(int code, List<PushTarget> aliases);

    void onSetTags(int code, List<PushTarget> tags);

    void onUnsetTags(int code, List<PushTarget> tags);

    void onGetTags(int code, List<PushTarget> tags);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
