package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.familydevices.R;
import com.tuya.smart.familydevices.bean.DeviceRoomBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭设备排序列表：设备名和所在房间
 */
public class DeviceRoomAdapter extends RecyclerView.Adapter<DeviceRoomAdapter.Holder> {
    private final SwipeMenuRecyclerView recyclerView;
    private List<DeviceRoomBean> devices = new ArrayList<>();

    public DeviceRoomAdapter(SwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setDevices(List<DeviceRoomBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.family_item_device_sort, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceRoomBean bean = devices.get(position);
        holder.name.setText(bean.getName());
        holder.room.setText(bean.getRoomName());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView room;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_device_name);
            room = (TextView) itemView.findViewById(R.id.tv_room_name);
        }
    }
}
