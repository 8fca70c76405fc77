package com.tuya.smart.uispecs.component.dialog.bean;

import android.net.Uri;
import android.text.Spanned;

/**
 * 控制对话框的一页：标题、图标、内容类型与内容数据
 */
public class ContentViewPagerBean {
    private String title;
    private Spanned iconFont;
    private Uri iconUri;
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;
    // 是否显示确认/取消
    private boolean showFooter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Spanned getIconFont() {
        return iconFont;
    }

    public void setIconFont(Spanned iconFont) {
        this.iconFont = iconFont;
    }

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public AbsContentTypeViewBean getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }
}
