/*
 * Row shown for HomeUILastTip items: it inflates the last-tip layout into the base holder and
 * binds nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.tuya.smart.homepage.view.base.R;
import com.tuya.smart.homepage.view.base.bean.HomeUILastTip;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public class LastTipAdapter extends HomeUIItemAdapter {

    @Override
    protected boolean isForViewType(@NonNull List<IHomeUIItem> items, int position) {
        return isLastTipAt(items, position);
    }

    public LastTipAdapter(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    protected boolean isLastTipAt(@NonNull List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUILastTip;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_item_last;
    }
}
