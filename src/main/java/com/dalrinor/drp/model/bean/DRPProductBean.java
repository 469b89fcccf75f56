package com.dalrinor.drp.model.bean;

import com.dalrinor.product.model.bean.ProductCategory;

import java.io.Serializable;
import java.util.List;

/**
 * One product line of a bill, as the backend sends and takes it.
 */
public class DRPProductBean implements Serializable {

    private long product_id;
    private String product_title;
    private String product_image;
    private String product_unit;
    private double product_count;
    private double product_price;
    private double product_subtotal_amount;
    private String remark;
    private boolean is_delete;
    private List<ProductCategory> product_categories;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public double getProduct_count() {
        return product_count;
    }

    public void setProduct_count(double product_count) {
        this.product_count = product_count;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public double getProduct_subtotal_amount() {
        return product_subtotal_amount;
    }

    public void setProduct_subtotal_amount(double product_subtotal_amount) {
        this.product_subtotal_amount = product_subtotal_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public List<ProductCategory> getProduct_categories() {
        return product_categories;
    }
}
