// Stand-in for the vendor SDK's BusinessResult: a BusinessResponse paired with its parsed result.
package com.tuya.smart.android.network.business;

import com.tuya.smart.android.network.http.BusinessResponse;

public class BusinessResult<T> {

    private final BusinessResponse bizResponse;
    private final T bizResult;

    public BusinessResult(BusinessResponse bizResponse, T bizResult) {
        this.bizResponse = bizResponse;
        this.bizResult = bizResult;
    }

    public BusinessResponse getBizResponse() {
        return bizResponse;
    }

    public T getBizResult() {
        return bizResult;
    }
}
