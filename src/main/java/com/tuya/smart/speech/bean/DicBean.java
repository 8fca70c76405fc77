package com.tuya.smart.speech.bean;

import java.util.List;

/**
 * 语音词典的一组：标题（如房间、设备）和可以说的名字
 */
public class DicBean {
    private final String title;
    private final List<String> words;

    public DicBean(String title, List<String> words) {
        this.title = title;
        this.words = words;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getWords() {
        return words;
    }
}
