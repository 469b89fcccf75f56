/*
 * Base for customer-detail list tabs built on CRMDetailFragment. initView gives the recycler a
 * linear layout manager and a MultiItemTypeAdapter over the shared items list. It then registers
 * row delegates in this order: the header, an optional body type from createBodyType, an empty-row
 * type, and a tab row when filtering is enabled. Subclasses customize it by overriding
 * createBodyType, setupHeader and the listener getters. Those getters return null by default, so
 * without overrides no body delegate is added and the header gets a null click listener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.CustomerTabType;
import com.dalrinor.crm2.sale.controller.type.EmptyItemType;
import com.dalrinor.crm2.sale.model.vo.CustomerTab;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class BaseCustomerDetailFragment extends CRMDetailFragment {
    protected CustomerType customerType;

    protected long customerId;
    /**
     * These are bundle keys that subclass factory methods use to pass the customer type and
     * customer id.
     */
    protected static String CUSTOMER_TYPE_KEY = "CUSTOMER_TYPE";
    protected static String CUSTOMER_ID_KEY = "CUSTOMER_ID";

    /**
     * Besides the delegate, this appends a CustomerTab object to items, so the tab row appears
     * after any rows already present.
     */
    private void setupTabs() {
        CustomerTabType tabType = new CustomerTabType(isAutoLoad());
        tabType.setListener(new CustomerTabListener(this));
        adapter.addItemViewDelegate(tabType);
        items.add(new CustomerTab());
    }
    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(context);
        rv_main_list.setLayoutManager(layoutManager);

        adapter = new MultiItemTypeAdapter<>(context, items);
        setupHeader();

        CustomerDetailBaseType type = createBodyType();
        // A null body type, the default, means no body delegate is registered, and
        // getItemClickListener is not consulted.
        if (type != null) {
            type.setClickListener(getItemClickListener());
            adapter.addItemViewDelegate(type);
        }

        EmptyItemType emptyItemType = new EmptyItemType();
        adapter.addItemViewDelegate(emptyItemType);

        // isFilterEnabled comes from the class hierarchy; a subclass returning false gets no tab
        // delegate and no CustomerTab row.
        if(isFilterEnabled()){
            setupTabs();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutType() {
        return listStyle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // userVisible is set before the super call, so code reached through
        // super.setUserVisibleHint can already read the new value.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void setupHeader() {
        CustomerDetailHeadType headType = new CustomerDetailHeadType();
        headType.setHeadClickListener(getHeaderClickListener());
        adapter.addItemViewDelegate(headType);
    }

    /**
     * Subclasses override this to supply the row delegate for their body items.
     */
    protected CustomerDetailBaseType createBodyType() {
        return null;
    }

    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener(){
        return null;
    }

    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return null;
    }

    protected void onPreLoad(){}

    protected void onPostLoad(){}

    @Override
    protected void readArguments() {}

    @Override
    public boolean isHeaderVisible() {
        return false;
    }
}
