// Stand-in for the vendor SDK's ICreateGroupAlarmCallback: answer with the new group timer's id.
package com.tuya.smart.sdk.api;

public interface ICreateGroupAlarmCallback {
    void onSuccess(int alarmId);

    void onError(String errorCode, String errorMsg);
}
