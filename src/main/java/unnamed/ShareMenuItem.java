/*
 * Share menu entry whose only behaviour is returning the share title resource in place of the
 * constructor's titleRes.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.R;

public class ShareMenuItem extends BaseTitleCameraFunc {

    public ShareMenuItem(int titleRes) {
        super(titleRes);
    }

    @Override
    public int getTitleRes() {
        return R.string.menu_title_share;
    }
}
