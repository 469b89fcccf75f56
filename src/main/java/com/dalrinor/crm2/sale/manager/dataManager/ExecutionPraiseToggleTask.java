/*
 * Toggles the praise state of one stored execution. If it is currently praised, the praise row is
 * deleted by its id; otherwise the given praise is filled with the current user, customer and
 * execution ids and stored. The execution's is_praise flag is then inverted and saved, and
 * PraiseToggleDoneTask is posted to the manager's handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

class ExecutionPraiseToggleTask implements Runnable {
    final ExecutionDataManager manager;
    final long executiveId;
    final DBExecutionPraise praise;
    final ResultCallBack callback;

    ExecutionPraiseToggleTask(ExecutionDataManager manager, long executiveId, DBExecutionPraise praise, ResultCallBack callback) {
        this.manager = manager;
        this.executiveId = executiveId;
        this.praise = praise;
        this.callback = callback;
    }

    @Override
    public void run() {
        DBExecution execution = this.manager.getExecutionFromDB(this.executiveId);
        // A null is_praise counts as not praised, so the first toggle on such a row inserts a
        // praise and sets the flag to true.
        boolean isPraise = execution.getIs_praise() != null && execution.getIs_praise().booleanValue();
        if (isPraise) {
            this.manager.getDaoSession().getDBExecutionPraiseDao().deleteByKey(this.praise.getId());
        } else {
            this.praise.setCreate_uid(CrmSaleUtils.getUserManager().getUserId());
            this.praise.setCustomer_id(execution.getCustomer_id());
            this.praise.setExecutive_id(this.executiveId);
            this.manager.getDaoSession().getDBExecutionPraiseDao().insertOrReplace(this.praise);
        }
        execution.setIs_praise(Boolean.valueOf(!isPraise));
        this.manager.getDaoSession().getDBExecutionDao().insertOrReplace(execution);
        this.manager.handler.post(new PraiseToggleDoneTask(this));
    }
}
