package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.activity.DevManualAndSmartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 设备“更多”里的 devManualAndSmart 路由：列出用到该设备的一键执行和自动化，自动化可在这里启停
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void unknownDeviceIsReported() {
        DevManualAndSmartActivity page = open("devId=dev_gone");
        assertEquals(page.getString(R.string.scene_not_find_dev_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_dev_scene_empty).getVisibility());
    }

    @Test
    public void theDevicesScenesAreListed() throws Exception {
        // 首页 tab 设定当前家庭，场景按当前家庭取
        AppLauncher.newProcess();
        Robolectric.buildActivity(HostActivity.class, new Intent()).setup();
        ShadowLooper.idleMainLooper();
        DevManualAndSmartActivity page = open("devId=dev_plug_01");
        String texts = HomeTest.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Plug off"));
        assertFalse(texts, texts.contains("Evening lamp"));
    }

    private DevManualAndSmartActivity open(String query) {
        SchemeNavigator.openScheme(activity, "tuyaSmart://devManualAndSmart?" + query);
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(DevManualAndSmartActivity.class.getName(), next.getComponent().getClassName());
        DevManualAndSmartActivity page = Robolectric.buildActivity(DevManualAndSmartActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static SceneBean cloudScene(String id) {
        final List<SceneBean> scenes = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(1001, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                scenes.addAll(result);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        for (SceneBean scene : scenes) {
            if (id.equals(scene.getId())) {
                return scene;
            }
        }
        return null;
    }
}
