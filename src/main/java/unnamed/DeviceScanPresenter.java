/*
 * Connects the device-scan screen to DeviceScanModel. The view calls bindWithCode or
 * bindWithFamily, the model replies through mHandler with numeric codes, and handleMessage turns
 * them into view updates or error toasts. The presenter also listens on the SDK event bus for
 * page-close and scan-result events; it registers in the constructor and unregisters only in
 * onDestroy, so onDestroy must run to stop receiving events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.gprs.model.IDeviceScanModel;
import com.tuya.smart.deviceconfig.gprs.view.IDeviceScanView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.CommonDeviceBean;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.ScanGpsConfigEvent;

public class DeviceScanPresenter extends BasePresenter implements PageCloseEvent, ScanGpsConfigEvent {

    private IDeviceScanView view;
    private IDeviceScanModel model;
    private Context context;

    public DeviceScanPresenter(Context context, IDeviceScanView view) {
        super(context);
        this.view = view;
        this.context = context;
        // The model gets this presenter's mHandler, so its result messages arrive in handleMessage
        // below.
        model = new DeviceScanModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * The device id is sent as the model's cid, and the scanned string as the code.
     */
    public void bindWithCode(String deviceId, String resultString) {
        model.bindDeviceByCode(deviceId, resultString);
    }

    public void bindWithFamily(String deviceId) {
        // The target home is whichever home is current at call time.
        AbsFamilyService familyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        long dstFamilyId = familyService.getCurrentHomeId();
        model.bindDeviceToHome(dstFamilyId, deviceId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            // Code 104 comes from the code bind and carries a CommonDeviceBean, while 106 comes
            // from the home bind and carries a DeviceBean; both report success with the device id.
            case 104: {
                CommonDeviceBean deviceBean = (CommonDeviceBean) msg.obj;
                view.hideLoading();
                view.showBindSuccess(deviceBean.getDevId());
                break;
            }
            case 106: {
                DeviceBean deviceBean = (DeviceBean) msg.obj;
                view.hideLoading();
                view.showBindSuccess(deviceBean.getDevId());
                break;
            }
            // Both failure codes carry a Result in obj; its error text is shown as a long toast
            // before loading is hidden.
            case 103:
            case 105: {
                final Result httpResult = (Result) msg.obj;
                ToastUtil2.showLongToast(context, httpResult.getError());
                view.hideLoading();
                break;
            }
            // Unknown codes go to the base presenter, whose return value is passed back.
            default: {
                result = super.handleMessage(msg);
                break;
            }
        }
        return result;
    }

    /**
     * The context given to the constructor must be an Activity, or this cast throws.
     */
    @Override
    public void onEvent(ActivityCloseEvent activityCloseEvent) {
        ((Activity)context).finish();
    }

    @Override
    public void onEvent(ScanDeviceEvent scanDeviceEvent) {
        view.onScanResult(scanDeviceEvent.getScanResult());
        view.onScanFinished();
    }
}
