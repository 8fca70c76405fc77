/*
 * Panel destination keyed by a group id. loadBean fetches the GroupBean from the home SDK's data
 * instance and reports whether it exists. goPanel forwards that bean and the animation flag to the
 * panel caller service.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.GroupBean;

public class GroupPanelTarget extends PanelTarget<Long, GroupBean>{

    private AbsPanelCallerService panelService;
    /**
     * Fixed at construction and passed unchanged on every goPanel call.
     */
    private boolean withAnimation;

    public GroupPanelTarget(long target, AbsPanelCallerService panelService, boolean withAnimation){
        super(target);
        this.panelService = panelService;
        this.withAnimation = withAnimation;
    }

    @Override
    public boolean loadBean() {
        bean = TuyaHomeSdk.getDataInstance().getGroupBean(target);
        return (null != bean);
    }

    @Override
    public void goPanel(Activity activity) {
        panelService.goPanel(activity, bean, withAnimation);
    }
}
