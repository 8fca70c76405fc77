package unnamed;

import android.app.Activity;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshGetEnableGroupCallback;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mesh 群组操作：申请群组本地地址，逐个把设备加入/移出群组
 */
public class MeshGroupOperator {

    private final MeshApiBusiness business = new MeshApiBusiness();

    public MeshGroupOperator(Activity activity) {
    }

    /** 向云端申请一个群组本地地址 */
    public void requestLocalId(String meshId, final IMeshGetEnableGroupCallback callback) {
        business.requestLocalMeshId(meshId, "group", new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                callback.onError(bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        });
    }

    /** 先加入 addDevices，再移出 deleteDevices，一个完成再做下一个 */
    public void operateGroupDevices(ITuyaGroup group, ArrayList<DeviceBean> addDevices, ArrayList<DeviceBean> deleteDevices,
                                    IMeshOperateGroupListener listener) {
        List<DeviceBean> devices = new ArrayList<>(addDevices);
        devices.addAll(deleteDevices);
        next((ITuyaBlueMeshGroup) group, devices, addDevices.size(), 0, new ArrayList<MeshGroupFailBean>(), listener);
    }

    private void next(final ITuyaBlueMeshGroup group, final List<DeviceBean> devices, final int addCount, final int index,
                      final ArrayList<MeshGroupFailBean> failList, final IMeshOperateGroupListener listener) {
        if (index >= devices.size()) {
            listener.onFinish(failList);
            return;
        }
        final DeviceBean bean = devices.get(index);
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                MeshGroupFailBean failBean = new MeshGroupFailBean();
                failBean.setName(bean.getName());
                failBean.setIconUrl(bean.getIconUrl());
                failBean.setTip(error);
                failList.add(failBean);
                listener.onDeviceFailure(bean, index + 1);
                next(group, devices, addCount, index + 1, failList, listener);
            }

            @Override
            public void onSuccess() {
                listener.onDeviceSuccess(bean, index + 1);
                next(group, devices, addCount, index + 1, failList, listener);
            }
        };
        if (index < addCount) {
            group.addDevice(bean.getDevId(), callback);
        } else {
            group.removeDevice(bean.getDevId(), callback);
        }
    }
}
