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
    private String title = "";

    public ShareBeSharedFunc() {
    }
    public void setTitle(String strTitle) {
        title = strTitle;
    }



    @Override
    public String a() {
        return String.valueOf(this.c());
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public List<IDisplayableItem> a(Context context) {
        itemList.clear();
        CheckClickItem item = ItemFactory.createButtonMessageItem(this.a(), context.getString(this.c())
                , title, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        itemList.add(item);
        return itemList;
    }

    @Override
    public int c() {
        return R.string.ty_share_beshared;
    }

    @Override
    public void a(String cmd, a produceType, boolean runIfo, Handler handler) {

    }
}
