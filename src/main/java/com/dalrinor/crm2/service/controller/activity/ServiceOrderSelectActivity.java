/*
 * Service-order variant of the order picker. loadOrders builds a list request sorted by
 * insert_time descending, sets the page info for either the next page or a fresh first page, and
 * fetches it through ServiceOrderDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderSelectActivity;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;

import java.util.ArrayList;

public class ServiceOrderSelectActivity extends OrderSelectActivity {
    @Override
    protected void loadOrders(boolean isLoadMore) {
        ServiceOrderListGetRequest request = new ServiceOrderListGetRequest();
        request.group_id = 1L;
        request.sort = new ArrayList<>();
        request.sort.add(new ConditionSoreModel("insert_time", "desc"));
        // Example: with 20 orders already loaded, a load-more call raises pageInfo.page by one
        // before sending. A load-more call on an empty list, or any refresh, replaces pageInfo
        // with a fresh PageInfoModel. pageInfo is a shared field, and the same object is attached
        // to the request.
        if (isLoadMore && orders.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0L);
        }
        request.page_info = pageInfo;
        showLoading();
        ServiceOrderDataManager.getInstance().getOrderListFromHttp(request, new OrderSelectListCallback(this, isLoadMore));
    }
}
