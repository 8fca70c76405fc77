/*
 * Adapts the base mesh-adding presenter to SigMesh. Scan results get parsed scan records before a
 * SigMeshRetryModel is built, and the mesh is taken from the home's SigMesh list rather than the
 * BlueMesh list. The second constructor rebuilds the model from earlier device and MAC lists
 * without parsing again. addSigMeshDevice decodes one scanned device from JSON and retries adding
 * it to the current SigMesh network.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.sigmesh.bean.ScanRecord;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.bluemesh.adapter.MeshNewAddDeviceAdapter;
import com.tuya.smart.bluemesh.bean.MeshAddDeviceBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class SigMeshAddDevicePresenter extends BaseMeshAddDevicePresenter {

    public SigMeshAddDevicePresenter(Activity activity, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> searchresult) {
        super(activity, view, searchresult);
    }

    public SigMeshAddDevicePresenter(Activity activity, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> mBeanArrayList, ArrayList<DeviceBean> deviceList, ArrayList<String> addedMacList, ArrayList<String> failedMacList) {
        super(activity, view, mBeanArrayList, deviceList, addedMacList, failedMacList);

    }

    @Override
    protected void createDeviceManager(ArrayList<SearchDeviceBean> searchResult) {
        // Records are parsed before the model is created, so the model receives beans that already
        // carry them.
        parseScanRecords(searchResult);
        deviceManager = new SigMeshRetryModel(context, mHandler, searchResult);
    }

    @Override
    protected void createDeviceManagerWithData(ArrayList<SearchDeviceBean> mBeanArrayList, ArrayList<DeviceBean> deviceList, ArrayList<String> addedMacList, ArrayList<String> failedMacList) {
        deviceManager = new SigMeshRetryModel(context, mHandler, mBeanArrayList, deviceList, addedMacList, failedMacList);
    }

    public void parseScanRecords(ArrayList<SearchDeviceBean> result) {
        // Each bean is cast to SigMeshSearchDeviceBean, so every scan result passed in must be of
        // that type.
        for (SearchDeviceBean bean : result) {
            ScanRecord scanRecord = ScanRecord.parseFromBytes(bean.getScanRecord());
            ((SigMeshSearchDeviceBean) bean).setScanRecordBean(scanRecord);
        }
    }

    /**
     * 사용자가 mesh network를 가지고 있는 code가 기존에 구성된 card를 가져 온다.
     * 갖고 있지 않다면 code는 비어 있으며 배포를 위햇 code를 생성 한다.
     */
    @Override
    public String getMeshCode() {
        List<SigMeshBean> MeshBeans;
        ITuyaHome iHomeManager = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
        if (iHomeManager.getHomeBean() == null) {
            ToastUtil2.showShortToast(this.context, "home is not exist");
            return "";
        }
        MeshBeans = iHomeManager.getHomeBean().getSigMeshList();
        // With no SigMesh network, the model is asked to load one under a new name and an empty
        // code is returned; otherwise the first network is kept in mSigMeshBean.
        if (MeshBeans == null || MeshBeans.isEmpty()) {

            deviceManager.loadMeshList(generateMeshName());
            return "";
        } else {

            mSigMeshBean = MeshBeans.get(0);
            return mSigMeshBean.getCode();
        }
    }


    /**
     * 添加子设备
     */
    @Override
    public void addSigMeshDevice(MeshAddDeviceBean msg) {

        meshCode = cachedMeshCode;
        // The message data holds the scanned device as JSON, and its raw scan record bytes are
        // parsed into a ScanRecord again.
        SigMeshSearchDeviceBean scanBean = JSONObject.parseObject(msg.getData(), SigMeshSearchDeviceBean.class);
        scanBean.setScanRecordBean(ScanRecord.parseFromBytes(scanBean.getScanRecord()));
        // Called to set mSigMeshBean; the returned code is ignored.
        getMeshCode();
        // Without a SigMesh bean nothing is added and the message status stays as it was.
        // Otherwise the view shows adding, the model retries this device, and the message is
        // marked as adding before finishConfig runs.
        if (mSigMeshBean != null) {
            meshCode = cachedMeshCode;
            view.showAdding(true);
            deviceManager.retryAddMeshDevice(scanBean, mSigMeshBean);
            msg.setStatus(MeshNewAddDeviceAdapter.STATUS_ADDING);
            finishConfig();
        }
    }
}
