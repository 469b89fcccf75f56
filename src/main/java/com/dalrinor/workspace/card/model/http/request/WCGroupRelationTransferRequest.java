/*
 * Describes moving relations between groups with source group ids, relation ids and target group
 * ids, all held as Strings that stay null until set. It builds the same "/group/relation" path as
 * WCGroupRelationRefreshRequestModel and differs from that class only in the fields it carries.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class WCGroupRelationTransferRequest extends BasicRequest {

    private String from_group_ids;
    private String relation_ids;
    private String to_group_ids;

    public String getFrom_group_ids() {
        return from_group_ids;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/group/relation";
    }

    public String getRelation_ids() {
        return relation_ids;
    }

    public String getTo_group_ids() {
        return to_group_ids;
    }

    public void setFrom_group_ids(String from_group_ids) {
        this.from_group_ids = from_group_ids;
    }

    public void setRelation_ids(String relation_ids) {
        this.relation_ids = relation_ids;
    }

    public void setTo_group_ids(String to_group_ids) {
        this.to_group_ids = to_group_ids;
    }
}
