package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;

import java.util.List;

/**
 * 创建/编辑家庭页
 */
public interface IAddFamilyView {
    void notifyDataChange(List<RoomCheckBean> rooms);

    List<RoomCheckBean> getData();

    void getDefaultRoomFail(String error, String errorCode);

    void createSuc(FamilyBean family);

    void createFail(String error, String errorCode);

    void updateSuc(FamilyBean family);

    void updateFail(String error, String errorCode);

    void setLocation(String geoName, double lat, double lng);
}
