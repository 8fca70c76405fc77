/*
 * Issues scene-related server API requests. Each method builds ApiParams from an API name and
 * version, marks the request as requiring a session and adds its parameters. It then hands the
 * request to an inherited asynchronous helper along with the caller's listener. Results reach the
 * caller only through that listener, never as return values. Requests scoped to the current family
 * read its id from SceneTextUtils when the request is built.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SceneRequestBusiness extends Business {

    public void queryVoiceTimesCount(ResultListener<MobileTimesCountBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.mobile.voice.times.count", "1.0");
        apiParams.setSessionRequire(true);
        // Single-object responses go through asyncRequest with a bean class; list responses use
        // asyncArrayList with the element class, as in queryThirdPartyInfo.
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    public void subscribeNotificationInfo(String notificationType, ResultListener<MobileTimesCountBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.notification.subscribe.info", "1.0");
        apiParams.putPostData("notificationType", notificationType);
        apiParams.setSessionRequire(true);
        // Uses MobileTimesCountBean as its response type, the same class as the voice count query
        // above.
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    public void queryThirdPartyInfo(ResultListener<ArrayList<SceneThirdInfoBean>> listener) {
        // This request uses API version 6.0, while every other request in this class uses 1.0.
        ApiParams apiParams = new ApiParams("tuya.m.third.party.info", "6.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, SceneThirdInfoBean.class, listener);
    }

    public void queryVoiceUser(String ruleId, ResultListener<VoiceUserBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.voice.config.user.query", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ruleId", ruleId);
        asyncRequest(apiParams, VoiceUserBean.class, listener);
    }

    public void querySubscribeLinkageUsage(String ruleId, String notificationType, ResultListener<UserBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.notification.subscribe.linkage.usage", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("notificationType", notificationType);
        apiParams.putPostData("ruleId", ruleId);
        asyncRequest(apiParams, UserBean.class, listener);
    }

    public void queryFaceDeviceList(ResultListener<ArrayList<String>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.face.dev.list", "1.0");
        apiParams.setSessionRequire(true);
        // Here the family id is sent as a gid post field, whereas queryRecommendCollection and
        // queryCommodityUrl pass it through setGid instead.
        apiParams.putPostData("gid", SceneTextUtils.getFamilyId());
        // The response is parsed as a plain list of strings rather than bean objects.
        asyncArrayList(apiParams, String.class, listener);
    }

    public void queryFacePersonGroups(ResultListener<ArrayList<FacePersonGroupBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.person.group.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gid", SceneTextUtils.getFamilyId());
        asyncArrayList(apiParams, FacePersonGroupBean.class, listener);
    }

    public void queryRecommendCollection(ResultListener<ArrayList<SceneBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.recom.query.collection", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(SceneTextUtils.getFamilyId());
        asyncArrayList(apiParams, SceneBean.class, listener);
    }

    public void queryCommodityUrl(String pid, ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams("tuya.seller.commodity.url.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(SceneTextUtils.getFamilyId());
        // The pid is nested in a map under the input key, giving a body shaped like {input: {pid:
        // value}} rather than a top-level pid field.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("pid", pid);
        apiParams.putPostData("input", requestParams);
        // This overload passes no bean class, and the listener is typed to fastjson JSONObject.
        asyncRequest(apiParams, listener);
    }
}
