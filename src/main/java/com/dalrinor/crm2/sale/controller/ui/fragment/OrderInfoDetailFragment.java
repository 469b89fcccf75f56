/*
 * On view creation it subscribes to the form data manager and OrderManager, reads the order id
 * from the arguments and requests that order, handing the result to OrderInfoDetailCallback.
 * setOrder turns an order into form values and builds field models from its form rule, leaving out
 * some fields. An order increment repeats the request. onDestroyView drops both subscriptions, so
 * register and unregister stay paired with the view's lifetime.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.log.LogUtil2;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.interfaces.notify.OrderIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Read-only form showing one order. It reloads the order whenever OrderManager reports an
 * order increment.
 */
public class OrderInfoDetailFragment extends CRMFormTypeFragment implements OrderIncrementListener {

    /**
     * Argument key under which the caller stores the order id.
     */
    public static String orderIdKey = "order_id";


    protected long orderId;

    protected DBOrder order;

    protected HashMap<String, Object> extraValues = new HashMap<>();
    protected HashMap<String, Object> formFieldValues = new HashMap<>();


    /**
     * Clearing mEditable makes the inherited form display-only.
     */
    public OrderInfoDetailFragment() {
        mEditable = false;
    }

    private void readOrderIdArgument() {
        if (this.getArguments() != null) {
            // A missing key gives -1; with no arguments bundle at all, orderId keeps its default
            // of 0.
            orderId = this.getArguments().getLong(orderIdKey, -1);
            LogUtil2.logError("orderId == " + orderId);
        }
    }


    public void setOrder(DBOrder order) {
        this.order = order;
        if (this.order != null) {
            this.formFieldValues = this.order.toFormFieldModelMap();
            // Old values are cleared first so fields absent from the new order do not keep stale
            // data.
            removeAllValues();
            this.setupDefaultValues(formFieldValues);

            List<DBFormField> dbFormFields = FormUtils.getDisplayFields(this.order.getForm_rule());
            // With no display fields, setFieldModels is skipped, so the previous field models
            // stay.
            if (!ListUtils.isEmpty(dbFormFields)) {
                List<FormFieldModel> fieldModels = new ArrayList<>();
                for (int i = 0; i < dbFormFields.size(); i++) {
                    DBFormField formField = dbFormFields.get(i);
                    if (formField.getField_name().equals("customer_id")) {
                        continue;
                    }
                    // getModule() returns 1 here, so this skip applies only where a subclass
                    // returns 2.
                    if (getModule() == 2 && formField.getField_name().equals("business_id")) {
                        continue;
                    }
                    FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);
                    fieldModels.add(fieldModel);
                }
                setFieldModels(fieldModels);
            }
        }
    }

    protected void loadOrder() {
        OrderManager.getInstance().getOrder(orderId, new OrderInfoDetailCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribing before loadOrder means an increment that arrives during the request still
        // triggers a reload. readOrderIdArgument must precede loadOrder or the request uses a
        // stale id.
        register();
        module = getModule();
        readOrderIdArgument();
        loadOrder();
        return view;
    }

    @Override
    public int getModule() {
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void onOrderIncrementComplete() {
        loadOrder();
    }


    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        OrderManager.getInstance().register(this);
    }

    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        OrderManager.getInstance().unregister(this);
    }
}
