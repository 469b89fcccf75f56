package com.dalrinor.crm2.sale.model.vo;

/**
 * A tag chip under a theme: its kind (0 image, 1 voice, 2 file), text and icon.
 */
public class ThemeTagModel {
    private int type;
    private String des;
    private int resId;

    public ThemeTagModel(int type, String des, int resId) {
        this.type = type;
        this.des = des;
        this.resId = resId;
    }

    public String getDes() {
        return des;
    }
}
