/*
 * Generic page of results: data holds the items of one page, and current_page, per_page and total
 * describe that page. Java serialization of an instance also needs the T elements in data to be
 * serializable.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

public class DRPBaseListBean<T> implements Serializable {

    private int current_page;
    private List<T> data;
    private int per_page;
    /**
     * Total is an int set by the caller. Nothing here checks it against the size of data.
     */
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
