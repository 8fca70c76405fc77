package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.activity.FaceDetailActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity;
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 人脸识别：设置页进入、人脸列表、添加（确认拍到的人脸）、改名、删除、合并；数据在云端替身的状态里
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFaceTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
        // 首页已选了当前家庭（人脸按家庭存放）
        ((FamilyServiceImpl) ServiceLocator.getInstance().getService(
                com.tuya.smart.commonbiz.api.family.AbsFamilyService.class.getName())).setCurrentHome(1001, "My Home");
    }

    static List<String> faces(FaceRecognitionActivity page) {
        LinearLayout list = (LinearLayout) page.findViewById(R.id.face_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(String.valueOf(((TextView) list.getChildAt(i)).getText()));
        }
        return names;
    }

    static View face(FaceRecognitionActivity page, String name) {
        LinearLayout list = (LinearLayout) page.findViewById(R.id.face_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.valueOf(((TextView) list.getChildAt(i)).getText()).endsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no face " + name + " in " + faces(page));
    }

    static <T extends Activity> T start(Class<T> type, Intent next) {
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static FaceRecognitionActivity openList() {
        return CameraSettingPagesTest.open(FaceRecognitionActivity.class, "dev_cam_01");
    }

    static int records(FaceDetailActivity detail) {
        android.support.v7.widget.RecyclerView view =
                (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.face_detail_records);
        int count = 0;
        for (FaceDetailCatalogBean day : ((FaceDetailCatalogAdapter) view.getAdapter()).getCatalogs()) {
            count += day.getBeanList().size();
        }
        return count;
    }

    @Test
    public void settingsFaceItemOpensTheHomesFacesAndTheNewFaceCount() {
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, "dev_cam_01");
        assertTrue(CameraSettingsTest.texts(hub).contains(hub.getString(R.string.ipc_ai_fr)));
        hub.onItemClick("1409");
        ShadowLooper.idleMainLooper();
        FaceRecognitionActivity page = start(FaceRecognitionActivity.class, Shadows.shadowOf(hub).getNextStartedActivity());

        assertEquals("[Alice, Bob]", faces(page).toString());
        TextView unconfirmed = (TextView) page.findViewById(R.id.face_unconfirmed);
        assertEquals(View.VISIBLE, unconfirmed.getVisibility());
        assertTrue(String.valueOf(unconfirmed.getText()).startsWith("1 new faces"));
        page.finish();
    }

    @Test
    public void aiServicePageShowsTheServiceUnavailableWithoutTheCloud() {
        FaceRecognitionActivity page = openList();
        page.findViewById(R.id.face_service).performClick();
        com.tuya.smart.ipc.recognition.activity.FaceServiceActivity service = start(
                com.tuya.smart.ipc.recognition.activity.FaceServiceActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        // 服务状态与购买地址都要云端：不可用
        assertEquals(service.getString(R.string.face_service_unavailable),
                String.valueOf(((TextView) service.findViewById(R.id.face_service_status)).getText()));
        service.findViewById(R.id.face_service_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(service.getString(R.string.voice_nonetwork), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.finish();
        service.finish();
    }

    @Test
    public void addingTheSeenFaceMakesItAKnownFace() {
        FaceRecognitionActivity page = openList();
        page.findViewById(R.id.face_unconfirmed).performClick();
        FaceRecognitionAddFaceActivity add = start(FaceRecognitionAddFaceActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals("1/1", String.valueOf(((TextView) add.findViewById(R.id.face_add_index)).getText()));

        add.findViewById(R.id.face_add_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());

        Shadows.shadowOf(page).receiveResult(new Intent(page, FaceRecognitionAddFaceActivity.class), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, faces(page).size());
        assertEquals(View.GONE, page.findViewById(R.id.face_unconfirmed).getVisibility());
        page.finish();
    }

    @Test
    public void ignoringTheSeenFaceDropsItWithoutAddingIt() {
        FaceRecognitionAddFaceActivity add = CameraSettingPagesTest.open(FaceRecognitionAddFaceActivity.class, "dev_cam_01");
        add.findViewById(R.id.face_add_ignore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());

        FaceRecognitionActivity page = openList();
        assertEquals("[Alice, Bob]", faces(page).toString());
        assertEquals(View.GONE, page.findViewById(R.id.face_unconfirmed).getVisibility());
        // 没有待确认的人脸了：添加页显示为空
        FaceRecognitionAddFaceActivity again = CameraSettingPagesTest.open(FaceRecognitionAddFaceActivity.class, "dev_cam_01");
        assertEquals(View.VISIBLE, again.findViewById(R.id.face_add_empty).getVisibility());
        page.finish();
        again.finish();
    }

    @Test
    public void renamingAFaceFromItsDetailPageKeepsTheNewName() {
        FaceRecognitionActivity page = openList();
        face(page, "Alice").performClick();
        FaceDetailActivity detail = start(FaceDetailActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals(2, records(detail));

        detail.findViewById(R.id.face_detail_rename).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.face_rename_input)).setText("Alice Smith");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Alice Smith", String.valueOf(((TextView) detail.findViewById(R.id.face_detail_name)).getText()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());

        page.finish();
        detail.finish();
        assertEquals("[Alice Smith, Bob]", faces(openList()).toString());
    }

    @Test
    public void aRecordOfAFaceOpensItsPicturePage() {
        FaceRecognitionActivity page = openList();
        face(page, "Bob").performClick();
        FaceDetailActivity detail = start(FaceDetailActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        View record = (View) detail.findViewById(R.id.tv_face_record_time).getParent();
        record.performClick();
        com.tuya.smart.ipc.recognition.activity.FaceRecordDetailActivity picture = start(
                com.tuya.smart.ipc.recognition.activity.FaceRecordDetailActivity.class, Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals("Bob", String.valueOf(((TextView) picture.findViewById(R.id.face_record_name)).getText()));
        assertEquals(day(-1) + " 09:03:20",
                String.valueOf(((TextView) picture.findViewById(R.id.face_record_time)).getText()));
        page.finish();
        detail.finish();
        picture.finish();
    }

    // 今天往前 offset 天的日期，人脸记录页按它分组
    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    @Test
    public void aFacesRecordsAreGroupedUnderRecentDays() {
        FaceRecognitionActivity page = openList();
        face(page, "Alice").performClick();
        FaceDetailActivity detail = start(FaceDetailActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        List<String> shown = CameraSettingsTest.texts(detail);
        assertTrue(shown.toString(), shown.contains(day(-1)) && shown.contains(day(-2)));
        page.finish();
        detail.finish();
    }

    @Test
    public void deletingSelectedFacesAsksFirstAndRemovesThemFromTheCloud() {
        FaceRecognitionActivity page = openList();
        page.findViewById(R.id.face_edit).performClick();
        face(page, "Bob").performClick();
        page.findViewById(R.id.face_delete).performClick();
        android.app.Dialog ask = ShadowAlertDialog.getLatestDialog();
        assertTrue(ask instanceof DeleteFaceDialog);
        ask.findViewById(R.id.tv_camera_affirm_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Alice]", faces(page).toString());
        page.finish();

        assertEquals("[Alice]", faces(openList()).toString());
    }

    @Test
    public void mergingTwoFacesKeepsTheFirstWithTheRecordsOfBoth() {
        FaceRecognitionActivity page = openList();
        page.findViewById(R.id.face_edit).performClick();
        face(page, "Alice").performClick();
        face(page, "Bob").performClick();
        page.findViewById(R.id.face_merge).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Alice]", faces(page).toString());

        face(page, "Alice").performClick();
        FaceDetailActivity detail = start(FaceDetailActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals(3, records(detail));
        page.finish();
        detail.finish();
    }

    @Test
    public void mergingASingleFaceIsRefusedAndChangesNothing() {
        FaceRecognitionActivity page = openList();
        page.findViewById(R.id.face_edit).performClick();
        face(page, "Bob").performClick();
        page.findViewById(R.id.face_merge).performClick();
        ShadowLooper.idleMainLooper();
        // 还在编辑状态，两个人脸都在
        assertEquals(View.VISIBLE, page.findViewById(R.id.face_edit_bar).getVisibility());
        page.finish();
        assertEquals("[Alice, Bob]", faces(openList()).toString());
    }
}
