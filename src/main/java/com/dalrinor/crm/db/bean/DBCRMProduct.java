/*
 * Holds one product row as a plain bean with no persistence links or logic: constructors and
 * paired getters and setters for each column.
 */
package com.dalrinor.crm.db.bean;

import java.io.Serializable;

public class DBCRMProduct implements Serializable {
    /**
     * The primitive id starts at 0 in the no-argument constructor, while every other field starts
     * null.
     */
    private long id;
    private String name;
    /**
     * The cost price is kept as text, so any arithmetic on it needs a parse first.
     */
    private String cost_price;
    private String unit;
    private String description;
    /**
     * insert_time is a Long while delete_time is an Integer, so the two timestamps are not
     * interchangeable without converting.
     */
    private Long insert_time;
    private Integer create_uid;
    private Integer delete_uid;
    private Integer is_delete;
    private Integer delete_time;

    public DBCRMProduct() {
    }

    public DBCRMProduct(long id) {
        this.id = id;
    }

    /**
     * Arguments are positional in field declaration order. delete_uid, is_delete and delete_time
     * are all Integer, so swapping them still compiles.
     */
    public DBCRMProduct(long id, String name, String cost_price, String unit, String description, Long insert_time, Integer create_uid, Integer delete_uid, Integer is_delete, Integer delete_time) {
        this.id = id;
        this.name = name;
        this.cost_price = cost_price;
        this.unit = unit;
        this.description = description;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.delete_uid = delete_uid;
        this.is_delete = is_delete;
        this.delete_time = delete_time;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost_price() {
        return this.cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getCreate_uid() {
        return this.create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getDelete_uid() {
        return this.delete_uid;
    }

    public void setDelete_uid(Integer delete_uid) {
        this.delete_uid = delete_uid;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getDelete_time() {
        return this.delete_time;
    }

    public void setDelete_time(Integer delete_time) {
        this.delete_time = delete_time;
    }

}
