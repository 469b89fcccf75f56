/*
 * Turns the relation confirmed in AddRelationActivity into an add-relation request for the source
 * record of the fragment that opened the editor. The request is sent through the approval data
 * manager, and AddRelationCallback handles the reply by reloading that fragment.
 */
package com.dalrinor.common.relation;

import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.request.AddModelRelationRquestModel;

class RelationCommitHandler implements AddRelationActivity.OnRelationCommit {
    final RelationAddClickListener clickListener;

    RelationCommitHandler(RelationAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCommit(Relation relation) {
        AddModelRelationRquestModel relationRquestModel = new AddModelRelationRquestModel();
        relationRquestModel.setSource_type(clickListener.fragment.sourceType);
        // sourceId is an object here, so intValue throws a NullPointerException if the fragment
        // has no source id.
        relationRquestModel.setSource_id(clickListener.fragment.sourceId.intValue());
        relationRquestModel.setTargets(relation.getRelation());
        ApprovalManager.getInstance().getDataManager().addRelation(relationRquestModel, new AddRelationCallback(this));
    }
}
