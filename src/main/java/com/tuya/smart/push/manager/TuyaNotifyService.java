package com.tuya.smart.push.manager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.pushcenter.utils.PushUtil;

import unnamed.PushChannelConfig;

/**
 * 友盟推送的消息交到这里：显示通知，点击后由路由页打开消息里的链接
 */
public class TuyaNotifyService extends IntentService {

    public TuyaNotifyService() {
        super("TuyaNotifyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String message = intent.getStringExtra("body");
        PushBean bean = TextUtils.isEmpty(message) ? null : PushUtil.parseMessage(message);
        if (bean == null || TextUtils.isEmpty(bean.getLink())) {
            return;
        }
        Intent open = new Intent("com.tuya.smart.action.router");
        open.setPackage(getPackageName());
        open.putExtra("url", bean.getLink());
        PendingIntent pending = PendingIntent.getActivity(this, bean.getLink().hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, PushChannelConfig.channelIds[0])
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(bean.getMsgId() == null ? 0 : bean.getMsgId().hashCode(), notification);
    }
}
