package com.dalrinor.crm.bean;

import java.util.List;

/**
 * One page of open-sea (公海) customers as the server wraps it.
 */
public class PubCMResult {
    private List<Customer> list;

    public List<Customer> getList() {
        return list;
    }
}
