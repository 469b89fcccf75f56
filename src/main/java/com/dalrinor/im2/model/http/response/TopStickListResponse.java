/*
 * Holds a list of CommonStickResponse items with three int counts; the getters and setters use
 * camelCase names such as getMyCount, while the fields and toString keep snake_case names.
 */
package com.dalrinor.im2.model.http.response;

import java.util.List;

public class TopStickListResponse {
    /**
     * total is stored as given and is not computed from data.size(), so the two can differ.
     */
    private int total;
    private int my_count;
    private int my_relation_count;
    /**
     * data is not initialised, so getData returns null until setData runs.
     */
    private List<CommonStickResponse> data;

    public List<CommonStickResponse> getData() {
        return data;
    }

    public int getMyCount() {
        return my_count;
    }

    public int getMyRelationCount() {
        return my_relation_count;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<CommonStickResponse> data) {
        this.data = data;
    }

    public void setMyCount(int my_count) {
        this.my_count = my_count;
    }

    public void setMyRelationCount(int my_relation_count) {
        this.my_relation_count = my_relation_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "TopStickListResponse{" +
                "total=" + total +
                ", my_count=" + my_count +
                ", my_relation_count=" + my_relation_count +
                ", data=" + data +
                '}';
    }
}
