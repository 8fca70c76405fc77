/*
 * Presenter for choosing the motion detection area over a camera snapshot. The constructor shows a
 * cached snapshot bitmap, if one exists, and asks the model for the stored area. The reply arrives
 * as message 10002 and is converted to pixels with DensityUtil's scale and ratio values for the
 * view. Edits go to the model through updateRegion and are saved by stop, and message 10001 closes
 * the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.model.IScreenNapShotModel;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

/**
 * 画面切图 Presenter
 */

public class ScreenNapShotPresenter extends PanelMorePresenter2 {

    private IScreenNapShotView view;
    private IScreenNapShotModel model;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView view) {
        super(context);
        this.view = view;
        model = new ScreenShotModel(context, devId, mHandler);
        setModel(model);
        loadBackground();
        model.loadScreenArea();
    }

    public void updateRegion(int left, int top, int right, int bottom) {
        model.setScreenArea(left, top, right, bottom);
    }

    public void loadBackground() {
        // Reads the cached snapshot image from the device's camera directory; when no bitmap
        // loads, the view keeps its own background.
        String path = StoragePaths.getCameraDir(model.getDevId()) + "tuya_camera.png";
        Bitmap bitmap = BitmapLoader.loadBitmap(path);
        if (bitmap != null) {
            view.showSnapshotBackground(bitmap);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                handleRegionResult(msg);
                break;
            case 10001:
                handleFinish(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleRegionResult(Message msg) {
        // arg1 0 means the stored area is in msg.obj, and its region0 is shown.
        if (msg.arg1 == 0) {
            CameraMotionDesignatedScreenBean bean = (CameraMotionDesignatedScreenBean) msg.obj;
            int[] r = AlarmDpUtils.regionToRect(bean.getRegion0(),
                    DensityUtil.SCALEX,
                    DensityUtil.SCALEY,
                    DensityUtil.WRATIO,
                    DensityUtil.HRATIO);
            view.showAreaRect(r[0], r[1], r[2], r[3]);
        } else {
            // Otherwise a full-frame region (0, 0, width 100, height 100) is shown and also
            // written to the model, so a later stop saves the full frame.
            CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();
            region.setX(0);
            region.setY(0);
            region.setYlen(100);
            region.setXlen(100);
            int[] r = AlarmDpUtils.regionToRect(region,
                    DensityUtil.SCALEX,
                    DensityUtil.SCALEY,
                    DensityUtil.WRATIO,
                    DensityUtil.HRATIO);
            view.showAreaRect(r[0], r[1], r[2], r[3]);

            updateRegion(r[0], r[1], r[2], r[3]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) model).onDestroy();
    }

    /**
     * Persists whatever area the model last received through updateRegion.
     */
    public void stop() {
        model.saveScreenArea();
    }

    private void handleFinish(Message msg) {
        view.finish();
    }
}
