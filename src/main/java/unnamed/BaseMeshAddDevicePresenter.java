package unnamed;

import android.app.Activity;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.adapter.MeshNewAddDeviceAdapter;
import com.tuya.smart.bluemesh.bean.MeshAddDeviceBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mesh 添加弹窗：逐个把扫到的设备加入家庭的蓝牙 Mesh（SIG Mesh 见 SigMeshAddDevicePresenter）
 */
public class BaseMeshAddDevicePresenter extends BasePresenter {

    protected Activity context;
    protected IAddMeshDeviceDialogView view;
    protected AddMeshRetryModel deviceManager;
    // 家庭的 Mesh
    protected BlueMeshBean mSigMeshBean;
    protected String meshCode;
    protected String cachedMeshCode;
    // Mesh 建好前点了添加的设备
    private MeshAddDeviceBean pendingDevice;

    public BaseMeshAddDevicePresenter(Activity activity, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> searchresult) {
        super(activity);
        this.context = activity;
        this.view = view;
        createDeviceManager(searchresult);
    }

    public BaseMeshAddDevicePresenter(Activity activity, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> mBeanArrayList, ArrayList<DeviceBean> deviceList, ArrayList<String> addedMacList, ArrayList<String> failedMacList) {
        super(activity);
        this.context = activity;
        this.view = view;
        createDeviceManagerWithData(mBeanArrayList, deviceList, addedMacList, failedMacList);
    }

    protected void createDeviceManager(ArrayList<SearchDeviceBean> searchResult) {
        deviceManager = new AddMeshRetryModel(context, mHandler, searchResult);
    }

    protected void createDeviceManagerWithData(ArrayList<SearchDeviceBean> mBeanArrayList, ArrayList<DeviceBean> deviceList, ArrayList<String> addedMacList, ArrayList<String> failedMacList) {
        deviceManager = new AddMeshRetryModel(context, mHandler, mBeanArrayList, deviceList, addedMacList, failedMacList);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                // Mesh 已取到或建好
                mSigMeshBean = (BlueMeshBean) ((Result) msg.obj).obj;
                cachedMeshCode = mSigMeshBean.getCode();
                if (pendingDevice != null) {
                    MeshAddDeviceBean device = pendingDevice;
                    pendingDevice = null;
                    addSigMeshDevice(device);
                }
                break;
            case 18:
            case 23:
                Result fail = (Result) msg.obj;
                ToastUtil2.showLongToast(context, msg.what == 23 ? context.getString(R.string.network_error) : fail.getError());
                if (pendingDevice != null) {
                    view.onDeviceAddFailed(JSONObject.parseObject(pendingDevice.getData(), SearchDeviceBean.class).getMacAdress());
                    pendingDevice = null;
                }
                view.showAdding(false);
                break;
            case 19:
                // "devId|mac"
                String[] added = ((String) ((Result) msg.obj).obj).split("\\|");
                view.onDeviceAdded(added[1], added[0]);
                break;
            case 20:
                view.onDeviceAddFailed((String) ((Result) msg.obj).obj);
                break;
            case 22:
                view.showAdding(false);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 家庭已有 Mesh 时返回它的 code；没有时去取或新建（建好后 17），返回空
     */
    public String getMeshCode() {
        ITuyaHome home = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
        if (home.getHomeBean() == null) {
            ToastUtil2.showShortToast(context, "home is not exist");
            return "";
        }
        List<BlueMeshBean> meshList = home.getHomeBean().getMeshList();
        if (meshList == null || meshList.isEmpty()) {
            deviceManager.loadMeshList(generateMeshName());
            return "";
        }
        mSigMeshBean = meshList.get(0);
        return mSigMeshBean.getCode();
    }

    protected String generateMeshName() {
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    /**
     * 把一个设备加入家庭的 Mesh；Mesh 还没有时先建，建好后再加
     */
    public void addSigMeshDevice(MeshAddDeviceBean msg) {
        SearchDeviceBean scanBean = JSONObject.parseObject(msg.getData(), SearchDeviceBean.class);
        if (mSigMeshBean == null && getMeshCode().isEmpty()) {
            pendingDevice = msg;
            view.showAdding(true);
            return;
        }
        meshCode = mSigMeshBean.getCode();
        view.showAdding(true);
        deviceManager.retryAddMeshDevice(scanBean, mSigMeshBean);
        msg.setStatus(MeshNewAddDeviceAdapter.STATUS_ADDING);
        finishConfig();
    }

    /** 本次配网的埋点结束 */
    public void finishConfig() {
        L.d("BaseMeshAddDevicePresenter", "finishConfig");
        ConfigFlowTracker.stopFlow();
    }

    public ArrayList<DeviceBean> getAddedDevices() {
        return deviceManager.getAddedDevices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deviceManager.onDestroy();
    }
}
