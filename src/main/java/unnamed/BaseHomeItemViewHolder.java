/*
 * Base view holder for home-page item rows. Subclasses fill in the item's content. updateState
 * then picks the operable look via showAvailable or the disabled look via showUnavailable.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

abstract class BaseHomeItemViewHolder extends RecyclerView.ViewHolder {
    BaseHomeItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract void bindItem(HomeItemUIBean itemUiBean);

    abstract void showAvailable(HomeItemUIBean itemUiBean);

    abstract void showUnavailable();

    void updateState(HomeItemUIBean itemUiBean) {
        // Groups are never counted as offline or updating, so a group always reaches
        // showAvailable.
        boolean showOffline = !itemUiBean.isOnline() && !itemUiBean.isGroup();
        boolean hideSwitchAndFunc = itemUiBean.isUpdating() && !itemUiBean.isGroup();
        boolean hasOperationPermission = !showOffline && !hideSwitchAndFunc;
        if (hasOperationPermission) {
            showAvailable(itemUiBean);
        } else {
            showUnavailable();
        }
    }
}
