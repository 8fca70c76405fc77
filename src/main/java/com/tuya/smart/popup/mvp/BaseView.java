/*
 * Generic MVP view contract through which a view is handed its presenter.
 */
package com.tuya.smart.popup.mvp;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
