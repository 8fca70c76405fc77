package com.tuya.smart.appshell.view;

public interface IAppShellView {

    void switchTab(int index, boolean smoothScroll);
}
