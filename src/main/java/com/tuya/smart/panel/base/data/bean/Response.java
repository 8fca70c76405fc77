package com.tuya.smart.panel.base.data.bean;

/**
 * 仓库返回的结果：是否成功与数据
 */
public class Response<T> {

    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
