package com.tuya.smart.mistbase.bean;

/**
 * 界面模板配置：风格名与各页面的模板
 */
public class MistConfigBean {
    private String styleName;
    private TemplateBean phoneBind;

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public TemplateBean getPhoneBind() {
        return phoneBind;
    }

    public void setPhoneBind(TemplateBean phoneBind) {
        this.phoneBind = phoneBind;
    }

    public static class TemplateBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
