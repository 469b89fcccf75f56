/*
 * Wraps one list of TopicSearchResponse entries under data; the list is null until setData is
 * called, and the setter stores the reference it is given.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.http.response.TopicSearchResponse;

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
