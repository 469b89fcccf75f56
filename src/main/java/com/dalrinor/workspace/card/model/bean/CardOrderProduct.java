/*
 * Holds one product line of a card order (count, id, image, unit price, title and unit), each read
 * and written through a plain getter and setter pair with no checks or derived values.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class CardOrderProduct implements Serializable {
    private int product_count; //商品数量
    private long product_id; //商品id
    private String product_image; //商品图片
    /**
     * Unit price only, as a float. No line total is kept, so any total has to be computed from
     * this and product_count, with float rounding.
     */
    private float product_price; //商品单价
    private String product_title; //商品名称
    /**
     * Unit text for the count. Like the other String fields, it stays null until its setter runs,
     * because only the implicit no-argument constructor exists.
     */
    private String product_unit;

    public int getProduct_count() {
        return product_count;
    }

    public long getProduct_id() {
        return product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public float getProduct_price() {
        return product_price;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }
}
