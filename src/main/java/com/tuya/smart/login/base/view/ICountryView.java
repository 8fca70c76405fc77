package com.tuya.smart.login.base.view;

import com.tuya.smart.login.base.bean.CountryData;

import java.util.List;

public interface ICountryView {

    /**
     * 显示国家/地区列表
     */
    void showCountries(List<CountryData> countries);

    void finishActivity();
}
