/*
 * Shows one always-visible button row titled ty_share_beshared whose message is the text set
 * through setTitle. The row id is the title resource number as a string, and operating the row
 * does nothing. getDisplayableItems clears and refills a single list held by the object, so every
 * call returns that same list instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ShareBeSharedFunc implements ICameraFunc {
    private List<IDisplayableItem> itemList = new ArrayList();
    /**
     * Empty until setTitle is called; it is read only when the list is built, so setTitle must
     * come first.
     */
    private String title = "";

    public ShareBeSharedFunc() {
    }
    public void setTitle(String strTitle) {
        title = strTitle;
    }



    @Override
    public String getCameraFuncId() {
        return String.valueOf(this.getTitleStringRes());
    }

    @Override
    public boolean isFuncSupported() {
        return true;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        // Clearing first keeps the shared list at exactly one item across repeated calls.
        itemList.clear();
        CheckClickItem item = ItemFactory.createButtonMessageItem(this.getCameraFuncId(), context.getString(this.getTitleStringRes())
                , title, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        itemList.add(item);
        return itemList;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ty_share_beshared;
    }

    @Override
    public void onItemOperated(String cmd, a produceType, boolean runIfo, Handler handler) {

    }
}
