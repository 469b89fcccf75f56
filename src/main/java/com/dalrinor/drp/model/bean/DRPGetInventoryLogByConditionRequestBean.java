package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The body of an inventory search.
 */
public class DRPGetInventoryLogByConditionRequestBean implements Serializable {

    private int page;
    private String product_name;
    private List<Long> categories;
    private List<Long> storage_ids;
    private List<DRPSortBean> sort;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public List<Long> getCategories() {
        return categories;
    }

    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    public List<Long> getStorage_ids() {
        return storage_ids;
    }

    public void setStorage_ids(List<Long> storage_ids) {
        this.storage_ids = storage_ids;
    }

    public List<DRPSortBean> getSort() {
        return sort;
    }

    public void setSort(List<DRPSortBean> sort) {
        this.sort = sort;
    }
}
