/*
 * Lets the user manage a device's saved memory points: the presenter builds its model with its own
 * handler, forwards user actions to the model, and turns the model's handler messages into view
 * calls. Messages 7001 and 7002 both refresh the view from the model's current list, and 7003
 * delivers a delete result as JSON.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.DeleteMemoryPointBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointData;
import com.tuya.smart.camera.blackpanel.model.ICloudPlatformModel;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;

import java.util.List;

public class CloudPlatformCollectionPresenter extends BasePresenter {
    private ICloudPlatformModel model;
    private ICameraCloudPlatformCollectionEditView view;


    @SuppressLint("TuyaJavaMethodName")
    public CloudPlatformCollectionPresenter(Context context, String devId, ICameraCloudPlatformCollectionEditView iCameraCloudPlatformView) {
        view = iCameraCloudPlatformView;
        // The model posts its results to this presenter's mHandler, which brings them back to
        // handleMessage.
        model = new CameraCloudPresenter(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7001:
                view.onRequestFinished();
                view.showMemoryPoints(model.getMemoryPoints());
                break;
            case 7002:
                view.onRequestFinished();
                view.showMemoryPoints(model.getMemoryPoints());
                break;
            case 7003:
                // A 7003 message without an object is ignored; otherwise the text of obj is parsed
                // as a CameraCloudPlatformError for the view.
                if (msg.obj == null) {
                    break;
                }
                CameraCloudPlatformError cloudPlatformError = JSON.parseObject(msg.obj.toString(), CameraCloudPlatformError.class);
                view.onDeletePointResult(cloudPlatformError);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Wraps the points in a type-2 delete request with their count and list, serializes it to JSON
     * and hands it to the model's setPreviewUrl. A null or empty list sends nothing.
     */
    public void deleteMemoryPoints(List<MemoryPointData> pointDataList) {
        if (pointDataList == null || pointDataList.size() == 0) {
            return;
        }
        DeleteMemoryPointBean pointBean = new DeleteMemoryPointBean();
        pointBean.setType(2);
        DeleteMemoryPointBean.DeletePointData data = new DeleteMemoryPointBean.DeletePointData();
        data.setNum(pointDataList.size());
        data.setSets(pointDataList);
        pointBean.setData(data);
        String json = JSON.toJSONString(pointBean);
        model.setPreviewUrl(json);
    }


    public void queryMemoryPoints(String beginTs, String endTs, int skip) {
        // Forwards the time range and skip offset to the model's renameMemoryPoint.
        model.renameMemoryPoint(beginTs, endTs, skip);
    }

    public void loadMemoryPoints() {
        model.loadMemoryPoints(model.getDevId());
    }

    public boolean isCloudPlatformReady() {
        return model.isPlatformReady();
    }
}
