/*
 * Delegate that claims list positions holding a SceneTitleItemBean and shows its title as a single
 * text row. The two delegate hooks simply forward to isTitleItem and bindItem. The holder casts
 * its root view to TextView, so the scene_item_title layout needs a TextView as its root.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SceneTitleItemBean;

import java.util.List;

public class SceneTitleAdapter extends SceneDelegate {

    @Override
    protected boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        return isTitleItem(items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindItem(items, position, holder, payloads);
    }

    public SceneTitleAdapter(Context mContext, LayoutInflater layoutInflater){
        super(mContext,layoutInflater);
    }
    protected boolean isTitleItem(@NonNull List<ISceneUIItem> items, int position) {
        return items.get(position) instanceof SceneTitleItemBean;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new TitleViewHolder(inflater.inflate(R.layout.scene_item_title, parent, false));
    }

    @Override
    protected void bindItem(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base binding runs first, then the title is set; the holder cast holds because this
        // delegate created the holder.
        super.bindItem(items, position, holder, payloads);
        ((TitleViewHolder) holder).bindTitle((SceneTitleItemBean) items.get(position));
    }
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Writes the title straight into itemView, which must be the TextView root of the inflated
         * layout.
         */
        public void bindTitle(SceneTitleItemBean titleItemBean) {
            ((TextView) itemView).setText(titleItemBean.getTitle());
        }
    }
}
