/*
 * Connects the face service screen to CameraFaceServiceModel. The load methods start requests, and
 * handleMessage turns the model's 3101 and 3102 replies into a status display or the opening of
 * the service page.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.Locale;

public class FaceServicePresenter extends BasePresenter {

    private IFaceServiceStatueModel model;
    private IFaceAddedServiceStatueView view;

    public FaceServicePresenter(Context context, IFaceAddedServiceStatueView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraFaceServiceModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3101:
                // 查询serving status
                if (msg.arg1 == 0) {
                    FaceServiceStatueBean data = (FaceServiceStatueBean) msg.obj;
                    view.showServiceStatus(data);
                } else {
                    view.showServiceStatus(null);
                }
                break;
            case 3102:
                // 查询cloudurl
                String url = (String) msg.obj;
                // For a base address X, device uuid U, language en and home id H, this builds
                // X?instanceId=U&deviceId=U&lang=en&serveType=ai_vision&homeId=H. The uuid fills
                // both ids.
                String faceTryUrl = url + "?instanceId="
                        + model.getDeviceUuid() + "&deviceId="
                        + model.getDeviceUuid() + "&lang="
                        + Locale.getDefault().getLanguage() + "&serveType=ai_vision&homeId="
                        + FamilyManager.getInstance().getCurrentHomeId();
                SchemeNavigator.openScheme(ServiceLocator.getContext(), faceTryUrl);
                break;
        }
        // Every message, whether handled here or not, still goes to the parent handler.
        return super.handleMessage(msg);
    }

    public void loadServiceStatus() {
        model.queryServiceStatus();
    }

    public void loadCloudUrl() {
        model.queryCloudUrl();
    }
}
