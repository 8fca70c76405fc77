/*
 * A tab item view whose only difference from its base is inflating the icon-style layout.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.appshell.R;

public class IconTabItemUi extends TabItemView {
    public IconTabItemUi(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ty_tab_item_icon;
    }
}
