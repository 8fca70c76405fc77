/*
 * Models a camera's storage card settings: four storage funcs are built once against the shared
 * camera and turned into display items on demand. Item clicks, switches and checks go to the first
 * func whose id matches. Device notifications arrive through onEventMainThread and are turned into
 * handler messages or base-class result calls. Query and format requests go straight to the camera
 * object. The funcs list is fixed after construction, so its order decides both the item order and
 * which func wins a match.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.IStorageCardModel;

import java.util.ArrayList;
import java.util.List;

public class StorageCardModel extends BaseCameraFuncModel implements IStorageCardModel {

    /**
     * Reused across calls: getDisplayItems clears and refills this same list, so a list returned
     * earlier changes on the next call.
     */
    private List<IDisplayableItem> displayItems = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    public StorageCardModel(Context context, SafeHandler handler, String id) {
        super(context, id, handler);
        initFuncs();
    }

    private void initFuncs() {
        // The order of these adds sets both the display order and the order in which matching is
        // tried.
        funcs.add(new SdCardStorageFunc(camera));
        funcs.add(new SdCardRecordSwitchFunc(camera));
        funcs.add(new RecordModeFunc(camera));
        funcs.add(new SdCardFormatFunc(camera));
    }

    private void refreshItems() {
        displayItems.clear();
        for (ICameraFunc f : funcs) {
            // Unsupported funcs add no items, so the list comes back empty when none are
            // supported.
            if (f.isSupported()) {
                List<IDisplayableItem> items = f.buildItems(mContext);
                displayItems.addAll(items);
            }
        }
    }

    @Override
    public void querySdCardStatus() {
        // The query is issued only when camera.ak() returns true; otherwise this method does
        // nothing.
        if (camera.ak()) {
            camera.h();
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        refreshItems();
        return displayItems;
    }

    @Override
    public void onItemClick(String code) {
        for (ICameraFunc f : funcs) {
            // Matches on the exact id only, so a code carrying a suffix matches nothing here and
            // is dropped.
            if (f.getFuncId().equals(code)) {
                f.onItemOperated(code, ICameraFunc.a.CLICK, false, mHandler);
                break;
            }
        }
    }
    
    @Override
    public void onItemSwitch(String code, boolean checked) {
        for (ICameraFunc f : funcs) {
            if (f.getFuncId().equals(code)) {
                f.onItemOperated(code, ICameraFunc.a.SWITCH, checked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onItemCheck(String code, boolean isChecked) {
        for (ICameraFunc f : funcs) {
            // A prefix match lets one func take codes built from its id plus a suffix. With ids
            // "a" and "ab" in that order, code "ab" goes to "a", because the loop stops at the
            // first hit.
            if (f.getFuncId().equals(code) || code.startsWith(f.getFuncId())) {
                f.onItemOperated(code, ICameraFunc.a.CHECK, isChecked, mHandler);
                break;
            }
        }
    }
    
    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        // The base class sees every event first, and the switch then adds the storage-specific
        // messages.
        super.onEventMainThread(model);

        switch (model.getAction()) {
            case SDCARD:
                handleStorageEvent(model);
                break;
            case MOTION_MONITOR:
                // Only the RECORD_NATIVE sub-action is handled. Status 1 reports 111, and anything
                // else reports 112 with the error code and the payload, which must be a String or
                // null.
                if (model.getSubAction() == CameraNotifyModel.CameraSubAction.RECORD_NATIVE) {
                    if (model.getStatus() == 1) {
                        resultSuccess(111, null);
                    } else {
                        resultError(112, model.getErrorCode(), (String) model.getPayload());
                    }
                }
                break;
            case RECORD_MODEL:
            case SDCARD_RECORD_SWITCH:
                // 1678 is posted for every record event, followed by 1679 on status 1 or 1680
                // otherwise.
                mHandler.sendEmptyMessage(1678);
                if (model.getStatus() == 1) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
        }
    }

    private void handleStorageEvent(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case REQUEST_STORAGE:
                // Status 1 posts 2060 with arg1 0 and the payload, and status 2 posts arg1 1 with
                // the error message. Other statuses post nothing in this case.
                switch (model.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2060, 0, model.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2060, 1, model.getErrorMsg()));
                        break;
                }
                break;
            case SDCARD_STATUS:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 0, model.getPayload()));
                break;
            case PROGRESS:
                switch (model.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 0, model.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 1, model.getErrorMsg()));
                        break;
                }
                break;
            case FORMAT:
                switch (model.getStatus()) {
                    case 1:
                        // A successful format carries no object, only arg1 0.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2063, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2063, 1, model.getErrorMsg()));
                        break;
                }
                break;
            case UMOUNT:
                // Any status other than 1 counts as failure here, whereas the cases above act only
                // on statuses 1 and 2.
                if (model.getStatus() == 1) {
                    resultSuccess(113, null);
                } else {
                    resultError(114, model.getErrorCode(), (String) model.getPayload());
                }
                break;
        }
        // every failed storage event is also reported under message 2061
        if (model.getStatus() == 2) {
            // A failed REQUEST_STORAGE therefore yields two messages: 2060 with arg1 1, then 2061
            // with arg1 1 and the payload. This check runs for every sub-action, including ones
            // the switch ignores.
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 1, model.getPayload()));
        }
    }
    
    @Override
    public void queryFormatProgress() {
        // Does nothing when camera is null, and queryCapacity and startFormat below use the same
        // guard.
        if (camera != null) camera.i();
    }
    
    @Override
    public void queryCapacity() {
        if (camera != null) camera.g();
    }
    
    @Override
    public void startFormat() {
        if (camera != null) camera.d();
    }
}
