/*
 * Lists the entries of a ContentTypeListItem as rows with an icon, a title and either a trailing
 * arrow or a grey icon, and reports taps to the dialog listener. Both bindHolder and getItemCount
 * read the item's bean list at call time. The listener passed in must be an
 * OnListItemClickListener, since each tap casts it to that type. getValue simply returns the
 * item's current object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.OnListItemClickListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;

public class ListItemDialogContent extends DialogContent {

    private ListItemAdapter adapter;
    private ContentTypeListItem item;

    private IDialogListener listener;

    public ListItemDialogContent(Context context, ContentTypeListItem item, IDialogListener listener) {
        // The root view of this layout must itself be a RecyclerView, as the casts below require.
        super(context, R.layout.uispecs_layout_family_dialog_content_list_item, null);
        this.item = item;
        this.listener = listener;
        adapter = new ListItemAdapter();
        ((RecyclerView)contentView).setAdapter(adapter);
        ((RecyclerView)contentView).setLayoutManager(new LinearLayoutManager(contextRef.get()));
    }

    @Override
    public Object getValue() {
        // Nothing in this class writes the current object; a tap only calls the listener.
        return item.getCurrentObject();
    }

    @Override
    public void setValue(Object o, IDpParseBean bean) {

    }


    public class ListItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        ImageView arrow;
        ImageView greyIcon;

        public ListItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sdv_icon);
            title = itemView.findViewById(R.id.tv_title);
            arrow = itemView.findViewById(R.id.iv_arrow);
            greyIcon = itemView.findViewById(R.id.iv_grey_icon);
        }
    }

    public class ListItemAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ListItemHolder) holder, position);
        }

        @NonNull
        public ListItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = View.inflate(contextRef.get(), R.layout.uispecs_item_family_dailog_content_list_item, null);
            ListItemHolder holder = new ListItemHolder(itemView);
            return holder;
        }

        public void bindHolder(@NonNull ListItemHolder holder, int position) {
            // Captured as final for the click listener, which is replaced on each bind, so a
            // recycled row reports the bean it now shows.
            final ContentTypeListItem.ListItemBean listItemBean = item.getListItemBeans().get(position);
            Uri image = listItemBean.getImage();
            String title = listItemBean.getTitle();
            holder.icon.setImageURI(image);
            holder.title.setText(title);
            // Set for disabled rows too; being disabled only changes how the row looks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing; a non-null listener that is not an
                    // OnListItemClickListener throws ClassCastException on tap.
                    if (listener != null) {
                        ((OnListItemClickListener) listener).onItemClick(listItemBean);
                    }
                }
            });
            // disabled items are dimmed and show the grey icon instead of the arrow
            if (listItemBean.isDisabled()) {
                holder.itemView.setAlpha(0.6f);
                holder.greyIcon.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
            } else {
                // The enabled branch must reset alpha and both icons, since a recycled row may
                // have been dimmed for a disabled bean.
                holder.itemView.setAlpha(1f);
                holder.greyIcon.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list that bindHolder indexes, so the two stay in step.
            return item.getListItemBeans().size();
        }
    }



}
