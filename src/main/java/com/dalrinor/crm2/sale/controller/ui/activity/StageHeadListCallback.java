/*
 * Converts the stages read from the database into header models for the business opportunity list
 * and hands them to the wrapped listener. The first stage starts selected and its id is written to
 * the activity's stageId, so the list opens on that stage.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.BizStageHeadModel;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;

import java.util.ArrayList;
import java.util.List;

 class StageHeadListCallback implements DMListener<List<DBStage>> {

     final BizChanceListActivity activity;
     final DMListener listener;

     StageHeadListCallback(BizChanceListActivity activity, DMListener listener) {
         this.activity = activity;
         this.listener = listener;
     }

     @Override
    public void onFinish(List<DBStage> results) {
        List<BizStageHeadModel> models = new ArrayList<>();
        // Null or empty results still reach the listener as an empty list, and stageId keeps its
        // old value.
        if (!ListUtils.isEmpty(results)) {
            for (int i = 0; i < results.size(); i++) {
                BizStageHeadModel model = new BizStageHeadModel();
                model.stageName = results.get(i).getName();
                // resId counts from 1, so three stages get 1, 2 and 3 in database order.
                model.resId = i + 1;
                model.stageId = results.get(i).getId();
                if (i == 0) {
                    model.selected = true;
                    activity.stageId = model.stageId;  // 默认选中第一个阶段
                } else {
                    model.selected = false;
                }
                models.add(model);
            }
        }
        // The listener receives the models in the same order as the stage results.
        listener.onFinish(models);
    }

     @Override
    public void onError(String msg) {
         // Errors go to the wrapped listener, not to this callback.
         DatabaseCallbackUtils.notifyError(listener, msg);
    }
}
