/*
 * Callback that receives a committed Relation; the constant holds the method's name.
 */
package com.dalrinor.workspace.task.impl;

import com.dalrinor.common.relation.Relation;

public interface OnTaskRelationCommitListener {
    String onTaskRelationCommit = "onTaskRelationCommit";

    void onTaskRelationCommit(Relation relation);
}
