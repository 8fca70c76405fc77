package com.tuya.smart.family.api.listener;

import java.util.List;

/**
 * 家庭创建或信息修改完成
 */
public interface OnFamilyCompleteListener {

    void onFamilyComplete(long groupId, String name, double latitude, double longitude, String geoName, List<String> homeMembers);
}
