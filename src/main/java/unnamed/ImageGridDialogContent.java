/*
 * Shows the image URIs of a ContentTypeChooseImageBean in a four-column grid where one image can
 * be chosen or the choice cleared. The bean is the only store of the choice: rows read its URI
 * array and current object, taps write the current object, and getValue hands it back. Each tap is
 * followed by a full rebind so every row's covers match the new current object.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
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

public class ImageGridDialogContent extends DialogContent {
    private ContentTypeChooseImageBean imageBean;
    private RecyclerView recyclerView;
    private ImageAdapter adapter;

    public ImageGridDialogContent(Context context, ContentTypeChooseImageBean imageBean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.imageBean = imageBean;
        initViews();
    }

    private void initViews() {
        recyclerView = contentView.findViewById(R.id.rl_rv);
        // Four columns, with a 13 dp top gap on each item.
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(), 4));
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils2.dpToPx(contextRef.get(), 13)));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View getDialogView(Dialog dialog) {
        // Hands back the inflated content view as is; the dialog argument is unused.
        return contentView;
    }

    @Override
    public Object getValue() {
        return imageBean.getCurrentObject();
    }

    @Override
    public void setValue(Object o, IDpParseBean bean) {

    }

    /**
     * Gives each item only a top offset; left, right and bottom stay at the zero that the base
     * call sets.
     */
    static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int offset;

        public SpacingDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets this gap, including those in the first row, so the grid also starts
            // offset from its top edge.
            outRect.top = offset;
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;

        private View cover, coverBack;

        public ImageHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.view_cover);
            image = itemView.findViewById(R.id.sdv_device);
            coverBack = itemView.findViewById(R.id.view_cover_back);
        }
    }

    class ImageAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ImageHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        @NonNull
        public ImageHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = View.inflate(contextRef.get(), R.layout.uipsecs_item_family_dialog_content_choose_image, null);
            ImageHolder holder = new ImageHolder(itemView);
            return holder;
        }

        public void bindHolder(@NonNull ImageHolder holder, final int position) {
            final String uri = imageBean.getImageUris()[position];
            holder.image.setImageURI(uri);
            // The selected row shows cover and hides coverBack, and other rows do the reverse. For
            // those rows cover is INVISIBLE rather than GONE, so it keeps its layout space.
            if (TextUtils.equals(uri, String.valueOf(imageBean.getCurrentObject()))) {
                holder.cover.setVisibility(View.VISIBLE);
                holder.coverBack.setVisibility(View.GONE);
            } else {
                holder.cover.setVisibility(View.INVISIBLE);
                holder.coverBack.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tapping the selected image again clears the selection
                    if (TextUtils.equals(uri, String.valueOf(imageBean.getCurrentObject())))
                        imageBean.setCurrentObject("");
                    else {
                        // Selecting another row replaces the choice rather than adding to it: with
                        // A chosen, tapping B leaves only B covered.
                        imageBean.setCurrentObject(uri);
                    }
                    // Rebinds every row, since both the old and the new choice must change their
                    // covers and no positions are tracked.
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
