package unnamed;

import com.tuya.smart.scene.base.bean.SceneDeviceBean;

import java.util.List;

public class SceneDeviceDiffCallback extends ListDiffer.DiffCallback {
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
        return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
