// Stand-in for the vendor SDK's IQurryDomainCallback: answer with a URL looked up by business code and key.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domain);

    void onError(String code, String error);
}
