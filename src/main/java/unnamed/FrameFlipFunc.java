/*
 * Shows the picture-flip mode as a clickable row whose message is the current mode's label, and
 * forwards clicks to the caller's handler under the configured message code. getValue reads the
 * raw mode from deviceManager.cp(). getTitle turns it into text by comparing it with each
 * FlipMode's dp value, and buildItems places that text beside the fixed title.
 */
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

public class FrameFlipFunc extends BaseCameraFunc2 {

    /**
     * Message code sent to the handler when the row is clicked.
     */
    private int messageWhat;

    public FrameFlipFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }


    @Override
    Object getValue() {
        return deviceManager.cp();
    }

    @Override
    public String getTitle(Context context) {
        // String.valueOf turns a null mode into the text "null", which matches no mode and falls
        // through to the empty result.
        String value = String.valueOf(getValue());
        // Checked in the order CLOSE, HORIZONTAL, VERTICAL, ROTATE180, and the first match wins.
        // For example, a value equal to HORIZONTAL's dp value yields the horizontal-flip label.
        if (FlipMode.CLOSE.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (FlipMode.HORIZONTAL.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_flip_horizontal);
        } else if (FlipMode.VERTICAL.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_flip_vertical);
        } else if (FlipMode.ROTATE180.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_flip_rotate);
        }
        // Unrecognised mode values show an empty message rather than failing.
        return "";
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.FRAME_FLIP.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager.co();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createButtonMessageItem(getFuncName(), context.getString(getTitleRes()), getTitle(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Only CLICK is forwarded; SWITCH or CHECK actions do nothing.
        if (action == ICameraFunc.a.CLICK)
            handler.sendEmptyMessage(messageWhat);

    }

}
