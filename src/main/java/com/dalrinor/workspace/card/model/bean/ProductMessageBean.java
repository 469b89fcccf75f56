package com.dalrinor.workspace.card.model.bean;

/**
 * Content of a product chat message: the product's name, image, prices and unit.
 */
public class ProductMessageBean {

    private String text;
    private String fileUrl;
    private String price;
    private String pPrice;
    private String unit;

    public String getText() {
        return text;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getpPrice() {
        return pPrice;
    }

    public String getUnit() {
        return unit;
    }
}
