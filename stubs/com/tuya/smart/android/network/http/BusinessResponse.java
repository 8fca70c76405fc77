// Stand-in for the vendor SDK's BusinessResponse: status, error code/message and raw result of a cloud call.
package com.tuya.smart.android.network.http;

public class BusinessResponse {

    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String result;

    public BusinessResponse() {
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
