package com.tuya.smart.login.base.event;

import unnamed.LoginCloseBean;

public interface LoginCloseEvent {

    void onEvent(LoginCloseBean bean);
}
