/*
 * Makes sure a device's RN panel files and translations are present before the chain goes on.
 * handle reads the product's UI info and returns 4 for missing info, for an RN product without
 * rnFind, or for native panels. When the RN bundle is not ready, it starts a download through
 * PanelLoadManager and returns 0, and the manager's listener calls process(device) again. A ready
 * panel with stale translations refreshes them and re-enters process on success; otherwise it
 * returns 2. The device field is shared between handle and the listener and holds the device from
 * the latest handle call.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.panelcaller.manager.PanelLoadManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuyasmart.stencil.global.model.I18nUpdateModel;

public class PanelLoadHandler extends ChainHandler<DeviceBean> {
    private Activity activity;
    private DeviceBean device;
    private I18nUpdateModel i18nModel;
    private PanelLoadManager loadManager;
    /**
     * -1 means no group; the second constructor sets it, and matchesTarget and startPanel read it.
     */
    private long groupId = -1;

    public PanelLoadHandler(Activity activity) {
        this.activity = activity;
        initLoadManager(activity);
    }
    public PanelLoadHandler(Activity activity,long groupId) {
        this(activity);
        this.groupId=groupId;

    }
    private void initLoadManager(Activity activity) {
        // isLoadTarget and onPanelReady both read the device field, so the listener relies on
        // handle having run first.
        PanelLoadManager.OnPanelLoadListener abilityLoadListener = new PanelLoadManager.OnPanelLoadListener() {

            @Override
            public boolean isLoadTarget(String id, Long appGroupId, int deviceType) {
                return  matchesTarget(id,appGroupId,deviceType);
            }

            @Override
            public void onPanelReady() {
         process(device);
            }

            @Override
            public void startPanel(DeviceBean deviceBean, long appGroupId, String name, String version) {
               // Passes this handler's groupId, not the appGroupId given by the manager.
               PanelNavigator.startPanel(deviceBean,groupId,name,version);
            }
        };
        loadManager = new PanelLoadManager(abilityLoadListener, activity);
    }

    @Override
    int handle(DeviceBean t) {
        device=t;
        UiInfo uiInfo = null;
        if (device.getProductBean() != null) {
            uiInfo = device.getProductBean().getUiInfo();
        }
        // Missing UI info returns 4. An "NA" type also returns 4 after a toast, and any other
        // non-RN type returns 2.
        if (uiInfo == null) {
            return 4;
        } else {
            if (TextUtils.equals("RN", uiInfo.getType())) {
                // When getRnFind() is false, the app update check starts and 4 is returned.
                if (!device.getRnFind()) {
                    UpdateChecker.create(activity).checkVersion();
                    return 4;
                } else {
                    String ui = device.getProductBean().getUiInfo().getUi();
                    // The ui string is split on "_" into id and version; for example "panel_5"
                    // gives uiId "panel" and version "5".
                    String[] split0 = ui.split("_");
                    String uiId = split0[0];
                    String version = split0[1];
                    FileUrlUtil.prepareUiDir(uiId);
                    boolean rnReady;
                    // A stored flag keyed by uiId + phase + "split" picks the split-bundle
                    // readiness check or the full RN bundle check.
                    if (KeyValueStore2.getBoolean2(uiId + uiInfo.getPhase() + "split")) {
                        rnReady = FileUrlUtil.isSplitReady(uiId, version, device.getAppRnVersion());
                    } else {
                        rnReady = FileUrlUtil.isRnReady(uiId, version, device.getAppRnVersion());
                    }
                    if (!rnReady) {
                       // The download has started, so 0 is returned and the listener's
                       // onPanelReady re-runs process later.
                       loadManager.loadPanel(device,groupId,uiId,version);
                        return 0;
                    } else {
                        // Only a ready bundle reaches the translation check. The save runs
                        // asynchronously; success re-runs process, and an error only shows a
                        // toast.
                        if (PanelNavigator.needsI18nUpdate(device)) {
                            i18nModel = PanelNavigator.createI18nModel(activity, device.getProductId(), device.getI18nTime());
                            i18nModel.saveUpdateTime(new I18nUpdateModel.I18nUpdateListener() {

                                @Override
                                public void onSuccess() {
                                    LoadingDialogHelper.dismissFullPageLoading();
                                    process(device);
                                }

                                @Override
                                public void onError(String code, String error) {
                                    LoadingDialogHelper.dismissFullPageLoading();
                                    ToastUtil2.showShortToast(ServiceLocator.getContext(), error);
                                }
                            });

                            return 0;
                        }
                        return 2;
                    }
                }
            } else if (TextUtils.equals("NA", device.getProductBean().getUiInfo().getType())) {
                ToastUtil2.showLongToast(activity.getBaseContext(), "native panel,version not support.");
                return 4;
            } else {

                return 2;
            }
        }
    }

    @Override
    void reset() {
        // Cancels any pending translation update and any panel load; the fields keep their objects
        // afterwards.
        if (i18nModel != null)
            i18nModel.cancel();
        loadManager.cancel();
    }

    /**
     * Device-type 1 events are matched by device id and all others by group id. With the default
     * groupId of -1, a group event matches only an appGroupId of -1.
     */
    private boolean matchesTarget(String id, Long appGroupId, int deviceType) {
        if (deviceType == 1) {
            return id.equals(device.getDevId());
        } else {
            return appGroupId.equals(groupId);
        }
    }
}
