package com.tuya.smart.scene.main.model;

/**
 * 推荐场景：查询缺少设备的商城商品
 */
public interface IRecommandModel {

    void requestRecommend(String spaceId);
}
