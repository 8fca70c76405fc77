package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.family.activity.AddFamilyActivity;
import com.tuya.smart.family.activity.FamilyManageActivity;
import com.tuya.smart.family.activity.FamilyMemberActivity;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.activity.NoFamilyActivity;
import com.tuya.smart.family.activity.RoomManageActivity;
import com.tuya.smart.family.activity.RoomSettingActivity;
import com.tuya.smart.family.activity.UpdateNameActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.multimedia.crop.CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 家庭、成员、房间：通过真实的页面、presenter 和 model 对云端替身操作
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Before
    public void login() {
        StartTest.loginAsDemo();
    }

    // ---- helpers

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static EditText findEdit(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, view);
        // 列表项里的文字：由这一项接收点击
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 首页选出当前家庭 */
    static void selectCurrentHome() {
        ((FamilyServiceImpl) ServiceLocator.getInstance().findService(
                com.tuya.smart.commonbiz.api.family.AbsFamilyService.class.getName())).queryHomeList();
        ShadowLooper.idleMainLooper();
    }

    static List<HomeBean> homes() {
        final List<HomeBean> result = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                result.addAll(homeBeans);
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return result;
    }

    static HomeBean home(String name) {
        for (HomeBean home : homes()) {
            if (name.equals(home.getName())) {
                return home;
            }
        }
        return null;
    }

    static List<com.tuya.smart.home.sdk.bean.MemberBean> members(long homeId) {
        final List<com.tuya.smart.home.sdk.bean.MemberBean> result = new ArrayList<>();
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                result.addAll(list);
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** 通过创建家庭页建一个没有房间的新家庭（取消云端给的默认房间） */
    static HomeBean createHome(String name) {
        AddFamilyActivity add = start(AddFamilyActivity.class, new Intent());
        findEdit(add.getWindow().getDecorView(), "Home name").setText(name);
        uncheckAll(add.getWindow().getDecorView());
        click(add, "Save");
        return home(name);
    }

    static void uncheckAll(View view) {
        if (view instanceof CheckBox && ((CheckBox) view).isChecked()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                uncheckAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static FamilyBean family(HomeBean home) {
        FamilyBean bean = new FamilyBean();
        bean.setHomeId(home.getHomeId());
        bean.setFamilyName(home.getName());
        bean.setAddress(home.getGeoName());
        return bean;
    }

    // ---- homes

    @Test
    public void familyManageRouteListsHomesAndCreatesOneWithRooms() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openScheme(host, "family_manage");
        FamilyManageActivity manage = start(FamilyManageActivity.class, nextStarted(host));
        assertTrue(shows(manage, "My Home"));

        click(manage, "Create a home");
        AddFamilyActivity add = start(AddFamilyActivity.class, nextStarted(manage));
        findEdit(add.getWindow().getDecorView(), "Home name").setText("Beach House");
        // 云端给的默认房间已勾选，去掉一个
        assertTrue(((CheckBox) findText(add.getWindow().getDecorView(), "Living Room")).isChecked());
        click(add, "Study Room");

        // 新增房间：改名页把房间名带回
        click(add, "Add room");
        Intent roomIntent = nextStarted(add);
        UpdateNameActivity update = start(UpdateNameActivity.class, roomIntent);
        findEdit(update.getWindow().getDecorView(), "Room name").setText("Porch");
        click(update, "Save");
        assertTrue(update.isFinishing());
        Shadows.shadowOf(add).receiveResult(roomIntent, Shadows.shadowOf(update).getResultCode(), Shadows.shadowOf(update).getResultIntent());
        assertTrue(shows(add, "Porch"));

        click(add, "Save");
        assertTrue(add.isFinishing());
        HomeBean created = home("Beach House");
        assertNotNull(created);
        List<String> names = new ArrayList<>();
        for (RoomBean room : created.getRooms()) {
            names.add(room.getName());
        }
        assertEquals(6, names.size());
        assertTrue(names.toString(), names.contains("Living Room") && names.contains("Porch") && !names.contains("Study Room"));

        // 回到家庭管理页后列表里有新家庭
        Shadows.shadowOf(manage).receiveResult(new Intent(manage, AddFamilyActivity.class), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(manage, "Beach House"));
    }

    @Test
    public void createWithoutNameCreatesNothing() {
        int before = homes().size();
        AddFamilyActivity add = start(AddFamilyActivity.class, new Intent());
        click(add, "Save");
        assertEquals(before, homes().size());
    }

    @Test
    public void noFamilyActionCreatesHomeAndGoesHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("action", "no_family");
        SchemeNavigator.openScheme(host, "familyAction", bundle);
        NoFamilyActivity noFamily = start(NoFamilyActivity.class, nextStarted(host));
        findEdit(noFamily.getWindow().getDecorView(), "Home name").setText("Cabin");
        click(noFamily, "Create a home");
        assertNotNull(home("Cabin"));
        assertTrue(noFamily.isFinishing());
        assertEquals(HostActivity.class.getName(), nextStarted(noFamily).getComponent().getClassName());
    }

    @Test
    public void theNoHomePageShowsWhyTheHomeListFailed() {
        TuyaHomeSdk.getUserInstance().logout(null);
        NoFamilyActivity noFamily = start(NoFamilyActivity.class, new Intent());
        assertEquals("Not logged in", ShadowToast.getTextOfLatestToast());
        assertFalse(noFamily.isFinishing());
    }

    // ---- settings and members

    @Test
    public void settingsShowMembersAndRenameChangesRole() {
        HomeBean myHome = createHome("Member Home");
        Intent intent = new Intent().putExtra("familyBean", family(myHome));
        FamilySettingActivity setting = start(FamilySettingActivity.class, intent);
        assertTrue(shows(setting, "Demo  demo@example.com"));

        // 成员详情：改名并设为普通成员
        click(setting, "Demo  demo@example.com");
        Intent memberIntent = nextStarted(setting);
        assertEquals(FamilyMemberActivity.class.getName(), memberIntent.getComponent().getClassName());
        FamilyMemberActivity member = start(FamilyMemberActivity.class, memberIntent);
        findEdit(member.getWindow().getDecorView(), "Name").setText("Dad");
        click(member, "Save");
        click(member, "Administrator");
        com.tuya.smart.home.sdk.bean.MemberBean stored = members(myHome.getHomeId()).get(0);
        assertEquals("Dad", stored.getNickName());
        assertEquals(1, stored.getRole());
        assertTrue(stored.isAdmin());
    }

    /** Member page: "Avatar" -> album -> crop; once reading storage is allowed, the picture becomes the member's head picture. */
    @Test
    public void memberAvatarIsUploadedAfterStorageIsAllowed() throws Exception {
        HomeBean myHome = createHome("Avatar Home");
        FamilySettingActivity setting = start(FamilySettingActivity.class, new Intent().putExtra("familyBean", family(myHome)));
        click(setting, "Demo  demo@example.com");
        FamilyMemberActivity member = start(FamilyMemberActivity.class, nextStarted(setting));
        click(member, "Avatar");
        ShadowDialog.getLatestDialog().findViewById(com.tuya.smart.family.R.id.choose_from_local).performClick();
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(member).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(member).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        // 剪切结果先留着，允许读存储后才上传
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        member.onRequestPermissionsResult(3, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        String head = null;
        for (int n = 0; n < 100 && (head == null || !head.startsWith("https://storage.cloud.invalid/")); n++) {
            ShadowLooper.idleMainLooper();
            head = members(myHome.getHomeId()).get(0).getHeadPic();
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(head), head != null && head.startsWith("https://storage.cloud.invalid/"));
    }

    @Test
    public void addMemberWithUnknownAccountFails() {
        HomeBean myHome = home("My Home");
        int before = members(myHome.getHomeId()).size();
        Intent intent = new Intent().putExtra("homeId", myHome.getHomeId()).putExtra("familyName", "My Home");
        Activity add = start(com.tuya.smart.family.activity.AddMemberActivity.class, intent);
        findEdit(add.getWindow().getDecorView(), "Account").setText("nobody@example.com");
        click(add, "Add member");
        assertEquals("No account nobody@example.com", ShadowToast.getTextOfLatestToast());
        assertEquals(before, members(myHome.getHomeId()).size());
    }

    @Test
    public void renameHomeFromSettings() {
        HomeBean home = createHome("Old Name");
        FamilySettingActivity setting = start(FamilySettingActivity.class, new Intent().putExtra("familyBean", family(home)));
        click(setting, "Old Name");
        Intent renameIntent = nextStarted(setting);
        UpdateNameActivity rename = start(UpdateNameActivity.class, renameIntent);
        findEdit(rename.getWindow().getDecorView(), "Home name").setText("New Name");
        click(rename, "Save");
        assertTrue(rename.isFinishing());
        assertNull(home("Old Name"));
        assertNotNull(home("New Name"));
    }

    // ---- rooms

    @Test
    public void roomManageAddsRenamesSortsAndRemovesRooms() {
        HomeBean flat = createHome("Flat");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("familybean", family(flat));
        SchemeNavigator.openScheme(host, "room_manage", bundle);
        RoomManageActivity rooms = start(RoomManageActivity.class, nextStarted(host));

        for (String name : new String[]{"Hall", "Study"}) {
            click(rooms, "Add room");
            Intent addIntent = nextStarted(rooms);
            UpdateNameActivity update = start(UpdateNameActivity.class, addIntent);
            findEdit(update.getWindow().getDecorView(), "Room name").setText(name);
            click(update, "Save");
            Shadows.shadowOf(rooms).receiveResult(addIntent, Shadows.shadowOf(update).getResultCode(), Shadows.shadowOf(update).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shows(rooms, "Hall"));
        assertTrue(shows(rooms, "Study"));
        List<RoomBean> stored = home("Flat").getRooms();
        assertEquals(2, stored.size());

        // Study 上移到第一位
        ViewGroup studyRow = (ViewGroup) findText(rooms.getWindow().getDecorView(), "Study").getParent();
        studyRow.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Study", sortedRooms(home("Flat")).get(0).getName());

        // 删除 Hall
        ViewGroup hallRow = (ViewGroup) findText(rooms.getWindow().getDecorView(), "Hall").getParent();
        hallRow.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home("Flat").getRooms().size());
        assertTrue(!shows(rooms, "Hall"));
    }

    @Test
    public void roomSettingMovesDeviceIntoRoom() {
        HomeBean myHome = home("My Home");
        Intent intent = new Intent().putExtra("familybean", family(myHome));
        RoomManageActivity rooms = start(RoomManageActivity.class, intent);
        click(rooms, "Kitchen");
        Intent settingIntent = nextStarted(rooms);
        RoomSettingActivity setting = start(RoomSettingActivity.class, settingIntent);
        String devName = myHome.getDeviceList().get(0).getName();
        click(setting, devName);
        click(setting, "Save");
        assertTrue(setting.isFinishing());
        RoomBean kitchen = null;
        for (RoomBean room : home("My Home").getRooms()) {
            if ("Kitchen".equals(room.getName())) {
                kitchen = room;
            }
        }
        boolean found = false;
        for (com.tuya.smart.sdk.bean.DeviceBean device : kitchen.getDeviceList()) {
            found |= devName.equals(device.getName());
        }
        assertTrue(found);
    }

    // ---- distances on the map

    @Test
    public void geoDistanceBetweenTwoCities() {
        // 杭州到上海约 165 km
        int meters = GeoUtil.distanceMeters(120.15, 30.28, 121.47, 31.23);
        assertTrue(String.valueOf(meters), meters > 160000 && meters < 170000);
        assertEquals(0, GeoUtil.distanceMeters(120.15, 30.28, 120.15, 30.28));
        // 没有位置（0,0）时视为无限远
        assertEquals(Integer.MAX_VALUE, GeoUtil.distanceMeters(0, 0, 121.47, 31.23));
    }

    static List<RoomBean> sortedRooms(HomeBean home) {
        List<RoomBean> list = new ArrayList<>(home.getRooms());
        java.util.Collections.sort(list, new java.util.Comparator<RoomBean>() {
            @Override
            public int compare(RoomBean a, RoomBean b) {
                return a.getDisplayOrder() - b.getDisplayOrder();
            }
        });
        return list;
    }
}
