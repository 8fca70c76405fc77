/*
 * Row shown for HomeUIShareTip items: it inflates the share layout, and its holder sends
 * share-icon clicks to the presenter to open the family detail. Binding is the inherited no-op, so
 * all behaviour sits in the holder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.homepage.view.base.R;
import com.tuya.smart.homepage.view.base.bean.HomeUIShareTip;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public class ShareTipAdapter extends HomeUIItemAdapter {

    @Override
    protected boolean isForViewType(@NonNull List<IHomeUIItem> items, int position) {
        return isShareTipAt(items, position);
    }

    public ShareTipAdapter(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    protected boolean isShareTipAt(@NonNull List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUIShareTip;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        // The presenter is captured at holder creation, so setPresenter must come first; a null
        // presenter would make the click throw.
        return new ShareViewHolder(itemView, presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_item_share;
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView shareImage;

        public ShareViewHolder(View itemView, final HomePagePresenter presenter) {
            super(itemView);
            shareImage = (ImageView) itemView.findViewById(R.id.iv_share);
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openFamilyDetail();
                }
            });
        }
    }
}
