package com.tuya.smart.jsbridge.data;

/**
 * 回给 JS 的错误
 */
public class ErrorResponseData extends ResponseData {

    /**
     * 容器已不在
     */
    public static final int RESPONSE_WEB_CONTAINER_INVALID = 2001;

    /**
     * 请求失败
     */
    public static final int REQUEST_SERVER_FAIL = 2003;

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
