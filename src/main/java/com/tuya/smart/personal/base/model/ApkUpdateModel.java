package com.tuya.smart.personal.base.model;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import unnamed.BundleConstants;
import unnamed.KeyValueStore2;
import unnamed.UpdateEvent2;

/**
 * 应用版本检查：向云端要最新版本，与当前版本比较
 */
public class ApkUpdateModel {

    public interface UpdateCallback {
        void onUpdateResult(UpdateEvent2 updateEvent);
    }

    /** 云端给出的新版本信息 */
    public static class UpdateBean {
        public String versionName;
        public String url;
        public String desc;
    }

    private final Context context;
    private final Business business = new Business();

    public ApkUpdateModel(Context context) {
        this.context = context;
    }

    public void checkUpdate(final UpdateCallback callback) {
        ApiParams params = new ApiParams("tuya.m.app.version.check", "1.0");
        params.putPostData("version", BundleConstants.versionName);
        business.asyncRequest(params, UpdateBean.class, new Business.ResultListener<UpdateBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UpdateBean bizResult, String apiName) {
                callback.onUpdateResult(new UpdateEvent2(UpdateEvent2.State.FAILED, null));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UpdateBean bizResult, String apiName) {
                boolean hasNew = bizResult != null && bizResult.versionName != null
                        && compareVersion(bizResult.versionName, BundleConstants.versionName) > 0;
                KeyValueStore2.putBoolean2("update_has_new_version", hasNew);
                callback.onUpdateResult(new UpdateEvent2(hasNew ? UpdateEvent2.State.UNDOWNLOADING
                        : UpdateEvent2.State.NONEWVERSION, bizResult));
            }
        });
    }

    /** 按点分的数字逐段比较版本号 */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onDestroy() {
        business.onDestroy();
    }
}
