package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页中的一项功能：id、是否支持、标题、显示的条目、被操作时的处理。
 * 实现类用几套名字写成（getCameraFuncId()/isFuncSupported()/getTitleStringRes() 与 getFuncName()/isAvailable()/getTitleRes()/buildItems()...），默认方法把它们接在一起。
 */
public interface ICameraFunc {

    // 条目被操作的方式
    enum a {
        CLICK, CHECK, SWITCH, SEEK
    }

    // 功能 id（条目 key 的前缀）
    default String getCameraFuncId() {
        return getFuncName();
    }

    // 是否支持
    default boolean isFuncSupported() {
        return isAvailable();
    }

    // 标题资源
    default int getTitleStringRes() {
        return getTitleRes();
    }

    // 显示的条目
    default List<IDisplayableItem> getDisplayableItems(Context context) {
        return buildItems(context);
    }

    // 条目被操作
    default void onItemOperated(String itemId, a action, boolean enable, Handler handler) {
        onItemAction(itemId, action, enable, handler);
    }

    default String getFuncName() {
        return getFuncId();
    }

    default String getFuncId() {
        return getKey();
    }

    default String getKey() {
        return String.valueOf(getTitleStringRes());
    }

    default boolean isAvailable() {
        return true;
    }

    default int getTitleRes() {
        return getTitleResId();
    }

    default int getTitleResId() {
        return 0;
    }

    default List<IDisplayableItem> buildItems(Context context) {
        return createItems(context);
    }

    default List<IDisplayableItem> createItems(Context context) {
        return new ArrayList<>();
    }

    default void onItemAction(String itemId, a action, boolean enable, Handler handler) {
        handleAction(itemId, action, enable, handler);
    }

    default void handleAction(String itemId, a action, boolean enable, Handler handler) {
        onFuncClick(itemId, action, enable, handler);
    }

    default void onFuncClick(String itemId, a action, boolean enable, Handler handler) {
    }
}
