/*
 * Works on the devices and groups of a room: splits the home's items into those in a room and
 * those outside it, moves a set of items through the Tuya room API, and renames a room.
 * computeRoomDiff is synchronous and reports at once under code 1. The move and the rename report
 * from SDK callbacks: success under 2 and 4, failure under 3 and 5.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomSettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSettingModel extends BaseModel implements IRoomSettingModel {
    /**
     * Rebuilt on each move call, so it holds only the id and type pairs of the latest request.
     */
    private List<DeviceAndGroupInRoomBean> deviceAndGroupList;

    public RoomSettingModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Each changed item is reduced to its id and type, the only two fields filled on the SDK bean
     * here.
     */
    @Override
    public void moveDevicesAndGroups(long homeId, List<DeviceInRoomBean> changedList, List<DeviceInRoomBean> allList) {
        deviceAndGroupList = new ArrayList<>();
        for (DeviceInRoomBean roomBean : changedList) {
            DeviceAndGroupInRoomBean deviceAndGroupInRoomBean = new DeviceAndGroupInRoomBean();
            deviceAndGroupInRoomBean.setId(roomBean.getId());
            deviceAndGroupInRoomBean.setType(roomBean.getType());
            deviceAndGroupList.add(deviceAndGroupInRoomBean);
        }

        TuyaHomeSdk.newRoomInstance(homeId).moveDevGroupListFromRoom(deviceAndGroupList, new IResultCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(2, "");
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(3, errorCode, error);
            }
        });
    }


    @Override
    public void computeRoomDiff(TRoomBean mRoomBean, long homeId, ArrayList<DeviceInRoomBean> mAllDevices) {

        // The room's own item list is used as the in-room set; a null list is treated as empty,
        // and so is a null list of all devices.
        ArrayList<DeviceInRoomBean> added = mRoomBean.getIds();
        if (added == null) {
            added = new ArrayList<>();
        }
        if (mAllDevices == null) {
            mAllDevices = new ArrayList<>();
        }
        // The caller's list is changed in place, losing every item equal to one in the room; for
        // example, all [a, b, c] with room [b] leaves [a, c] as outRoom.
        mAllDevices.removeAll(added);
        Map<String, ArrayList<DeviceInRoomBean>> result = new HashMap<>();
        result.put("inRoom", added);
        result.put("outRoom", mAllDevices);
        resultSuccess(1, result);
    }

    @Override
    public void updateRoomName(TRoomBean roomBean) {
        // The room instance is built from the bean's room id, and only the bean's name is sent.
        TuyaHomeSdk.newRoomInstance(roomBean.getRoomId()).updateRoom(roomBean.getName(), new IResultCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(4, null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(5, errorCode, errorMessage);
            }
        });
    }
}
