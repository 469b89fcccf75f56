/*
 * Loads a supplier's purchase bills and orders page by page and groups bill lists by day. Each
 * load wraps the caller's callback so a positive total is also reported through one of the two
 * actions given to the constructor: bills report to the secondary action, orders to the primary
 * one. The supplier id is fixed at construction and used by both requests.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SupplierPurchaseBillPresenter {




    public String supplierName;

    public SupplierPurchaseBillPresenter( long supplierId, Action1<Integer> primaryTotalCallback,
                                         Action1<Integer> secondaryTotalCallback) {
        this.supplierId = supplierId;
        this.primaryTotalCallback = primaryTotalCallback;
        this.secondaryTotalCallback = secondaryTotalCallback;
    }


    /**
     * Each is called only with a total above 0, before the caller's own callback runs.
     */
    Action1<Integer> primaryTotalCallback;
    Action1<Integer> secondaryTotalCallback;
    private long supplierId;

    /**
     * Bills go through SecondaryTotalCallback; page comes first in this manager call, before
     * supplierId and the two times.
     */
    public void loadPurchaseBills(
            int page,
            Long lastFetchTime,
            Long endTime,
            Callback2<DRPSupplierPurchaseBillBean> callback) {
        SupplierDataManager.getInstance()
                .loadSupplierBills(page, supplierId, lastFetchTime, endTime,
                        new SecondaryTotalCallback(this, callback));
    }

    /**
     * Despite its name this loads orders through loadSupplierOrders, whose parameter order puts
     * page last, and reports through PrimaryTotalCallback.
     */
    public void loadPurchaseBillsReversed(
            int page,
            Long startTime,
            Long endTime,
            Callback2<DRPSupplierPurchaseBillBean> callback) {
        SupplierDataManager.getInstance()
                .loadSupplierOrders(supplierId, startTime, endTime, page, new PrimaryTotalCallback(this, callback));
    }





    public List<List<DRPSupplierPurchaseBillBean.DataBean>> groupByDate(List<DRPSupplierPurchaseBillBean.DataBean> bills) {
        // LinkedHashMap keeps days in the order they first appear, so bills on days A, B, A give
        // the groups [A, A] and [B].
        LinkedHashMap<String, ArrayList<DRPSupplierPurchaseBillBean.DataBean>> billMap
                = new LinkedHashMap<String, ArrayList<DRPSupplierPurchaseBillBean.DataBean>>();
        for (DRPSupplierPurchaseBillBean.DataBean bill : bills) {
            // Bills are keyed by their insert time formatted to year, month and day, so all bills
            // on one formatted day share a group.
            String date = TimeUtils2.formatTimeWithPattern(bill.getInsert_time(), "yyyy.MM.dd");

            if (billMap.get(date) == null) {
                ArrayList<DRPSupplierPurchaseBillBean.DataBean> lists =
                        new ArrayList<DRPSupplierPurchaseBillBean.DataBean>();
                billMap.put(date, lists);
            }

            billMap.get(date).add(bill);
        }

        return toGroupLists(billMap);
    }

    /**
     * The result follows the map's iteration order, which keeps first-appearance order only for a
     * LinkedHashMap such as the one groupByDate passes.
     */
    public List<List<DRPSupplierPurchaseBillBean.DataBean>> toGroupLists(HashMap<String,
            ArrayList<DRPSupplierPurchaseBillBean.DataBean>> billMap) {
        List<List<DRPSupplierPurchaseBillBean.DataBean>> groupLists =
                new ArrayList<List<DRPSupplierPurchaseBillBean.DataBean>>();

        for (Map.Entry<String, ArrayList<DRPSupplierPurchaseBillBean.DataBean>> entry : billMap.entrySet()) {
            groupLists.add(entry.getValue());
        }

        return groupLists;
    }


}
