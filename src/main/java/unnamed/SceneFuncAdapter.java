/*
 * Fills a RecyclerView with a fixed menu taken from parallel icon and title resource arrays, one
 * row per entry. Every row's view is tagged with its position and gets the one click listener
 * passed to the constructor, so the listener tells rows apart by that tag. SceneDividerDecoration
 * draws thin lines between the rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.sceneui.R;

public class SceneFuncAdapter extends RecyclerView.Adapter {
    //图标
    private static final int[] ICON_IDS = {R.drawable.scene_sort, };

    //标题
    private static final int[] TITLE_IDS = {R.string.scene_ui_sort, };

    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((FuncViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SceneFuncAdapter(Context context, View.OnClickListener itemClickListener) {
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @NonNull
    public FuncViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        // A single listener instance is attached to every row. bind later sets the tag that the
        // listener reads.
        FuncViewHolder holder = new FuncViewHolder(inflater.inflate(R.layout.scene_list_item_home_popupwindow, parent, false));

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(itemClickListener);
        }

        return holder;
    }

    public void bindItemHolder(@NonNull FuncViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return TITLE_IDS.length;
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public FuncViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_func_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_func_icon);
        }

        //绑定数据的方法
        public void bind(int position) {
            itemView.setTag(position); //为itemview设置tag，点击事件的时候使用

            titleView.setText(TITLE_IDS[position]);

            iconView.setImageResource(ICON_IDS[position]);
        }
    }

    //Divider
    public static class SceneDividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Half a dp converted to pixels once, when the class loads, using the application context.
         */
        private static final int DIVIDER_HEIGHT = DensityUtils2.dpToPx(ServiceLocator.getAppContext(), 0.5f);
        private Paint dividerPaint = new Paint();

        public SceneDividerDecoration() {
            dividerPaint.setColor(0xFFF2F2F2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Only the first row reserves space below it for a divider; other rows get no offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, 0, DIVIDER_HEIGHT);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            final int childCount = parent.getChildCount();
            // Draws a divider under each visible child except the last, placed at the child's
            // bottom plus margin and current translation so it follows animated rows. With the
            // single entry now defined, childCount is 1 and the loop draws nothing.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = parent.getPaddingLeft();
                final int bottom = child.getBottom() + params.bottomMargin +
                        Math.round(ViewCompat.getTranslationY(child));
                final int right = parent.getWidth() - parent.getPaddingRight();

                c.drawRect(left, bottom, right, bottom + DIVIDER_HEIGHT, dividerPaint);
            }
        }
    }

}
