/*
 * Runs local database searches for customers, service customers and contacts, and passes each
 * result list to the search view given at construction. Every method hands pipeId (where present)
 * and the input text unchanged to a model singleton, together with an anonymous DMListener. That
 * listener's onFinish logs the list and forwards it to one of three view callbacks. The
 * duplicate-checking searches report through the same view callbacks as the plain searches, so the
 * view receives both kinds of result the same way.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.view.viewimpl.CRMSearchViewInterface;
import com.telnozo.utils.log;

import java.util.List;

public class SearchDataPresenterImpl implements SearchDataPresenter {
    /**
     * Receives every result and is never replaced after construction, so it must stay usable until
     * pending searches call back.
     */
    private CRMSearchViewInterface viewInterface;

    public SearchDataPresenterImpl(CRMSearchViewInterface _viewInterface) {
        viewInterface = _viewInterface;
    }

    @Override
    public void loadCustomer(long pipeId, String input) {
        // Filtering by pipeId and input is left entirely to the model; the list reaches
        // loadLocalCustomerData exactly as onFinish delivers it.
        DBCRMCustomerModel.getInstance().loadCustomerBySearch(pipeId, input, new DMListener<List<DBCRMCustomer>>() {
            @Override
            public void onFinish(List<DBCRMCustomer> data) {
                log.e("data 1 ==> " + data);
                viewInterface.loadLocalCustomerData(data);
            }
        });
    }

    @Override
    public void loadServiceCustomer(long pipeId, String input) {

        DBCRMServiceCustomerModel.getInstance().loadCustomerBySearch(pipeId, input, new DMListener<List<DBCRMServiceCustomer>>() {
            @Override
            public void onFinish(List<DBCRMServiceCustomer> data) {
                log.e("data 1 ==> " + data);
                viewInterface.loadLocalServiceCustomerData(data);
            }
        });
    }

    @Override
    public void loadContacts(String input) {
        DBCRMContactModel.getInstance().loadContactsBySearch(input, new DMListener<List<DBCRMContact>>() {
            @Override
            public void onFinish(List<DBCRMContact> data) {
                log.e("data 2==> " + data);
                viewInterface.loadLocalContactData(data);
            }
        });
    }

    @Override
    public void loadDuplicateCheckingCustomer(long pipeId, String input) {

        // Duplicate-check results go to loadLocalCustomerData, the same view callback that
        // loadCustomer uses.
        DBCRMCustomerModel.getInstance().loadDuplicateCheckingCustomerBySearch(pipeId, input, new DMListener<List<DBCRMCustomer>>() {
            @Override
            public void onFinish(List<DBCRMCustomer> data) {
                log.e("DBCRMCustomerLists ==> " + data);
                viewInterface.loadLocalCustomerData(data);
            }
        });
    }

    @Override
    public void loadDuplicateCheckingServiceCustomer(long pipeId, String input) {

        // Likewise shares loadLocalServiceCustomerData with loadServiceCustomer.
        DBCRMServiceCustomerModel.getInstance().loadDuplicateCheckingServiceCustomerBySearch(pipeId, input, new DMListener<List<DBCRMServiceCustomer>>() {
            @Override
            public void onFinish(List<DBCRMServiceCustomer> data) {
                log.e("DBCRMServiceCustomerLists ==> " + data);
                viewInterface.loadLocalServiceCustomerData(data);
            }
        });
    }
}
