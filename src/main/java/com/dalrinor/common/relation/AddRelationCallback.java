/*
 * Receives the reply to the add-relation request: success makes the fragment that opened the
 * editor reload its relation list, and failure shows the error text as a toast.
 */
package com.dalrinor.common.relation;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class AddRelationCallback implements HttpInterface {
    final RelationCommitHandler commitHandler;

    AddRelationCallback(RelationCommitHandler commitHandler) {
        this.commitHandler = commitHandler;
    }

    @Override
    public void onSuccess(Object object) {
        commitHandler.clickListener.fragment.loadRelations();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
