/*
 * Loads the user's homes through TuyaHomeSdk's home manager and converts each HomeBean, with its
 * rooms, into the family module's FamilyBean and TRoomBean types. The converted list is reported
 * under code 1. A LoadingDialog2 is shown before the request starts and dismissed in the error
 * path.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyManageModel extends BaseModel implements IFamilyManageModel {
    public FamilyManageModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void loadFamilyList() {
        LoadingDialog2.show(mContext, "");
        // Conversion keeps the SDK's order of homes and, within each home, its order of rooms.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> result) {
                List<FamilyBean> list = new ArrayList<>();
                for (HomeBean t : result) {
                    FamilyBean b = new FamilyBean();
                    b.setFamilyName(t.getName());
                    b.setAddress(t.getGeoName());
                    b.setHomeId(t.getHomeId());
                    b.setLat(t.getLat());
                    b.setLon(t.getLon());
                    // The inviter name, home status and coordinates are copied unchanged. The
                    // SDK's geo name becomes the family address.
                    b.setInviteName(t.getInviteName());
                    b.setFamilyStatus(t.getHomeStatus());
                    List<RoomBean> rooms = t.getRooms();
                    List<TRoomBean> roomBeanList = new ArrayList<>();
                    for (RoomBean bean : rooms) {
                        TRoomBean roomBean = new TRoomBean();
                        // Only the id and name are carried over for each room.
                        roomBean.setRoomId(bean.getRoomId());
                        roomBean.setName(bean.getName());
                        roomBeanList.add(roomBean);
                    }
                    b.setRooms(roomBeanList);
                    list.add(b);
                }
                resultSuccess(1, list);
            }

            // Failure only dismisses the dialog and sends no result code, so the receiver gets no
            // callback on error.
            @Override
            public void onError(String errorCode, String error) {
                LoadingDialog2.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
