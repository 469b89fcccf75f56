/*
 * Wraps one customer's id and three Integer callbacks. This lets the customer detail screen and
 * its pages fetch detail, sales returns, payment customers and contacts without passing the id
 * each time. Each load method forwards customerId to a singleton data manager. The sales-return
 * and payment-customer loads wrap the caller's callback in a total callback that also gets this
 * loader, so it can report totals through onTotalChange. The grouping helpers split a flat list
 * into per-day sublists, ordered by when each day first appears.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.manager.dataManager.CustomerDataManager;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;
import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListRequest;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Loader class for DRPCustomerDetailActivity
 */
public class CustomerDetailLoader {

    /** Customer ID for queries */
    private long customerId;

    /** Callbacks for UI updates */
    Action1<Integer> onCountChange;
    /**
     * Package-private so the total callbacks in this package can call it;
     * PaymentCustomerTotalCallback calls it only for a total above zero.
     */
    Action1<Integer> onTotalChange;
    private Action1<Integer> onAmountChange;

    /**
     * The id is fixed for the loader's life and every load method queries with it, so a different
     * customer needs a new loader.
     */
    public CustomerDetailLoader(long id, Action1<Integer> onCount, Action1<Integer> onTotal, Action1<Integer> onAmount) {
        this.customerId = id;
        this.onCountChange = onCount;
        this.onTotalChange = onTotal;
        this.onAmountChange = onAmount;
    }

    /** Load basic customer detail */
    public void loadCustomerDetail(HttpInterface<DRPCustomerDetailBean> callback) {
        CustomerDataManager.getInstance().getCustomerDetail(this.customerId, callback);
    }

    /** Load sales return list */
    public void loadSalesReturnList(int pageSize, Long start, Long end, Callback2<DRPSalesListBean> callback) {
        DRPGetSalesReturnListRequest request = new DRPGetSalesReturnListRequest(pageSize, this.customerId, start, end, 0);
        // SalesTotalCallback gets this loader as well as the caller's callback.
        SalesDataManager.getInstance().getSalesReturnList(request, new SalesTotalCallback(this, callback));
    }

    /** Load payment customer list */
    public void loadPaymentCustomers(int pageSize, Long start, Long end, Callback2<DRPPaymentCustomerListBean> callback) {
        // PaymentCustomerTotalCallback reports a positive total through onTotalChange, then
        // forwards every result and message to the given callback.
        PaymentManager.getInstance().getPaymentCustomerList(this.customerId, start, end, pageSize, new PaymentCustomerTotalCallback(this, callback));
    }

    /** Group sales by date helper */
    public List<List<DRPSalesListBean.DataBean>> groupSalesByDate(List<DRPSalesListBean.DataBean> dataList) {
        // LinkedHashMap keeps days in first-seen order, and items for one day are grouped even
        // when not adjacent: items on days A, B, A give [[first, third], [second]].
        LinkedHashMap<String, ArrayList<DRPSalesListBean.DataBean>> grouped = new LinkedHashMap<>();
        String dateStr;
        ArrayList<DRPSalesListBean.DataBean> dateGroup;

        // dataList must not be null; an empty list yields an empty result.
        for (DRPSalesListBean.DataBean item : dataList) {
            // The key is the calendar day of insert_time, so items from different times on the
            // same day share a group.
            dateStr = TimeUtils2.formatTimeWithPattern(item.getInsert_time(), "yyyy.MM.dd");
            if (grouped.get(dateStr) == null) {
                grouped.put(dateStr, new ArrayList());
            }
            dateGroup = grouped.get(dateStr);
            dateGroup.add(item);
        }
        return toSalesGroupList(grouped);
    }

    /** Group payments by date helper */
    public List<List<DRPPaymentListBean.DataBean>> groupPaymentsByDate(List<DRPPaymentListBean.DataBean> dataList) {
        // Same grouping as groupSalesByDate, for payment items keyed by the day of insert_time.
        LinkedHashMap<String, ArrayList<DRPPaymentListBean.DataBean>> grouped = new LinkedHashMap<>();
        String dateStr;
        ArrayList<DRPPaymentListBean.DataBean> dateGroup;

        for (DRPPaymentListBean.DataBean item : dataList) {
            dateStr = TimeUtils2.formatTimeWithPattern(item.getInsert_time(), "yyyy.MM.dd");
            if (grouped.get(dateStr) == null) {
                grouped.put(dateStr, new ArrayList());
            }
            dateGroup = grouped.get(dateStr);
            dateGroup.add(item);
        }
        return toPaymentGroupList(grouped);
    }

    /** Convert sales map to list */
    public List<List<DRPSalesListBean.DataBean>> toSalesGroupList(HashMap<String, ArrayList<DRPSalesListBean.DataBean>> grouped) {
        // Result order follows the map's iteration order: insertion order for the LinkedHashMap
        // the grouping helpers pass, unspecified for a plain HashMap.
        List<List<DRPSalesListBean.DataBean>> result = new ArrayList<>();
        for (Map.Entry<String, ArrayList<DRPSalesListBean.DataBean>> entry : grouped.entrySet()) {
            // Adds the map's own lists, so a change to a sublist also shows through the map.
            result.add(entry.getValue());
        }
        return result;
    }

    /** Convert payment map to list */
    public List<List<DRPPaymentListBean.DataBean>> toPaymentGroupList(HashMap<String, ArrayList<DRPPaymentListBean.DataBean>> grouped) {
        List<List<DRPPaymentListBean.DataBean>> result = new ArrayList<>();
        for (Map.Entry<String, ArrayList<DRPPaymentListBean.DataBean>> entry : grouped.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    /** Load all contacts for customer */
    public void loadContacts(Callback2<List<DBDRPContact>> callback) {
        DRPContactDataManager.getInstance().getContactList(this.customerId, callback);
    }

    /** Get customer ID */
    public long getCustomerId() {
        return this.customerId;
    }
}
