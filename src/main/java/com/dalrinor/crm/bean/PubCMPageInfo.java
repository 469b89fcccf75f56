package com.dalrinor.crm.bean;

/**
 * Paging of a query: how many rows and from which offset. The query writes the declared fields by
 * name as request parameters.
 */
public class PubCMPageInfo {
    private int limit;
    private int offset;

    public PubCMPageInfo(int limit) {
        this.limit = limit;
    }

    public PubCMPageInfo(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "PubCMPageInfo{" +
                "limit=" + limit +
                ", offset=" + offset +
                '}';
    }
}
