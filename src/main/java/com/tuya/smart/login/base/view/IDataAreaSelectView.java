package com.tuya.smart.login.base.view;

import com.tuya.smart.android.user.bean.Region;

/**
 * 数据区域选择页
 */
public interface IDataAreaSelectView {

    /**
     * 显示国家对应的区域列表
     */
    void showRegions(Region region);

    /**
     * 打开网页：1 隐私政策，2 服务协议
     */
    void openWebPage(String url, int type);

    /**
     * 切换区域成功
     */
    void onSwitchRegionSuccess();

    /**
     * 切换区域失败
     */
    void onSwitchRegionFailed(String error);
}
