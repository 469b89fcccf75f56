/*
 * Completes the related-work link of a stage row once its execution has loaded: it shows the
 * execution's form name and makes the link open the execution detail for the stored relation id
 * and the stage's form id. A failure shows the error text as a toast.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.widget.TextView;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceExecutionDetailActivity;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.foundation.utils.ToastUtils;

class StageRelatedWorkCallback implements HttpInterface<DBBizChanceExecution> {
    final BizChanceStageAdapter owner;
    final TextView view;
    final long relationId;
    final DBStage stage;

    StageRelatedWorkCallback(BizChanceStageAdapter bizChanceStageAdapter, TextView textView, long l, DBStage dBStage) {
        this.owner = bizChanceStageAdapter;
        this.view = textView;
        this.relationId = l;
        this.stage = dBStage;
    }

    @Override
    public void onSuccess(DBBizChanceExecution dBBizExecution) {
        // The view's tag holds the relation id set at bind time; if the row was rebound to another
        // relation the ids differ and the result is dropped.
        if (dBBizExecution.getId() == (long) view.getTag()) {
            view.setText(dBBizExecution.getForm_name());
            view.setOnClickListener(v -> BizChanceExecutionDetailActivity.startSimple(owner.activity, relationId, this.stage.getForm_id().intValue()));
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
