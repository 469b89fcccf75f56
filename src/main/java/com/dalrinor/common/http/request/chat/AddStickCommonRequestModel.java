package com.dalrinor.common.http.request.chat;

import java.io.Serializable;

/**
 * A new topic (title and content) or notice (content) for a group.
 */
public class AddStickCommonRequestModel implements Serializable {
    private String title;
    private String group_id;
    private String content;

    public AddStickCommonRequestModel() {
    }

    public AddStickCommonRequestModel(String title, String groupId, String content) {
        this.title = title;
        this.group_id = groupId;
        this.content = content;
    }

    public void setGroupId(String groupId) {
        this.group_id = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
