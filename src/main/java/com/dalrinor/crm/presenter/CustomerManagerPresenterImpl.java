/*
 * Runs customer-list work for one pipeline: identity refresh, local list loading, sift-filtered
 * queries, cloning and transfer, all delegated to a CustomerManagerModel over the shared customer
 * database singleton. Two constructors configure different roles. One builds a context-bound
 * instance for clone and transfer callbacks. The other builds a view-bound instance tied to a
 * pipeline id for loading and filtering. Identity refresh results return through this class's own
 * onLoadSuccess; every other call uses an anonymous listener.
 */
package com.dalrinor.crm.presenter;

import android.content.Context;

import com.dalrinor.common.FieldManager;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.CustomerCloneLog;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model2.request.CustomerTransferRequest;
import com.dalrinor.crm.view.viewimpl.CustomerCloneLogListener;
import com.dalrinor.crm.view.viewimpl.CustomerManagerViewInterface;
import com.dalrinor.crm.view.viewimpl.CustomerTransferListener;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataIdentityInterface;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerPresenterImpl implements CustomerManagerPresenter,OnLoadDataResultListener<List<DBCRMCustomer>> {
    private ViewDataIdentityInterface<List<DBCRMCustomer>> viewDataIdentityInterface;
    private DBCRMCustomerModel dbModel = DBCRMCustomerModel.getInstance();
    private ViewCommonInterface commonInterface;
    private CustomerCloneLogListener mCloneLogListener;
    private CustomerTransferListener mCustomerTransferListener;
    private CustomerManagerModel customerListModel;
    private CustomerManagerViewInterface managerViewInterface;
    private int pipeId;

    /**
     * The context must implement ViewCommonInterface, CustomerCloneLogListener and
     * CustomerTransferListener, or a cast here throws ClassCastException. pipeId stays 0 and
     * managerViewInterface stays null, so only clone and transfer are usable on this instance.
     */
    public CustomerManagerPresenterImpl(Context context){
        this.commonInterface = (ViewCommonInterface) context;
        this.mCloneLogListener = (CustomerCloneLogListener) context;
        mCustomerTransferListener = (CustomerTransferListener) context;
        this.customerListModel = new CustomerManagerModelImpl(dbModel);
    }
    /**
     * viewDataIdentityInterface is set only if the view also implements it; otherwise identity
     * results are dropped in onLoadSuccess. The clone and transfer listeners stay null here.
     */
    public CustomerManagerPresenterImpl(CustomerManagerViewInterface _managerViewInterface,int _pipeId){
        this.managerViewInterface = _managerViewInterface;
        this.pipeId = _pipeId;
        if (_managerViewInterface instanceof ViewDataIdentityInterface) {
            this.viewDataIdentityInterface = (ViewDataIdentityInterface<List<DBCRMCustomer>>) _managerViewInterface;
        }
        this.customerListModel = new CustomerManagerModelImpl(dbModel);
    }


    @Override
    public void onLoadSuccess(List<DBCRMCustomer> result) {
        // Receives identity data requested by loadIdentityData and always passes false as the
        // second argument.
        if (viewDataIdentityInterface != null) {
            viewDataIdentityInterface.initIdentityData(result, false);
        }
    }

    @Override
    public void onLoadFailure() {
        log.e("增量失败 ===> ");
    }

    @Override
    public void loadIdentityData() {
        // Requests identities for the pipeline given at construction, with results delivered to
        // onLoadSuccess or onLoadFailure on this presenter.
        customerListModel.getCustomerIdentityByPipeId(pipeId, CustomerManagerPresenterImpl.this);
    }

    @Override
    public void loadLocalData() {
        // A field increment is started on every local load, before the database read begins.
        FieldManager.getInstance().fieldIncrement();
        customerListModel.loadFromDB(0, pipeId, new OnLoadLocalResultListener<List<DBCRMCustomer>>() {
            @Override
            public void onLocalData(List<DBCRMCustomer> result) {
                // The result is copied into a new list before it reaches the view, so the view
                // never holds the model's own list. The result must be non-null because isEmpty is
                // called on it. For example, an empty result still gives the view an empty list.
                List<DBCRMCustomer> list = new ArrayList<>();
                if(!result.isEmpty()){
                    list.addAll(result);
                }
                managerViewInterface.initData(list);
            }
        });
    }

    @Override
    public void loadFieldIdentity() {
        FieldManager.getInstance().fieldIncrement();
    }

    @Override
    public void loadCustomerBySift(QueryCond queryCond, SiftCondition sift, int stageId, int tabIndex) {
        // Filtering always applies to the pipeId fixed at construction. The list is handed to the
        // view without copying.
        customerListModel.getCustomerBySiftCondition(queryCond, pipeId, sift, stageId, tabIndex, new OnLoadLocalResultListener<List<Customer>>() {
            @Override
            public void onLocalData(List<Customer> result) {
                managerViewInterface.loadCustomerBySift(result);
            }
        });
    }

    @Override
    public void loadServiceCustomerBySift(QueryCond queryCond, SiftCondition sift, int stageId, int tabIndex) {
        customerListModel.getServiceCustomerBySiftCondition(queryCond, pipeId, sift, stageId, tabIndex, new OnLoadLocalResultListener<List<Customer>>() {
            @Override
            public void onLocalData(List<Customer> result) {
                managerViewInterface.loadServiceCustomerBySift(result);
            }
        });
    }

    @Override
    public void customerClone(List<Long> cloneCustomerIds, List<Long> clonePipeLineIds) {
        // Clone logs for the copied customers go to the context's CustomerCloneLogListener.
        // Failures are toasted on the current activity.
        customerListModel.customerClone(cloneCustomerIds, clonePipeLineIds, new OnDataResultListener<List<CustomerCloneLog>>() {
            @Override
            public void onLoadSuccess(List<CustomerCloneLog> result) {
                mCloneLogListener.LogResult(result);
            }

            @Override
            public void onLoadFailure(String error) {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error,"s");
            }
        });
    }

    @Override
    public void customerTransfer(CustomerTransferRequest customerTransfer) {
        // On success the context is told to react through transferCustomerSuccess. On failure the
        // model's error text is toasted.
        customerListModel.customerTransfer(customerTransfer, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                mCustomerTransferListener.transferCustomerSuccess();
            }

            @Override
            public void onFailure(String error) {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error,"s");
            }
        });
    }

    @Override
    public void serviceCustomerClone(List<Long> cloneCustomerIds, List<Long> clonePipeLineIds) {
        customerListModel.serviceCustomerClone(cloneCustomerIds, clonePipeLineIds, new OnDataResultListener<List<CustomerCloneLog>>() {
            @Override
            public void onLoadSuccess(List<CustomerCloneLog> result) {
                mCloneLogListener.LogResult(result);
            }

            @Override
            public void onLoadFailure(String error) {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error,"s");

            }
        });
    }
}
