/*
 * Specialises the mesh add-device flow for SIG mesh: it supplies a SigMeshAddModel as the device
 * manager, uses the current home's first SIG mesh as the target network, and renames sub-devices
 * through a SIG mesh device handle. getMeshCode returns that mesh's code, or starts loading a mesh
 * list and returns an empty string. resetScanList clears the shown list and starts adding devices
 * only once a mesh bean is known.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class MeshViewPresenter extends MeshAddDevicePresenter {

    public MeshViewPresenter(final Context context, final IAddMeshDeviceView view, ArrayList<SearchDeviceBean> searchDeviceList, int panelSource) {
        super(context, view, searchDeviceList, panelSource);
    }

    @Override
    protected void createDeviceManager(ArrayList<SearchDeviceBean> searchDeviceList) {
        // The scanned devices given at construction are passed, with the context and handler, to
        // the SIG mesh add model.
        deviceManager = new SigMeshAddModel(context, mHandler, searchDeviceList);
    }

    @Override
    public String getMeshCode() {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        ITuyaHome mTuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
        // Without a home bean the user is told the home does not exist and an empty code is
        // returned.
        if (mTuyaHome.getHomeBean() == null) {
            ToastUtil2.showShortToast(context, "home is not exist");
            return "";
        }
        List<SigMeshBean> sigMeshList = mTuyaHome.getHomeBean().getSigMeshList();
        if (sigMeshList != null && !sigMeshList.isEmpty()) {
            // When the home has several SIG meshes, only the first one is used.
            blueMeshBean = sigMeshList.get(0);
        } else {
            // With no SIG mesh yet, the manager is asked to load the mesh list under a generated
            // name, and an empty code is returned for now.
            deviceManager.loadMeshList(generateMeshName());
            return "";
        }

        return blueMeshBean.getCode();
    }

    //重置扫描列表
    @Override
    public void resetScanList() {
        ArrayList<MeshUiBean> list = new ArrayList<>();
        view.showMeshDevices(list, context.getString(R.string.ty_mesh_ble_add_device));
        // Devices are only added once getMeshCode has set blueMeshBean; otherwise the list just
        // stays empty.
        if (blueMeshBean == null) {
            return;
        }
        deviceManager.addMeshDevice(blueMeshBean);
    }


    @Override
    protected void renameDeviceRemote(final MeshUiBean device, final String name) {
        // The SIG mesh device handle is created once from the mesh id and reused; without a mesh
        // bean the rename is logged and abandoned.
        if (blueMeshDevice == null && blueMeshBean != null) {
            blueMeshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(blueMeshBean.getMeshId());
        } else if (blueMeshBean == null) {
            L.e("MeshViewPresenter lele", "renameTitle fail mBlueMeshBean is null");
            return;
        }
        blueMeshDevice.renameMeshSubDev(device.getDeviceId(), name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.success));
                // The local name is changed only after the mesh confirms the rename, then the view
                // is refreshed with a null list.
                device.setDeviceName(name);
                view.showMeshDevices(null, "");
            }
        });
    }
}
