/*
 * Shares user information: a list of relation ids together with a list of target user ids, sent to
 * /shareuser.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

/**
 * 分享用户信息
 */

public class CardUserShareRequestModel extends BasicRequest{

    /**
     * Both lists are package-private, stored by reference and null until their setters are called.
     */
    List<Long> relation_id;
    List<Long> target_uid;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/shareuser";
    }

    public List<Long> getRelation_id() {
        return relation_id;
    }

    public List<Long> getTarget_uid() {
        return target_uid;
    }

    public void setRelation_id(List<Long> relation_id) {
        this.relation_id = relation_id;
    }

    public void setTarget_uid(List<Long> target_uid) {
        this.target_uid = target_uid;
    }
}
