package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页中的一项功能：是否支持、显示的条目、被操作时的处理。
 * 实现类用两套名字写成（getFuncId()/isSupported()/q_() 与 getKey()/isEnabled()/getItems()...），默认方法把两套接在一起。
 */
public interface ICameraFunc {

    // 条目被操作的方式
    enum a {
        CLICK, CHECK, SWITCH, SEEK
    }

    // 功能 id（条目的 key）
    default String getFuncId() {
        return getKey();
    }

    // 是否支持
    default boolean isSupported() {
        return isEnabled() && isVisible();
    }

    // 标题资源
    default int q_() {
        return getTitleRes();
    }

    // 显示的条目
    default List<IDisplayableItem> buildItems(Context context) {
        return getItems(context);
    }

    // 条目被操作
    default void onItemOperated(String itemId, a action, boolean enable, Handler handler) {
        onSelect(itemId, action, enable, handler);
    }

    default String getKey() {
        return String.valueOf(q_());
    }

    default int getTitleRes() {
        return 0;
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isVisible() {
        return true;
    }

    default List<IDisplayableItem> getItems(Context context) {
        return new ArrayList<>();
    }

    default void onSelect(String key, a action, boolean check, Handler handler) {
        handleClick(key, action, check, handler);
    }

    default void handleClick(String key, a action, boolean check, Handler handler) {
    }
}
