/*
 * Opens AddRelationActivity with the fragment's current relation data and header flag, then
 * registers a RelationCommitHandler as the activity's static commit listener, so a confirmed
 * selection is saved for this fragment.
 */
package com.dalrinor.common.relation;

import android.view.View;

class RelationAddClickListener implements View.OnClickListener {
    final RelationListFragment fragment;

    RelationAddClickListener(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddRelationActivity.start(fragment.context,fragment.relationData,fragment.showHeader,false);
        AddRelationActivity.setOnRelationCommit(new RelationCommitHandler(RelationAddClickListener.this));
    }
}
