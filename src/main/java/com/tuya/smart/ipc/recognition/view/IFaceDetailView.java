package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean;

import java.util.List;

/**
 * 人脸详情页：名字与识别记录
 */
public interface IFaceDetailView {

    // 识别记录（按天）
    void showRecordCatalog(List<FaceDetailCatalogBean> catalog);

    // 加载更多后的识别记录
    void showMoreRecordCatalog(List<FaceDetailCatalogBean> catalog);

    // 改名成功
    void onRenamed(String name);
}
