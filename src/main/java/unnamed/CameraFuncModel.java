/*
 * Builds the list of camera function rows for one settings page and keeps it in step with device
 * notifications. The constructor fills funcs once, based on whether the device is shared and on
 * its UI name. Each getItems call clears items and refills it from the supported funcs, then marks
 * the first and last PositionedItem. Notifications arriving through onEventMainThread either
 * update one row in place through dispatchResult, or rebuild the list and report a result code to
 * the handler.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ICameraFuncModel;

import java.util.ArrayList;
import java.util.List;

public class CameraFuncModel extends BaseCameraModel implements ICameraFuncModel {

    /**
     * getItems returns this same instance every time, so a caller holding it sees it cleared and
     * refilled on the next call.
     */
    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    public CameraFuncModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // funcs must be filled before rebuildItems runs, because every row is derived from them.
        initFuncs();

        rebuildItems();
    }

    private void initFuncs() {
        // Without a device funcs stays empty, so the page shows only the spacer that rebuildItems
        // adds.
        if (device == null) {
            return;
        }
        if (device.getIsShare()) {
            if (!"TOSEECamera".equals(device.getUiName())) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, getDevId());
                int count = preferenceHelper.getInt("callmode_count", -1);
                // The talk mode row is added only when the stored count is exactly 2. A missing
                // value reads as -1 and adds nothing.
                if (count == 2) {
                    funcs.add(new TalkModeItem(121, device.getDevId()));
                }
            }
        } else {
            funcs.add(new BatteryLockFunc(cameraSdk));
            funcs.add(new HibernateFunc(cameraSdk));

            funcs.add(new IndicatorLightFunc(cameraSdk));
            funcs.add(new PictureFlipFunc(cameraSdk));
            funcs.add(new WatermarkFunc(cameraSdk));
            funcs.add(new WdrFunc(cameraSdk));

            if (!"TOSEECamera".equals(device.getUiName())) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(mContext, getDevId());
                preferenceHelper.getInt("callmode", -1);
                int count = preferenceHelper.getInt("callmode_count", -1);
                if (count == 2) {

                    funcs.add(new TalkModeItem(121, device.getDevId()));
                }
            }
            // Volume, night vision and calibration are added for every device that is not shared,
            // whatever its UI name.
            funcs.add(new VolumeItem(122, cameraSdk));
            funcs.add(new NightVisionFunc(cameraSdk, 109));
            funcs.add(new CalibrationFunc(cameraSdk));
        }

    }

    private void rebuildItems() {

        // Clearing first stops rows piling up, since getItems and several notifications all call
        // this method.
        items.clear();

        items.add(new SpaceItem2());

        for (ICameraFunc func : funcs) {
            // Unsupported funcs add no rows but stay in funcs, so findFunc can still return them.
            if (func.isSupported()) {
                items.addAll(func.buildItems(mContext));
            }
        }

        markStartEnd();
    }

    // Marks the first and last positioned items so they are drawn as a group
    private void markStartEnd(){
        List<PositionedItem> targetItems = new ArrayList<>();
        for (IDisplayableItem item : items) {
            if (item instanceof PositionedItem) {
                targetItems.add((PositionedItem) item);
            }
        }
        int size = targetItems.size();
        // Example: with three positioned rows, the first becomes START and the third END. This
        // method leaves the middle row's position unchanged.
        if (size == 0) {
            return;
        }else if(size == 1){
            targetItems.get(0).setPosition(PositionedItem.Position.SINGLE);
        }else {
            targetItems.get(0).setPosition(PositionedItem.Position.START);
            targetItems.get(targetItems.size() - 1).setPosition(PositionedItem.Position.END);
        }
    }

    @Override
    public List<IDisplayableItem> getItems() {
        // The list is rebuilt on every call, so rows always reflect the current isSupported
        // answers.
        rebuildItems();
        return items;
    }

    @Override
    public ICameraFunc findFunc(String key) {
        for (ICameraFunc func : funcs) {
            // Returns the first func whose id equals the key, or null when none does.
            if (func.getFuncId().equals(key)) {
                return func;
            }
        }
        return null;
    }

    private void dispatchResult(String key, Object[] args) {

        boolean needNotify = false;
        // Only the first row with a matching key is updated. The handler gets message 112 only if
        // that row's update returns true.
        for (IDisplayableItem item : items) {
            if (key.equals(item.getKey())) {
                needNotify = item.update(args);
                break;
            }
        }
        if (needNotify) {
            mHandler.sendEmptyMessage(112);
        }
    }

    @Override
    public void setFuncValue(NightVisionMode mode) {
        cameraSdk.a(mode);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        L.d("CameraFuncModel", "CameraFuncModel onEventMainThread " + notifyModel);
        // The base class handles the notification before this page-specific switch runs.
        super.onEventMainThread(notifyModel);

        switch (notifyModel.getAction()) {
            case SLEEP:
            case INDICATOR_LIGHT:
            case FRAME_DIRECTION:
            case WATERMARK:
            case WDR:
                if (notifyModel.getStatus() == 1) {
                    // The action's enum name serves as the row key. For example, a WDR
                    // notification updates the row whose key is "WDR".
                    dispatchResult(notifyModel.getAction().name(), new Object[]{notifyModel.getPayload()});

                } else if (notifyModel.getStatus() == 2) {
                    // Rows are rebuilt from the funcs before error 119 is reported. The payload is
                    // cast to String, so it must be a String or null here.
                    rebuildItems();
                    resultError(119, notifyModel.getErrorCode(), (String) notifyModel.getPayload());
                }
                break;
            case IR_NIGHT_VISION_MODE:
                // Unlike the cases above, rows are rebuilt whatever the status. Statuses other
                // than 1 and 2 report nothing.
                rebuildItems();
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(120, null);
                } else if (notifyModel.getStatus() == 2) {
                    resultError(119, notifyModel.getErrorCode(), (String) notifyModel.getPayload());
                }
                break;
            case CALIBRATION:
                // Calibration rebuilds no rows. Only the result code is reported.
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(120, null);
                } else if (notifyModel.getStatus() == 2) {
                    resultError(119, notifyModel.getErrorCode(), (String) notifyModel.getPayload());
                }
                break;
        }
    }
}
