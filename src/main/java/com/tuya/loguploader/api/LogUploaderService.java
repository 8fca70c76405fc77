package com.tuya.loguploader.api;

import android.content.Context;

import unnamed.MicroService;

/**
 * 日志上传服务
 */
public abstract class LogUploaderService extends MicroService {

    public abstract Builder customBuilder(Context context);

    /**
     * 一次自定义日志上传
     */
    public abstract static class Builder {
        protected String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public abstract void commit();
    }
}
