/*
 * Applies an incremental sync of customer-info permissions to the local database. A reply is used
 * only when it succeeds and its max_identity is above the identity sent in the request. The data
 * manager's singleThread then writes inserted and updated rows with insertOrReplaceInTx and
 * removes deleted keys with deleteByKeyInTx. Finally it posts CustomerPermissionNotifyTask to the
 * handler to store the new max_identity. There is no caller callback, so a failed or stale reply
 * is simply ignored.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerInfoPermission;
import com.dalrinor.crm2.sale.model.request.PermissionCustomerInfoIncrementRequest;

class CustomerInfoPermissionIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBCustomerInfoPermission>>> {

    final CustomerDataManager manager;
    final PermissionCustomerInfoIncrementRequest request;

    CustomerInfoPermissionIncrementCallback(CustomerDataManager manager, PermissionCustomerInfoIncrementRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBCustomerInfoPermission>> response) {
        // Example: with request identity 100, a reply whose max_identity is 100 changes nothing,
        // while one whose max_identity is 120 gets its batch applied.
        if(response.isSuccess() && response.getData().max_identity > request.identity){
            ((CrmDataManager)manager).singleThread.submit(() -> {
                if(!ListUtils.isEmpty(response.getData().insert)){
                    manager.getDaoSession().getDBCustomerInfoPermissionDao()
                            .insertOrReplaceInTx(response.getData().insert);
                }
                if(!ListUtils.isEmpty(response.getData().update)){
                    manager.getDaoSession().getDBCustomerInfoPermissionDao()
                            .insertOrReplaceInTx(response.getData().update);
                }
                if(!ListUtils.isEmpty(response.getData().delete)){
                    manager.getDaoSession().getDBCustomerInfoPermissionDao()
                            .deleteByKeyInTx(response.getData().delete);
                }
                // Inside the lambda, this is the enclosing callback, which the notify task's
                // constructor expects. Posting after the writes means the stored mark moves
                // forward only once they have run.
                manager.handler.post(new CustomerPermissionNotifyTask(this, response));

            });
        }
    }
}
