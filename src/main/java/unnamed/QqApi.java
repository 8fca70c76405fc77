package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ SDK 的封装：分享到 QQ、QQ 空间，把页面结果交回 SDK
 */
public class QqApi {
    private final Tencent tencent;

    private QqApi(Tencent tencent) {
        this.tencent = tencent;
    }

    public static QqApi create(String appId, Context context) {
        return new QqApi(Tencent.createInstance(appId, context));
    }

    public void shareToQq(Activity activity, Bundle params, IUiListener listener) {
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        tencent.shareToQzone(activity, params, listener);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
