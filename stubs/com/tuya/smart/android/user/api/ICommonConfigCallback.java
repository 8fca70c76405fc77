// Stand-in for the vendor SDK's ICommonConfigCallback: answer with the region's common service URLs.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.CommonConfigBean;

public interface ICommonConfigCallback {
    void onSuccess(CommonConfigBean bean);

    void onError(String code, String error);
}
