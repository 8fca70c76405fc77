package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页的一项：点击时把 clickMessageWhat 发给 presenter 的 handler
 */
public abstract class BaseSettingItem implements ICameraFunc {

    private int clickMessageWhat;
    // 子类直接用的点击消息
    protected int msgWhat;

    public BaseSettingItem(int clickMessageWhat) {
        this.clickMessageWhat = clickMessageWhat;
        this.msgWhat = clickMessageWhat;
    }

    @Override
    public String getKey() {
        return String.valueOf(clickMessageWhat);
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleStringRes()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onFuncClick(String itemId, ICameraFunc.a action, boolean enable, Handler handler) {
        handler.sendEmptyMessage(clickMessageWhat);
    }
}
