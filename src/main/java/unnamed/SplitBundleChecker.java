/*
 * Prepares split RN bundles in two asynchronous steps whose results stay in fields across calls.
 * The first pass symlinks the panel bundle to the base bundle and returns 0, and the callback
 * records the outcome and calls process again. After a successful symlink, the next pass enables
 * split mode, whose callback re-enters process, and the third pass returns 2. A failed symlink is
 * reported as a stat event and then ends with a toast and code 4. Non-split devices return 2, and
 * missing UI info returns 4.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.panelsplitcaller.api.EnableSplitCallback;
import com.tuya.smart.panelsplitcaller.api.PanelSplitCallerService;
import com.tuya.smart.panelsplitcaller.api.SymlinkCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class SplitBundleChecker extends ChainHandler<DeviceBean> {
    private Activity activity;
    /**
     * Null means not tried yet; true or false holds the symlink result. reset() does not clear it,
     * so later calls on the same instance reuse it.
     */
    private Boolean symlinkReady;
    /**
     * Null until enableSplit reports back; once it is true, every later split pass returns 2.
     */
    private Boolean enableSplitReady;

    @SuppressLint("TuyaJavaMethodName")
    public SplitBundleChecker(Activity activity) {
        this.activity = activity;
    }

    @Override
    int handle(DeviceBean t) {
        int  code=0;
        DeviceBean deviceBean = t;
        UiInfo uiInfo = null;
        if (deviceBean.getProductBean() != null) {
            uiInfo = deviceBean.getProductBean().getUiInfo();
        }
        if (uiInfo == null) {
            return 4;
        } else  if (!TextUtils.equals("RN", uiInfo.getType())) {
           return 2;
        }  else {
            String ui = deviceBean.getProductBean().getUiInfo().getUi();
            String[] split0 = ui.split("_");
            String uiId = split0[0];
            String version = split0[1];
            String isSplitStr = uiId + uiInfo.getPhase() + "split";
            boolean isSplitBundle = KeyValueStore2.getBoolean2(isSplitStr)
                    && !AppPreferences.getBoolean("tyrct_is_rn_debug", false);
            if (isSplitBundle) {

                final PanelSplitCallerService service = (PanelSplitCallerService) ServiceLocator2.getInstance().getService(PanelSplitCallerService.class.getName());
                if (symlinkReady == null) {
                    // The bundle's file URL is built from uiId, version and the device's RN
                    // version.
                    String uiPath = FileUrlUtil.toFileUrl(FileUrlUtil.buildUiPath(uiId, version, deviceBean.getAppRnVersion()));
                    final String finalUiId = uiId;
                    final DeviceBean finalDeviceBean = deviceBean;
                    final String finalVersion = version;
                    service.symlinkToBaseBundle(uiPath, new SymlinkCallback() {
                        @Override
                        public void onSuccess() {
                            symlinkReady = true;
                            process(finalDeviceBean);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            symlinkReady = false;
                            // The failure stat carries ui id, ui version, RN version, device id,
                            // product id and error code, and is sent only when a stat service is
                            // registered.
                            Map<String, String> params = new HashMap<>();
                            params.put("uiId", finalUiId + "");
                            params.put("uiVersion", finalVersion + "");
                            params.put("rnVersion", deviceBean.getAppRnVersion());
                            params.put("dId", deviceBean.getDevId());
                            params.put("pId", deviceBean.getProductId());
                            params.put("errorCode", errorCode + "");
                            StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
                            if (statService != null) {
                                statService.event("4A2U4ymHncOgG3fCxLTNN", params);
                            }
                            // process still runs after a failure, so the next pass reaches the
                            // symlinkReady-false branch.
                            process(finalDeviceBean);
                        }
                    });
                } else {
                    if (symlinkReady) {
                        if (enableSplitReady == null) {
                            final DeviceBean finalDeviceBean1 = deviceBean;
                            service.enableSplit(new EnableSplitCallback() {
                                @Override
                                public void onEnabled() {
                                    enableSplitReady = true;
                                    process(finalDeviceBean1);
                                }
                            });
                        } else {
                           return 2;
                        }
                    } else {
                        ToastUtil2.showLongToast(activity.getBaseContext(), "split bundle no support");
                        code=4;
                    }

                }
            } else {
                code=2;
            }
            return code;
        }
    }



    @Override
    void reset() {

    }
}
