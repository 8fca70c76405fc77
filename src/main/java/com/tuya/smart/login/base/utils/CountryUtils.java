package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.bean.CountryDataRespBean;
import com.tuyasmart.stencil.bean.login.CountryRespBean;

import java.util.ArrayList;
import java.util.Locale;

import com.tuya.smart.android.common.utils.TyCommonUtil;

import com.tuya.smart.android.base.provider.ApiUrlProvider;
import unnamed.CountryUtils2;
import unnamed.KeyValueStore2;

public class CountryUtils {

    /**
     * 当前的国家/地区：上次登录时保存的，没有则按本机设置
     */
    public static CountryData getCurrentCountry(Context context) {
        String name = KeyValueStore2.getString2("countryName");
        String code = KeyValueStore2.getString2("phoneCode");
        if (TextUtils.isEmpty(code)) {
            name = Locale.getDefault().getDisplayCountry();
            code = CountryUtils2.getDefaultCountryCode(context);
        }
        return new CountryData(name, code, "", "");
    }

    /**
     * 接口返回的国家列表转为 CountryBean
     */
    public static ArrayList<CountryBean> toCountryBeans(ArrayList<CountryDataRespBean> respBeans) {
        return CountryUtils2.toCountryBeans(new ArrayList<CountryRespBean>(respBeans));
    }

    /**
     * 本机（SIM/保存）的国家缩写，如 "DE"
     */
    public static String getCountryNumber(Context context) {
        return TyCommonUtil.getCountryCode(context, "");
    }

    /**
     * 上次的国家缩写：按本机语言
     */
    public static String getLastCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryName(String abbr) {
        CountryBean bean = findByAbbr(abbr);
        return bean == null ? "" : bean.getEnglish();
    }

    public static String getPhoneCode(String abbr) {
        CountryBean bean = findByAbbr(abbr);
        return bean == null ? "" : bean.getCode();
    }

    private static CountryBean findByAbbr(String abbr) {
        for (CountryBean bean : ApiUrlProvider.getDefaultCountryData()) {
            if (TextUtils.equals(abbr, bean.getAbbr())) {
                return bean;
            }
        }
        return null;
    }
}
