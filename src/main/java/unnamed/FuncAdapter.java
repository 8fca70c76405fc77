package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.homepage.view.classic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页房间菜单：房间管理(0)、设备排序(1)、切换列表样式(2)；每项的 tag 是它的编号
 */
public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncHolder> {

    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    private final List<Integer> items = new ArrayList<>();
    private Style style;

    public FuncAdapter(Context context, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        setFuncState(-999);
    }

    /** 按家庭角色显示菜单：成员以上才能管理房间与设备 */
    public void setFuncState(int role) {
        items.clear();
        if (role >= 1) {
            items.add(0);
            items.add(1);
        }
        items.add(2);
        notifyDataSetChanged();
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public FuncHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuncHolder(inflater.inflate(R.layout.homepage_item_pop_window_func, parent, false));
    }

    @Override
    public void onBindViewHolder(FuncHolder holder, int position) {
        int protocol = items.get(position);
        int title;
        if (protocol == 0) {
            title = R.string.ty_room_manage;
        } else if (protocol == 1) {
            title = R.string.family_device_sort;
        } else {
            title = style == Style.TYPE_MULTI ? R.string.homepage_style_few : R.string.homepage_style_multi;
        }
        holder.titleView.setText(title);
        holder.itemView.setTag(protocol);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FuncHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        FuncHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_func_title);
        }
    }
}
