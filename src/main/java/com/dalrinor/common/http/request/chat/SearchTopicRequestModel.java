package com.dalrinor.common.http.request.chat;

import com.dalrinor.common.http.DeprecatedHttpManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Searches a group's topics by title.
 */
public class SearchTopicRequestModel implements Serializable {
    private String title;
    private String group_id;

    public SearchTopicRequestModel(String title, String groupId) {
        this.title = title;
        this.group_id = groupId;
    }

    public HashMap<String, String> toMapParams() {
        return DeprecatedHttpManager.modelToMap(this);
    }

    @Override
    public String toString() {
        return "SearchTopicRequestModel{title='" + title + "', group_id='" + group_id + "'}";
    }
}
