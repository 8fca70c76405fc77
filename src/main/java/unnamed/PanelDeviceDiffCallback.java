/*
 * Tells DiffUtil how two snapshots of panel device lists differ. Rows match by id and count as
 * unchanged only when the beans are equal.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import com.tuya.smart.panel.base.bean.PanelDeviceBean;

import java.util.List;

/**
 *
 * 디바이스 목록 비교
 *
 */

public class PanelDeviceDiffCallback extends DiffUtil.Callback {

    private List<PanelDeviceBean> oldList;
    private List<PanelDeviceBean> newList;

    public PanelDeviceDiffCallback(List<PanelDeviceBean> oldList, List<PanelDeviceBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Because identity uses getId, a row whose id stays the same while its fields change is
        // reported as changed, not as removed and inserted.
        return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
