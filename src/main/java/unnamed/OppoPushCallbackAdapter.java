package unnamed;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.List;

/**
 * Oppo 推送回调的空实现，按需覆写
 */
public abstract class OppoPushCallbackAdapter implements PushCallback {

    @Override
    public void onRegister(int code, String registerId) {
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onGetAliases(int code, List<PushTarget> aliases) {
    }

    @Override
    public void onSetAliases(int code, List<PushTarget> aliases) {
    }

    @Override
    public void onUnsetAliases(int code, List<PushTarget> aliases) {
    }

    @Override
    public void onSetTags(int code, List<PushTarget> tags) {
    }

    @Override
    public void onUnsetTags(int code, List<PushTarget> tags) {
    }

    @Override
    public void onGetTags(int code, List<PushTarget> tags) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onSetPushTime(int code, String result) {
    }
}
