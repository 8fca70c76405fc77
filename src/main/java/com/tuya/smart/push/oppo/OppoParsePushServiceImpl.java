package com.tuya.smart.push.oppo;

import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.push.api.OppoParsePushService;

import unnamed.ServiceLocator;

/**
 * 点击 Oppo 通知打开应用：自定义字段 msgId / link 放在 intent 里
 */
public class OppoParsePushServiceImpl extends OppoParsePushService {

    @Override
    public PushBean parsePush(Intent intent) {
        String link = intent.getStringExtra("link");
        if (TextUtils.isEmpty(link) || !intent.hasExtra("msgId")) {
            return null;
        }
        PushBean bean = new PushBean();
        bean.setMsgId(intent.getStringExtra("msgId"));
        bean.setLink(link);
        return bean;
    }

    @Override
    public void handlePush(PushBean bean) {
        // 交给路由页打开通知里的链接
        Intent intent = new Intent("com.tuya.smart.action.router");
        intent.setPackage(ServiceLocator.getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", bean.getLink());
        ServiceLocator.getApplication().startActivity(intent);
    }
}
