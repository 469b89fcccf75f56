package com.dalrinor.crm2.sale.model.vo;

/**
 * Placeholder row for an empty list: an image and a line of text.
 */
public class CRMEmptyTypeModel {
    private int resId;
    private String content;

    public CRMEmptyTypeModel(int resId, String content) {
        this.resId = resId;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public String getContent() {
        return content;
    }
}
