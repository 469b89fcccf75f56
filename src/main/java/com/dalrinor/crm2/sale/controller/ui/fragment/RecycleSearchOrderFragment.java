/*
 * Order search dialog for recycled data. In place of the base search, it picks one field of the
 * request by searchType and asks RecycleDataManager for matching orders. OrderSearchCallback2
 * applies the results to this fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;

public class RecycleSearchOrderFragment extends SearchDialogOrderFragment {

    @Override
    protected void search(OrderFilterRequest orderFilterRequest) {
        String queryKey = "";
        String value = "";

        // Type 1 searches customer_name, 5 searches order_no and 6 searches create_uid; any other
        // type sends an empty key and value.
        switch (searchType){
            case 1:
                queryKey = "customer_name";
                value = orderFilterRequest.customer_name;
                break;
            case 5:
                value = orderFilterRequest.order_no;
                queryKey = "order_no";
                break;
            case 6:
                value = orderFilterRequest.create_uid;
                queryKey = "create_uid";
                break;
        }

        // page_info.id also serves as the callback's offset, so an id of 0 makes it replace the
        // list instead of appending.
        queryRecycleOrders(orderFilterRequest.page_info.id, queryKey, value);
    }

    private void queryRecycleOrders(long id, String queryKey, String value){
        RecycleDataManager.getInstance().getOrderFilterList(id, queryKey, value, new OrderSearchCallback2(this, id));
    }

    @Override
    protected boolean shouldHideTips() {
        return false;
    }
}
