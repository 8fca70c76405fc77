/*
 * A setting item that shows only a title row, with its text resource and its visibility set from
 * outside after construction.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 就一个Title显示，做文字提示用
 */
public class TitledSettingItem extends BaseSettingItem {

    /**
     * This is separate from the int given to the constructor. It stays 0 until setTitleRes is
     * called, and getString(0) in getDisplayableItems then throws, so set it before rendering.
     */
    private int titleRes;
    private boolean enabled = true;

    public TitledSettingItem(int i) {
        super(i);
    }

    @Override
    public int getTitleStringRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public boolean isFuncSupported() {
        return enabled;
    }

    /**
     * Passing false makes isFuncSupported report the item as unsupported; it defaults to true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createTitleItem(getCameraFuncId(),
                context.getString(getTitleStringRes())));
        return items;
    }
}
