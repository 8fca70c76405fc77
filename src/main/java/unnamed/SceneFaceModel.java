/*
 * Fetches face person groups through SceneRequestBusiness and forwards either the list or the
 * error to the handler, with result codes 4369 and 4370. onDestroy releases the request business
 * object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.condition.model.IFaceDetectModel;

import java.util.ArrayList;

public class SceneFaceModel extends BaseModel implements IFaceDetectModel {

    private SceneRequestBusiness requestBusiness = new SceneRequestBusiness();

    public SceneFaceModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void onDestroy() {
        if (requestBusiness != null) {
            requestBusiness.onDestroy();
        }
    }

    @Override
    public void queryFaceGroups() {
        requestBusiness.queryFacePersonGroups(new Business.ResultListener<ArrayList<FacePersonGroupBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<FacePersonGroupBean> result, String error) {
                // The error code and message come from the business response, not from the error
                // string argument.
                resultError(4370, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<FacePersonGroupBean> result, String error) {
                resultSuccess(4369, result);
            }
        });
    }

}
