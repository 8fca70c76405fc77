// Stand-in for the vendor SDK's ITuyaGetRoomListCallback: answer with a home's rooms.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public interface ITuyaGetRoomListCallback {
    void onSuccess(List<RoomBean> roomBeans);

    void onError(String errorCode, String error);
}
