/*
 * Builds a titled grid of third-party control entries. It adds a title item with the third-party
 * control text, then one grid item holding the whole list handed to the constructor.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyControlFunc extends BaseSettingItem {
    private ArrayList<ThirdControlBean> thirdControlList;

    public ThirdPartyControlFunc(int clickMessageWhat, ArrayList<ThirdControlBean> thirdControlList) {
        super(clickMessageWhat);
        this.thirdControlList = thirdControlList;
    }

    @Override
    public int getTitleResId() {
        // This is what getTitleResId reports; the visible heading in buildItems uses a different
        // string.
        return R.string.ty_equipment_information;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The heading gets an empty id, so it is not tied to this entry's function id.
        items.add(ItemFactory.createTitleItem("", context.getString(R.string.ipc_settings_page_third_party_control_txt)));
        // Only the grid item carries the function id, and the list goes in as given to the
        // constructor, since this class never changes it.
        items.add(ItemFactory.createGridListItem(getFuncId(), thirdControlList));
        return items;
    }

}
