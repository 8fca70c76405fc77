package com.tuya.smart.scene.base.bean;

/**
 * 场景列表中的一项：分组标题或场景
 */
public interface ISceneUIItem {
}
