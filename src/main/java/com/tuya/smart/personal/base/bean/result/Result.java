package com.tuya.smart.personal.base.bean.result;

import android.arch.lifecycle.MutableLiveData;

/**
 * 一次请求的结果和状态，页面观察两者
 */
public class Result<T> {
    public final MutableLiveData<T> data = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
}
