package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.model.WechatShareInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 微信分享：把内容交给微信，微信的回答（onResponse）转给回调
 */
enum WechatShareHandler implements IShare {
    INSTANCE;

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String SHARE_IMAGE_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String SHARE_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    // 多张图片的本地路径
    static final String IMAGES = "images";

    private String appId;
    private ShareCallback callback;

    void init(@NonNull Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppId of Wechat must not be empty!");
        }
        this.appId = appId;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo shareInfo, @Nullable ShareCallback callback) {
        if (!ShareUtils.isPackageInstalled(activity, WECHAT_PACKAGE)) {
            if (callback != null) {
                callback.onError(10000, activity.getString(R.string.share_wechat_uninstall));
            }
            return;
        }
        this.callback = callback;
        String title = shareInfo.getParams().getString(WechatShareInfo.TITLE);
        String url = shareInfo.getParams().getString(WechatShareInfo.URL);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? title : title + "\n" + url);
        if (shareInfo.getChannel() == ShareChannel.WECHAT_TIMELINE) {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, SHARE_TIMELINE_UI));
        } else {
            intent.setPackage(WECHAT_PACKAGE);
        }
        activity.startActivity(intent);
    }

    void shareSingleImageWithoutSdk(@NonNull Context context, @NonNull ShareInfo info) {
        String path = info.getParams().getString(WechatShareInfo.IMAGE);
        if (!ShareUtils.fileExists(path)) {
            return;
        }
        ShareUtils.disableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, SHARE_IMAGE_UI));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void shareMultipleImageWithoutSdk(@NonNull Context context, @NonNull ShareInfo info) {
        String[] paths = info.getParams().getStringArray(IMAGES);
        ArrayList<Uri> uris = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (ShareUtils.fileExists(path)) {
                    uris.add(Uri.fromFile(new File(path)));
                }
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        ShareUtils.disableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, SHARE_IMAGE_UI));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    /** 微信的回答 */
    void handleResponse(Context context, BaseResp response) {
        if (response == null) {
            return;
        }
        handleResult(context, response.errCode, response.errStr);
    }

    /** 不经 SDK 的分享回来时的结果（BaseResp.ErrCode 的取值） */
    void handleResponseType(Context context, int type) {
        handleResult(context, type, null);
    }

    private void handleResult(Context context, int code, String message) {
        ShareCallback current = callback;
        callback = null;
        if (current == null) {
            return;
        }
        if (code == BaseResp.ErrCode.ERR_OK) {
            current.onSuccess();
        } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            current.onCancel();
        } else {
            current.onError(10008, TextUtils.isEmpty(message) ? context.getString(R.string.share_failed) : message);
        }
    }
}
