/*
 * Shows a share dialog with WeChat session, WeChat timeline and QQ buttons, each shown only if
 * ShareCore was initialised with that channel's app id. A button turns the ShareInfoWrapper into a
 * ShareInfo for its channel, passes it to ShareCore and then dismisses the dialog after a delay;
 * Cancel dismisses after 200 ms. init only forwards to ShareCore, and it must run first: otherwise
 * share returns without showing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.share.R;
import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.model.WechatShareInfo;

import java.util.Map;

public enum ShareManager {
  /**
   * 对外的API，所有的分享都在这里实现。
   */
  INSTANCE;

  /**
   * {@link Context#getApplicationContext()}
   */
  public void init(@NonNull Context context, @NonNull Map<ShareChannel, String> appId) {
    ShareCore.INSTANCE.init(context, appId);
  }

  /**
   * 弹出Dialog，可选择微信、朋友圈、QQ，多个目标只能分享链接，进行跳转，链接可以预览、跳转，参数的具体属性请看ShareInfoWrapper
   *
   * @param activity 宿主Activity
   * @param shareInfo 分享内容参数
   * @param callback 分享回调
   */
  public void share(@NonNull final Activity activity, @NonNull final ShareInfoWrapper shareInfo,
      @Nullable final ShareCallback callback) {
    // Uses a dismiss delay of 500 ms.
    share(activity,shareInfo,callback,500);
  }
  /**
   * 弹出Dialog，可选择微信、朋友圈、QQ，多个目标只能分享链接，进行跳转，链接可以预览、跳转，参数的具体属性请看ShareInfoWrapper
   *
   * @param activity 宿主Activity
   * @param shareInfo 分享内容参数
   * @param callback 分享回调
   * @param delay 延迟dialog消失时间，当不需要该选项时，使用{@link #share(Activity, ShareInfoWrapper, ShareCallback)}
   */
  public void share(@NonNull final Activity activity, @NonNull final ShareInfoWrapper shareInfo,
      @Nullable final ShareCallback callback,long delay) {

    // With no channel initialised there is nothing to offer, so no dialog is shown and the
    // callback is never called.
    if ((!ShareCore.INSTANCE.hasWecht) && !ShareCore.INSTANCE.hasQQ) {
      return;
    }
    final ShareDialog dialog = new ShareDialog(activity);
    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

    View wechat = contentView.findViewById(R.id.btnWeixin);
    wechat.setVisibility(ShareCore.INSTANCE.hasWecht ? View.VISIBLE : View.GONE);
    wechat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWechatSession(activity, shareInfo, callback);
        // The share starts first; dismissal is posted on the clicked view's queue and runs after
        // delay ms.
        delayDismiss(v, dialog,delay);
      }
    });

    View wechatTimeline = contentView.findViewById(R.id.btnWeixinTimeline);
    wechatTimeline.setVisibility(ShareCore.INSTANCE.hasWecht ? View.VISIBLE : View.GONE);
    wechatTimeline.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWechatTimeline(activity, shareInfo, callback);
        delayDismiss(v, dialog,delay);
      }
    });

    View qq = contentView.findViewById(R.id.btnQQ);
    qq.setVisibility(ShareCore.INSTANCE.hasQQ ? View.VISIBLE : View.GONE);
    qq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToQq(activity, shareInfo, callback);
        delayDismiss(v, dialog,delay);
      }
    });

    View line = contentView.findViewById(R.id.separate);
    ConstraintLayout container = (ConstraintLayout) contentView.findViewById(R.id.container);
    // The separator is pinned under the WeChat button, or under the QQ button when WeChat is
    // hidden and QQ is shown, so it sits under a button that is visible.
    View anchor = wechat;
    if (!ShareCore.INSTANCE.hasWecht && ShareCore.INSTANCE.hasQQ) {
      anchor = qq;
    }
    ConstraintSet set = new ConstraintSet();
    // clone copies the inflated layout's constraints, connect changes only the separator's top,
    // and applyTo writes the set back.
    set.clone(container);
    set.connect(line.getId(), ConstraintSet.TOP, anchor.getId(), ConstraintSet.BOTTOM);
    set.applyTo(container);

    contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delayDismiss(v, dialog,200);
      }
    });

    dialog.setContentView(contentView);
    dialog.show();
  }

  private void delayDismiss(View view, final ShareDialog dialog, long delay){
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
      }
    }, delay);
  }

  /**
   * 分享到微信会话，具体使用请看ShareInfo
   *
   * @param activity 宿主Activity
   * @param shareInfo 分享内容，参数的使用请看参数注释
   * @param callback 分享回调
   */
  private void shareToWechatSession(@NonNull final Activity activity,
      @NonNull final ShareInfoWrapper shareInfo, @Nullable final ShareCallback callback) {
    // The only difference from shareToWechatTimeline is the first argument, false here and true
    // there; the other fields pass through unchanged.
    ShareInfo weixinShareInfo =
        WechatShareInfo.create(false, shareInfo.title, shareInfo.summary, shareInfo.targetUrl, shareInfo.imgUrl);
    ShareCore.INSTANCE.shareWechat(activity, weixinShareInfo, callback);
  }

  /**
   * 分享到微信朋友圈，具体使用请看ShareInfo
   *
   * @param activity 宿主Activity
   * @param shareInfo 分享内容，参数的使用请看参数注释
   * @param callback 分享回调
   */
  private void shareToWechatTimeline(@NonNull final Activity activity,
      @NonNull final ShareInfoWrapper shareInfo, @Nullable final ShareCallback callback) {
    ShareInfo weixinShareInfo =
        WechatShareInfo.create(true, shareInfo.title, shareInfo.summary, shareInfo.targetUrl, shareInfo.imgUrl);
    ShareCore.INSTANCE.shareWechat(activity, weixinShareInfo, callback);
  }

  /**
   * 分享到QQ，具体使用请看ShareInfo
   *
   * @param activity 宿主Activity
   * @param shareInfo 分享内容，参数的使用请看参数注释
   * @param callback 分享回调
   */
  private void shareToQq(@NonNull final Activity activity, @NonNull final ShareInfoWrapper shareInfo,
      @Nullable final ShareCallback callback) {
    // Unlike the WeChat helpers, this one also passes the app name, and it calls ShareCore.shareQQ
    // directly rather than the channel switch in share.
    ShareInfo qqShareInfo = QqShareInfoFactory.create(shareInfo.appName, shareInfo.title, shareInfo.imgUrl,
        shareInfo.summary, shareInfo.targetUrl);
    ShareCore.INSTANCE.shareQQ(activity, qqShareInfo, callback);
  }
}
