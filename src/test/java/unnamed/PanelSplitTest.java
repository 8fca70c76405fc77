package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelSplitTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A split panel: the base bundle is preloaded, the panel's bundle is linked beside it, and the panel opens split. */
    @Test
    public void splitPanelOpensOverThePreloadedBaseBundle() throws Exception {
        KeyValueStore2.putBoolean2("psmartplug" + "release" + "split", true);
        DeviceBean plug = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01");
        // 面板的业务包已下载
        File bundle = new File(FileUrlUtil.toFileUrl(FileUrlUtil.buildUiPath("psmartplug", "1.0.0", plug.getAppRnVersion())));
        bundle.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(bundle);
        out.write("// panel bundle".getBytes());
        out.close();
        PanelOpenTest.panelService().goPanel(activity, plug);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            next = PanelOpenTest.nextStarted(activity);
            if (next == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(next);
        assertTrue(next.getBooleanExtra("is_split", false));

        File linkDir = null;
        File[] dirs = new File(RnBundleFiles.getRnDir()).listFiles();
        for (File dir : dirs) {
            if (new File(dir, "main.jsbundle").exists() && new File(dir, "base.jsbundle").exists()) {
                linkDir = dir;
            }
        }
        assertNotNull("base and panel bundles linked together", linkDir);

        RnPanelActivity panel = Robolectric.buildActivity(RnPanelActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(panel.getReactContext());
        assertNotNull(panel.getPresenter());
    }
}
