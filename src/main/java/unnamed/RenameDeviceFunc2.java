/*
 * Builds a clickable device-name row from values held in the object: a title, a room subtitle and
 * a value fixed at construction. setTitle and setRoomName change only what the next buildItems
 * call shows; lists already built are not touched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RenameDeviceFunc2 extends BaseSettingItem {

    /**
     * value has no setter, so it keeps its constructor value.
     */
    private String title, value;
    private String roomName;

    public RenameDeviceFunc2(String title, String value, String roomName, int msgWhat) {
        super(msgWhat);
        this.title = title;
        this.value = value;
        this.roomName = roomName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public int getTitleRes() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A null or empty roomName gives an empty subtitle. Otherwise the subtitle is the room
        // label, a colon, then the name; for example, roomName "Kitchen" ends in ":Kitchen".
        String room = TextUtils.isEmpty(roomName) ? "" : context.getString(R.string.room_title) + ":" + roomName;
        list.add(ItemFactory.createClickItem(getFuncName(), title, room, value, NormaItem.LOCATE.START, true));
        return list;
    }

}
