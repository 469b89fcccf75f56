/*
 * Contract for the public customer pool screen: the Presenter queries customers and runs
 * loadFieldIndentity, and the View shows the Customer list, toasts and a dialog.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crmservice.presenter.BasePresenter;
import com.dalrinor.crmservice.view.BaseView;

import java.util.HashMap;
import java.util.List;

public interface PubCustomerContact {
    public interface Presenter extends BasePresenter {

        /**
         * Overload taking raw string key-value conditions, beside the one taking a PubCMQuery.
         */
        void getPubCustomers(HashMap<String, String> consequent);

        void getPubCustomers(PubCMQuery query);
        void loadFieldIndentity();
    }

    public interface View extends BaseView<Presenter> {
        void initCustomer(List<Customer> customerList);
        void showToast(String msg);
        void showDialog();
        void hideDialog();
    }
}
