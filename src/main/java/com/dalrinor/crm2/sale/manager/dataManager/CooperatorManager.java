/*
 * Singleton data manager for cooperators that only forwards requests over HTTP. Fetching the list
 * goes through CooperatorListCallback; adding a cooperator goes through CustomerChangeCallback5,
 * which also tells observers of a customer change.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.bean.CooperatorPermissonBean;
import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

public class CooperatorManager extends CrmDataManager {
  private CooperatorManager() {
  }

  private static volatile CooperatorManager instance;

  /**
   * Closes the current instance's database manager before dropping it, so the next getInstance
   * builds a fresh manager.
   */
  public static void clearInstance() {
    if (instance != null) instance.closeDBManager();
    instance = null;
  }

  /**
   * Double-checked locking on the class; the volatile field lets the unsynchronized first check
   * see a fully built instance.
   */
  public static CooperatorManager getInstance() {
    if (instance == null) {
      synchronized (CooperatorManager.class) {
        if (instance == null) {
          instance = new CooperatorManager();
        }
      }
    }
    return instance;
  }

  private long cooperatorId = 0l;
  private CooperatorPermissonBean permission = null;

  public void getCooperatorList(CooperatorRequest request, ResultCallBack<List<CooperatorBean>> callback) {
    HttpManager.get(request, new CooperatorListCallback(this,callback));
  }

  /**
   * Sent as a POST; callback must be non-null because the response handler calls it unguarded.
   */
  public void insertCooperator(CooperatorRequest request, ResultCallBack<Object> callback) {
    HttpManager.postString(request, new CustomerChangeCallback5(this,callback));
  }

}
