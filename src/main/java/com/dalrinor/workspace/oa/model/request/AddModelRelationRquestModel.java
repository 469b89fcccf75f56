package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.List;

/**
 * 保存一条记录（source）的关联项
 */
public class AddModelRelationRquestModel extends BasicRequest {

    private int source_type;
    private int source_id;
    private List<Relation.RelationBean> targets;

    @Override
    public String getHttpRequestPath() {
        return ApprovalUtils.getApproveBaseUrl() + "/ModelRelation";
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setTargets(List<Relation.RelationBean> targets) {
        this.targets = targets;
    }
}
