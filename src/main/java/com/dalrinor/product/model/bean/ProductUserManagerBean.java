package com.dalrinor.product.model.bean;

import java.util.List;

/**
 * The id list is null until it is assigned.
 */
public class ProductUserManagerBean {

    public List<Long> uids;


    @Override
    public String toString() {
        return "ProductUserManagerBean{" +
                "uids=" + uids +
                '}';
    }
}
