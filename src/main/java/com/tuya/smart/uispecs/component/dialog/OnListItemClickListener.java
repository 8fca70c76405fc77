package com.tuya.smart.uispecs.component.dialog;

import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;

/**
 * 列表内容区的点击
 */
public interface OnListItemClickListener extends IDialogListener {

    void onItemClick(ContentTypeListItem.ListItemBean bean);
}
