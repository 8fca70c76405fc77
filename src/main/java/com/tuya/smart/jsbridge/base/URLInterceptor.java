package com.tuya.smart.jsbridge.base;

/**
 * URL 拦截：返回 true 表示已处理
 */
public interface URLInterceptor {

    boolean interceptUrl(String url);
}
