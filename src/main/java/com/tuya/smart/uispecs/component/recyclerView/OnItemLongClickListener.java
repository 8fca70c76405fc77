package com.tuya.smart.uispecs.component.recyclerView;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
