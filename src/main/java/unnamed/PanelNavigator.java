/*
 * Static helpers that open device panels and manage translation refreshes. startPanel forwards to
 * PanelManager with a fixed argument of 1. The i18n helpers decide whether a product's
 * translations need a refresh and build the model that saves the new time. openRnPanel and
 * openH5Panel post a device event, fill a Bundle with device and panel details, and open the
 * matching scheme route.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.global.model.I18nUpdateModel;

import java.io.File;
import java.util.List;

public final class PanelNavigator {

    public static void startPanel(DeviceBean deviceBean, long groupId,String name,String version){
        PanelManager.getInstance().startPanel(deviceBean,groupId, 1,name,version);
    }
    /**
     * Records the product id and time on a new model; the caller saves it with saveUpdateTime.
     */
    public static I18nUpdateModel createI18nModel(Activity activity, String productionId, long time){
        I18nUpdateModel i18nModel =new I18nUpdateModel();
        i18nModel.setUpdateTime(productionId,time);
       return i18nModel;
    }
   /**
    * An i18n time of 0 or less never needs an update; a positive time is compared with the local
    * translation files.
    */
   public static boolean needsI18nUpdate(DeviceBean deviceBean){
       return deviceBean.getI18nTime()>0&&!FileUrlUtil.isI18nUpToDate(deviceBean.getProductId(), deviceBean.getI18nTime());
    }

    /**
     * Caller extras are copied in first, so the device keys written after them replace any extras
     * with the same name.
     */
    public static void openRnPanel(Activity activity, DeviceBean device,long groupId, String uiId, String uiVersion, boolean isSplit, Bundle extras) {
        EventPoster.postDeviceEvent(device.getDevId(), groupId);
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }

        bundle.putString("gwId", device.getDevId());
        bundle.putString("devId", device.getDevId());
        bundle.putString("uiPath",FileUrlUtil.buildUiPath(uiId, uiVersion, device.getAppRnVersion()));


        bundle.putBoolean("share", device.getIsShare());
        bundle.putBoolean("is_split", isSplit);
        bundle.putString("uiid", uiId);
        bundle.putString("uiVERSION", uiVersion);
        if (device.isBluetooth())
            bundle.putString("ble_address", device.getUuid());
        // A groupId of -1 means no group, so the key is left out.
        if ( -1 != groupId )
            bundle.putLong("extra_group_id", groupId);

        // Only the first mesh of the current home is passed on, and only when the home bean is
        // loaded and its mesh list is non-empty.
        ITuyaHome home = TuyaHomeSdk.newHomeInstance(((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId());
        if (home.getHomeBean() != null) {
            List<BlueMeshBean> beanList = home.getHomeBean().getMeshList();
            if(beanList!=null&&(!beanList.isEmpty())){
                bundle.putString("meshId", beanList.get(0).getMeshId());
            }

        }
        // Category "sp" opens the camera RN route with needCamera set; every other category opens
        // the standard RN route.
        if (device.getProductBean().getCategory().equals("sp")) {
            bundle.putBoolean("needCamera", true);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity,"rn_camera_panel").putExtras(bundle));
        } else {
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity,"panel_rn").putExtras(bundle));
        }
    }

    /**
     * The Uri points at index.html in the h5 folder for the device's ui under the base path, for
     * example <base>/h5/<ui>/index.html.
     */
    public static void openH5Panel(Activity activity, DeviceBean device, long groupId) {
        EventPoster.postDeviceEvent(device.getDevId(), groupId);
        String devId = device.getDevId();
        Bundle bundle = new Bundle();
        bundle.putString("Title", device.getName());
        bundle.putBoolean("Refresh", false);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("from_pannel", true);
        bundle.putString("gwId", devId);
        bundle.putString("devId", devId);
        bundle.putString("version", device.getVerSw());
        bundle.putBoolean("supportGroup", device.isSupportGroup());
        bundle.putString("productId", device.getProductId());
        bundle.putBoolean("share", device.getIsShare());
        bundle.putString("Uri", "file://" + PathUtils.getBasePath() + "/h5/" + device.getUi() + File.separator + "index.html");
        if (-1 != groupId)
            bundle.putLong("extra_group_id", groupId);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity,"panel_h5").putExtras(bundle));
    }
}
