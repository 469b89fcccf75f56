/*
 * Holds three int counters and a list of CommonStickResponse entries; the counters are stored as
 * given and are not computed from data.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

public class TopStickListResponse {

    private int total;
    private int my_count;
    private int my_relation_count;
    private List<CommonStickResponse> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Accessors use names such as getMyCount and setMyCount, while the fields and toString keep
     * my_count and my_relation_count.
     */
    public int getMyCount() {
        return my_count;
    }

    public void setMyCount(int my_count) {
        this.my_count = my_count;
    }

    public int getMyRelationCount() {
        return my_relation_count;
    }

    public void setMyRelationCount(int my_relation_count) {
        this.my_relation_count = my_relation_count;
    }

    /**
     * Returns null until setData runs, since data has no initial list.
     */
    public List<CommonStickResponse> getData() {
        return data;
    }

    public void setData(List<CommonStickResponse> data) {
        this.data = data;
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
