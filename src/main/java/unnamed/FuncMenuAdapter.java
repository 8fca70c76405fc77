/*
 * Adapter for a small function menu in a popup: each row shows a title and icon from resource ids.
 * Each row's position is stored as its view's tag, so one shared click listener can tell the rows
 * apart. setItems either copies a given list or builds the built-in entries from two parallel
 * resource arrays. setStyle controls whether bind fills in the title and icon.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.List;

public class FuncMenuAdapter extends RecyclerView.Adapter<FuncMenuAdapter.FuncViewHolder> {
    private Context context;
    private List<FuncItem> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private Style style = Style.TYPE_FEW;

    /**
     * Both arrays are read by the same index in setItems, whose loop runs over titleResIds.length,
     * so iconResIds needs at least as many entries.
     */
    private static int[] titleResIds = {R.string.ty_scene_menu_manage, R.string.ty_scene_menu_log};
    private static int[] iconResIds = {R.drawable.scene_log, R.drawable.scene_manager};

    public FuncMenuAdapter(Context context, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = listener;
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clears and refills the existing list without notifying the adapter; a non-null list is
     * copied, not kept.
     */
    public void setItems(List<FuncItem> items) {
        this.items.clear();
        // without a given list, fall back to the default menu entries
        if(items == null) {
            for (int i = 0; i < titleResIds.length; i++) {
                FuncItem item = new FuncItem();
                // Index i becomes the row's tag in bind, e.g. the second default entry carries
                // position 1.
                item.position = i;
                item.titleRes = titleResIds[i];
                item.iconRes = iconResIds[i];
                this.items.add(item);
            }
        } else {
            this.items.addAll(items);
        }
    }

    @NonNull
    @Override
    public FuncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateFuncViewHolder(parent, viewType);
    }

    @NonNull
    public FuncViewHolder inflateFuncViewHolder(@NonNull ViewGroup parent, int viewType) {
        FuncViewHolder holder = new FuncViewHolder(inflater.inflate(R.layout.scene_item_pop_window_func, parent, false));
        // The same listener instance is set on every row. It tells rows apart only through the tag
        // set in bind.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FuncViewHolder holder, int position) {
        bindFuncViewHolder(holder, position);
    }

    public void bindFuncViewHolder(@NonNull FuncViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        FuncItem item = items.get(position);
        holder.bind(item, style);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class FuncItem {
        public int position;
        public int titleRes;
        public int iconRes;
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public FuncViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_func_title);
            icon = itemView.findViewById(R.id.iv_func_icon);
        }

        public void bind(FuncItem item, Style style) {
            if (item == null) {
                return;
            }
            // The tag is set even when the style is not TYPE_FEW. Clicks still report a position
            // while the title and icon keep whatever they already showed.
            itemView.setTag(item.position);
            if (style == Style.TYPE_FEW) {
                title.setText(item.titleRes);
                icon.setImageResource(item.iconRes);
            }
        }
    }
}
