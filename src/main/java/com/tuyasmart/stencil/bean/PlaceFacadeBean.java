package com.tuyasmart.stencil.bean;

import com.tuya.smart.uispecs.component.contact.ContactItemInterface;

/**
 * 城市/地点（天气条件与生效时段所在城市）
 */
public class PlaceFacadeBean implements ContactItemInterface {
    private boolean choose;
    private String area;
    private String province;
    private String city;
    private long cityId;
    private String pinyin;
    private String address;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 城市列表按拼音排序、分段 */
    @Override
    public String getItemForIndex() {
        return pinyin == null ? city : pinyin;
    }
}
