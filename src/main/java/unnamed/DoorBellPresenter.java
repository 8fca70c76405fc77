/*
 * Presenter for a door bell screen. It reads devId from the launching Intent, looks up the
 * DeviceBean, and builds a DoorBellModel that is given the inherited mHandler. In handleMessage,
 * what 1001 shows the Result's object as a string on the view, and 1002 shows the Result's
 * errorCode with the second argument fixed at 2. The three is-checks compare the bean's UI name or
 * UI info type and return false when the bean or its nested parts are absent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DoorBellPresenter extends BasePresenter {

    private IDoorBellModel doorBellModel;

    private IDoorBellView doorBellView;

    protected String deviceId;

    private DeviceBean deviceBean;

    public DoorBellPresenter(Context context, Intent intent, IDoorBellView doorBellView) {
        super(context);
        this.deviceId = intent.getStringExtra("devId");

        // May be null; every check below then returns false.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        doorBellModel = new DoorBellModel(context,
                mHandler, deviceBean);
        this.doorBellView = doorBellView;

    }

    public boolean isTOSEECamera() {
        if (deviceBean != null) {
            return "TOSEECamera".equals(deviceBean.getUiName());
        }
        return false;
    }

    public boolean isRnType() {
        if (deviceBean != null) {
            if (deviceBean.getProductBean() != null&&deviceBean.getProductBean().getUiInfo()!=null) {
                return "RN".equals(deviceBean.getProductBean().getUiInfo().getType());
            }
        }
        return false;
    }


    public boolean isCommonCamera2() {
        if (deviceBean != null) {
            return "commonCamera2".equals(deviceBean.getUiName());
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                handleSuccess(msg);
                break;
            case 1002:
                handleError(msg);
                break;
            default:
                break;

        }
        // Both handled codes still go on to the base implementation, and its return value is
        // passed back.
        return super.handleMessage(msg);
    }

    private void handleSuccess(Message msg) {
        Result result = (Result) msg.obj;
        doorBellView.showResult((String) result.getObj());
    }

    private void handleError(Message msg) {
        Result result = (Result) msg.obj;
        String code = result.errorCode;
        doorBellView.showError(code, 2);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) doorBellModel).onDestroy();
        super.onDestroy();
    }

}
