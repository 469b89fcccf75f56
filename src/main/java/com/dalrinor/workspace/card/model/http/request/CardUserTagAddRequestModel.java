/*
 * Adds a tag name to one relation through the /usertags path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 用户标签添加model
 */

public class CardUserTagAddRequestModel extends BasicRequest {

    /**
     * relation_id is 0 and tag_name null until they are set.
     */
    private long relation_id;
    private String tag_name;

    @Override
    public String getHttpRequestPath() {
        // CardUserTagDeleteRequestModel uses the same path, so the path alone does not separate
        // adding from deleting.
        return CurrentUser.getBaseUrl() + "/usertags";
    }

    public long getRelation_id() {
        return relation_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
