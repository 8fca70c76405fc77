package com.tuya.smart.uispecs.component.dialog.bean;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页：每项一个图标和标题，可置灰
 */
public class ContentTypeListItem extends AbsContentTypeViewBean {
    private List<ListItemBean> listItemBeans = new ArrayList<>();

    public List<ListItemBean> getListItemBeans() {
        return listItemBeans;
    }

    public void setListItemBeans(List<ListItemBean> listItemBeans) {
        this.listItemBeans = listItemBeans;
    }

    public static class ListItemBean {
        private Uri image;
        private String title;
        private boolean disabled;

        public Uri getImage() {
            return image;
        }

        public void setImage(Uri image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }
    }
}
