/*
 * Base model for an OTA flow on one device. It stores the device id and the control model, creates
 * the request object through initRequest, which subclasses may override, and cancels that object's
 * calls in onDestroy. Subclasses supply startOta and queryUpgradeInfo, and may override
 * attachListener, which does nothing here.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;

public abstract class OtaModel extends BaseModel {
    protected OtaRequest otaRequest;
    protected String devId;
    protected IOTAView.IOTAControlModel controlModel;

    public OtaModel(Context context, SafeHandler handler, String devId, IOTAView.IOTAControlModel controlModel) {
        super(context, handler);
        this.devId = devId;
        this.controlModel = controlModel;
        // initRequest is called during construction, so a subclass override runs before that
        // subclass's own constructor body.
        initRequest();
    }

    public OtaModel(Context context, String devId) {
        super(context);
        this.devId = devId;
        initRequest();
    }


    public void initRequest() {
        otaRequest = new OtaRequest();
    }

    public void attachListener() {
    }

    public abstract void startOta();

    public abstract void queryUpgradeInfo(IUpdateInfoParse parser);


    public void queryRssiInfo(String devId, final ITuyaResultCallback<RssiSupportBean> callback) {
        otaRequest.getRssiInfo(devId, new Business.ResultListener<RssiSupportBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RssiSupportBean bean, String apiName) {
                // A failed request reaches the callback as the response's error code and message.
                // The bean is ignored.
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RssiSupportBean bean, String apiName) {
                callback.onSuccess(bean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers subclasses whose initRequest did not create a request.
        if (otaRequest != null) {
            otaRequest.onDestroy();
        }
    }

}
