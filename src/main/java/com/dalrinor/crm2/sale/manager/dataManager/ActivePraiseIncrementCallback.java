/*
 * Applies one page of server-side praise changes for a customer's follow-up activities to the
 * local praise table and advances the sync identity stored under cacheKey. The database writes run
 * on the manager's single worker thread. The praise id cache clear, identity write, observer
 * notice and caller result are then posted to the handler. Unlike the comment counterpart, the
 * path with no newer data also notifies observers, here through notifyAllObservers rather than a
 * main-thread variant.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.model.request.ActivePraiseIncrementRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class ActivePraiseIncrementCallback
    extends HttpCallBack<HttpResponse<IncrementBean<DBActivePraise>>> {
  final ActiveManager manager;
  /**
   * The identity sent with the request; only a larger max_identity leads to writes.
   */
  final ActivePraiseIncrementRequest request;
  /**
   * The same key that fetchActivePraiseIncrement read the identity from.
   */
  final String cacheKey;
  /**
   * May be null; every use is guarded.
   */
  final ResultCallBack callback;

  ActivePraiseIncrementCallback(ActiveManager manager, ActivePraiseIncrementRequest request, String cacheKey, ResultCallBack callback) {
    this.manager = manager;
    this.request = request;
    this.cacheKey = cacheKey;
    this.callback = callback;
  }

  @Override
  public void onError(Call call, Exception e) {
    // A network failure leaves the table and the stored identity untouched.
    super.onError(call, e);
    if (this.callback != null) {
      this.callback.onFail(e.getMessage());
    }
  }

  @Override
  public void onResponse(HttpResponse<IncrementBean<DBActivePraise>> response) {
    // When max_identity is not above the requested identity, the worker writes nothing and only
    // reports completion to observers and the callback.
    if (response.isSuccess()) {
      ((CrmDataManager) this.manager).singleThread.submit(
          () -> {
            {
              // only apply increments newer than the stored identity
              if (!(response.getData().max_identity > request.identity)) {
                // Even with nothing to apply, observers hear onActivePraiseIncrementComplete, so
                // listeners can fire without any row changing.
                manager.handler.post(
                    () -> {
                      manager.notifyAllObservers("onActivePraiseIncrementComplete");
                      if (callback != null) {
                        callback.onSuccess("");
                      }
                    });
                return;
              }
              // perform praise delete/update/insert
              List<DBActivePraise> insert = new ArrayList<>();
              insert.addAll(response.getData().insert);
              // Updates merge into the insert list because insertOrReplace replaces rows that
              // share a key.
              insert.addAll(response.getData().update);
              List<Long> delete = new ArrayList<>();
              delete.addAll(response.getData().delete);
              if (insert.size() > 0) {
                // If either DAO call throws, the handler post is skipped, so the old identity
                // stays stored and the next fetch sends it again.
                manager.getDaoSession().getDBActivePraiseDao().insertOrReplaceInTx(insert);
              }
              if (delete.size() > 0) {
                // Rows are removed by primary key; an empty list skips the call.
                manager.getDaoSession().getDBActivePraiseDao().deleteByKeyInTx(delete);
              }
              // update identity
              manager.handler.post(
                  () -> {
                    // clear cache
                    manager.praiseIdCache.clear();
                    // update increment value
                    SaleIncrementStore.putStoredLong(cacheKey, response.getData().max_identity);
                    // notify observers
                    manager.notifyAllObservers("onActivePraiseIncrementComplete");
                    // report result to caller
                    if (callback != null) {
                      callback.onSuccess("");
                    }
                  });
            }
          });
    } else if (this.callback != null) {
      // The server's failure message goes to the caller unchanged, and nothing is written.
      this.callback.onFail(response.getMsg());
    }
  }
}
