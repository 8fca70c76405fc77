package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraChimeModel;

import java.util.ArrayList;
import java.util.List;

public class ChimeModel extends OtaCameraModel implements ICameraChimeModel {

    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    public ChimeModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        initFuncs();
    }

    private void refreshItems() {
        items.clear();
        for (ICameraFunc func : funcs) {
            if (func.b()) {
                items.addAll(func.a(mContext));
            }
        }
    }

    private void initFuncs() {
        funcs.add(new ChimeTypeFunc2(cameraManager));
    }

    // Rebuilds and returns the displayed items
    @Override
    public List<IDisplayableItem> b() {
        refreshItems();
        return items;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        switch (event.getAction()) {
            case CHIME_SIGNAL:
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }


    // Forwards an item action to the function that owns the id
    @Override
    public void a(String id, ICameraFunc.a action, boolean nouse) {
        for (ICameraFunc func : funcs) {
            if (func.a().equals(id) || id.startsWith(func.a())) {
                func.a(id, action, nouse, mHandler);
                break;
            }
        }
    }
}
