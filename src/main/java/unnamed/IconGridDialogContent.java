/*
 * Shows the icon URIs of a ContentTypeChooseImageBean in a six-column grid and lets the user pick
 * one. The bean is the only store of the choice. The adapter reads its URI array for the count and
 * for each row, a tap writes the tapped URI back as the current object, and getValue returns that
 * object. Each tap rebinds every row so the cover follows the current object.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

public class IconGridDialogContent extends DialogContent {
    private ContentTypeChooseImageBean imageBean;
    private RecyclerView recyclerView;
    private IconAdapter adapter;

    public IconGridDialogContent(Context context, ContentTypeChooseImageBean imageBean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.imageBean = imageBean;
        initViews();
    }

    private void initViews() {
        recyclerView = contentView.findViewById(R.id.rl_rv);
        // Six columns per row, against four in the image grid.
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(), 6));
        // Borrows the image grid's decoration, which adds only a top gap per item, here 25 dp
        // converted to pixels.
        recyclerView.addItemDecoration(new ImageGridDialogContent.SpacingDecoration(DensityUtils2.dpToPx(contextRef.get(), 25)));
        adapter = new IconAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Object getValue() {
        // Returns the bean's current object, which a tap sets to the tapped URI string; before any
        // tap it is whatever the caller put in the bean.
        return imageBean.getCurrentObject();
    }

    @Override
    public void setValue(Object o, IDpParseBean bean) {

    }

    static class IconHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;

        private View cover;

        public IconHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.view_cover);
            image = itemView.findViewById(R.id.sdv_device);
        }
    }

    class IconAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((IconHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        @NonNull
        public IconHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = View.inflate(contextRef.get(), R.layout.uipsecs_item_family_dialog_content_choose_icon, null);
            IconHolder holder = new IconHolder(itemView);
            return holder;
        }

        public void bindHolder(@NonNull IconHolder holder, final int position) {
            final String uri = imageBean.getImageUris()[position];
            holder.image.setImageURI(uri);
            // Tints every icon with the description text color, so the icons render as one flat
            // color.
            holder.image.setColorFilter(contextRef.get().getResources().getColor(R.color.uispecs_text_color_desc));
            // The current object is compared as a string: String.valueOf turns a null current
            // object into "null", which no ordinary URI equals, so no cover shows.
            if (TextUtils.equals(uri, String.valueOf(imageBean.getCurrentObject()))) {
                holder.cover.setVisibility(View.VISIBLE);
            } else {
                holder.cover.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the image grid, there is no deselect here: tapping the selected icon
                    // sets the same URI again. The full rebind hides the old cover and shows the
                    // new one.
                    imageBean.setCurrentObject(uri);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageBean.getImageUris().length;
        }
    }
}
