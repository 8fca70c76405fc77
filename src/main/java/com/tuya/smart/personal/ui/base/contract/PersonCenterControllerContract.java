package com.tuya.smart.personal.ui.base.contract;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * "我的"页：视图与 presenter 的约定
 */
public interface PersonCenterControllerContract {

    interface View {
        void setPresenter(Presenter presenter);

        void updateViewWithAdapter(ArrayList<MenuBean> menuList);

        void setNickName(String nickName);

        void updateHeadPic();
    }

    interface Presenter {
        void openSettings();

        ArrayList<MenuBean> loadMenus();

        void onMenuItemClick(int position);

        void openPersonalInfo();

        void onDestroy();
    }
}
