package com.tuya.smart.scene.action.presenter;

/**
 * 场景动作页的 presenter
 */
public interface IActionPresenter {
}
