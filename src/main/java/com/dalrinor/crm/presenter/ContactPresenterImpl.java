/*
 * Drives contact list loading and contact creation, delegating to ContactModel for contacts and
 * CustomerManagerModel for customer lookups. Which fields are set depends on the constructor used.
 * The list constructor serves loading and refresh; the ViewCommonInterface constructor serves only
 * the add methods. Local contact lists come back through onLocalData.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.model.ContactDataModel;
import com.dalrinor.crm.model.ContactModel;
import com.dalrinor.crm.model.ContactModelImpl;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class ContactPresenterImpl implements ContactPresenter,OnLoadLocalResultListener<List<DBCRMContact>> {
    private ContactModel contactModel;
    private ViewDataInterface<List<DBCRMContact>> viewDataInterface;
    private ViewCommonInterface commonInterface;
    private CustomerManagerModel managerModel;

    /**
     * Leaves commonInterface null, so addContact and addServiceContact cannot be used on an
     * instance built this way.
     */
    public ContactPresenterImpl(ViewDataInterface<List<DBCRMContact>> _viewDataInterface) {
        this.viewDataInterface = _viewDataInterface;
        this.contactModel = new ContactModelImpl(DBCRMContactModel.getInstance());
        this.managerModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());
    }

    /**
     * Leaves managerModel and viewDataInterface null. On an instance built this way the refresh
     * lookups cannot run, and loaded lists are dropped in onLocalData.
     */
    public ContactPresenterImpl(ViewCommonInterface commonInterface){
        this.commonInterface = commonInterface;
        this.contactModel = new ContactModelImpl(DBCRMContactModel.getInstance());
    }
    @Override
    public void addContact(Contact contact, long pipelineId) {
        commonInterface.showProgress();
        // On success the change event is posted first, then progress is hidden and the screen
        // closed. Last, a sales-contact increment is started for the given pipeline. On failure
        // the error is toasted against the application context, so it does not depend on a current
        // activity.
        contactModel.addContact(contact, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent("", "contact.change");
                commonInterface.hideProgress();
                commonInterface.viewFinish();
                ContactDataModel.getInstance().initSalesContactIncrement(pipelineId);
            }

            @Override
            public void onFailure(String error) {
                commonInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(),error, "s");
            }
        });
    }

    @Override
    public void addServiceContact(Contact contact,long pipelineId) {
        commonInterface.showProgress();
        // Same flow as addContact, but the increment afterwards targets service contacts for the
        // pipeline.
        contactModel.addServiceContact(contact, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent("", "contact.change");
                commonInterface.hideProgress();
                commonInterface.viewFinish();
                ContactDataModel.getInstance().initServiceContactIncrement(pipelineId);
            }

            @Override
            public void onFailure(String error) {
                commonInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(),error, "s");
            }
        });
    }

    @Override
    public void loadContactList(int customer) {
        // Reads contacts for the customer id from local storage and delivers them asynchronously
        // to onLocalData on this presenter.
        contactModel.loadLocalData(customer, ContactPresenterImpl.this);
    }

    @Override
    public void loadCustomerRefresh(int customer, OnLoadDataResultListener<DBCRMCustomer> listener) {
        // Passes the caller's listener straight through, so this presenter never sees the customer
        // result itself.
        managerModel.getCustomerIdentityById(customer, listener);
    }

    @Override
    public void loadServiceCustomerRefresh(int customer, OnLoadDataResultListener<DBCRMServiceCustomer> listener) {
        managerModel.getServiceCustomerIdentityById(customer, listener);
    }

    @Override
    public void onLocalData(List<DBCRMContact> result) {
        // The guard covers instances built with the ViewCommonInterface constructor, which have no
        // list view to fill.
        if(viewDataInterface !=null){
            viewDataInterface.initData(result);
        }
    }
}
