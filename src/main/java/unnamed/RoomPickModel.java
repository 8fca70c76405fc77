/*
 * Loads and saves the rooms a home member is authorized for, through the Tuya member API. A
 * loading dialog is shown before each request and dismissed in both callbacks. Loaded rooms are
 * reported unchanged under code 1, and failure under 2. A save reports the list it was given under
 * 3, or failure under 4.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.model.IRoomPickModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

public class RoomPickModel extends BaseModel implements IRoomPickModel {
    public RoomPickModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadAuthRooms(long homeId, long memberId) {
        LoadingDialog2.show(mContext, "");
        TuyaHomeSdk.getMemberInstance().getAuthRoomList(homeId, memberId, new ITuyaDataCallback<List<RoomAuthBean>>() {
            @Override
            public void onSuccess(List<RoomAuthBean> result) {
                LoadingDialog2.dismiss();
                resultSuccess(1, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismiss();
                resultError(2, errorCode, errorMessage);
            }
        });
    }

    /**
     * roomAuthBeans is final so the anonymous callback can report it back on success.
     */
    @Override
    public void saveAuthRooms(long homeId, long memberId, final List<RoomAuthBean> roomAuthBeans) {
        LoadingDialog2.show(mContext, "");
        // Only room ids are sent; the callback carries no data, so the beans passed in are what
        // gets reported after a save.
        List<Long> ids = new ArrayList<>();
        for (RoomAuthBean bean : roomAuthBeans) {
            ids.add(bean.getRoomId());
        }
        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismiss();
                resultError(4, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                LoadingDialog2.dismiss();
                resultSuccess(3, roomAuthBeans);
            }
        });
    }
}
