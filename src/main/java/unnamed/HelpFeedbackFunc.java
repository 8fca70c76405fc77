/*
 * Help-and-feedback entry that adds only its title resource. It passes the message code to
 * BaseSettingItem and reuses that class's buildItems.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class HelpFeedbackFunc extends BaseSettingItem {

    public HelpFeedbackFunc(int msgWhat) {
        super(msgWhat);
    }


    @Override
    public int getTitleRes() {
        return R.string.help_and_feedback;
    }


    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        // Adds nothing to the items the base class builds.
        return super.buildItems(context);
    }
}
