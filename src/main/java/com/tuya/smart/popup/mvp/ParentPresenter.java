/*
 * Minimal presenter contract with start and stop hooks, extended by the popup-config presenter.
 */
package com.tuya.smart.popup.mvp;

public interface ParentPresenter {
    void start();

    void stop();
}
