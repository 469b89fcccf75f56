package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.drp.model.bean.DRPAddPurchaseRequestBean;
import com.dalrinor.drp.model.bean.DRPAddPurchaseReturnRequestBean;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.drp.model.request.DRPAddPurchaseRequest;
import com.dalrinor.drp.model.request.DRPAddPurchaseReturnRequest;
import com.dalrinor.drp.model.request.DRPEditPurchaseRequest;
import com.dalrinor.drp.model.request.DRPEditPurchaseReturnRequest;
import com.dalrinor.drp.model.request.DRPGetPurchaseDetailRequest;
import com.dalrinor.drp.model.request.DRPGetPurchaseListRequest;
import com.dalrinor.drp.model.request.DRPGetPurchaseReturnDetailRequest;
import com.dalrinor.drp.model.request.DRPGetPurchaseReturnListRequest;
import com.dalrinor.common.callback2.Callback2;

import java.util.List;

import rx.functions.Action1;

/**
 * Purchase and purchase-return operations as a lazily created singleton. Each method builds a
 * request object, usually by overriding its id getter to return the number as a string, and sends
 * it through HttpManager. A small callback class routes the reply to the caller, so results arrive
 * asynchronously and no method returns a value. clearInstance closes the database and drops the
 * singleton.
 */
public class PurchaseManager extends DataManagerBase {


    private static PurchaseManager instance;

    private PurchaseManager() {
    }

    /**
     * This is a double-checked lazy creation. The manager's database connection is not opened
     * here; it opens on first use through DataManagerBase.
     */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PurchaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * The database is closed before the reference is dropped. The next getInstance therefore
     * returns a new manager with a new connection.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * 获取采购退回详细.
     *
     * @param purchaseId
     * @param callback
     */
    public void getPurchaseReturnDetail(final long purchaseId, final Callback2<DRPPurchaseReturnDetailBean> callback) {
        // An anonymous subclass supplies the id; for example, 123 becomes the string "123".
        DRPGetPurchaseReturnDetailRequest requestParams = new DRPGetPurchaseReturnDetailRequest() {

            @Override
            public String getPurchaseId() {
                return purchaseId + "";
            }
        };
        HttpManager.get(requestParams, new PurchaseReturnDetailCallback(this, callback));
    }

    /**
     * 添加采购单(新增)
     *
     * @param id
     * @param bean
     * @param handlerCallback
     */
    public void addPurchase(final long id, final DRPAddPurchaseRequestBean bean, final Action1<Boolean> handlerCallback) {

        // The supplier id and the bean are captured in overridden getters instead of being
        // assigned to fields.
        DRPAddPurchaseRequest requestParams = new DRPAddPurchaseRequest() {

            @Override
            public String getSuppilerId() {
                return id + "";
            }

            @Override
            public DRPAddPurchaseRequestBean getDRPaddPurchaseBean() {
                return bean;
            }

        };
        // The Boolean outcome reaches handlerCallback through BooleanToastCallback, and this
        // method returns before the request completes.
        HttpManager.post(requestParams, new BooleanToastCallback(this, handlerCallback));

    }

    /**
     * 采购単详情
     */
    public void getPurchaseDetail(final long id, final Callback2<DRPPurchaseDetailBean> callback) {
        // This request takes its id through a public field rather than an overridden getter.
        DRPGetPurchaseDetailRequest request = new DRPGetPurchaseDetailRequest();
        request.purchaseId = id + "";
        HttpManager.get(request, new PurchaseDetailCallback(this, callback));
    }

    /**
     * 添加采购退回.
     *
     * @param purchase_id
     * @param bean
     * @param handlerCallback
     */
    public void addPurchaseReturn(final long purchase_id, final DRPAddPurchaseReturnRequestBean bean, final Action1<Boolean> handlerCallback) {
        DRPAddPurchaseReturnRequest requestParams = new DRPAddPurchaseReturnRequest() {

            @Override
            public String getPurchaseId() {
                return purchase_id + "";
            }

            @Override
            public DRPAddPurchaseReturnRequestBean getDRPaddPurchaseReturnBean() {
                return bean;
            }

        };
        // This uses BooleanToastCallbackAlt rather than the callback used by addPurchase.
        HttpManager.post(requestParams, new BooleanToastCallbackAlt(this, handlerCallback));
    }

    /**
     * 当前用户的采购单据列表
     *
     * @param request
     * @param callback
     */
    public void getPurchaseList(final DRPGetPurchaseListRequest request, final Callback2<DRPPurchaseBean> callback) {
        HttpManager.postString(request, new PurchaseBeanCallback(this, callback));
    }

    public void getPurchaseReturnList(final long purchase_returnId, final Callback2<List<DRPPurchaseReturnBean>> callback) {
        // The anonymous subclass overrides the protected getPurchaseReturnId to turn the long id
        // into a string.
        DRPGetPurchaseReturnListRequest requestParams = new DRPGetPurchaseReturnListRequest() {
            @Override
            protected String getPurchaseReturnId() {
                return purchase_returnId + "";
            }
        };
        HttpManager.get(requestParams, new PurchaseReturnCallback(this, callback));
    }

    /**
     * 编辑采购单.
     *
     * @param bean
     * @param callback
     */
    public void editPurchase(DRPAddPurchaseRequestBean bean, final Callback2 callback) {
        DRPEditPurchaseRequest requestParams = new DRPEditPurchaseRequest();
        requestParams.bean = bean;
        // The purchase id is read from the bean, so the bean must already carry the id of the
        // purchase being edited.
        requestParams.purchase_id = bean.getPurchase_id();
        HttpManager.putMap(requestParams, new PurchaseResponseCallback(this, callback));
    }

    /**
     * 编辑退货单.
     *
     * @param bean
     * @param callback
     */
    public void editPurchaseReturn(final DRPAddPurchaseReturnRequestBean bean, final Callback2 callback) {
        DRPEditPurchaseReturnRequest requestParams = new DRPEditPurchaseReturnRequest();
        requestParams.bean = bean;
        // The return id likewise comes from the bean itself, not from a separate parameter.
        requestParams.purchase_return_id = bean.getPurchase_return_id();

        HttpManager.putMap(requestParams, new PurchaseResponseCallbackAlt(this, callback));
    }

}
