package com.tuya.smart.personal.base.model.nodisturb;

import com.tuya.smart.sdk.bean.push.PushType;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface INodisturbSwitchModel {

    void setPushEnabled(boolean enabled);

    void setTypePushEnabled(PushType type, boolean enabled);

    List<MenuBean> buildMenuList();

    void onDestroy();
}
