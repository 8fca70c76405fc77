package com.tuya.smart.api.loginapi;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.List;

import unnamed.MicroService;

/**
 * 登录模块提供的国家/地区列表
 */
public abstract class LoginCountryService extends MicroService {

    public abstract List<CountryBean> getCountryList();
}
