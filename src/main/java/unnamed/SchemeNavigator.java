/*
 * Static helpers for route navigation. Every open, current-route query or support check fetches
 * the SchemeService from ServiceLocator2 on each call and delegates to it. buildRequest only
 * packages a context, scheme, parameter bundle and request code into a SchemeRequest without
 * opening it. The shorter overloads fill in a null bundle and request code -1 before reaching the
 * full form.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.SchemeService;

/**
 * 路由相关的辅助方法
 */
public class SchemeNavigator {

    public static void openScheme(Context context, String scheme) {
        openScheme(context ,scheme, null, -1);
    }

    public static void openScheme(Context context, String scheme, Bundle requestMap) {
        openScheme(context ,scheme, requestMap, -1);
    }

    /**
     * The cast assumes that the service registered under this name is a SchemeService.
     */
    public static void openScheme(Context context, String scheme, Bundle requestMap, int requestCode) {
        ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).openScheme(context ,scheme, requestMap, requestCode);
    }

    /**
     * Opens a request prepared by buildRequest, carrying its params and request code.
     */
    public static void openScheme(SchemeRequest schemeRequest) {
        ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).openScheme(schemeRequest);
    }

    /**
     * 返回一个包裹了scheme的Android跳转的SchemeRequest
     */
    public static SchemeRequest buildRequest(Context context, String scheme) {
        return buildRequest(context ,scheme, null);
    }

    /**
     * 返回一个包裹了scheme的Android跳转的SchemeRequest
     */
    public static SchemeRequest buildRequest(Context context, String scheme, Bundle requestMap) {
        return buildRequest(context ,scheme, requestMap, -1);
    }

    /**
     * 返回一个包裹了scheme的Android跳转的SchemeRequest
     */
    public static SchemeRequest buildRequest(Context context, String scheme, Bundle requestMap, int resultVal) {
        // Only packages the values; nothing opens until the request is passed to
        // openScheme(SchemeRequest).
        SchemeRequest mSchemeRequest = new SchemeRequest(context ,scheme);
        mSchemeRequest.setParams(requestMap);
        mSchemeRequest.setRequestCode(resultVal);
        return mSchemeRequest;
    }

    /**
     * Opens by scheme alone, with no context; how it starts is left to the service.
     */
    public static void openScheme(String scheme) {
        ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).openScheme(scheme);
    }

    /**
     * 获取正在跳转的路由
     */
    public static String getCurrentScheme() {
        return ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).getCurrentScheme();
    }

    /**
     * 判断一个scheme是否能够处理
     */
    public static boolean isSchemeSupported(String scheme) {
        return ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).isSchemeSupported(scheme);
    }

    /**
     * 跳转路由，并直接传参
     */
    public static void openScheme(String scheme, Bundle params) {
        ((SchemeService) ServiceLocator2.getInstance().getService(SchemeService.class.getName())).openScheme(scheme, params == null ? new Bundle() : params);
    }
}
