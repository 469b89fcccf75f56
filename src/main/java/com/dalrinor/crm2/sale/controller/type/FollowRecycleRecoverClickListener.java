/*
 * Recover-button handler for a follow-up recycle row. A tap passes the captured model's recycle_id
 * to the owner's commonListener.onSuccess, and nothing happens when no commonListener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;

class FollowRecycleRecoverClickListener implements View.OnClickListener {
    final FollowRecycleItemType owner;
    final FollowModel4Recycle recycle;

    FollowRecycleRecoverClickListener(FollowRecycleItemType owner, FollowModel4Recycle recycle) {
        this.owner = owner;
        this.recycle = recycle;
    }

    @Override
    public void onClick(View view) {
        if (owner.commonListener != null) {
            owner.commonListener.onSuccess(recycle.recycle_id);
        }
    }
}
