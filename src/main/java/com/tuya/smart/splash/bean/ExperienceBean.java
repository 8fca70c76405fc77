package com.tuya.smart.splash.bean;

public class ExperienceBean {
    private boolean experience;
    private boolean expire;

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }
}
