/*
 * Handles the fetched relation list for RelationListFragment: on success it stores the list in the
 * fragment's relation data, rebuilds the displayed list and then notifies the adapter, in that
 * order; on failure it shows the error as a toast.
 */
package com.dalrinor.common.relation;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class RelationListCallback implements HttpInterface<List<Relation.RelationBean>> {
    final RelationListFragment fragment;

    RelationListCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Relation.RelationBean> object) {
        fragment.relationData.setRelation(object);
        fragment.buildRelationList();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
