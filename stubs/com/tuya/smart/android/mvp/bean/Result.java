// Stand-in for the vendor SDK's Result bean: what a model hands its presenter (object or error).
package com.tuya.smart.android.mvp.bean;

public class Result<T> {

    public T obj;
    public String errorCode;
    public String error;

    public Result() {
    }

    public Result(T obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
