/*
 * Loads PubCustomer lists through the CustomerDataModel singleton and hands them to the view, with
 * a progress dialog around each load. The view receives setPresenter(this) during construction.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.common.FieldManager;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crm.contract.PubCustomerContact;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnDataResultListener;

import java.util.HashMap;
import java.util.List;

public class PubCustomerPresenter implements PubCustomerContact.Presenter {

    private CustomerDataModel model;
    private PubCustomerContact.View view;

    public PubCustomerPresenter(PubCustomerContact.View _view) {
        model = CustomerDataModel.getInstance();
        view = _view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPubCustomers(PubCMQuery query) {
        view.showDialog();
        model.getPubCustomerList(query, new OnDataResultListener<List<Customer>>() {
            @Override
            public void onLoadSuccess(List<Customer> result) {
                view.hideDialog();
                view.initCustomer(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    /**
     * Same flow as the PubCMQuery overload, but the query arrives as a plain string map. Both
     * overloads hide the dialog before delivering the list or the error.
     */
    @Override
    public void getPubCustomers(HashMap<String, String> query) {
        view.showDialog();
        model.getPubCustomerList(query, new OnDataResultListener<List<Customer>>() {
            @Override
            public void onLoadSuccess(List<Customer> result) {
                view.hideDialog();
                view.initCustomer(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void loadFieldIndentity() {
        // Delegates to FieldManager.fieldIncrement() with no callback, so this presenter reports
        // nothing back to the view.
        FieldManager.getInstance().fieldIncrement();
    }
}
