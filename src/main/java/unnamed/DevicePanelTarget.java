/*
 * Panel destination keyed by a device id. loadBean fetches the DeviceBean from the home SDK's data
 * instance and reports whether one was found. goPanel then hands that bean to the panel caller
 * service, so loadBean must run first.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DevicePanelTarget extends PanelTarget<String, DeviceBean>{

    private AbsPanelCallerService panelService;

    public DevicePanelTarget(String target, AbsPanelCallerService panelService){
        super(target);
        this.panelService = panelService;
    }

    @Override
    public boolean loadBean() {
        bean = TuyaHomeSdk.getDataInstance().getDeviceBean(target);
        return (null != bean);
    }

    @Override
    public void goPanel(Activity activity) {
        panelService.goPanel(activity, bean);
    }
}
