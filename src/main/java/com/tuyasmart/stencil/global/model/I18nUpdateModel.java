package com.tuyasmart.stencil.global.model;

import android.os.Handler;
import android.os.Looper;

import unnamed.FileUrlUtil;

/**
 * 面板多语言更新：记录产品多语言的更新时间
 */
public class I18nUpdateModel {

    public interface I18nUpdateListener {
        void onSuccess();

        void onError(String code, String error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String productId;
    private long time;
    private I18nUpdateListener listener;

    public void setUpdateTime(String productId, long time) {
        this.productId = productId;
        this.time = time;
    }

    public void saveUpdateTime(I18nUpdateListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileUrlUtil.saveI18nTime(productId, time);
                if (I18nUpdateModel.this.listener != null) {
                    I18nUpdateModel.this.listener.onSuccess();
                }
            }
        });
    }

    /** 取消 */
    public void cancel() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
