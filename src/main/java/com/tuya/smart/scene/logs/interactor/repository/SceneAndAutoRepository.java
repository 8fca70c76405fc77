package com.tuya.smart.scene.logs.interactor.repository;

/**
 * 场景/自动化详情的数据源
 */
public interface SceneAndAutoRepository {
}
