package com.tuya.share.core;

import android.app.Activity;

import unnamed.ShareInfo;

/**
 * 一个分享渠道的实现
 */
public interface IShare {

    void share(Activity activity, ShareInfo shareInfo, ShareCallback callback);

    void onDestroy();
}
