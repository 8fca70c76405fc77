/*
 * Builds the talk-mode settings list for one device and stores the chosen call mode. The
 * constructor registers a single TalkModeSelectItem as the only function. getDisplayItems rebuilds
 * the list from it on each call, and onFuncChanged routes a UI operation to it along with the
 * handler. The call mode is written through a PreferenceHelper under the key "callmode". After
 * onDestroy clears the handler, onFuncChanged passes null in its place.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraTalkModeModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraTalkModeModel extends BaseModel implements ICameraTalkModeModel {
    private String deviceId;
    private List<ICameraFunc> cameraFuncs = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public CameraTalkModeModel(Context context, SafeHandler mHandler, String deviceId) {
        super(context, mHandler);
        this.deviceId = deviceId;
        initFuncs();
    }

    private void initFuncs() {
        this.cameraFuncs.add(new TalkModeSelectItem(3003, this.mContext, this.deviceId));
    }

    @Override
    public void setCallMode(int mode) {
        new PreferenceHelper(this.mContext, this.deviceId).putInt("callmode", mode);
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy call harmless.
        if (this.mHandler != null) {
            this.mHandler.destroy();
            this.mHandler = null;
        }
    }

    private void refreshItems() {
        // Clearing first stops items piling up across calls. The same list object is returned
        // every time, so a reference a caller keeps changes on the next refresh.
        this.displayItems.clear();
        Iterator<ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            ICameraFunc func = it.next();
            // Unsupported functions add nothing, so the list can come back empty.
            if (func.isFuncSupported()) {
                this.displayItems.addAll(func.getDisplayableItems(this.mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        refreshItems();
        return this.displayItems;
    }

    @Override
    public void onFuncChanged(String name, ICameraFunc.a action, boolean state) {
        Iterator<ICameraFunc> it = this.cameraFuncs.iterator();
        while (true) {
            if (it.hasNext()) {
                ICameraFunc func = it.next();
                // A match is an exact id or a name that starts with the id, so a name that extends
                // the id still reaches the function. Only the first match is called, and an
                // unmatched name is ignored. The name must be non-null, because startsWith is
                // called on it whenever the exact comparison fails.
                if (func.getCameraFuncId().equals(name) || name.startsWith(func.getCameraFuncId())) {
                    func.onItemOperated(name, action, state, this.mHandler);
                    break;
                }
            } else {
                break;
            }
        }
    }
}
