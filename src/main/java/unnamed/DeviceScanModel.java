/*
 * Performs two network bind requests and reports each result to the presenter as a handler
 * message. bindDeviceByCode goes through DeviceScanBusiness, and bindDeviceToHome sends a new
 * BusinessRequest with the device time zone. Each outcome has its own message code: 103 and 104
 * for code-bind failure and success, 105 and 106 for home-bind failure and success, which the
 * receiver's handleMessage must match.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.gprs.model.IDeviceScanModel;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.CommonDeviceBean;

public class DeviceScanModel extends BaseModel implements IDeviceScanModel{

    /**
     * Created once per model and released in onDestroy; only the code-bind call goes through it.
     */
    private DeviceScanBusiness business;

    public DeviceScanModel(Context context, SafeHandler handler) {
        super(context, handler);

        business = new DeviceScanBusiness();

    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    @Override
    public void bindDeviceByCode(String cid, String code) {
        // cid is passed as both the first and second argument; failure wraps the response, and
        // success puts the device bean in the message object.
        business.bindDeviceWithCode(cid, cid, code, new Business.ResultListener<CommonDeviceBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, CommonDeviceBean commonDeviceBean, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessageFromResponse(103, businessResponse));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, CommonDeviceBean commonDeviceBean, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(104, commonDeviceBean));
            }
        });
    }

    @Override
    public void bindDeviceToHome(long gid, String deviceId) {
        // A fresh request object is created for every call and is not touched by onDestroy.
        BusinessRequest request = new BusinessRequest();

        // The current time zone id from StatusBarUtil is sent along with the device id and home
        // id.
        request.bindNbDevice(deviceId, gid, StatusBarUtil.getTimeZoneId(), new Business.ResultListener<DeviceBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, DeviceBean deviceBean, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessageFromResponse(105, businessResponse));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, DeviceBean deviceBean, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(106, deviceBean));
            }
        });
    }

}
