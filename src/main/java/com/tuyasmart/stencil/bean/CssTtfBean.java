package com.tuyasmart.stencil.bean;

/**
 * 云端的 iconfont 样式与字体数据
 */
public class CssTtfBean {
}
