/*
 * Lists the fees of one sales order. newInstance puts the order id and read-only flag into the
 * arguments that readArguments reads; initData asks FeeDataManager for that order's fees through
 * an OrderFeeListCallback, and the same load runs again on each fee or fee-approval change the
 * manager reports after register. When not read-only and the check for permission id 7302 passes,
 * an add-fee header row sits above the fee rows.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.FeeListItemType;
import com.dalrinor.crm2.sale.interfaces.notify.FeeApproveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的费用列表
 */
public class OrderDetailFeeListFragment extends CRMBaseListFragment implements FeeChangeListener, FeeApproveChangeListener {
    /**
     * Bundle keys shared by newInstance and readArguments.
     */
    public static String ARG_ORDER_ID = "ORDER_ID";
    public static String ARG_READ_ONLY = "READ_ONLY";
    private FeeListItemType feeAdapter;
    long orderId;
    long sourceOrderId;
    boolean readOnly = false;

    /**
     * updateEmptyView looks at feeList, not dataList, so a header row alone still shows the empty
     * view.
     */
    List<FeeListBean> feeList = new ArrayList<>();

    protected List<Object> dataList = new ArrayList<>();
    BaseItemViewType.OnItemViewClickListener itemClickListener = new OrderFeeItemClickListener(this);

    @NonNull
    private CustomerDetailHeadType.OnClickHeaderListener createHeaderClickListener() {
        return new FeeAddHeadClickListener(this);
    }

    @Override
    protected void readArguments() {
        Bundle bundle = getArguments();
        // Needs arguments from newInstance, since getArguments() returns null otherwise; a missing
        // key reads as 0 or false.
        orderId = bundle.getLong(ARG_ORDER_ID);
        readOnly = bundle.getBoolean(ARG_READ_ONLY);
    }

    @Override
    protected void initData() {
        FeeDataManager.getInstance().getFeeListWithSaleOrder(orderId, new OrderFeeListCallback(this));
    }

    @Override
    protected void setupViews() {
        if (!readOnly) {
            if (SalePermissionChecker.hasPermissionForId(7302L)) {
                CustomerDetailHeadType HeadType = new CustomerDetailHeadType();
                HeadType.setHeadClickListener(createHeaderClickListener());
                addItemDelegate(HeadType);
                // The header is a plain string item; clearing first keeps a single header row if
                // setupViews runs again.
                dataList.clear();
                dataList.add(new String("添加费用"));
                setItems(dataList);
            }
        }
        feeAdapter = new FeeListItemType();
        feeAdapter.setOnItemClickListener(itemClickListener);
        feeAdapter.setEnabled(false);
        addItemDelegate(feeAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFeeApproveChange() {
        initData();
    }

    @Override
    public void onFeeChange(FeeChangeListener.Type code) {
        // The change type is not checked; every fee change reloads the whole list.
        initData();
    }

    @Override
    protected void updateEmptyView() {
        // Either view may be missing, so each is checked on its own.
        if (llyEmptyView != null) {
            llyEmptyView.setVisibility(ListUtils.isEmpty(feeList) ? View.VISIBLE : View.GONE);
        }
        if (tvEmptyContent != null) {
            tvEmptyContent.setText(getEmptyText());
        }
    }

    @Override
    protected String getEmptyText() {
        return "暂无费用";
    }

    @Override
    protected void releaseResources() {
        // Pairs with register so the manager stops calling back into this fragment once it is
        // released.
        FeeDataManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        FeeDataManager.getInstance().register(this);
    }

    public static OrderDetailFeeListFragment newInstance(long orderId, boolean readOnly) {
        Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        args.putBoolean(ARG_READ_ONLY, readOnly);
        OrderDetailFeeListFragment fragment = new OrderDetailFeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSourceOrderId(long sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
    }
}
