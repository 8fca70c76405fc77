package com.tuya.smart.scene.main.adapter.delegate;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * 场景卡片的点击：卡片本身，以及更多/添加（推荐场景）按钮
 */
public interface OnCreateByTemplateItemListener {
    void onItemClick(int position, SmartSceneBean bean);

    void onMoreClick(SmartSceneBean bean);
}
