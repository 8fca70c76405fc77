package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.uispecs.component.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 首页卡片上倒计时 dp 的快捷控制：点 dp 弹出倒计时页，开始时下发秒数，取消时下发 0
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogCountDownTest {

    @Before
    public void login() {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.a().f();
    }

    private static FamilyFragment startHomeTab() throws Exception {
        AppLauncher.newProcess();
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FamilyFragment) {
                return (FamilyFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static ClientDpUiBean dpButton(String cardId, String dpId) {
        for (HomeItemUIBean card : com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.a().c()) {
            if (cardId.equals(card.getId())) {
                assertNotNull(card.getDeviceUiBeanList());
                for (ClientDpUiBean bean : card.getDeviceUiBeanList()) {
                    if (dpId.equals(bean.getId())) {
                        return bean;
                    }
                }
            }
        }
        throw new AssertionError("no dp " + dpId + " on " + cardId);
    }

    private static Object dp(String devId, String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().get(dpId);
    }

    private static ControlDialog openCountDown() throws Exception {
        FamilyFragment home = startHomeTab();
        home.presenter.onClientDpClick(dpButton("dev-dev_plug_01", "9"));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ControlDialog);
        ControlDialog dialog = (ControlDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContent(0) instanceof CountDownContentView);
        return dialog;
    }

    @Test
    public void startingTheCountDownPublishesItsSecondsAndCancelPublishesZero() throws Exception {
        assertEquals(0, dp("dev_plug_01", "9"));
        ControlDialog dialog = openCountDown();
        ((NumberPicker) dialog.findViewById(com.tuya.smart.uispecs.R.id.tv_np_minute)).setValue(2);
        ((NumberPicker) dialog.findViewById(com.tuya.smart.uispecs.R.id.np_second)).setValue(5);
        TextView start = dialog.findViewById(com.tuya.smart.uispecs.R.id.tvStart);
        start.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(125, dp("dev_plug_01", "9"));
        // 倒计时中：显示剩余时间，按钮变成取消
        assertEquals(View.VISIBLE, dialog.findViewById(com.tuya.smart.uispecs.R.id.ll_countdown).getVisibility());
        assertEquals("02", ((TextView) dialog.findViewById(com.tuya.smart.uispecs.R.id.tvMinute)).getText().toString());
        assertEquals(dialog.getContext().getString(com.tuya.smart.uispecs.R.string.ty_cancel), start.getText().toString());

        start.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, dp("dev_plug_01", "9"));
        assertEquals(View.GONE, dialog.findViewById(com.tuya.smart.uispecs.R.id.ll_countdown).getVisibility());
    }

    @Test
    public void aRunningCountDownOnTheDeviceOpensCounting() throws Exception {
        TuyaHomeSdk.newDeviceInstance("dev_plug_01").publishDps("{\"9\":3600}", new com.tuya.smart.sdk.api.IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
        ControlDialog dialog = openCountDown();
        assertEquals(View.VISIBLE, dialog.findViewById(com.tuya.smart.uispecs.R.id.ll_countdown).getVisibility());
        assertEquals("01", ((TextView) dialog.findViewById(com.tuya.smart.uispecs.R.id.tvHour)).getText().toString());
    }
}
