/*
 * Always-supported title entry for the feature list. It keeps the base class's single title row
 * unchanged and posts its message id on any operation.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class FeatureListFunc extends BaseTitleCameraFunc {

    public FeatureListFunc(int messageId) {
        super(messageId);
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items=super.buildItems(context);

        return items;
    }

    @Override
    public int q_() {
        return R.string.ipc_basic_feature_list;
    }
}
