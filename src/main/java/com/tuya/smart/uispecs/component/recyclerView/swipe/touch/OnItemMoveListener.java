package com.tuya.smart.uispecs.component.recyclerView.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemSwiped(RecyclerView.ViewHolder srcHolder);
}
