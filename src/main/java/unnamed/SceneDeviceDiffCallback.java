/*
 * Tells DiffUtil how two lists of scene devices differ. Rows count as the same item when their
 * device ids match, and as unchanged when the beans are equal by equals.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import com.tuya.smart.scene.base.bean.SceneDeviceBean;

import java.util.List;

public class SceneDeviceDiffCallback extends DiffUtil.Callback {
    private List<SceneDeviceBean> oldList;
    private List<SceneDeviceBean> newList;

    public SceneDeviceDiffCallback(List<SceneDeviceBean> oldList, List<SceneDeviceBean> newList) {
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
        // Old items need a non-null device id; a null new id simply compares unequal.
        return oldList.get(oldItemPosition).getDevId().equals(newList.get(newItemPosition).getDevId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
