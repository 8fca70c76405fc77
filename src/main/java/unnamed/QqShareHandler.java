/*
 * Singleton that sends share requests to QQ or Qzone through QqApi and turns QQ listener events
 * into ShareCallback calls. init must run before share, because share uses the qqApi that init
 * creates. share keeps its listener in a field so that onActivityResult, forwarded by the host,
 * can deliver the result; after onDestroy clears it, results are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

enum QqShareHandler implements IShare {
    //创建QQ分享单例对象
    INSTANCE;

    private IUiListener uiListener;
    private QqApi qqApi;

    void init(@NonNull Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            // A null or empty app id throws at init, before any QqApi is created.
            throw new RuntimeException("AppId of QQ must not be empty!");
        }
        qqApi = QqApi.create(appId, context.getApplicationContext());
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo shareInfo,
                      @Nullable ShareCallback callback) {
        if (!ShareUtils.isQqInstalled(activity)) {
            if (callback != null) {
                // If QQ is not installed, the callback gets code 10000 with a message string, and
                // no listener is stored.
                callback.onError(10000, activity.getString(R.string.share_qq_uninstall));
            }
            return;
        }
        // Replaces any earlier listener, so only the latest share's callback gets results. A
        // channel other than QQ or QZONE stores the listener but sends nothing.
        this.uiListener = new ShareUiListener(callback);
        if (shareInfo.getChannel() == ShareChannel.QQ) {
            qqApi.shareToQq(activity, shareInfo.getParams(), uiListener);
        } else if (shareInfo.getChannel() == ShareChannel.QZONE) {
            qqApi.shareToQzone(activity, shareInfo.getParams(), uiListener);
        }
    }

    @Override
    public void onDestroy() {
        uiListener = null;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uiListener != null) {
            QqApi.handleActivityResult(requestCode, resultCode, data, uiListener);
        }
    }

    static class ShareUiListener implements IUiListener {

        private ShareCallback callback;

        ShareUiListener(@Nullable ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(QqError qqError) {
            if (callback != null) {
                // QQ errors reach the callback as code 10008 with QQ's message; the payload passed
                // to onComplete is dropped.
                callback.onError(10008, qqError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onComplete(Object o) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

}
