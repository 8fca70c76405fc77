package com.tuya.smart.login.base.api;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.ArrayList;

public interface IGetCountryListCallback {

    /**
     * 成功：国家/地区列表
     */
    void onSuccess(ArrayList<CountryBean> countryBeans);

    /**
     * 失败：错误码与错误信息
     */
    void onError(String errorCode, String errorMsg);
}
