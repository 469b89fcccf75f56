/*
 * Applies an incremental sync of business chances to the local greenDAO database. When the
 * server's max_identity is greater than the identity that was sent, the changes are written in a
 * task on manager.singleThread. Then, on the manager's handler, the new identity is stored,
 * observers may be notified and the caller is answered. Otherwise the response data goes straight
 * to the caller and nothing is written.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;
import com.dalrinor.crm2.sale.model.db.dao.DBStageRelationDao;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class BizChanceIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBBizChance>>> {

    final BizChanceDataManager manager;
    final BizChanceIncrementRequest request;
    /**
     * This is the key for the stored max_identity in SaleIncrementStore; the freshness check
     * compares against request.identity instead.
     */
    final long identity;
    final boolean notifyObservers;
    final ResultCallBack callback;

    BizChanceIncrementCallback(BizChanceDataManager manager, BizChanceIncrementRequest request, long identity, boolean notifyObservers, ResultCallBack callback) {
        this.manager = manager;
        this.request = request;
        this.identity = identity;
        this.notifyObservers = notifyObservers;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBBizChance>> response) {
        if (response.isSuccess()) {
            // Only a strictly greater max_identity counts as new data. With max_identity 120 and
            // request.identity 120, nothing is written and the caller still gets onSuccess from
            // the else branch.
            if (response.getData().max_identity > request.identity) {
                // The database writes run as a submitted task rather than inside this callback, so
                // the caller's answer arrives later from the handler.
                manager.singleThread.submit(() -> {
                    IncrementBean<DBBizChance> model = response.getData();
                    List<DBBizChance> insert = model.insert;
                    List<DBBizChance> update = model.update;
                    List<Long> deleteIds = new ArrayList<>();
                    // Updated chances are deleted together with their stage relations and then
                    // inserted again below, so that relations left from an older version are not
                    // kept. For example, delete [3] with updates for ids 5 and 7 gives deleteIds
                    // [3, 5, 7].
                    deleteIds.addAll(model.delete);

                    if (!ListUtils.isEmpty(update)) {
                        for (DBBizChance dbBizChance : update) {
                            deleteIds.add(dbBizChance.getId());
                        }
                    }

                    if (!ListUtils.isEmpty(deleteIds)) {
                        manager.getDaoSession().getDBBizChanceDao().deleteByKeyInTx(deleteIds);
                        QueryBuilder<DBStageRelation> qb = manager.getDaoSession().getDBStageRelationDao().queryBuilder();
                        // Relations are matched by Business_id, so every relation row that points
                        // at a removed or updated chance is dropped.
                        qb.where(DBStageRelationDao.Properties.Business_id.in(deleteIds), new WhereCondition[0]);
                        List<DBStageRelation> relations = qb.list();
                        manager.getDaoSession().getDBStageRelationDao().deleteInTx(relations);
                    }

                    // Inserts and updates are merged so that one insertOrReplaceInTx writes both,
                    // and the stage relations are collected from the same merged list.
                    List<DBBizChance> all = new ArrayList<>();
                    all.addAll(insert);
                    all.addAll(update);

                    if (!ListUtils.isEmpty(all)) {
                        manager.getDaoSession().getDBBizChanceDao().insertOrReplaceInTx(all);

                        List<DBStageRelation> relations = new ArrayList<>();
                        for (DBBizChance dbBizChance : all) {
                            relations.addAll(dbBizChance.getStage_relation());
                        }
                        manager.getDaoSession().getDBStageRelationDao().insertOrReplaceInTx(relations);
                    }
                    // The identity is saved, and callers are told, only after all the writes in
                    // this task have finished.
                    manager.handler.post(() -> {
                        SaleIncrementStore.setBizChanceIncrement(identity, model.max_identity);
                        if(notifyObservers) {
                            manager.notifyAllObservers("onBizChanceIncrementSuccess");
                        }
                        if (callback != null) {
                            callback.onSuccess(model);
                        }
                    });
                });
            } else {
                // With no newer data, the stored identity stays unchanged and the caller receives
                // the raw response data.
                if (callback != null) {
                    callback.onSuccess(response.getData());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
