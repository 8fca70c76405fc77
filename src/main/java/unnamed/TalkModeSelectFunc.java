/*
 * Talk mode chooser. getItems lists one switch row per TalkMode, checking the one whose talk value
 * matches the "callmode" preference saved for the device, and adds a caption row last. onSelect
 * stores nothing itself: it reads the talk value from the row key and posts it to the handler as
 * message 11111 for the receiver to apply.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class TalkModeSelectFunc implements ICameraFunc {

    private String devId;
    private Context context;
    /**
     * Prefix for every row key: "das" followed by the talk value, which is what onSelect parses
     * back.
     */
    private static final String keyPrefix = "das";
    @Override
    public int getTitleRes() {
        return 0;
    }

    public TalkModeSelectFunc(int titleRes, Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    @Override
    public String getKey() {
        return this.keyPrefix;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        String[] names = {
                context.getString(R.string.ipc_basic_talkmode_two),
                context.getString(R.string.ipc_basic_talkmode_one)
        };
        TalkMode[] talkModes = {
                TalkMode.DOUBLE,
                TalkMode.SINGLE
        };
        PositionedItem.Position[] positions = {PositionedItem.Position.START, PositionedItem.Position.END};
        // The preference read uses the context stored by the constructor, while the row names come
        // from the context argument.
        int talkModeValue = new PreferenceHelper(this.context,devId).getInt("callmode",-1);
        // The loop runs backwards, so SINGLE is added at END before DOUBLE at START.
        for (int i = names.length - 1; i >= 0; i--) {
            TalkMode talkModeItem = talkModes[i];
            int value = talkModeItem.getTalkValue();
            boolean checkFlag = value == talkModeValue;
            displayableItematornedList.add(PanelItemFactory.createSwitchItem(getKey() + talkModeItem.getTalkValue(), names[i], positions[i], checkFlag));
        }
        displayableItematornedList.add(PanelItemFactory.createTextItem(getKey(),this.context.getResources().getString(R.string.ipc_basic_talkmode_txt)));
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        // A key without a numeric suffix after "das" leaves nothing to parse, and Integer.parseInt
        // then throws NumberFormatException.
        String mode = key.substring(getKey().length(), key.length());
        Message msg = new Message();
        msg.what = 11111;
        msg.obj = Integer.parseInt(mode);
        handler.sendMessage(msg);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
