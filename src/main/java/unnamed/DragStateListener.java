package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

/**
 * 拖动排序时把被拖的项标成浅灰，放下后还原
 */
public class DragStateListener implements OnItemStateChangedListener {
    private final Context context;

    public DragStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder == null) {
            return;
        }
        if (actionState == ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        } else {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
