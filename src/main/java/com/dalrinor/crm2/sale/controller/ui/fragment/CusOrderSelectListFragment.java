/*
 * Lists a customer's orders so the user can pick one. newInstance stores the customer id under
 * "CUS_ID" and readArguments reads it back. initData asks OrderManager for that customer's orders
 * through OrderSelectCallback. setupViews registers an OrderSingleSelectItemType delegate that
 * reports taps here, and a tapped OrderSingleBean goes to the OrderSelectListener if one is set.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.OrderSingleSelectItemType;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;

import java.util.List;

public class CusOrderSelectListFragment extends CRMBaseListFragment implements BaseItemViewType.OnItemViewClickListener {


    /**
     * No code in this class assigns this field.
     */
    List<OrderSingleBean> orders;
    private long customerId;
    private OrderSingleSelectItemType adapter7;

    private OrderSelectListener orderSelectListener;

    @Override
    public void OnItemViewClick(Object item, int position) {
        if (item instanceof OrderSingleBean) {
            if (orderSelectListener != null) {
                orderSelectListener.onOrderSelect((OrderSingleBean) item);
            }
        }
    }

    @Override
    protected void readArguments() {
        // Expects the arguments built by newInstance. Bundle.getLong gives 0 if "CUS_ID" is
        // absent.
        customerId = getArguments().getLong("CUS_ID");
    }

    @Override
    protected void initData() {
        OrderManager.getInstance().getCustomerOrderList(customerId, new OrderSelectCallback(this));
    }

    @Override
    protected void setupViews() {
        // The delegate is built with the list's adapter field, which must already exist when
        // setupViews runs.
        adapter7 = new OrderSingleSelectItemType(adapter);
        adapter7.setOnItemClickListener(this);
        addItemDelegate(adapter7);
    }

    @Override
    protected String getEmptyText() {
        return "暂无订单";
    }


    public static CusOrderSelectListFragment newInstance(long customerId) {
        Bundle args = new Bundle();
        args.putLong("CUS_ID", customerId);
        CusOrderSelectListFragment fragment = new CusOrderSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setOrderSelectListener(OrderSelectListener orderSelectListener) {
        this.orderSelectListener = orderSelectListener;
    }


    public interface OrderSelectListener {
        void onOrderSelect(OrderSingleBean orderBean);
    }

}
