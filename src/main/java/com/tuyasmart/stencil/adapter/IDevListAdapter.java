package com.tuyasmart.stencil.adapter;

import java.util.List;

/**
 * 设备列表适配器：换一组数据
 */
public interface IDevListAdapter<T> {
    void setData(List<T> list);
}
