/*
 * Names the "/group/relation" path, which WCGroupRelationTransferRequest also uses, and carries
 * group ids, relation ids and an int type. The type must be given to the only constructor, so no
 * instance exists without one, though setType can change it later. Both id fields stay null until
 * set.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class WCGroupRelationRefreshRequestModel extends BasicRequest {
    private String group_ids;
    private String relation_ids;
    private int type;

    public WCGroupRelationRefreshRequestModel(int type) {
        this.type = type;
    }

    public String getGroup_ids() {
        return group_ids;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/group/relation";
    }

    public String getRelation_ids() {
        return relation_ids;
    }

    public int getType() {
        return type;
    }

    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    public void setRelation_ids(String relation_ids) {
        this.relation_ids = relation_ids;
    }

    public void setType(int type) {
        this.type = type;
    }
}
