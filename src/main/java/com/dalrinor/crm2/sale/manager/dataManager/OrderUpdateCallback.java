/*
 * Handles the reply to an order return update. On success it reports true, requests an order
 * increment for the affected order's customer and broadcasts onOrderChangeSuccess; otherwise it
 * reports the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderUpdateCallback extends HttpCallBack<HttpResponse<Object>> {

    final OrderManager manager ;
    final ResultCallBack callback ;
    final OrderReturnModel orderReturn ;

    OrderUpdateCallback( OrderManager dm, ResultCallBack c, OrderReturnModel model ){
        manager = dm ;
        callback = c ;
        orderReturn = model ;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            callback.onSuccess(true);
            // The local order is looked up by order_id only to find its customer; if it is not
            // stored locally, the increment is skipped but observers are still notified.
            DBOrder order = manager.getOrderFromDB(orderReturn.order_id);
            if ( order != null ){
                manager.getOrderIncrement(order.getCustomer_id());
            }
            manager.notifyAllObservers("onOrderChangeSuccess");
        } else {
            callback.onFail(response.getMsg());
        }

    }
}
