package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.uispecs.component.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页卡片上倒计时 dp 的快捷控制：点 dp 弹出倒计时页，开始时下发秒数，取消时下发 0
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogCountDownTest {

    @Before
    public void login() {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
    }

    private static ControlDialog openCountDown() throws Exception {
        FamilyFragment home = QuickControlTest.startHomeTab();
        home.presenter.onClientDpClick(QuickControlTest.dpButton(QuickControlTest.card("dev-dev_plug_01"), "9"));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ControlDialog);
        ControlDialog dialog = (ControlDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContent(0) instanceof CountDownContentView);
        return dialog;
    }

    @Test
    public void startingTheCountDownPublishesItsSecondsAndCancelPublishesZero() throws Exception {
        assertEquals(0, QuickControlTest.dp("dev_plug_01", "9"));
        ControlDialog dialog = openCountDown();
        ((NumberPicker) dialog.findViewById(com.tuya.smart.uispecs.R.id.tv_np_minute)).setValue(2);
        ((NumberPicker) dialog.findViewById(com.tuya.smart.uispecs.R.id.np_second)).setValue(5);
        TextView start = dialog.findViewById(com.tuya.smart.uispecs.R.id.tvStart);
        start.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(125, QuickControlTest.dp("dev_plug_01", "9"));
        // 倒计时中：显示剩余时间，按钮变成取消
        assertEquals(View.VISIBLE, dialog.findViewById(com.tuya.smart.uispecs.R.id.ll_countdown).getVisibility());
        assertEquals("02", ((TextView) dialog.findViewById(com.tuya.smart.uispecs.R.id.tvMinute)).getText().toString());
        assertEquals(dialog.getContext().getString(com.tuya.smart.uispecs.R.string.ty_cancel), start.getText().toString());

        start.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, QuickControlTest.dp("dev_plug_01", "9"));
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
