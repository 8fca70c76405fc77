/*
 * Base for the scene list delegates: it holds the context and inflater and routes every bind
 * through bindItem. bindItem tags the row's itemView with its ISceneUIItem, and subclasses extend
 * it by calling super.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.tuya.smart.scene.base.bean.ISceneUIItem;

import java.util.List;

public abstract class SceneDelegate extends AdapterDelegate<List<ISceneUIItem>> {
    protected LayoutInflater inflater;
    protected Context context;

    public SceneDelegate(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ISceneUIItem> sceneUIItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindItem(sceneUIItems, position, holder, payloads);
    }


    protected void bindItem(@NonNull List<ISceneUIItem> sceneUIItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ISceneUIItem item = sceneUIItems.get(position);
        // Without this tag SceneItemDecoration adds no offsets to the row.
        holder.itemView.setTag(item);
    }
}
