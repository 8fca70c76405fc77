package com.tuyasmart.stencil.bean.home;

/**
 * 没有家庭位置时看板的提示：时间、问候与日夜图
 */
public class HomeTipBean {
    private String timeText;
    private String greetText;
    private int imageId;

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getGreetText() {
        return greetText;
    }

    public void setGreetText(String greetText) {
        this.greetText = greetText;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
