/*
 * Holds one stock record: an id, the available quantity, the storage, an operate type and the
 * product. It has getters, setters, a no-argument constructor, an id-only constructor and a
 * constructor taking every field. All fields are boxed, so each can be null.
 */
package com.dalrinor.drp.model.db.bean;

import java.io.Serializable;

public class DBInventory implements Serializable {
    private Long inventory_id;    // 库存ID
    /**
     * The available quantity is a Double, so it can hold fractions, and null when unset.
     */
    private Double available;    // 可用库存
    /**
     * The storage id is an Integer while the inventory and product ids are Longs.
     */
    private Integer storage_id;    // 仓库ID
    private Integer operate_type;    // 渠道类型
    private Long product_id;    // 商品ID
    /**
     * Leaves every field null.
     */
    public DBInventory() {
    }

    public Double getAvailable() {
        return available;
    }

    public Long getInventory_id() {
        return inventory_id;
    }

    public Integer getOperate_type() {
        return operate_type;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public Integer getStorage_id() {
        return storage_id;
    }

    public void setAvailable(Double available) {
        this.available = available;
    }

    public void setInventory_id(Long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setOperate_type(Integer operate_type) {
        this.operate_type = operate_type;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public void setStorage_id(Integer storage_id) {
        this.storage_id = storage_id;
    }

    /**
     * Fills only the id; the quantity, storage, type and product stay null.
     */
    public DBInventory(Long inventory_id) {
        this.inventory_id = inventory_id;
    }

    /**
     * The parameters follow the field order, so arguments must be passed in that order.
     */
    public DBInventory(Long inventory_id, Double available, Integer storage_id, Integer operate_type, Long product_id) {
        this.inventory_id = inventory_id;
        this.available = available;
        this.storage_id = storage_id;
        this.operate_type = operate_type;
        this.product_id = product_id;
    }
}
