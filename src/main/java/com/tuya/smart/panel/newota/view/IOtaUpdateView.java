package com.tuya.smart.panel.newota.view;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * 固件升级页
 */
public interface IOtaUpdateView {
    /** 升级进度 0..100 */
    void setProgress(int progress);

    /** 升级状态：1 升级中, 2 成功, 3 失败, 4 下载中, 5 开始 */
    void setUpgradeState(int state);

    /** 升级说明（固件大小或升级中的提示） */
    void setUpgradeDesc(String desc);

    void setSubTitle(String subTitle);

    void finishActivity();

    /** 固件说明 */
    void setFirmwareInfo(String upgradeText);

    /** 提示框：cancelText 为空时只有确认按钮 */
    void showPromptDialog(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener);

    /** 确认框 */
    void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener);

    /** 出错提示 */
    void showUpgradeError(String title, String error);

    /** "正在升级固件"提示 */
    void showUpgradingTip(boolean show, String text);

    /** 还需升级的模块数 */
    void showRemainingModuleCount(boolean show, String text);

    /** 升级按钮的文字 */
    void setUpgradeButtonText(String text);

    /** 进度的样式：1 升级中 */
    void setProgressStyle(int type);

    /** 升级成功 */
    void showUpgradeSuccess(String text);

    /** 显示进度 */
    void showProgress();

    /** 有新固件：隐藏进度 */
    void hideProgress();

    /** 显示升级按钮 */
    void showUpgradeButton();

    /** 隐藏升级按钮 */
    void hideUpgradeButton();

    /** 检测信号中 */
    void showSignalChecking();

    /** 信号检测结束 */
    void hideSignalChecking();

    /** 升级停止（失败或超时） */
    void onUpgradeStopped();
}
