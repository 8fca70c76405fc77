/*
 * Reads and creates homes through the Tuya home SDK and turns the SDK's HomeBean and RoomBean
 * objects into the family module's FamilyBean and TRoomBean. Results are reported through the
 * BaseModel result methods, each under a numeric code. loadFamilyList reports its filtered list
 * under 1000, and createHome reports the new home under 1001. Both report failure under 1002, so
 * the code alone does not tell which call failed. Both calls are asynchronous: results arrive in
 * SDK callbacks, not as return values.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.INoFamilyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyHomeModel extends BaseModel implements INoFamilyModel {
    public FamilyHomeModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadFamilyList() {
        // The query returns at once; the list arrives later in onSuccess or onError.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {

            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // A new list is built on each success, so an empty SDK list, or one where every
                // home is filtered out, still reports an empty list under 1000.
                List<FamilyBean> beans = new ArrayList<>();
                for (HomeBean homeBean : homeBeans) {
                    // only homes with status 1 are listed
                    if (homeBean.getHomeStatus() != 1) {
                        continue;
                    }
                    FamilyBean bean = new FamilyBean();
                    bean.setFamilyName(homeBean.getName());
                    bean.setAddress(homeBean.getGeoName());
                    bean.setHomeId(homeBean.getHomeId());
                    bean.setLat(homeBean.getLat());
                    bean.setLon(homeBean.getLon());
                    bean.setInviteName(homeBean.getInviteName());
                    // The status set here is always 1, because homes with any other status were
                    // skipped above.
                    bean.setFamilyStatus(homeBean.getHomeStatus());
                    List<RoomBean> rooms = homeBean.getRooms();
                    List<TRoomBean> roomBeans = new ArrayList<>();
                    // Each listed home's room list is iterated directly, and only the room id and
                    // name are carried over into TRoomBean.
                    for (RoomBean room : rooms) {
                        TRoomBean roomBean = new TRoomBean();
                        roomBean.setRoomId(room.getRoomId());
                        roomBean.setName(room.getName());
                        roomBeans.add(roomBean);
                    }
                    bean.setRooms(roomBeans);
                    beans.add(bean);
                }
                resultSuccess(1000, beans);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(1002, errorCode, error);
            }
        });
    }

    @Override
    public void createHome(String familyName, double lon, double lat, String address, List<String> rooms) {
        // The loading dialog is shown before the request and dismissed in both callbacks, so the
        // request closes it whether it succeeds or fails.
        LoadingDialog2.show(mContext,R.string.loading);
        TuyaHomeSdk.getHomeManagerInstance().createHome(familyName, lon, lat, address, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LoadingDialog2.dismiss();
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(bean.getHomeId());
                familyBean.setAddress(bean.getGeoName());
                familyBean.setFamilyName(bean.getName());
                familyBean.setLon(bean.getLon());
                familyBean.setLat(bean.getLat());
                // The created home's room list may be null; in that case the FamilyBean is
                // reported with its rooms left unset.
                List<RoomBean> rooms = bean.getRooms();
                if (rooms != null) {
                    List<TRoomBean> trooms = new ArrayList<>();
                    for (RoomBean roomBean : rooms) {
                        TRoomBean tRoomBean = new TRoomBean();
                        tRoomBean.setName(roomBean.getName());
                        tRoomBean.setRoomId(roomBean.getRoomId());
                        trooms.add(tRoomBean);
                    }
                    familyBean.setRooms(trooms);
                }
                // The new home is reported to the listener before the homepage refresh is
                // requested.
                resultSuccess(1001, familyBean);
                new ServiceRouter().refreshHomepage();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialog2.dismiss();
                resultError(1002, errorCode, errorMsg);
            }
        });
    }
}
