/*
 * Wraps a list of TopicSearchResponse items in its data field, which stays null until setData runs
 * and is printed by toString.
 */
package com.dalrinor.im2.model.http.response;

import java.util.List;

public class TopicSearchDataResponse {
    private List<TopicSearchResponse> data;

    public List<TopicSearchResponse> getData() {
        return data;
    }

    public void setData(List<TopicSearchResponse> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TopicSearchDataResponse{" +
                "data=" + data +
                '}';
    }
}
