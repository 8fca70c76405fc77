package com.tuya.smart.scene.condition.view;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;

/**
 * 城市选择页
 */
public interface IPlaceChooseView {

    void showToast(String msg);

    void showPlaceList(ArrayList<PlaceFacadeBean> list);

    void showCurrentPlace(PlaceFacadeBean place);

    void finishActivity();
}
