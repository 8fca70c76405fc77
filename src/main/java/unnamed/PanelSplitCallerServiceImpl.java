package unnamed;

import com.tuya.smart.panelsplitcaller.api.EnableSplitCallback;
import com.tuya.smart.panelsplitcaller.api.PanelSplitCallerService;
import com.tuya.smart.panelsplitcaller.api.SymlinkCallback;

import java.io.File;

/**
 * 拆包面板服务：预加载基础包，把业务包目录里的文件链接到基础包的软链目录
 */
public class PanelSplitCallerServiceImpl extends PanelSplitCallerService {

    @Override
    public void symlinkToBaseBundle(String uiPath, SymlinkCallback callback) {
        BaseBundleManager manager = BaseBundleManager.getInstance();
        manager.preloadBundle();
        manager.symlinkBundleFiles(new File(uiPath).getParent(), callback);
    }

    @Override
    public void enableSplit(EnableSplitCallback callback) {
        BaseBundleManager.getInstance().addEnableCallback(callback);
    }
}
