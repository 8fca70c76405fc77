// Stand-in for the vendor SDK's PlaceFacadeBean: a city the weather conditions and effective periods refer to.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;

public class PlaceFacadeBean implements Serializable {
    private long cityId;
    private String city;
    private String province;
    private String area;
    private String pinyin;
    private boolean choose;

    public long getCityId() { return cityId; }
    public void setCityId(long cityId) { this.cityId = cityId; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
