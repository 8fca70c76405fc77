/*
 * Runs the gateway variant of mesh device adding for a dialog-style view. A ConfigEvent with code
 * 8 stores the Wi-Fi ssid, password and token, and then getMeshCode runs. If it finds the home's
 * first mesh, EZ activation launches at once; otherwise it shows loading and asks AddMeshModel for
 * a mesh list, and success message 17 stores that mesh and launches activation. Codes 1 and 2 end
 * the flow through finishWithResult, with the first added device id or an empty one. Activation
 * always reads the credentials last stored by code 8.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.bluemesh.view.IAddMeshGwDeviceDialogView;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.List;

public class MeshGwAddDevicePresenter extends BasePresenter implements DevConfigChangeFragmentEvent {
    private IAddMeshGwDeviceDialogView view;
    private Activity activity;
    private ArrayList<SearchDeviceBean> mSearchResults;
    private AddMeshModel mDeviceManager;
    private String ssid;
    private String password;
    private String token;
    private BlueMeshBean mBlueMeshBean;

    public MeshGwAddDevicePresenter(Activity activity, IAddMeshGwDeviceDialogView view, ArrayList<SearchDeviceBean> searchresult) {
        this.activity = activity;
        this.view = view;
        mSearchResults = searchresult;
        // The model posts its results to mHandler, which routes them to handleMessage below.
        mDeviceManager = new AddMeshModel(activity, mHandler, mSearchResults);
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        L.d("AddMeshGwDialogPresenter", "msg what:" + msg.what);
        switch (msg.what) {
            // Both outcomes dismiss the loading shown by getMeshCode; on success the result's obj
            // becomes the mesh bean and EZ activation starts.
            case 17:
                LoadingDialog2.dismiss();
                Result resultSuccess = (Result) msg.obj;
                if (resultSuccess != null) {
                    mBlueMeshBean = (BlueMeshBean) resultSuccess.obj;
                    launchActivator(ActivatorModelEnum.TY_EZ);
                }
                break;
            // Failure only dismisses the loading and toasts the error; no fragment is switched
            // here.
            case 18:
                LoadingDialog2.dismiss();

                Result resultFail = (Result) msg.obj;
                if (resultFail != null) {
                    ToastUtil2.showLongToast(activity, resultFail.errorCode + "  " + resultFail.getError());
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Handles the fragment switch events of the device config flow.
     */
    @Override
    public void onEventMainThread(ConfigEvent e) {

        L.e("AddMeshGwDialogPresenter", "DevConfigSwitchFragmentEventModel:" + e.getCode());

        switch (e.getCode()) {
            case 1:
                L.d("AddMeshGwDialogPresenter", "SWITCH_TO_EZ_DEV_ADD_SUCCESS");
                ArrayList<MeshUiBean> devId = e.getBundle().getParcelableArrayList("INTENT_CONFIG_ADD_DEVICE");
                // Only the first added device is returned, and an empty or missing list sends no
                // result at all.
                if (devId != null && !devId.isEmpty()) {
                    finishWithResult(true, devId.get(0).getDeviceId());
                }

                break;
            case 2:
                L.d("AddMeshGwDialogPresenter", "SWITCH_TO_EZ_DEV_FAILURE");
                finishWithResult(false, "");
                break;
            case 8:
                ssid = e.getBundle().getString("extra_key_ssid");
                password = e.getBundle().getString("extra_key_pwd");
                token = e.getBundle().getString("extra_key_token");
                // A non-empty code means an existing mesh was found and activation starts now; an
                // empty one either waits for message 17 or follows the missing-home toast.
                if (!TextUtils.isEmpty(getMeshCode())) {
                    launchActivator(ActivatorModelEnum.TY_EZ);
                }
                break;
        }
    }

    public void finishWithResult(boolean isSuccess, String id) {
        Intent intent = new Intent();
        intent.putExtra("devId", id);
        // The result intent carries the config_id extra from the intent that launched the
        // activity, next to the device id.
        intent.putExtra("config_id", activity.getIntent().getStringExtra("config_id"));
        view.finishWithResult(intent, isSuccess);
    }

    protected void launchActivator(ActivatorModelEnum modelEnum) {

        Bundle sourceData = new Bundle();
        sourceData.putString("INTENT_CONFIG_DEV_SSID", ssid);
        sourceData.putString("INTENT_CONFIG_DEV_PASSWORD", password);
        sourceData.putString("INTENT_CONFIG_DEV_TOKEN", token);
        // mBlueMeshBean must already be set here, because extractMeshCode reads its code directly.
        sourceData.putString("INTENT_CONFIG_MESH_NAME", extractMeshCode(mBlueMeshBean));

        sourceData.putParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE", mSearchResults);

        // Only TY_EZ opens the bind fragment; other modes do nothing.
        switch (modelEnum) {
            case TY_EZ:
                startEzConfig(sourceData);
                break;
            default:
                break;
        }
    }

    private void startEzConfig(Bundle bundle) {
        showFragment(new MeshBindDeviceV2Fragment(), bundle);
    }

    private void showFragment(ConfigFragment fragment, Bundle sourceData) {
        fragment.setArguments(sourceData);
        view.showStepFragment(fragment);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        mDeviceManager.onDestroy();
    }

    public void showMeshStopPage() {
        // Stops the mesh client before showing the Wi-Fi choice fragment with an empty argument
        // bundle.
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
        ScanConfigWifiChooseFragment wifiChooseFragment = new ScanConfigWifiChooseFragment();
        Bundle bundle = new Bundle();
        wifiChooseFragment.setArguments(bundle);

        view.showStepFragment(wifiChooseFragment);
    }

    public String extractMeshCode(BlueMeshBean beans) {
        L.d("AddMeshGwDialogPresenter", "code:" + beans.getCode());
        return beans.getCode();
    }

    private String generateMeshName() {
        // Appends whole seconds since the epoch to "tymesh", so only calls made in different
        // seconds get different names.
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    /**
     * 사용자가 mesh network를 가지고 있는 code가 기존에 구성된 card를 가져 온다.
     * 갖고 있지 않다면 code는 비어 있으며 배포를 위햇 code를 생성 한다.
     */
    public String getMeshCode() {
        List<BlueMeshBean> MeshBeans;
        ITuyaHome iHomeManager = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
        if (iHomeManager.getHomeBean() == null) {
            ToastUtil2.showShortToast(this.activity, "home is not exist");
            return "";
        }
        MeshBeans = iHomeManager.getHomeBean().getMeshList();
        // Shows a loading dialog that handleMessage dismisses on either mesh result, then asks the
        // model for a mesh list under a new name.
        if (MeshBeans == null || MeshBeans.isEmpty()) {
            LoadingDialog2.show(this.activity, activity.getString(R.string.loading));
            mDeviceManager.loadMeshList(generateMeshName());
            return "";
        } else {
            mBlueMeshBean = MeshBeans.get(0);
            return mBlueMeshBean.getCode();
        }
    }

}
