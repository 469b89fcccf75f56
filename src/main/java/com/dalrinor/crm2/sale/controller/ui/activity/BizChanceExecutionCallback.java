/*
 * One callback is used per business opportunity when BizChanceStateListActivity fetches executions
 * for several ids. All of them share pendingIds as a completion counter, and the one whose reply
 * makes the count reach valueKeys' size hides loading and calls submitResult.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;

import java.util.List;

class BizChanceExecutionCallback implements HttpInterface<DBBizChanceExecution> {
    final BizChanceStateListActivity activity;
    final Long bizChanceId;
    /**
     * Shared with the sibling callbacks; its size counts finished requests, successful or not.
     */
    final List pendingIds;

    BizChanceExecutionCallback(BizChanceStateListActivity bizChanceStateListActivity, List list, Long l) {
        this.activity = bizChanceStateListActivity;
        this.pendingIds = list;
        this.bizChanceId = l;
    }

    @Override
    public void onSuccess(DBBizChanceExecution response) {
        this.pendingIds.add(this.bizChanceId);
        // A null response counts as finished but stores no execution for this id.
        if (response != null) {
            this.activity.executions.put(this.bizChanceId, response);
        }
        // Example: with three value keys, the third reply to arrive, in any order, triggers the
        // submission.
        if (this.pendingIds.size() == this.activity.valueKeys.size()) {
            this.activity.dismissLoading();
            this.activity.submitResult();
        }
    }

    @Override
    public void onFail(String msg) {
        this.pendingIds.add(this.bizChanceId);
        if (this.pendingIds.size() == this.activity.valueKeys.size()) {
            this.activity.dismissLoading();
            this.activity.submitResult();
        }
    }
}
