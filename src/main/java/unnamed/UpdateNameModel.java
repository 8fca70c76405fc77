/*
 * Adds rooms, renames rooms, updates home details and fetches recommended room names. Changes go
 * through the Tuya home SDK, and recommendations come from a FamilyBusiness request. Each call is
 * asynchronous and reports through numbered results: 1 new room, 2 recommended names, 3 home
 * updated, 6 room renamed. Failures use 5, 7, 4 and 7, so code 7 covers both a recommendation
 * failure and a rename failure. The FamilyBusiness instance is created in the constructor and
 * released in onDestroy.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IUpdateNameModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class UpdateNameModel extends BaseModel implements IUpdateNameModel {
    /**
     * Created once per model in the constructor; onDestroy hands it its own onDestroy call.
     */
    private FamilyBusiness business;

    public UpdateNameModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        business = new FamilyBusiness();
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    @Override
    public void addRoom(long mFamilyId, String roomName) {
        TuyaHomeSdk.newHomeInstance(mFamilyId).addRoom(roomName, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                // Only the name and id of the created room are copied into the TRoomBean.
                TRoomBean roomBean = new TRoomBean();
                roomBean.setName(bean.getName());
                roomBean.setRoomId(bean.getRoomId());
                resultSuccess(1, roomBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(5, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void loadRecommendRooms() {
        business.getRecommendRoomList(new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                resultError(7, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                // Only the name of each recommendation is kept, in the order received.
                List<String> rooms = new ArrayList<>();
                for (RoomCheckBean bean : roomCheckBeans) {
                    rooms.add(bean.name);
                }
                resultSuccess(2, rooms);
            }
        });
    }

    @Override
    public void updateHome(FamilyBean bean) {
        // Name, coordinates and address are all sent from the bean, so fields that did not change
        // must still be filled in.
        TuyaHomeSdk.newHomeInstance(bean.getHomeId()).updateHome(bean.getFamilyName(),
                bean.getLon(), bean.getLat(), bean.getAddress(), new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(4, errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        // A new empty Object is reported as the payload, as the SDK callback
                        // carries no data.
                        resultSuccess(3, new Object());
                    }
                });
    }

    @Override
    public void updateRoomName(long roomId, String roomName) {
        // The room is addressed by its id alone; success reports code 6 with no payload.
        TuyaHomeSdk.newRoomInstance(roomId).updateRoom(roomName, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(7, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(6, null);
            }
        });
    }
}
