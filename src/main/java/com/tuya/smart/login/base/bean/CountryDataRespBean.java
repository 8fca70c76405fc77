package com.tuya.smart.login.base.bean;

import com.tuyasmart.stencil.bean.login.CountryRespBean;

/**
 * 国家列表接口返回的一项，与本地缓存的 CountryRespBean 同样的字段
 */
public class CountryDataRespBean extends CountryRespBean {
}
