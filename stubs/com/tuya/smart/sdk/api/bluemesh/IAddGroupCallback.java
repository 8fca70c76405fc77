// Stand-in for the vendor SDK's IAddGroupCallback: id of a new mesh group, or the failure.
package com.tuya.smart.sdk.api.bluemesh;

public interface IAddGroupCallback {
    void onSuccess(long groupId);

    void onError(String code, String error);
}
