/*
 * Applies an incremental sync of sale processes and their stages to the local database. A
 * successful reply whose max_identity exceeds the request's identity is processed on the data
 * manager's singleThread. First deleted and updated processes, with all stages under them, are
 * removed. Then inserted and updated processes and their stages are written back. Afterwards, on
 * the handler, observers get "OnProcessIncrementSuccess", the new max_identity is saved and the
 * caller receives the bean.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.db.dao.DBStageDao;
import com.dalrinor.crm2.sale.model.request.bizchance.SaleProcessIncrementRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class SaleProcessIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBSaleProcess>>>{

    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final SaleProcessIncrementRequest request;

    SaleProcessIncrementCallback(BizChanceDataManager manager, ResultCallBack callback, SaleProcessIncrementRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(callback != null){
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBSaleProcess>> response) {
        if(response.isSuccess()){
            // Example: if the request sent identity 50 and the reply's max_identity is 50, the
            // else branch hands the data to the caller untouched. At 58 the batch is applied.
            if(response.getData().max_identity > request.identity){
                ((CrmDataManager)manager).singleThread.submit(() -> {
                    try {
                    IncrementBean<DBSaleProcess> bean = response.getData();
                    //处理新增数据
                    List<DBSaleProcess> insertList = bean.insert;
                    //处理修改数据
                    List<DBSaleProcess> updateList = bean.update;
                    //处理删除数据
                    List<Long> deleteList = new ArrayList<>();
                    // Updated processes join the delete list so their old stages go too. Example:
                    // process 7 had stages 1, 2 and 3 and its update lists only 1 and 2. All three
                    // are deleted by Process_id 7, then 1 and 2 are written back. If delete,
                    // insert or update is null, addAll throws and the catch reports the message
                    // through onFail.
                    deleteList.addAll(bean.delete);
                    if(!ListUtils.isEmpty(updateList)) {
                        for(DBSaleProcess process : updateList) deleteList.add(process.getId());
                    }
                    if(!ListUtils.isEmpty(deleteList)) {
                        manager.getDaoSession().getDBSaleProcessDao().deleteByKeyInTx(deleteList);
                        de.greenrobot.dao.query.QueryBuilder<DBStage> builder = manager.getDaoSession()
                                .getDBStageDao().queryBuilder();
                        // One in query over the combined key list finds the stages of both deleted
                        // and updated processes.
                        builder.where(DBStageDao.Properties.Process_id.in(deleteList));
                        List<DBStage> stageList = builder.list();
                        manager.getDaoSession().getDBStageDao().deleteInTx(stageList);
                    }
                    List<DBSaleProcess> saveAndUpdateList = new ArrayList<>();
                    saveAndUpdateList.addAll(insertList);
                    saveAndUpdateList.addAll(updateList);
                    if(!ListUtils.isEmpty(saveAndUpdateList)){
                        manager.getDaoSession().getDBSaleProcessDao().insertOrReplaceInTx(saveAndUpdateList);
                        List<DBStage> stageList = new ArrayList<>();
                        for(DBSaleProcess process : saveAndUpdateList) {
                            // Stages come from each process's getStages and are saved after their
                            // processes.
                            stageList.addAll(process.getStages());
                        }
                        manager.getDaoSession().getDBStageDao().insertOrReplaceInTx(stageList);
                    }
                    // Each InTx call runs in its own transaction. If a later step throws, earlier
                    // steps stay applied, no success is posted and the SaleIncrementStore mark
                    // keeps its old value.
                    manager.handler.post(() -> {
                        manager.notifyAllObservers("OnProcessIncrementSuccess");
                        //保存最新标识码
                        SaleIncrementStore.setSaleProcessIncrement(bean.max_identity);
                        if(callback != null){
                            callback.onSuccess(bean);
                        }
                    });
                    } catch (Exception e) {
                        // Failures are posted to the handler too, so the callback runs on the same
                        // thread as in the success path.
                        manager.handler.post(() -> {
                            if(callback != null){
                                callback.onFail(e.getMessage());
                            }
                        });
                    }
                });
            }else{
                if(callback != null){
                    callback.onSuccess(response.getData());
                }
            }
        }else{
            if(callback != null){
                callback.onFail(response.getMsg());
            }
        }
    }
}
