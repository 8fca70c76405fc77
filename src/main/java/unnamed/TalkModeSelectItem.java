/*
 * Builds the talk mode picker: a themed header, then a check row with a subtitle for each of the
 * DOUBLE and SINGLE modes. A row is checked when its talk value equals the int stored under
 * "callmode" in the device's preferences. A tap turns the row code back into that talk value and
 * posts it to the Handler as an Integer. This class never writes the preference, though
 * CallModeFunc reads the same key.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class TalkModeSelectItem extends BaseSettingItem {

    private static final String TAG = "dew";

    /**
     * This is the context captured at construction. The header and the preference lookup use it,
     * while the row labels and tips use the context passed to getDisplayableItems.
     */
    private Context context;
    private String devId;

    public TalkModeSelectItem(int titleRes, Context context, String devId) {
        super(titleRes);
        this.context = context;
        this.devId=devId;
    }

    @Override
    public String getCameraFuncId() {
        return TAG;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createThemedTitleItem(getCameraFuncId(), this.context.getResources().getString(R.string.ipc_basic_talkmode_txt)));
        String[] temp = {context.getString(R.string.ipc_basic_talkmode_two), context.getString(R.string.ipc_basic_talkmode_one)};

        String[] tip = {context.getString(R.string.ipc_basic_talkmode_two_tips), context.getString(R.string.ipc_basic_talkmode_one_tips)};
        TalkMode[] modes = new TalkMode[]{TalkMode.DOUBLE, TalkMode.SINGLE};
        // temp, tip, modes and locates are index-aligned, so index 0 is DOUBLE at START and index
        // 1 is SINGLE at END.
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.END};
        PreferenceHelper preferenceHelper = new PreferenceHelper(this.context,devId);
        int currentMode = preferenceHelper.getInt("callmode", -1);
        // items are added in reverse order
        for (int i = temp.length -1; i >= 0; i--) {
            list.add(ItemFactory.createCheckItemWithSubTitle(getCameraFuncId() + modes[i].getTalkValue(), temp[i], tip[i], locates[i], modes[i].getTalkValue() == currentMode));
        }
        return list;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        int code = itemCode.length();
        // Stripping the getCameraFuncId prefix leaves the talk value appended in
        // getDisplayableItems. parseInt throws NumberFormatException if that suffix is not an int.
        String talkMode = itemCode.substring(getCameraFuncId().length(), code);
        Message msg=new Message();
        msg.what=11111;
        msg.obj=Integer.parseInt(talkMode);
        handler.sendMessage(msg);
    }

    @Override
    public boolean isFuncSupported() {
        return true;
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}
