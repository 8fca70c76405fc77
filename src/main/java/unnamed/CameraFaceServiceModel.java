/*
 * Queries the face recognition service status and the cloud address used to open the face service
 * page, and reports both to the handler. Status replies come as code 3101 and the address as code
 * 3102, each with arg1 0 on success; FaceServicePresenter reads both. Both helpers are released in
 * onDestroy, after which the query methods skip their requests.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;

import java.util.ArrayList;

public class CameraFaceServiceModel extends CameraDeviceModel implements IFaceServiceStatueModel {

    private FaceBusiness faceBusiness;
    private CloudCameraBusiness urlBusiness;

    public CameraFaceServiceModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        faceBusiness = new FaceBusiness();
        urlBusiness = new CloudCameraBusiness();
    }

    @Override
    public String getDeviceUuid() {
        return super.getDeviceUuid();
    }

    @Override
    public void queryServiceStatus() {
        if (faceBusiness != null) {
            // Both outcomes send code 3101 carrying the returned bean. arg1 is 1 on failure and 0
            // on success, so the receiver must check arg1 before using the object.
            faceBusiness.getServiceInstanceStatus(getProductId(), getDeviceUuid(), new Business.ResultListener<FaceServiceStatueBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String s) {
                    // 网络请求失败
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(3101, 1, faceServiceStatueBean));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String s) {
                    // 网络请求成功
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(3101, 0, faceServiceStatueBean));
                }
            });
        }
    }

    @Override
    public void queryCloudUrl() {
        if (urlBusiness != null) {
            // A failure only shows a no-network toast and sends nothing to the handler.
            new CloudCameraBusiness().queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    ToastUtil2.showLongToast(mContext, mContext.getString(R.string.voice_nonetwork));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    // A null list is handled like a failure: a toast and no message.
                    if (cloudUrlBeans == null) {
                        ToastUtil2.showLongToast(mContext, mContext.getString(R.string.voice_nonetwork));
                    } else {
                        // Each entry keyed "ipc" sends its own 3102 message, so two matching
                        // entries cause two messages and no match causes none. The message holds
                        // the entry's app domain prefixed with the https scheme.
                        for (CloudUrlBean cloudUrl : cloudUrlBeans) {
                            if ("ipc".equals(cloudUrl.getKey())) {
                                final String cloudUrlNew = "https://" + cloudUrl.getAppDomain();
                                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(3102, 0, cloudUrlNew));
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The parent is released first. Each helper is then destroyed and set to null, so the null
        // checks in the query methods stop further requests.
        super.onDestroy();
        if (faceBusiness != null) {
            faceBusiness.onDestroy();
        }
        faceBusiness = null;
        if (urlBusiness != null) {
            urlBusiness.onDestroy();
        }
        urlBusiness = null;
    }
}
