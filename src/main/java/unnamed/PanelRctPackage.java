package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.TYRCTImageEncryptUploadManager;
import com.tuya.smart.rnplugin.tyrctnewtopbar.TYRCTNewTopBar;
import com.tuya.smart.rnplugin.tyrctpublicmanager.TYRCTPublicManager;
import com.tuya.smart.rnplugin.tyrcttopbar.TYRCTTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板用的 RN 原生模块（业务类型 panel）：公共模块、图片加密上传、选图；原生视图：顶栏
 */
public class PanelRctPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new TYRCTPublicManager(reactContext));
        modules.add(new TYRCTImageEncryptUploadManager(reactContext));
        modules.add(new ImagePickerManager(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new TYRCTTopBar(reactContext));
        managers.add(new TYRCTNewTopBar());
        return managers;
    }
}
