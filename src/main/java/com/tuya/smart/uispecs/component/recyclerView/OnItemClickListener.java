package com.tuya.smart.uispecs.component.recyclerView;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
