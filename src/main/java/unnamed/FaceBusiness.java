/*
 * Wraps face-recognition and AI-service cloud calls, each as one asynchronous request. Every
 * method builds an ApiParams from an API name and version, adds its post fields, and hands it to
 * an inherited Business dispatcher. The dispatcher chosen sets what the callback receives:
 * asyncRequest gives a raw JSONObject or a bean of the given class, asyncArrayList gives a list
 * parsed into the given class, and asyncRequestBoolean gives a Boolean. The methods share no
 * state, so calls can be made in any order and their results arrive only through the listener
 * passed in.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;

public class FaceBusiness extends Business {


    /**
     * 获取未确认图片数量
     * @param uid
     * @param callback
     */
    public void getUnconfirmedCount(long uid, ResultListener<JSONObject> callback) {
        L.d("AIBusiness", "--gid--" + uid);
        // Returns the raw JSONObject, so the caller has to read the count field out of the
        // response itself.
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.unconfirm.count", "1.0");
        apiParams.putPostData("gid", uid);
        asyncRequest(apiParams,callback );
    }


    /**
     * 获取所有的未确认图片
     * @param gid
     * @param callback
     */
    public void getUnconfirmedFaces(long gid, ResultListener<ArrayList<FacePhoto>> callback) {
        L.d("AIBusiness", "--devId--" + gid);
        ApiParams urlParams = new ApiParams("tuya.m.ai.face.unconfirm.get", "2.0");
        urlParams.putPostData("gid", gid);
        // Each array element of the response is parsed into a FacePhoto before the list is handed
        // to the callback.
        asyncArrayList(urlParams, FacePhoto.class, callback);

    }

    /**
     * 确认人脸
     *
     * @param gid       gid
     * @param faceId    face id
     * @param confirmType    confirm type
     * @param acquaintanceId    熟人ID
     * @param callback
     */
    public void confirmFace(long gid,String faceId,int confirmType,String name,String acquaintanceId,ResultListener<Boolean> callback){
        L.d("AIBusiness", "--devId--" + gid);
        ApiParams urlParams = new ApiParams("tuya.m.ai.face.confirm","1.0");
        urlParams.putPostData("gid",gid);
        urlParams.putPostData("faceId",faceId);
        urlParams.putPostData("confirmType",confirmType);
        // Both name and acquaintanceId are posted on every call, whatever confirmType is; the
        // server decides which of them it uses.
        urlParams.putPostData("name",name);
        urlParams.putPostData("acquaintanceId",acquaintanceId);
        asyncRequestBoolean(urlParams,callback);
    }


    /**
     * Loads one of two lists into AquaintanceFaceBean objects: type 0 selects the acquaintance
     * list (API version 2.0), and any other value, such as 1 or -1, selects the non-acquaintance
     * list (version 1.0).
     */
    public void getAcquaintanceFaces(int type,long gid,ResultListener<ArrayList<AquaintanceFaceBean>> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams;
        if(type==0){
            apiParams = new ApiParams("tuya.m.ai.face.aquaintance.get","2.0");
        }else{
            apiParams = new ApiParams("tuya.m.ai.face.unaquaintance.get","1.0");
        }
        apiParams.putPostData("gid",gid);
        asyncArrayList(apiParams, AquaintanceFaceBean.class,callback);
    }

    public void renameAcquaintance(long gid, String name, String faceId,ResultListener<Boolean> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.aquaintance.rename", "1.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("name",name);
        apiParams.putPostData("faceId",faceId);
        asyncRequestBoolean(apiParams,callback);
    }

    /**
     * faceIds is sent as one string exactly as given; this method does no splitting or checking of
     * it.
     */
    public void mergeAcquaintanceFaces(long gid,String faceIds, ResultListener<Boolean> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.aquaintance.merge", "1.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("faceIds",faceIds);
        asyncRequestBoolean(apiParams,callback);
    }

    public void deleteAcquaintanceFaces(long gid,String faceIds, ResultListener<Boolean> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.aquaintance.delete", "1.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("faceIds",faceIds);
        asyncRequestBoolean(apiParams,callback);
    }

    /**
     * Pages through the records of one face: start is sent as offset and count as limit, so start
     * 20 and count 10 asks for up to 10 records beginning at the 21st.
     */
    public void getFaceRecords(long gid,String faceId, int start, int count, ResultListener<JSONObject> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.record.by.id.query", "2.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("faceId",faceId);
        apiParams.putPostData("offset",start);
        apiParams.putPostData("limit",count);
        asyncRequest(apiParams,callback);
    }


    public void deleteFaceRecords(long gid,String recordIds, ResultListener<Boolean> callback){
        L.d("AIBusiness", "--gid--" + gid);
        ApiParams apiParams = new ApiParams("tuya.m.ai.face.record.by.id.delete", "1.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("recordIds",recordIds);
        asyncRequestBoolean(apiParams,callback);
    }

    /**
     * 人脸识别服务状态
     *
     * @param uuid     uuid
     * @param callback callback
     */
    public void getFaceServiceStatus(String uuid, ResultListener<FaceServiceStatueBean> callback) {
        // The camera uuid is posted under the key devId, and type is fixed to "face" so that only
        // the face service status is queried.
        ApiParams apiParams = new ApiParams("tuya.m.ipc.serve.status.get", "1.0");
        apiParams.putPostData("devId", uuid);
        apiParams.putPostData("type", "face");
        asyncRequest(apiParams, FaceServiceStatueBean.class, callback);
    }

    public void getServiceInstanceStatus(String clientId, String instanceId, ResultListener<FaceServiceStatueBean> callback) {
        // Queries a service instance by client and instance id with serveType fixed to
        // "ai_vision", and parses the reply into the same FaceServiceStatueBean as the per-device
        // query.
        ApiParams params = new ApiParams("tuya.customer.serve.type.instance.served.get", "1.0");
        params.putPostData("clientId", clientId);
        params.putPostData("instanceId", instanceId);
        params.putPostData("serveType", "ai_vision");
        asyncRequest(params, FaceServiceStatueBean.class, callback);
    }
}
