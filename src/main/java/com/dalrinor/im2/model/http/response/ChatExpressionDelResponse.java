/*
 * Holds a list of long ids, read and replaced by getIds and setIds; the list starts empty rather
 * than null.
 */
package com.dalrinor.im2.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ChatExpressionDelResponse {
    private List<Long> data = new ArrayList<>();

    public List<Long> getIds() {
        return data;
    }

    public void setIds(List<Long> data) {
        this.data = data;
    }
}
