/*
 * Applies one incremental phone sync reply. A successful reply whose max_identity is above the
 * requested identity is processed on the manager's executor. There, inserts and updates are
 * expanded to one row per number and upserted, and deletes remove rows by id. Then, through the
 * manager's handler, the new increment is saved and, if the batch had inserts, the next page is
 * requested. A failed request or reply only shows a toast.
 */
package com.dalrinor.phone.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.bean.IncrementBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.phone.prefs.PhoneSettings;
import com.dalrinor.telephone.bean.DBPhone;
import com.dalrinor.telephone.bean.DBPhoneDao;
import com.dalrinor.telephone.bean.request.PhoneRequest;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

class PhoneSyncCallback extends HttpCallBack<HttpResponse<IncrementBean<DBPhone>>> {
    final PhoneManager manager;
    final PhoneRequest request;

    PhoneSyncCallback(PhoneManager manager, PhoneRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBPhone>> response) {
        if (response.isSuccess()) {
            // A max_identity at or below the identity that was asked for means nothing new, so
            // nothing is written and the increment stays put. For example, requested 100 and reply
            // 100 ends here.
            if (response.getData().max_identity > this.request.identity) {
                this.manager.executor.submit(()->{
                    if (!ListUtils.isEmpty(response.getData().insert)) {
                        List<DBPhone> insertPhones = this.manager.expandMobiles(response.getData().insert);
                        this.manager.getDaoSession().getDBPhoneDao().insertOrReplaceInTx(insertPhones);
                    }

                    if (!ListUtils.isEmpty(response.getData().update)) {
                        List<DBPhone> updatePhones = this.manager.expandMobiles(response.getData().update);
                        this.manager.getDaoSession().getDBPhoneDao().insertOrReplaceInTx(updatePhones);
                    }

                    if (!ListUtils.isEmpty(response.getData().delete)) {
                        // remove the rows whose id is in the deleted list
                        QueryBuilder<DBPhone> query = this.manager.getDaoSession().getDBPhoneDao().queryBuilder();
                        // Deletes match the ID column, not the MOBILE key, so every row expanded
                        // from a deleted record goes, whatever its number.
                        query.where(DBPhoneDao.Properties.Id.in(response.getData().delete), new WhereCondition[0]);
                        query.buildDelete().executeDeleteWithoutDetachingEntities();
                    }

                    // The increment is saved only after the writes above finish, because an
                    // exception in them ends the task before this post.
                    this.manager.handler.post(()->{
                        // An empty batch leaves the increment alone, and only a batch with inserts
                        // asks for more. For example, requested 100 with reply max_identity 150
                        // and inserts stores 150 and sends a new request with identity 150.
                        if (!ListUtils.isEmpty(response.getData().insert) || !ListUtils.isEmpty(response.getData().update) || !ListUtils.isEmpty(response.getData().delete)) {
                            PhoneSettings.setPhoneIncrement(response.getData().max_identity);
                            if (!ListUtils.isEmpty(response.getData().insert)) {
                                this.manager.syncPhones();
                            }
                        }
                    });
                });
            }
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }
}
