/*
 * Lists the SD-card recording-mode setting and forwards user actions. cameraFuncs holds two
 * entries, a titled tip item followed by a RecordModeFunc2 bound to camera, and getDisplayItems
 * rebuilds displayItems from them on each call. Item actions go to the function whose id matches,
 * together with mHandler. RECORD_MODEL events post 1203 so the screen can reload.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ICameraRecordModeModel;

import java.util.ArrayList;
import java.util.List;

public class CameraRecordModeModel extends BasePanelModel implements ICameraRecordModeModel {

    private List<IDisplayableItem> displayItems = new ArrayList<>();
    private List<ICameraFunc> cameraFuncs = new ArrayList<>();


    public CameraRecordModeModel(Context context, String id, SafeHandler mainHandler) {
        super(context, id, mainHandler);
        initFuncs();
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        refreshItems();
        // The shared list is cleared and refilled on each call, so an earlier result changes too.
        return displayItems;
    }

    private void refreshItems() {
        displayItems.clear();
        // nothing is listed unless the first function is available
        if (cameraFuncs.get(0).isFuncSupported()) {
            for (ICameraFunc func : cameraFuncs) {
                if (func.isFuncSupported()) {
                    displayItems.addAll(func.getDisplayableItems(mContext));
                }
            }
        }
    }

    private void initFuncs() {
        // The title item sits at index 0, so the whole list appears only when it reports support;
        // RecordModeFunc2's own check then decides whether its items follow the title.
        TitledSettingItem item = new TitledSettingItem(-1);
        item.setTitleRes(R.string.ipc_sdcard_record_mode_tips);
        cameraFuncs.add(item);
        // Order matters: adding this first would make the record function, not the title, gate the
        // list.
        cameraFuncs.add(new RecordModeFunc2(camera));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        super.onEventMainThread(cameraModel);
        switch (cameraModel.getAction()) {
            case RECORD_MODEL:
                // Any RECORD_MODEL event posts 1203, whichever instance caused it.
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value) {
        for (ICameraFunc func : cameraFuncs) {
            // Ids equal to or starting with a function's id, such as "abc_1" for "abc", are sent
            // to that function; the title item is checked first.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, actionType, value, mHandler);
                break;
            }
        }
    }


}
