package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建/编辑家庭：默认房间（1 成功 / 2 失败）、创建（3 / 4）、修改（5 / 6）
 */
public class AddFamilyModel extends BaseModel implements IAddFamilyModel {
    private FamilyBusiness business;

    public AddFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new FamilyBusiness();
    }

    @Override
    public void loadDefaultRooms() {
        business.getDefaultRoomList(new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                resultSuccess(1, roomCheckBeans);
            }
        });
    }

    @Override
    public void createFamily(String homeName, double longitude, double latitude, String homeGeoName, List<String> rooms) {
        TuyaHomeSdk.getHomeManagerInstance().createHome(homeName, longitude, latitude, homeGeoName, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                resultSuccess(3, toFamily(bean));
                AbsHomepageService homepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
                if (homepageService != null) {
                    homepageService.refreshHome();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(4, errorCode, errorMsg);
            }
        });
    }

    @Override
    public void updateFamily(final long homeId, String homeName, double longitude, double latitude, String homeGeoName,
                             List<String> rooms, boolean updateMode) {
        TuyaHomeSdk.newHomeInstance(homeId).updateHome(homeName, longitude, latitude, homeGeoName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(6, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(5, toFamily(TuyaHomeSdk.newHomeInstance(homeId).getHomeBean()));
            }
        });
    }

    private FamilyBean toFamily(HomeBean bean) {
        FamilyBean familyBean = new FamilyBean();
        if (bean == null) {
            return familyBean;
        }
        familyBean.setHomeId(bean.getHomeId());
        familyBean.setFamilyName(bean.getName());
        familyBean.setAddress(bean.getGeoName());
        familyBean.setLat(bean.getLat());
        familyBean.setLon(bean.getLon());
        familyBean.setFamilyStatus(bean.getHomeStatus());
        List<TRoomBean> rooms = new ArrayList<>();
        if (bean.getRooms() != null) {
            for (RoomBean room : bean.getRooms()) {
                TRoomBean tRoomBean = new TRoomBean();
                tRoomBean.setRoomId(room.getRoomId());
                tRoomBean.setName(room.getName());
                rooms.add(tRoomBean);
            }
        }
        familyBean.setRooms(rooms);
        return familyBean;
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
