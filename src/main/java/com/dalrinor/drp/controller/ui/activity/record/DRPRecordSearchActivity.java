/*
 * Searches one kind of record (sales, purchase, bill or transfer) by document number and shows
 * matches in a paged list. recordType, read from the intent's "type" extra, indexes titles and
 * selects the manager that requestRecords calls. onRefresh and onLoadMore both request through
 * requestRecords using the shared page counter, and showResults and appendResults turn a response
 * bean into list rows. records is the list the adapter renders, so it is changed in place and
 * followed by notifyDataSetChanged. Change notifications from the registered managers reload the
 * search from page one.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.controller.adapter.items.PaymentBillAdapter;
import com.dalrinor.drp.controller.adapter.items.PurchaseBillAdapter;
import com.dalrinor.drp.controller.adapter.items.SalesListDelegate;
import com.dalrinor.drp.controller.adapter.items.TransferListDelegate;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;
import com.dalrinor.drp.model.request.DRPGetPurchaseListRequest;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListRequest;
import com.dalrinor.drp.model.request.DRPGetTransferListRequest;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DRPRecordSearchActivity extends DRPSearchActivity implements DRPEditListener, DRPTransferOperateListener, DRPReceiveOperateListener {
    @Override
    protected void onLoadMore() {
        // With no keyword entered nothing is requested; otherwise the page currently held in page
        // is requested and the current rows stay.
        if (!keywords.equals("")) {
            showContent();
            requestRecords(new SearchResultCallback(this));
        } else {
            showContent();
        }
    }

    /**
     * 目标类型
     */
    private int recordType;
    /**
     * Next page to request; onRefresh resets it to 1 and extractRecords advances it only when a
     * response carries rows.
     */
    private int page = 1;
    private String keywords = "";

    //模块菜单
    private RecordMenuBuilder searchHelper;

    /**
     * Handed to the adapter in initView, so it is cleared and refilled in place rather than
     * replaced.
     */
    List records = new ArrayList();
    private SalesListDelegate salesDelegate;
    private PurchaseBillAdapter purchaseDelegate;
    private PaymentBillAdapter paymentDelegate;
    private TransferListDelegate transferDelegate;

    private MultiItemTypeAdapter adapter;

    private int[] emptyImageIds = {
            R.drawable.no_order,
            R.drawable.no_order,
            R.mipmap.no_reconciliation,
            R.drawable.no_order
    };

    private String[] titles = {"销售单&销售退货单",
            "进货单&进货退货单",
            "账单", "调拨单"};

    @Override
    protected void onExit() {
        InventoryManager.getInstance().unregister(this);
    }

    @Override
    protected String getKeyword() {
        return keywords;
    }

    @Override
    protected String getModuleName() {
        // Index 0 to 3 selects sales, purchase, bill or transfer, matching the cases in
        // requestRecords and onKeywordChanged.
        return titles[recordType];
    }

    @Override
    protected String getSearchHint() {
        return "请输入单号搜索";
    }

    @Override
    protected void initData() {
        super.initData();
        // recordType must be set before getModuleName, onKeywordChanged or requestRecords read it.
        recordType = getIntent().getIntExtra("type", -1);
        searchHelper = new RecordMenuBuilder(this);
    }

    @Override
    protected void initView() {
        // Each registration is undone in onDestroy; while registered, the notification callbacks
        // below reload the search.
        SalesDataManager.getInstance().register(this);
        PurchaseManager.getInstance().register(this);
        InventoryManager.getInstance().register(this);
        ReceiveManager.getInstance().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this, records);
        // 销售 + 销售退货单
        salesDelegate = new SalesListDelegate(this);
        adapter.addItemViewDelegate(salesDelegate);
        // 进货 + 进货退货单
        purchaseDelegate = new PurchaseBillAdapter(this);
        adapter.addItemViewDelegate(purchaseDelegate);
        // 账单
        paymentDelegate = new PaymentBillAdapter(this);
        adapter.addItemViewDelegate(paymentDelegate);
        // 调拨单
        transferDelegate = new TransferListDelegate(this);
        adapter.addItemViewDelegate(transferDelegate);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onRefresh() {
        // A new search always restarts at page 1; with no keyword the empty state is shown instead
        // of a request.
        if (!keywords.equals("")) {
            showContent();
            page = 1;
            requestRecords(new RecordSearchCallback(this));
        } else {
            showEmpty();
        }
    }

    @Override
    protected void initEvents() {

        adapter.setOnItemClickListener(new RecordItemClickListener2(this));
    }

    @Override
    protected void onSearch(String searchKey) {
        // searchKey itself is not used; onRefresh sends the keyword already stored by
        // onKeywordChanged.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        PurchaseManager.getInstance().unregister(this);
        InventoryManager.getInstance().unregister(this);
        ReceiveManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        // Any edit, receive or transfer change reloads from page 1 so the listed rows reflect it.
        onRefresh();
    }

    @Override
    public void onReceiveChange(DRPReceiveOperateListener.Type type, Long id) {
        onRefresh();
    }

    @Override
    public void onTransferChange(com.dalrinor.drp.manager.notify.DRPTransferOperateListener.Type type,
                                 Long id) {
        onRefresh();
    }

    /**
     * Replaces the list with a first page. Example: onRefresh requests page 1; a response with
     * rows makes extractRecords raise page to 2, and page is then set to 2, so the next onLoadMore
     * asks for page 2. An empty or unrecognised bean leaves records empty and shows the empty
     * state; the refresh indicator is finished in every branch.
     */
    final void showResults(Object bean) {
        if (!keywords.equals("")) {
            List dataList = extractRecords(bean);
            records.clear();
            if (dataList != null && dataList.size() > 0) {
                showContent();
                page = 2;
                records.addAll(dataList);
            } else {
                showEmpty();
            }
            adapter.notifyDataSetChanged();
            // The bean's class decides which getTotal supplies the count shown with the keyword
            // and module title; a bean of another class shows no count.
            if (!TextUtils.isEmpty(keywords)) {
                if (bean instanceof DRPSalesListBean) {
                    showSearchResult(((DRPSalesListBean) bean).getTotal(), keywords, titles[recordType]);
                } else if (bean instanceof DRPPurchaseBean) {
                    showSearchResult(((DRPPurchaseBean) bean).getTotal(), keywords, titles[recordType]);
                } else if (bean instanceof DRPPaymentListBean) {
                    showSearchResult(((DRPPaymentListBean) bean).getTotal(), keywords, titles[recordType]);
                } else if (bean instanceof DRPTransferListResponse) {
                    showSearchResult(((DRPTransferListResponse) bean).getTotal(), keywords, titles[recordType]);
                }
            }
        } else {
            showEmpty();
        }
        overScrollLayout.finishRefresh();
    }

    /**
     * Adds a further page to the end of records. With rows, the adapter is refreshed and
     * finishLoading gets false; with none, page stays unchanged and finishLoading gets true, so a
     * later load asks for the same page again.
     */
    void appendResults(Object bean) {
        if (!keywords.equals("")) {
            // extractRecords already advances the page
            List dataList = extractRecords(bean);
            if (dataList != null && dataList.size() > 0) {
                records.addAll(dataList);
                adapter.notifyDataSetChanged();
                overScrollLayout.finishLoading(false);
            } else {
                overScrollLayout.finishLoading(true);
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Takes the row list from whichever of the four response types arrived and adds one to page
     * only when that list is non-empty; returns null for any other object or when getData gives
     * null.
     */
    @Nullable
    private List extractRecords(Object bean) {
        List dataList = null;
        if (bean instanceof DRPSalesListBean) {
            dataList = ((DRPSalesListBean) bean).getData();
            if (dataList != null && dataList.size() > 0) {
                page++;
            }
        } else if (bean instanceof DRPPurchaseBean) {
            dataList = ((DRPPurchaseBean) bean).getData();
            if (dataList != null && dataList.size() > 0) {
                page++;
            }
        } else if (bean instanceof DRPPaymentListBean) {
            dataList = ((DRPPaymentListBean) bean).getData();
            if (dataList != null && dataList.size() > 0) {
                page++;
            }
        } else if (bean instanceof DRPTransferListResponse) {
            dataList = ((DRPTransferListResponse) bean).getData();
            if (dataList != null && dataList.size() > 0) {
                page++;
            }
        }
        return dataList;
    }

    @Override
    protected void onKeywordChanged(String words) {
        keywords = words;
        // Only the delegate for the current record type receives the keyword; the others keep
        // their previous value.
        switch (recordType) {
            case 0:
                salesDelegate.setKeyword(keywords);
                break;
            case 1:
                purchaseDelegate.setKeyword(keywords);
                break;
            case 2:
                paymentDelegate.setKeyword(keywords);
                break;
            case 3:
                transferDelegate.setKeyword(keywords);
                break;
        }
    }

    /**
     * Sends the request for the current recordType at the current page and keyword, and the
     * manager reports back to callback; a recordType outside 0 to 3 sends nothing.
     */
    public void requestRecords(Callback2 callback) {
        switch (recordType) {
            case 0:
                DRPGetSalesReturnListRequest dataParam = new DRPGetSalesReturnListRequest(page, 0, keywords);
                SalesDataManager.getInstance().getSalesReturnList(dataParam, callback);
                break;
            case 1:

                DRPGetPurchaseListRequest request = new DRPGetPurchaseListRequest(page, keywords, 0);
                PurchaseManager.getInstance().getPurchaseList(request, callback);
                break;
            case 2:
                PaymentManager.getInstance().getPaymentListByKeyword(page, keywords, callback);
                break;
            case 3:
                DRPGetTransferListRequest transferListRequest = new DRPGetTransferListRequest();
                transferListRequest.setKeywords(keywords);
                transferListRequest.setPage(page);
                // Transfer searches set their page size explicitly to 20 rows.
                transferListRequest.setPer_page(20);
                InventoryManager.getInstance().getTransferList(transferListRequest, callback);
                break;
        }
    }
}
