/*
 * Single shared entry point for fee operations. Each public method builds a request object, sends
 * it through HttpManager with the HTTP verb the operation needs, and pairs it with a callback
 * class bound to this manager. That callback turns the reply into a ResultCallBack result. Nothing
 * is cached here; callers receive results only through those callbacks.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.request.FeeAddRequest;
import com.dalrinor.crm2.sale.model.request.FeeApproveAddRequest;
import com.dalrinor.crm2.sale.model.request.FeeApproveDeleteRequest;
import com.dalrinor.crm2.sale.model.request.FeeApproveVoidRequest;
import com.dalrinor.crm2.sale.model.request.FeeDeleteRequest;
import com.dalrinor.crm2.sale.model.request.FeeDetailGetRequest;
import com.dalrinor.crm2.sale.model.request.FeeEditRequest;
import com.dalrinor.crm2.sale.model.request.FeeListRequest;
import com.dalrinor.crm2.sale.model.request.FeeSearchRequest;
import com.dalrinor.crm2.sale.model.request.FeeWithBCGetRequest;
import com.dalrinor.crm2.sale.model.request.FeeWithCusGetRequest;
import com.dalrinor.crm2.sale.model.request.FeeWithSaleOrderGetRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

public class FeeDataManager extends CrmDataManager {

    /**
     * Volatile, so a thread that reads a non-null instance outside the lock sees it fully
     * constructed.
     */
    private static volatile FeeDataManager instance;

    public static FeeDataManager getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (FeeDataManager.class) {
                if (instance == null)
                    instance = new FeeDataManager();
            }
        }
        return instance;
    }

    public void addFee(FeeAddRequest request, ResultCallBack<Object> callback) {
        // Creation uses postString with the caller's request object as given.
        HttpManager.postString(request, new FeeAddCallback(this, callback));
    }

    public void getFeeDetail(long fee_id, ResultCallBack<FeeBean> callback) {
        HttpManager.get(new FeeDetailGetRequest(fee_id), new FeeCallback(this, callback));
    }

    /**
     * The three list lookups, by business chance, by customer and by sale order, each take a long
     * id. They use different callback classes: Batch, Simple and All respectively.
     */
    public void getFeeListWithBusinessChance(long busi_id, ResultCallBack<List<FeeListBean>> callback) {
        HttpManager.get(new FeeWithBCGetRequest(busi_id), new FeeListBatchCallback(this, callback));
    }

    public void getFeeListWithCustomer(long cus_id, ResultCallBack<List<FeeListBean>> callback) {
        HttpManager.get(new FeeWithCusGetRequest(cus_id), new FeeListSimpleCallback(this, callback));
    }

    public void getFeeListWithSaleOrder(long saleorder_id, ResultCallBack<List<FeeListBean>> callback) {
        HttpManager.get(new FeeWithSaleOrderGetRequest(saleorder_id), new FeeListAllCallback(this, callback));
    }

    public void editFee(FeeEditRequest request, ResultCallBack<Object> callback) {
        // Edits go out as a PUT with the caller's request.
        HttpManager.put(request, new FeeEditCallback(this, callback));
    }

    public void getFeeList(FeeListRequest request, ResultCallBack<CommonListBean<FeeListBean>> callback) {
        HttpManager.postString(request, new FeeListPageCallback(this, callback));
    }

    /**
     * Unlike the other fee operations, this one takes the fee id as a String.
     */
    public void deleteFee(String fee_id, ResultCallBack<Object> callback) {
        HttpManager.delete(new FeeDeleteRequest(fee_id), new FeeDeleteCallback(this, callback));
    }

    public void deleteFeeApprove(long apply_id, ResultCallBack<Object> callback) {
        // Through FeeApproveDeleteCallback, a successful delete also broadcasts onFeeApproveChange
        // to observers.
        HttpManager.delete(new FeeApproveDeleteRequest(apply_id), new FeeApproveDeleteCallback(this, callback));
    }

    public void voidFeeApprove(long fee_id, String reason, ResultCallBack<Object> callback) {
        // Voiding is a PUT that carries the fee id and the caller's reason.
        HttpManager.put(new FeeApproveVoidRequest(fee_id, reason), new FeeApproveCallback(this, callback));
    }

    public void addFeeApprove(FeeApproveAddRequest request, ResultCallBack<Object> callback) {
        // Adding an approval posts the caller's request, and the reply is handled by
        // FeeApproveChangeCallback.
        HttpManager.postString(request, new FeeApproveChangeCallback(this, callback));
    }

    public void searchFee(FeeSearchRequest request, ResultCallBack<CommonListBean<FeeListBean>> callback) {
        // Search returns the same paged CommonListBean type as getFeeList but uses FeeListCallback
        // instead of FeeListPageCallback.
        HttpManager.postString(request, new FeeListCallback(this, callback));
    }
}
