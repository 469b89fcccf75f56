package com.dalrinor.product.model.bean;

import com.dalrinor.product.model.db.bean.DBProduct;

import java.io.Serializable;

/**
 * A product picked in the product selector, with the quantity and sale price entered for it.
 */
public class ProductSelectedBean implements Serializable {

    private long id;
    private String key;
    private String title;
    private String unit;
    private String images;
    private double count;
    private Double price;
    private double salePrice;
    private double origin_price;
    private double origin_count;
    private String remark;
    private boolean delete;
    private Long product_category_id;
    private String product_category_name;
    private DBProduct dbProduct;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public void setOrigin_count(double origin_count) {
        this.origin_count = origin_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public Long getProduct_category_id() {
        return product_category_id;
    }

    public void setProduct_category_id(Long product_category_id) {
        this.product_category_id = product_category_id;
    }

    public String getProduct_category_name() {
        return product_category_name;
    }

    public void setProduct_category_name(String product_category_name) {
        this.product_category_name = product_category_name;
    }

    public DBProduct getDbProduct() {
        return dbProduct;
    }

    public void setDbProduct(DBProduct dbProduct) {
        this.dbProduct = dbProduct;
    }
}
