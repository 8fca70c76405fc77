package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchXTest {

    private static HostActivity shell() throws Exception {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.a().f();
        AppLauncher.newProcess();
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        return shell;
    }

    private static String all(HostActivity shell) {
        android.support.v4.view.ViewPager pager = shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.viewpager);
        return HomeTest.texts(pager.getChildAt(0)).replace('\n', '|');
    }

    @Test
    public void dash() throws Exception {
        HostActivity shell = shell();
        View rv = shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.rv_deviceinfo_dashboard);
        System.out.println("XX rv0 h=" + rv.getHeight() + " mh=" + rv.getMeasuredHeight() + " req=" + rv.isLayoutRequested() + " cont=" + ((View) rv.getParent()).getVisibility() + " fl=" + shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard).getVisibility());
        for (int i = 0; i < ((android.view.ViewGroup) rv).getChildCount(); i++) { View c = ((android.view.ViewGroup) rv).getChildAt(i); System.out.println("XX kid " + c.getLeft() + "," + c.getTop() + " " + c.getWidth() + "x" + c.getHeight() + " m " + c.getMeasuredWidth() + "x" + c.getMeasuredHeight()); }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX rv h=" + rv.getHeight() + " w=" + rv.getWidth() + " kids=" + ((android.view.ViewGroup) rv).getChildCount());
        Intent n;
        while ((n = Shadows.shadowOf(shell).getNextStartedActivity()) != null) System.out.println("XX started " + n);
    }

    @Test
    public void renameFromPanel() throws Exception {
        HostActivity shell = shell();
        while (Shadows.shadowOf(shell).getNextStartedActivity() != null) { }
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(shell, "dev_plug_01");
        panel.getPresenter().openPanelMore();
        PanelMoreActivity more = Robolectric.buildActivity(PanelMoreActivity.class, PanelOpenTest.nextStarted(panel)).setup().get();
        ListView list = more.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.tuyasmart.stencil.bean.MenuBean bean = (com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i);
            if ("Device name".equals(bean.getTitle())) list.performItemClick(list, i, i);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Study Heater Plug");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX panel-rename " + all(shell));
    }

    @Test
    public void gardenSwitch() throws Exception {
        HostActivity shell = shell();
        View rv = shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.rv_deviceinfo_dashboard);
        System.out.println("XX g0 rv h=" + rv.getHeight() + " kids=" + ((android.view.ViewGroup) rv).getChildCount() + " " + HomeTest.texts(shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard)).replace('\n', '|'));
        com.tuya.smart.home.sdk.TuyaHomeSdk.getMemberInstance().processInvitation(1002, true, new com.tuya.smart.sdk.api.IResultCallback() {
            public void onError(String c, String e) { System.out.println("XX err " + e); }
            public void onSuccess() {}
        });
        ShadowLooper.idleMainLooper();
        FamilyServiceImpl fs = (FamilyServiceImpl) ServiceLocator.getInstance().findService(com.tuya.smart.commonbiz.api.family.AbsFamilyService.class.getName());
        fs.queryHomeList();
        ShadowLooper.idleMainLooper();
        fs.setCurrentHome(1002, "Garden Flat");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX g1 rv h=" + rv.getHeight() + " kids=" + ((android.view.ViewGroup) rv).getChildCount() + " " + HomeTest.texts(shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard)).replace('\n', '|') + " title " + HomeTest.texts(shell.getWindow().getDecorView()).contains("Garden Flat") + " count " + ((android.support.v7.widget.RecyclerView) rv).getAdapter().getItemCount() + " req " + rv.isLayoutRequested());
        rv.requestLayout();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX g2 rv h=" + rv.getHeight() + " kids=" + ((android.view.ViewGroup) rv).getChildCount());
    }

    @Test
    public void launcherRename() throws Exception {
        java.lang.reflect.Method m = com.tuya.smart.home.sdk.CloudState.class.getDeclaredMethod("restart");
        m.setAccessible(true);
        m.invoke(null);
        java.lang.reflect.Field f = com.tuya.smart.home.sdk.CloudState.class.getDeclaredField("data");
        f.setAccessible(true);
        ((com.alibaba.fastjson.JSONObject) f.get(com.tuya.smart.home.sdk.CloudState.get())).getJSONArray("notices").clear();
        android.app.Activity a = AppLauncher.startAll(StartTest.login(StartTest.launch(), "demo@example.com", "demo1234"));
        System.out.println("XX landed " + a);
        HostActivity shell = (HostActivity) a;
        System.out.println("XX L0 " + all(shell));
        PanelMoreActivity more = PanelMoreTest.openPlugMore(shell);
        ListView list = more.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.tuyasmart.stencil.bean.MenuBean bean = (com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i);
            if ("Device name".equals(bean.getTitle())) list.performItemClick(list, i, i);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Study Heater Plug");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX L1 " + all(shell));
    }

    @Test
    public void rename() throws Exception {
        HostActivity shell = shell();
        System.out.println("XX before " + all(shell));
        PanelMoreActivity more = PanelMoreTest.openPlugMore(shell);
        ListView list = more.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.tuyasmart.stencil.bean.MenuBean bean = (com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i);
            System.out.println("XX row " + bean.getTitle());
            if ("Device name".equals(bean.getTitle())) list.performItemClick(list, i, i);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Study Heater Plug");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("XX after rename " + all(shell));
        com.tuya.smart.home.sdk.TuyaHomeSdk.newRoomInstance(2003).addDevice("dev_plug_01", new com.tuya.smart.sdk.api.IResultCallback() {
            public void onError(String c, String e) { System.out.println("XX err " + e); }
            public void onSuccess() {}
        });
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        android.support.v4.view.ViewPager pager = shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("XX page " + i + " " + HomeTest.texts(pager.getChildAt(i)).replace('\n', '|'));
    }
}
