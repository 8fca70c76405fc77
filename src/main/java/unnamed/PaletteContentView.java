/*
 * Shows the bean's colour strings as a four-column grid of swatches and keeps the chosen one in
 * the bean. The adapter reads the colour array and the current object from the bean on each bind.
 * A tap stores the tapped string as the current object and rebinds every item, so the selection
 * ring moves to it, and getValue returns that stored object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;

/**
 * @Description: 调色盘内容
 */
public class PaletteContentView extends DialogContent {

    private ContentTypePaletteBean paletteBean; // 包含具体功能点的信息的数据Bean

    private RecyclerView recyclerView; // 颜色列表

    private ColorAdapter adapter; // recyclerview的适配器，负责改变界面的颜色

    public PaletteContentView(Context context, ContentTypePaletteBean paletteBean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv_center, null);
        this.paletteBean = paletteBean;
        setupView();
    }

    private void setupView() {
        recyclerView = contentView.findViewById(R.id.rl_rv);
        // 每行显示四个颜色
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(), 4));
        // 每行的行距设置为28dp
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(4, DensityUtils2.dpToPx(contextRef.get(), 28)));
        adapter = new ColorAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * @Description: 网格布局间距装饰类
     */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount; // 网格布局中列的数量，用于确认需要进行更改的行数。
        private int topSpacing; // 行距

        public GridSpacingDecoration(int spanCount, int topSpacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 第一行之后的item上方留出行距的空间
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                // Adapter positions 0 to spanCount - 1 form the first row and get no top space;
                // with 4 columns, position 5 is in row two and gets 28 dp. A position of
                // RecyclerView.NO_POSITION (-1) also gets none.
                outRect.top = topSpacing;
            }
        }
    }

    /**
     * @Description: 调色盘适配器
     */
    class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ColorViewHolder(View.inflate(contextRef.get(),  // 颜色列表使用的布局文件
                    R.layout.uipsecs_item_family_dialog_content_palette, null));
        }

        @Override
        public void onBindViewHolder(@NonNull final ColorViewHolder holder, final int position) {
            int intColor;
            String colorValue;
            // Entries may come with or without a leading '#', so "FF0000" becomes "#FF0000" for
            // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
            if (!paletteBean.getColors()[position].contains("#")) {
                colorValue = "#" + paletteBean.getColors()[position];
            } else {
                colorValue = paletteBean.getColors()[position];
            }
            intColor = Color.parseColor(colorValue);
            holder.fillView.setColorFilter(intColor); // 设置当前的背景颜色
            // The comparison uses the raw entry, not the prefixed one, which matches what the
            // click handler stores; a null current object becomes the string "null" and marks
            // nothing.
            if (TextUtils.equals(paletteBean.getColors()[position], String.valueOf(paletteBean.getCurrentObject()))) {
                // 当前正在使用的颜色
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL); // 圆形
                drawable.setStroke(DensityUtils2.dpToPx(contextRef.get(), 3), intColor); // 描边颜色同背景颜色
                holder.strokeView.setImageDrawable(drawable);
                holder.strokeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the ring's space in the item layout when it is
                // not selected.
                holder.strokeView.setVisibility(View.INVISIBLE);
            }
            // item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A full notifyDataSetChanged is used because both the previously selected
                    // item and the new one need rebinding to move the ring.
                    paletteBean.setCurrentObject(paletteBean.getColors()[position]);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The colour array must not be null, since its length is the item count and each bind
            // indexes into it.
            return paletteBean.getColors().length;
        }


        class ColorViewHolder extends RecyclerView.ViewHolder {

            private ImageView strokeView; // item的描边
            private ImageView fillView; // item的背景

            public ColorViewHolder(View itemView) {
                super(itemView);
                strokeView = itemView.findViewById(R.id.iv_stroke);
                fillView = itemView.findViewById(R.id.iv_fill);
            }
        }
    }

    @Override
    public Object getValue() {
        // Returns the raw string stored by the last tap, or whatever current object the bean
        // carried in.
        return paletteBean.getCurrentObject();
    }

    /**
     * Does nothing; the selection changes through taps on the grid.
     */
    @Override
    public void setValue(Object value, IDpParseBean dpParseBean) {

    }

}
