package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

/**
 * 场景列表中的一项（云端场景）
 */
public class SceneMenuBean extends SceneBean {
}
