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
    void a(String upgradeText);

    /** 提示框：cancelText 为空时只有确认按钮 */
    void a(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener);

    /** 确认框 */
    void a(String title, String message, BooleanConfirmAndCancelListener listener);

    /** 出错提示 */
    void a(String title, String error);

    /** "正在升级固件"提示 */
    void a(boolean show, String text);

    /** 还需升级的模块数 */
    void b(boolean show, String text);

    /** 升级按钮的文字 */
    void c(String text);

    /** 进度的样式：1 升级中 */
    void c(int type);

    /** 升级成功 */
    void d(String text);

    /** 显示进度 */
    void k();

    /** 有新固件：隐藏进度 */
    void l();

    /** 显示升级按钮 */
    void m();

    /** 隐藏升级按钮 */
    void n();

    /** 检测信号中 */
    void r();

    /** 信号检测结束 */
    void t();

    /** 升级停止（失败或超时） */
    void v();
}
