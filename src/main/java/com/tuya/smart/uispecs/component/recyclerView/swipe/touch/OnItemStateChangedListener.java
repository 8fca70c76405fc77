package com.tuya.smart.uispecs.component.recyclerView.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_DRAG = 2;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
