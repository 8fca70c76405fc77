package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 就一个Title显示，做文字提示用
 */
public class TitledSettingItem extends BaseSettingItem {

    private int titleRes;
    private boolean enabled = true;

    public TitledSettingItem(int i) {
        super(i);
    }

    @Override
    public int c() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public boolean b() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public List<IDisplayableItem> a(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createTitleItem(a(),
                context.getString(c())));
        return items;
    }
}
