/*
 * Issues three asynchronous API calls, each version 1.0 and each requiring a session, and delivers
 * the results to the caller's listener. The default and recommended room lists are parsed into
 * RoomCheckBean lists through asyncArrayList, and the family edit flag into a Boolean through
 * asyncRequest.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.family.bean.RoomCheckBean;

import java.util.ArrayList;

public class FamilyBusiness extends Business {
    public void getDefaultRoomList(ResultListener<ArrayList<RoomCheckBean>> resultListener){
        ApiParams apiParams = new ApiParams("tuya.m.room.default.list", "1.0");
        // Marks the call as needing a session, as the other two requests do.
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, RoomCheckBean.class, resultListener);
    }

    public void getRecommendRoomList(ResultListener<ArrayList<RoomCheckBean>> resultListener){
        ApiParams apiParams = new ApiParams("tuya.m.room.recommend.list", "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, RoomCheckBean.class, resultListener);
    }

    public void getFamilyEditEnabled(ResultListener<Boolean> resultListener){
        ApiParams apiParams = new ApiParams("tuya.m.app.family.edit.get", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
