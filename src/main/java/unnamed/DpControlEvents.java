/*
 * Builds control events from home-page beans and sends each one through the shared post method to
 * the SDK event bus. A single card or dp change goes out as one model. A dp list goes out as one
 * batch, and a refresh goes out as an empty marker object.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.ArrayList;
import java.util.List;

public final class DpControlEvents {

    /**
     * 通知Dp按钮的关联卡片是否多选
     */
    public static void postHomeItem(HomeItemUIBean item,boolean isMulti){
        DpControlEventModel model = new DpControlEventModel();
        model.setAdmin(isMulti);
        model.setUiId(item.getId());
        model.setGroup(item.isGroup());
        // Type 0 marks a card event, and dpId and the icon content stay null.
        model.setType(0);
        post(model);
    }
    /**
     * 通知Dp卡片是否多选
     */
    public static void postDpItem(ClientDpUiBean item,boolean isMulti) {
        DpControlEventModel model = new DpControlEventModel();
        model.setAdmin(isMulti);
        // The dp's parent id fills uiId, which ties the event to its card.
        model.setUiId(item.getParentId());
        model.setDpId(item.getId());
        model.setType(1);
        post(model);
    }
    /**
     * 通知多个DpItem 选择是否多选
     */
    public static void postDpItems(List<ClientDpUiBean> dp,boolean isMsg){
        // A null list posts nothing, but an empty list still posts an empty batch.
        if(dp == null){
            return;
        }
        List<DpControlEventModel> items = new ArrayList<>();
        for (ClientDpUiBean bean : dp) {
            DpControlEventModel model = new DpControlEventModel();
            model.setAdmin(isMsg);
            model.setUiId(bean.getParentId());
            model.setDpId(bean.getId());
            // Only this batch path copies the icon font content into the models.
            model.setIconFontContent(bean.getIconFontContent());
            model.setType(1);
            items.add(model);
        }
        post(new DpControlEventBatch(items));
    }

    public static void postRefresh(){
        post(new DpControlRefreshEvent());
    }

    static void post(Object o){
        // Every event built in this class leaves through this one event-bus call.
        TuyaSmartSdk.getEventBus().post(o);
    }


}
