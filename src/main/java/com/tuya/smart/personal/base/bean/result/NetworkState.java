package com.tuya.smart.personal.base.bean.result;

/**
 * 一次请求的状态
 */
public class NetworkState {

    public enum Status {
        LOADING, SUCCESS, FAILED
    }

    public static final NetworkState LOADING = new NetworkState(Status.LOADING, null, null);
    public static final NetworkState SUCCESS = new NetworkState(Status.SUCCESS, null, null);

    public final Status status;
    public final String code;
    public final String msg;

    private NetworkState(Status status, String code, String msg) {
        this.status = status;
        this.code = code;
        this.msg = msg;
    }

    public static NetworkState falied(String code, String msg) {
        return new NetworkState(Status.FAILED, code, msg);
    }
}
