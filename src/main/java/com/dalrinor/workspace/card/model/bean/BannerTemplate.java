/*
 * Pairs an image string with a product_id; product_id is a primitive and reads 0 when never set.
 */
package com.dalrinor.workspace.card.model.bean;

public class BannerTemplate {
    private String img;
    private long product_id;

    public String getImg() {
        return img;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }
}
