package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.localphotovideo.activity.LocalPhotoOrVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {

    private File photo;
    private File video;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        // 直播面板保存的位置：抓拍在 /Camera/<devId>/，录像在 /Camera/Thumbnail/<devId>/
        photo = touch(new File(StoragePaths.getCameraDir("dev_cam_01"), "snap1.jpg"), 1700000000000L);
        video = touch(new File(StoragePaths.getThumbnailDir("dev_cam_01"), "rec1.mp4"), 1700000100000L);
    }

    static File touch(File file, long time) throws Exception {
        new FileOutputStream(file).close();
        file.setLastModified(time);
        return file;
    }

    static LocalPhotoOrVideoActivity openAlbum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPhotoOrVideoActivity.class);
        intent.putExtra("extra_camera_uuid", "dev_cam_01");
        LocalPhotoOrVideoActivity album = Robolectric.buildActivity(LocalPhotoOrVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return album;
    }

    static List<CheckBox> items(LocalPhotoOrVideoActivity album) {
        List<CheckBox> items = new ArrayList<>();
        LinearLayout list = (LinearLayout) album.findViewById(R.id.camera_album_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckBox) {
                items.add((CheckBox) list.getChildAt(i));
            }
        }
        return items;
    }

    @Test
    public void theAlbumListsTheSavedSnapshotsAndRecordingsNewestFirst() {
        LocalPhotoOrVideoActivity album = openAlbum();
        List<CheckBox> items = items(album);
        assertEquals(2, items.size());
        assertEquals("rec1.mp4", items.get(0).getText().toString());
        assertEquals("snap1.jpg", items.get(1).getText().toString());
        assertEquals(View.GONE, album.findViewById(R.id.camera_album_empty).getVisibility());
        assertTrue(((TextView) ((LinearLayout) album.findViewById(R.id.camera_album_list)).getChildAt(0)).getText().length() > 0);
    }

    @Test
    public void deletingTheSelectedMediaRemovesTheFile() {
        LocalPhotoOrVideoActivity album = openAlbum();
        items(album).get(1).setChecked(true);
        album.findViewById(R.id.camera_album_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(photo.exists());
        assertTrue(video.exists());
        assertEquals(1, items(album).size());
        assertEquals("rec1.mp4", items(album).get(0).getText().toString());
    }

    @Test
    public void deleteWithNothingSelectedAsksToSelect() {
        LocalPhotoOrVideoActivity album = openAlbum();
        album.findViewById(R.id.camera_album_delete).performClick();
        assertEquals("Select the photos or videos to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.exists());
    }

    @Test
    public void anEmptyAlbumSaysSo() {
        photo.delete();
        video.delete();
        LocalPhotoOrVideoActivity album = openAlbum();
        assertEquals(0, items(album).size());
        assertEquals(View.VISIBLE, album.findViewById(R.id.camera_album_empty).getVisibility());
    }
}
