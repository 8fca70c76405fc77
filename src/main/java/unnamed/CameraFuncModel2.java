/*
 * Assembles a camera's general device-settings page and reports the results of setting changes.
 * initFuncs picks the setting functions once, from whether the device is shared and from a stored
 * call-mode count. refreshItems turns the supported ones into rows after a spacer and marks the
 * first and last NormaItem so they draw as one grouped block. findFunc gives callers a function by
 * exact id. onEventMainThread turns notifications tagged with this instance into result code 120
 * on success and 119 on error.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraFuncModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设备设置模块的实现
 */

public class CameraFuncModel2 extends OtaCameraModel implements ICameraFuncModel {
    /**
     * Rebuilt in place on each refresh; getDisplayableItemList returns this same object every
     * time.
     */
    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs=new ArrayList<>();

    public CameraFuncModel2(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
        refreshItems();
    }

    private void initFuncs() {
        // With no device bean no functions are added, so the page shows only the spacer.
        if(deviceBean==null){
            return;
        }
      // A shared device gets at most the call-mode row: only when its UI name is not "TOSEECamera"
      // and the stored callmode_count is exactly 2. A missing preference reads as -1 and hides the
      // row.
      if(deviceBean.getIsShare()){
          String uiName = deviceBean.getUiName();
          if (!"TOSEECamera".equals(uiName) && new PreferenceHelper(mContext,deviceBean.getDevId()).getInt("callmode_count", -1) == 2) {
              funcs.add(new CallModeFunc(121, deviceBean.getDevId()));
          }
      }else {
          // A device that is not shared gets the full set; the add order below is the on-screen
          // order of the sections.
          funcs.add(new IndicatorLightFunc2(cameraManager));
          funcs.add(new FrameDirectionFunc(cameraManager));
          funcs.add(new FrameFlipFunc(cameraManager, 124));
          funcs.add(new WatermarkFunc2(cameraManager));
          funcs.add(new ShimmerFunc(cameraManager));
          funcs.add(new WdrFunc2(cameraManager));
          // Same preference check as the shared branch, but without the UI-name exclusion.
          int callCount=new PreferenceHelper(mContext,deviceBean.getDevId()).getInt("callmode_count", -1);
          if (callCount == 2) {
              funcs.add(new CallModeFunc(121, deviceBean.getDevId()));
          }
          funcs.add(new AntiFlickerFunc(cameraManager,123));
          funcs.add(new CalibrationFunc2(cameraManager));
          funcs.add(new BatteryLockFunc2(cameraManager));
      }

    }

    private void refreshItems() {
        items.clear();
        items.add(new SpaceItem());
        for (ICameraFunc func : funcs) {
            if (func.isFuncSupported()) {
                items.addAll(func.getDisplayableItems(mContext));
            }
        }
        // Must run after the list is filled, because it looks at the final order of all rows.
        markLocates();
    }

    /**
     * Only the first and last NormaItem are changed; rows in between keep the locate their
     * function gave them. Example: with three NormaItems the first becomes START, the third END
     * and the second is left as it was; with exactly one it becomes SINGLE.
     */
    private void markLocates() {
        List<NormaItem> normaItems = new ArrayList<>();
        for (IDisplayableItem item : items) {
            if (item instanceof NormaItem) {
                normaItems.add((NormaItem) item);
            }
        }
        // Entries that are not NormaItem, such as the spacer, are skipped, so they never count as
        // first or last.
        if (normaItems.size() == 0) {
            return;
        } else if (normaItems.size() == 1) {
            normaItems.get(0).setLocate(NormaItem.LOCATE.SINGLE);
        } else {
            normaItems.get(0).setLocate(NormaItem.LOCATE.START);
            normaItems.get(normaItems.size() - 1).setLocate(NormaItem.LOCATE.END);
        }
    }

    // Rebuilds and returns the displayed items
    @Override
    public List<IDisplayableItem> getDisplayableItemList() {
        refreshItems();
        return items;
    }

    // Finds the function with the given id
    @Override
    public ICameraFunc findFunc(String id){
        // Matches the exact id only, unlike the prefix routing in AntiFlickerModel. Returns null
        // when no registered function has the id, so callers must check.
        Iterator<ICameraFunc> iterator = funcs.iterator();
        while (iterator.hasNext()) {
            ICameraFunc func = iterator.next();
            if (func.getCameraFuncId().equals(id)) {
                return func;
            }
        }
        return null;
    }

    @Override
    public String getDevId() {
        // Null when the model was built without a device bean.
        return deviceBean != null ? deviceBean.getDevId() : null;
    }


    // Releases the camera manager
    @Override
    public void startCalibration() {
        if (null != cameraManager) {
            cameraManager.k();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        // The switch has no default branch; any action not listed is ignored.
        switch (event.getAction()) {
            case SLEEP:
            case INDICATOR_LIGHT:
            case FRAME_DIRECTION:
            case FRAME_FLIP:
            case WATERMARK:
            case WDR:
            case LLL_FULL_COLOR:
                // Status 1 reports success. Status 2 first regenerates the rows from the manager's
                // current values and then reports the error, casting the payload to String. Any
                // other status does nothing.
                if (event.getStatus() == 1) {
                    resultSuccess(120, null);
                } else if (event.getStatus() == 2) {
                    refreshItems();
                    resultError(119, event.getErrorCode(), (String) event.getPayload());
                }
                break;
            case IR_NIGHT_VISION_MODE:
                // For night-vision mode the rows are rebuilt before either result, not only on
                // error.
                refreshItems();
                if (event.getStatus() == 1) {
                    resultSuccess(120, null);
                } else if (event.getStatus() == 2) {
                    resultError(119, event.getErrorCode(), (String) event.getPayload());
                }
                break;
            // Calibration results never rebuild the rows.
            case CALIBRATION:
                if (event.getStatus() == 1) {
                    resultSuccess(120, null);
                } else if (event.getStatus() == 2) {
                    resultError(119, event.getErrorCode(), (String) event.getPayload());
                }
                break;
        }
    }
}
