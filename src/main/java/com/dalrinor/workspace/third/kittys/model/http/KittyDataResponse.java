package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;

import java.util.List;

/**
 * One page of companies found by the search, with the total number found.
 */
public class KittyDataResponse {

    private int total_count;
    private List<KittyListDataBean> list;

    public int getTotal_count() {
        return total_count;
    }

    public List<KittyListDataBean> getList() {
        return list;
    }
}
