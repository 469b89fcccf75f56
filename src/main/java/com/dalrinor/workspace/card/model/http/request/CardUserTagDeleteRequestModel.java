/*
 * Removes a user tag by tag_id through the /usertags path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardUserTagDeleteRequestModel extends BasicRequest {

    /**
     * tag_id is 0 when unset, and the path does not carry it.
     */
    private long tag_id;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/usertags";
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }
}
