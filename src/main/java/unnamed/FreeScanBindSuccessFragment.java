/*
 * Success page after free-scan binding. finishConfig returns the ids of the user-selected devices
 * to the calling activity with result code 2222. The result also carries the configType and
 * configId extras of the original intent, plus a mesh id taken from the first selected device if
 * it is a Zigbee sub-device. If any selected device is BLE mesh, it first opens the meshAction
 * scheme and keeps a loading dialog up for two seconds before finishing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FreeScanBindSuccessFragment extends BaseFragment3 {
   private Handler mainHandler;

    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        // new Handler() binds to the looper of the thread that calls createPresenter; it runs the
        // delayed finish used for BLE mesh results.
        mainHandler = new Handler();
        return new DeviceListLoader(host, this);
    }

    @Override
    public void finishConfig() {
        Intent originIntent = host.getIntent();
        int devType = -1;
        String configId = "";
        if (originIntent != null) {
            devType = host.getIntent().getIntExtra("configType", -1);
            configId = host.getIntent().getStringExtra("configId");
        }
        // configType 3 clears the whole ConfigDeviceCache, even when nothing is selected.
        if (devType == 3) {
            ConfigDeviceCache.getInstance().clearAll();
        }
        List<DevConfigFacadeBean> successDevList = adapter.getSelectedItems();
        // With no selection, null or empty, the page closes without setting a result.
        if (successDevList == null || successDevList.size() == 0) {
            finishActivity();
            return;
        }

        if (getActivity() != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("devType", devType);
            resultIntent.putExtra("configId", configId);
            ArrayList<String> devIdList = new ArrayList<>();
            String meshId = "";
            // Only the first selected device decides the mesh id; the other devices are not
            // checked for it.
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(successDevList.get(0).getDevId());
            if (bean != null && bean.isZigBeeSubDev()) {
                meshId = bean.getMeshId();
            }
            for (DevConfigFacadeBean data : successDevList) {
                devIdList.add(data.getDevId());
            }
            resultIntent.putExtra("meshId", meshId);
            resultIntent.putStringArrayListExtra("config_success_id_list", devIdList);

            if (hasBleMeshDevice(devIdList)) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "meshScan");
                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(host, "meshAction", bundle));
                // The dialog stays up for 2000 ms after the mesh scheme opens, then the result is
                // set and the page closes.
                final Dialog dialog = LoadingDialogHelper.showUncachedFullPageLoading(host);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        getActivity().setResult(2222, resultIntent);
                        finishActivity();
                    }
                }, 2000L);
            } else {
                getActivity().setResult(2222, resultIntent);
                finishActivity();
            }
        }
    }

    private boolean hasBleMeshDevice(ArrayList<String> devIdList) {
        for (String devId : devIdList) {
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null && bean.isBleMesh()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getPageName() {
        return "FreeScanBindSuccessFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Removes all pending callbacks, which cancels the delayed finish if the page is
            // destroyed within the two seconds.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
