/*
 * Holds a list of Long ids, starting empty, read and replaced through getIds and setIds although
 * the field itself is named id.
 */
package com.dalrinor.im2.model.http.request.response;

import java.util.ArrayList;
import java.util.List;

public class ChatExpressionDelResponse {
    private List<Long> id = new ArrayList<>();

    public List<Long> getIds() {
        return id;
    }

    public void setIds(List<Long> ids) {
        this.id = ids;
    }

    @Override
    public String toString() {
        return "ChatExpressionDelResponse{" +
                "id=" + id +
                '}';
    }
}
