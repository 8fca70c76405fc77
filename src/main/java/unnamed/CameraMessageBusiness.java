/*
 * Wraps four camera-message endpoints of the backend API as requests sent through the inherited
 * Business helpers. The message-list query comes back as an RxJava Observable that emits the
 * response object and then completes. Removal, day lookup and classification tags report through a
 * ResultListener that the caller supplies. Each call posts its argument as form data under a
 * single key, and only removal marks its request as needing a session.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class CameraMessageBusiness extends Business {

    /**
     * Builds a cold Observable, so no request is sent until something subscribes, and each
     * subscription sends its own request carrying the given JSON string as the "json" post field.
     */
    public Observable queryMessageList(String json) {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final ObservableEmitter e) {
                ApiParams apiParams = new ApiParams("tuya.m.msg.list.by.json", "1.0");
                apiParams.putPostData("json", json);
                // The outer-class qualifier is needed because this code runs inside an anonymous
                // ObservableOnSubscribe, where a bare this would refer to that object.
                CameraMessageBusiness.this.asyncRequest(apiParams, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject result, String errMsg) {
                        handleFailure(bizResponse, result, errMsg);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject result, String errMsg) {
                        handleSuccess(bizResponse, result, errMsg);
                    }

                    // failures emit nothing
                    public void handleFailure(BusinessResponse bizResponse, JSONObject result, String errMsg) {

                    }

                    // The parsed JSONObject is pushed as the only item and completion follows at
                    // once, so a subscriber sees at most one value per request.
                    public void handleSuccess(BusinessResponse bizResponse, JSONObject result, String errMsg) {
                        e.onNext(result);
                        e.onComplete();
                    }
                });
            }
        });
    }


    /**
     * ids travels as one string, which MotionMessageModel builds as comma-separated message ids;
     * only this request is flagged as requiring a session.
     */
    public void removeMessages(String ids, ResultListener<Boolean> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.msg.remove", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ids", ids);
        asyncRequest(apiParams, Boolean.class, callback);
    }


    /**
     * Uses version 2.0 of its endpoint where the other calls use 1.0, and hands back the raw
     * JSONArray for the caller to parse.
     */
    public void getMessageDays(String json, ResultListener<JSONArray> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.msg.days.by.json", "2.0");
        apiParams.putPostData("json", json);
        asyncRequest(apiParams, JSONArray.class, callback);
    }


    /**
     * asyncArrayList parses the response into a list of CameraMessageClassifyBean rather than a
     * single object.
     */
    public void getClassifyTags(String deviceId, ResultListener<ArrayList<CameraMessageClassifyBean>> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.ipc.msg.sort.tag.get", "1.0");
        apiParams.putPostData("devId", deviceId);
        asyncArrayList(apiParams, CameraMessageClassifyBean.class, callback);
    }
}
