/*
 * Display calls for a single tip, a tip list, a hint, or a list of DicBean results.
 */
package com.tuya.smart.speech.view;

import com.tuya.smart.speech.bean.DicBean;

import java.util.List;

public interface ITipView {

    void showTip(String tip);

    void showTips(List<String> tips);

    void showHint(String tip);

    void showDicTips(List<DicBean> result);
}
