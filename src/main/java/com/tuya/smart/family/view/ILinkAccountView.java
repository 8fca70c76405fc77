package com.tuya.smart.family.view;

/**
 * 关联账号页
 */
public interface ILinkAccountView extends IRightSettingView {
    void setCountry(String countryName, String countryCode, boolean init);

    void linkAccountSuc(String countryCode);

    void linkAccountFail(String error, String errorCode);

    void onGetFamilyName(String familyName);
}
