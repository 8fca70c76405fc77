/*
 * A setting item whose only override supplies the share menu title resource.
 */
package unnamed;

import com.tuya.smart.ipc.panelmore.R;

public class ShareMenuItem2 extends BaseSettingItem {
    public ShareMenuItem2(int i) {
        super(i);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.menu_title_share;
    }
}
