package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scenewidget.R;
import com.tuya.smart.scenewidget.bean.ShortcutCommandBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuya.smart.scenewidget.provider.SceneControlWidgetProvider;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 桌面小组件：场景小组件列出一键场景，点击执行后云端设备随之改变
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private Application app;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        app = RuntimeEnvironment.getApplication();
        StartTest.loginAsDemo();
        if (ServiceLocator.findService(AbsFamilyService.class.getName()) == null) {
            ServiceLocator.getInstance().register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        }
    }

    @Test
    public void sceneWidgetListsTapToRunScenesAndTapRunsOne() throws Exception {
        publish("dev_plug_01", "{\"1\":true}");
        // 放置小组件：provider 的 onUpdate 记下 id 并加载场景
        Shadows.shadowOf(AppWidgetManager.getInstance(app))
                .createWidgets(SceneControlWidgetProvider.class, R.layout.widget_scene_control_widget, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SceneDataManager2.getInstance().getBeans().isEmpty();
            }
        });
        List<String> names = new ArrayList<>();
        for (WidgetItemBean bean : SceneDataManager2.getInstance().getBeans()) {
            names.add(bean.getName());
        }
        // 只有一键场景（无条件），"Evening lamp" 带定时条件不显示
        assertEquals("[Plug off]", names.toString());

        // 点击网格项：模板 intent（gridClickAction）加上填充的场景命令
        ShortcutCommandBean command = new ShortcutCommandBean();
        command.setId("4001");
        Intent click = new Intent(WidgetActionKeys.gridClickAction).setClass(app, SceneControlWidgetProvider.class);
        click.putExtra(WidgetActionKeys.operateClickDataAction, JSON.toJSONString(command));
        app.sendBroadcast(click);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.FALSE.equals(TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
            }
        });
    }

    private static void publish(String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    // 小组件的命令在后台线程处理，回调回到主线程：轮流推进主线程直到条件成立
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }
}
