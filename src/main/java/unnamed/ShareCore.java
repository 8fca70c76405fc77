/*
 * Public entry point for sharing. init enables the WeChat and QQ handlers for each channel that
 * has an app id and sets the hasWecht and hasQQ flags; the share methods route a ShareInfo to the
 * matching handler. Each share method first checks for a network and, if there is none, reports
 * code 10007 to the callback. It then calls clear, so only one share holds listeners at a time.
 * The host must forward results: QQ results through onActivityResult, WeChat results through the
 * onResponse overloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

import java.util.Map;

public enum ShareCore {
  /**
   * 对外的API，所有的分享都在这里实现。
   */
  INSTANCE;

  /**
   * Set by init when a WeChat or QQ channel has an id and never reset. ShareManager reads these
   * flags to decide which buttons to show.
   */
  public boolean hasWecht = false;
  public boolean hasQQ = false;
  /**
   * {@link Context#getApplicationContext()}
   */
  public void init(@NonNull Context context, @NonNull Map<ShareChannel, String> appIds) {
    // A map holding both QQ and QZONE calls QqShareHandler.init twice, and the QqApi built from
    // the later entry is the one kept.
    for (Map.Entry<ShareChannel, String> entry : appIds.entrySet()){
      switch (entry.getKey()){
        case WECHAT_SESSION:
        case WECHAT_TIMELINE:
          hasWecht = true;
          WechatShareHandler.INSTANCE.init(context, entry.getValue());
          break;
        case QQ:
        case QZONE:
          hasQQ = true;
          QqShareHandler.INSTANCE.init(context, entry.getValue());
          break;
      }
    }
  }

  /**
   * 具体使用请看ShareChannel分类
   *
   * @param activity 宿主Activity
   * @param info 分享内容，使用请看ShareInfo
   * @param callback 分享回调
   */
  public void share(@NonNull final Activity activity, @NonNull ShareInfo info,
      @Nullable ShareCallback callback) {
    // Any other channel is ignored without calling the callback.
    switch (info.getChannel()) {
      case WECHAT_SESSION:
      case WECHAT_TIMELINE:
        shareWechat(activity, info, callback);
        break;
      case QQ:
      case QZONE:
        shareQQ(activity, info, callback);
        break;
      default:
        break;
    }
  }

  public void shareQQ(@NonNull final Activity activity, @NonNull ShareInfo info,
      @Nullable ShareCallback callback) {
    if (!ShareUtils.isNetworkAvailable(activity)) {
      if (callback != null) {
        callback.onError(10007,
            activity.getString(R.string.share_network_error));
      }
      return;
    }
    // Drops the listeners of any earlier share on both handlers before this share starts.
    clear();
    QqShareHandler.INSTANCE.share(activity, info, callback);
  }

  /**
   * 具体使用请看ShareChannel分类
   *
   * @param activity 宿主Activity
   * @param info 分享内容，使用请看ShareInfo
   * @param callback 分享回调
   */
  public void shareWechat(@NonNull final Activity activity, @NonNull ShareInfo info,
      @Nullable ShareCallback callback) {
    if (!ShareUtils.isNetworkAvailable(activity)) {
      if (callback != null) {
        callback.onError(10007,
            activity.getString(R.string.share_network_error));
      }
      return;
    }
    clear();
    WechatShareHandler.INSTANCE.share(activity, info, callback);
  }

  /**
   * 分享单张图片到微信而不集成SDK， 回调使用{@link #onResponse(Context, int)}来处理
   *
   * @param context Context
   */
  public void shareWechatSingleImageWithoutSDK(@NonNull Context context, @NonNull ShareInfo info,
      @Nullable ShareCallback callback) {
    if (!ShareUtils.isNetworkAvailable(context)) {
      if (callback != null) {
        callback.onError(10007,
            context.getString(R.string.share_network_error));
      }
      return;
    }
    clear();
    // Here the callback serves only the network error; the share's outcome arrives through
    // onResponse(Context, int).
    WechatShareHandler.INSTANCE.shareSingleImageWithoutSdk(context, info);
  }

  /**
   * 分享多张图片到微信而不集成SDK， 回调使用{@link #onResponse(Context, int)}来处理
   *
   * @param context Context
   */
  public void shareWechatMultipleImageWithoutSDK(@NonNull Context context, @NonNull ShareInfo info,
      @Nullable ShareCallback callback) {
    if (!ShareUtils.isNetworkAvailable(context)) {
      if (callback != null) {
        callback.onError(10007,
            context.getString(R.string.share_network_error));
      }
      return;
    }
    clear();
    WechatShareHandler.INSTANCE.shareMultipleImageWithoutSdk(context, info);
  }

  /**
   * 已废弃，不做任何处理。
   */
  @Deprecated
  public void onNewIntent(Intent intent) {

  }

  /**
   * 清楚所有的监听，一次只能有一项分享
   */
  public void clear() {
    WechatShareHandler.INSTANCE.onDestroy();
    QqShareHandler.INSTANCE.onDestroy();
  }

  /**
   * {@link Activity#onActivityResult(int, int, Intent)}
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The host activity must call this from its own onActivityResult, or QQ results never reach
    // the share callback.
    QqShareHandler.INSTANCE.onActivityResult(requestCode, resultCode, data);
  }

  public void onResponse(@NonNull Context context, BaseResp response) {
    WechatShareHandler.INSTANCE.handleResponse(context, response);
  }

  public void onResponse(@NonNull Context context, int type) {
    WechatShareHandler.INSTANCE.handleResponseType(context, type);
  }

}
