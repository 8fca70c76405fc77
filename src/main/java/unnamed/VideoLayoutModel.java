/*
 * Offers the video-layout choice for one camera. A ViewModeFunc built on the inherited
 * cameraManager supplies the items, and setVideoLayout passes the chosen ViewMode to
 * cameraManager. getDisplayItems rebuilds the list on every call as a leading SpaceItem followed
 * by the items of each supported function. A VIDEO_LAYOUT notification is reported through
 * resultSuccess with code 17021 and the event's payload. onFuncChanged sends UI operations to the
 * first function whose id equals or prefixes the name.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraVideoLayoutModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoLayoutModel extends OtaCameraModel implements ICameraVideoLayoutModel {
    private List<ICameraFunc> cameraFuncs = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public VideoLayoutModel(Context context, SafeHandler safeHanlder, String devId) {
        super(context, devId, safeHanlder);
        // It must run after super, which sets the cameraManager that ViewModeFunc receives.
        initFuncs();
    }

    private void initFuncs() {
        this.cameraFuncs.add(new ViewModeFunc(this.cameraManager));
    }

    private void refreshItems() {
        this.displayItems.clear();
        // The spacer is added before any check, so the list holds at least this one item even when
        // no function is supported.
        this.displayItems.add(new SpaceItem());
        Iterator<ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            ICameraFunc func = it.next();
            if (func.isFuncSupported()) {
                this.displayItems.addAll(func.getDisplayableItems(this.mContext));
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        switch (event.getAction()) {
            case VIDEO_LAYOUT:
                // The event's payload goes to resultSuccess, unlike the message-only handling of
                // other events.
                resultSuccess(17021, event.getPayload());
                return;
            default:
                return;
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
                // The prefix test lets a longer name still reach the function; the first match
                // wins.
                if (func.getCameraFuncId().equals(name) || name.startsWith(func.getCameraFuncId())) {
                    func.onItemOperated(name, action, state, this.mHandler);
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public void setVideoLayout(ViewMode model) {
        // With no cameraManager the call does nothing and reports no result.
        if (this.cameraManager != null) {
            this.cameraManager.a(model);
        }
    }
}
