package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 首页卡片上 dp 的快捷控制：点 dp 弹出控制对话框，改动下发到设备，设备上报刷新对话框与列表
 */
@RunWith(RobolectricTestRunner.class)
public class QuickControlTest {

    private static final com.tuya.smart.sdk.api.IResultCallback NO_RESULT = new com.tuya.smart.sdk.api.IResultCallback() {
        @Override
        public void onError(String code, String error) {
        }

        @Override
        public void onSuccess() {
        }
    };

    @Before
    public void login() {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
    }

    static FamilyFragment startHomeTab() throws Exception {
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

    static HomeItemUIBean card(String id) {
        for (HomeItemUIBean bean : com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().getUiBeans()) {
            if (id.equals(bean.getId())) {
                return bean;
            }
        }
        throw new AssertionError("no card " + id);
    }

    static ClientDpUiBean dpButton(HomeItemUIBean card, String dpId) {
        assertNotNull(card.getDeviceUiBeanList());
        for (ClientDpUiBean bean : card.getDeviceUiBeanList()) {
            if (dpId.equals(bean.getId())) {
                return bean;
            }
        }
        throw new AssertionError("no dp " + dpId + " on " + card.getId());
    }

    static Object dp(String devId, String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().get(dpId);
    }

    @Test
    public void tapOnAModeDpPublishesTheChoiceAndTheCardShowsTheReport() throws Exception {
        FamilyFragment home = startHomeTab();
        ClientDpUiBean mode = dpButton(card("dev-dev_light_01"), "21");
        assertEquals("white", mode.getStatus());

        home.presenter.onClientDpClick(mode);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ControlDialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(FamilyTest.findText(root, "Mode"));

        // the item's row takes the tap
        ((View) FamilyTest.findText(root, "colour").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("colour", dp("dev_light_01", "21"));
        assertEquals("colour", dpButton(card("dev-dev_light_01"), "21").getStatus());
    }

    @Test
    public void switchPageSendsTheOtherStateAndFollowsTheDeviceReport() throws Exception {
        FamilyFragment home = startHomeTab();
        assertEquals(false, dp("dev_cam_01", "103"));
        home.presenter.onClientDpClick(dpButton(card("dev-dev_cam_01"), "103"));
        ShadowLooper.idleMainLooper();
        ControlDialog dialog = (ControlDialog) ShadowDialog.getLatestDialog();
        View switchLayout = dialog.findViewById(com.tuya.smart.uispecs.R.id.ll_switch);
        switchLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, dp("dev_cam_01", "103"));

        // a report from elsewhere turns the page back
        TuyaHomeSdk.newDeviceInstance("dev_cam_01").publishDps("{\"103\":false}", NO_RESULT);
        ShadowLooper.idleMainLooper();
        assertEquals(false, dialog.getContent(0).getValue());
    }

    @Test
    public void longPressOnACardOpensNoControl() throws Exception {
        FamilyFragment home = startHomeTab();
        Dialog before = ShadowDialog.getLatestDialog();
        home.presenter.onItemLongClick(card("dev-dev_light_01"));
        ShadowLooper.idleMainLooper();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closedDialogNoLongerFollowsTheDevice() throws Exception {
        FamilyFragment home = startHomeTab();
        home.presenter.onClientDpClick(dpButton(card("dev-dev_cam_01"), "101"));
        ShadowLooper.idleMainLooper();
        ControlDialog dialog = (ControlDialog) ShadowDialog.getLatestDialog();
        Object shown = dialog.getContent(0).getValue();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        TuyaHomeSdk.newDeviceInstance("dev_cam_01").publishDps("{\"101\":" + !((Boolean) shown) + "}", NO_RESULT);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, dialog.getContent(0).getValue());
    }
}
