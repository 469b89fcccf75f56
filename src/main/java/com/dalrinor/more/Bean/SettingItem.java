package com.dalrinor.more.Bean;

/**
 * 设置列表项
 */
public class SettingItem {

    private String title;

    public SettingItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
