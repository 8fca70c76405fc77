package com.tuya.smart.pushcenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.push.bean.PushAlarmBean;
import com.tuya.smart.api.PushCenterService;

import unnamed.PushChannelConfig;
import unnamed.ServiceLocator;
import unnamed.UrlBuilder;

/**
 * 推送中心：云端推来的设备报警显示成通知，点击后由路由页打开消息中心
 */
public class PushCenterServiceImpl extends PushCenterService {

    @Override
    public void parsePushAlarmBean(PushAlarmBean bean) {
        if (bean == null) {
            return;
        }
        Context context = ServiceLocator.getApplication();
        Intent open = new Intent("com.tuya.smart.action.router");
        open.setPackage(context.getPackageName());
        open.putExtra("url", UrlBuilder.buildUrl("messageCenter"));
        PendingIntent pending = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, PushChannelConfig.channelIds[0])
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getContent())
                .setWhen(bean.getTime())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(bean.getDevId() == null ? 0 : bean.getDevId().hashCode(), notification);
    }
}
