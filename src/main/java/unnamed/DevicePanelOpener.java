/*
 * Opens a device's panel as one step of a handler chain. handle stores the device, records its ui
 * string through FileUrlUtil, and then takes one of two paths: it opens an H5 panel immediately
 * when the ui is supported, or it asks a PanelLoadManager to load the panel. The load manager's
 * listener matches load events against the stored device's id. When the panel is ready, the
 * listener passes that same device back to process, and PanelNavigator starts the panel. reset
 * cancels any pending load.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.panelcaller.manager.PanelLoadManager;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DevicePanelOpener extends ChainHandler<DeviceBean> {
    private PanelLoadManager loadManager;
    private DeviceBean device;
    /**
     * Stays -1 unless the group constructor is used, and is passed to both the H5 and the
     * loaded-panel paths.
     */
    private long groupId = -1;

    private Activity activity;

    public DevicePanelOpener(Activity activity){
        this.activity = activity;
        initLoadManager(activity);
    }

    public DevicePanelOpener(Activity activity, long groupId){
        this(activity);
        this.groupId = groupId;
    }

    private void initLoadManager(Activity activity) {
        loadManager = new PanelLoadManager(new PanelLoadManager.OnPanelLoadListener() {
            @Override
            public boolean isLoadTarget(String devId, Long groupId, int loadCount) {
                // Relies on handle having set device before any load callback arrives.
                boolean matchResult = device.getDevId().equals(devId);
                return matchResult;
            }

            @Override
            public void onPanelReady() {
                process(device);
            }

            @Override
            public void startPanel(DeviceBean bean, long groupId, String bizKey, String uiPhase) {
                PanelNavigator.startPanel(bean, groupId, bizKey, uiPhase);
            }
        }, activity);
    }

    @Override
    int handle(DeviceBean device) {
        this.device = device;

        String ui = device.getUi();
        // The ui must contain an underscore: "abc_1" gives bizKey "abc" and uiPhase "1".
        String[] uis = ui.split("_");
        String bizKey = uis[0];
        String uiPhase = uis[1];

        FileUrlUtil.save(ui, false);

        if(UiSupportChecker.isSupported(ui)){
            PanelNavigator.openH5Panel(activity, device, groupId);
            // Returns 1 when the panel was opened at once and 0 when loading continues
            // asynchronously.
            return 1;
        }


        loadManager.loadPanel(device, groupId, bizKey, uiPhase);

        return 0;
    }

    @Override
    void reset() {
        loadManager.cancel();
    }
}
