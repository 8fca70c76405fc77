package com.tuya.push.xg;

import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.push.api.XGParsePushService;
import com.tuya.smart.pushcenter.utils.PushUtil;

import unnamed.ServiceLocator;

/**
 * 点击信鸽通知打开应用：自定义内容 (JSON) 放在 intent 的 custom_content 里
 */
public class XGParsePushServiceImpl extends XGParsePushService {

    @Override
    public PushBean parsePush(Intent intent) {
        String content = intent.getStringExtra("custom_content");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        PushBean bean = PushUtil.parseMessage(content);
        if (bean == null || TextUtils.isEmpty(bean.getLink())) {
            return null;
        }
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
