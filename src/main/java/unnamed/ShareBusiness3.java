package unnamed;

import com.tuya.sdk.personal.bean.DevShareUserBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * 群组分享：分享给了谁、加人、删人
 */
public class ShareBusiness3 extends Business {

    public void queryGroupShareUsers(long groupId, Business.ResultListener listener) {
        ApiParams apiParams = new ApiParams("tuya.m.group.share.user.list", "1.0");
        apiParams.putPostData("groupId", groupId);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, DevShareUserBean.class, listener);
    }

    public void addGroupShareUser(long groupId, String userAccount, Business.ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.group.share.add", "1.0");
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("userName", userAccount);
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, listener);
    }

    public void removeGroupShareUser(long groupId, long memberId, Business.ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.group.share.remove", "1.0");
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("memberId", memberId);
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, listener);
    }
}
