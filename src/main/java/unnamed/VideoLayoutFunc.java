/*
 * A settings entry for the video layout page. It is visible when the manager reports the same
 * capability ViewModeFunc checks, and BaseSettingItem builds its rows.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class VideoLayoutFunc extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager manager;

    public VideoLayoutFunc(ITuyaMqttCameraDeviceManager deviceManager, int res) {
        super(res);
        manager = deviceManager;
    }

    // Shown when the device supports video layouts
    @Override
    public boolean isFuncSupported() {
        // There is no null check here, unlike ViewModeFunc; a null manager throws.
        return manager.cb();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        // Only delegates; the rows are whatever the base class builds.
        return super.getDisplayableItems(context);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_video_layout;
    }
}
