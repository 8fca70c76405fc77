package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ChimeTimeFunc extends BaseCameraFunc2 {

    private boolean enabled;

    public ChimeTimeFunc(ITuyaMqttCameraDeviceManager deviceManager,boolean enabled) {
        super(deviceManager);
        this.enabled = enabled;
    }

    @Override
    String getTitle(Context context) {
        return context.getString(this.c());
    }

    @Override
    public List<IDisplayableItem> a(Context context) {
        List<IDisplayableItem> mList = new ArrayList<>();


        int chimeTime = (int) deviceManager.aK();

        mList.add(ItemFactory.createButtonMessageItem(a(), context.getString(this.c()),
                chimeTime+context.getResources().getString(R.string.ty_countdown_second),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return mList;
    }

    @Override
    public void a(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        handler.sendEmptyMessage(10007);
    }

    @Override
    public int c() {
        return R.string.ipc_digital_chime_time;
    }

    @Override
    public boolean b() {

        return this.deviceManager.aF() && enabled;
    }

    @Override
    public String a() {
        return "FuncChimeTime";
    }

    @Override
    Object getValue() {
        return null;
    }
}
