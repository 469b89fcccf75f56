/*
 * Backs the customer detail screen: each remote action calls the shared CustomerDataModel and
 * reports back through the view, while simple lookups read local database models directly. Remote
 * actions follow one order. They show the dialog and call the model; on success they post refresh
 * events, hide the dialog, toast and often close the view, and on failure they hide the dialog and
 * toast the error. Sales or service handling is picked by CRMConstant.isCRMModule() at call time.
 * The helper constructor leaves view null, so methods that touch the view need the first
 * constructor, while getCoopers and backToOpenSeaReason need the second.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Cooperation;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.PubCMFetchBean;
import com.dalrinor.crm.bean.ReturnOpenSeaReason;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMCustomerDetailContact;
import com.dalrinor.crm.contract.GetCooperAndReasonLister;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.PipLineModel;
import com.dalrinor.crm.model.PipLineModelImpl;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

public class CRMCustomerInfoPresenter implements CRMCustomerDetailContact.Presenter {

    private CustomerDataModel model;
    private CRMCustomerDetailContact.View view;
    /**
     * Set only by the second constructor; receives the cooperator list and the open-sea reasons.
     */
    private GetCooperAndReasonLister helper;
    /**
     * Pipeline model over the local pipeline database, used by getPipeLineList.
     */
    private PipLineModel mPipLineModel;

    public CRMCustomerInfoPresenter(CRMCustomerDetailContact.View _view) {
        // Shares the CustomerDataModel singleton with the sales customer presenter.
        this.model = CustomerDataModel.getInstance();
        mPipLineModel = new PipLineModelImpl(DBCRMPipeLineModel.getInstance());
        this.view = _view;
        this.view.setPresenter(this);
    }

    public CRMCustomerInfoPresenter(GetCooperAndReasonLister _helper){
        this.model = CustomerDataModel.getInstance();
        mPipLineModel = new PipLineModelImpl(DBCRMPipeLineModel.getInstance());
        this.helper = _helper;

    }


    @Override
    public void start() {
    }

    @Override
    public void getCustomerInfo(long customerId) {
        view.showDialog();
        // No pipeline id is passed here (null), unlike the sales presenter's call, which passes
        // one.
        model.getCustomer(null,customerId,new OnDataResultListener<Customer>() {
            @Override
            public void onLoadSuccess(Customer result) {
                view.hideDialog();
                // A null result hides the dialog and leaves the view unchanged.
                if(result != null){
                    // The same Customer is converted to the sales or service database form,
                    // depending on the active module.
                    if(CRMConstant.isCRMModule()){
                        view.salesCmRefresh(result.toDBData());
                    }else{
                        view.serviceCmRefresh(result.toServiceCustomer());
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getCoopers(int customerId) {
        // The result goes to the helper, not the view, and no dialog is shown.
        model.getCustomerCoopers(customerId,new OnLoadLocalResultListener<List<Cooperation>>() {
            @Override
            public void onLocalData(List<Cooperation> result) {
                helper.customerCoopers(result);
            }
        });
    }

    @Override
    public void backToOpenSeaReason() {
        model.getBackToOpenSeaReason(new OnLoadLocalResultListener<List<ReturnOpenSeaReason>>() {
            @Override
            public void onLocalData(List<ReturnOpenSeaReason> result) {
                helper.openSeaReason(result);
            }
        });
    }

    @Override
    public void customerToOther(List<Integer> customerIds, int newOwnerId) {
        view.showDialog();
        // Takes a list of ids, so several customers can go to one new owner in a single call.
        model.changeCMOwner(customerIds, newOwnerId, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                // Posts the two refresh event names before the view is closed.
                Utils.postEvent("customer.add.success.refresh");
                Utils.postEvent("pub_customer_refresh");
                view.hideDialog();
                view.closeView();
                // This toast goes through the current activity after closeView, not through
                // view.showToast.
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "转交客户成功", "l");
            }

            @Override
            public void onFailure(String error) {

                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    /**
     * @param customerId 客户的 id
     * @param ids        添加联合负责人的 id
     */
    @Override
    public void addCMCoopers(int customerId, List<Integer> ids) {
        view.showDialog();
        model.addToJointMan(customerId, ids, new OnLoadDataStatusListener() {

            @Override
            public void onSuccess() {

                // Posts the sales-record refresh event, then reloads the cooperator list for the
                // active module.
                Utils.postEvent("sales.record.refresh");
                view.hideDialog();
                refreshCoopers();
                view.showToast("设置参与人，成功");
            }

            @Override
            public void onFailure(String error) {

                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    /**
     * @param customerId    客户的 id
     * @param crm_owner_uId 负责人的 id
     */
    @Override
    public void setCMSalesOwner(int customerId, int crm_owner_uId) {
        view.showDialog();
        model.setCMSalesOwner(customerId, crm_owner_uId, new OnLoadDataStatusListener() {

            @Override
            public void onSuccess() {
                view.hideDialog();
                view.showToast("添加成功");
                // Refreshes from the local database after the model reports success.
                refreshCM(customerId);
            }


            @Override
            public void onFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    /**
     * 负责人改变  刷新客户
     */
    private void refreshCM(int customerId){
        // Reads the service-customer table whatever the module, widening the int id to long. When
        // no row is found, the view is left as it is.
        DBCRMServiceCustomer customer = DBCRMServiceCustomerModel.getInstance().loadByKey((long)customerId);
        if(customer != null){
            view.serviceCmRefresh(customer);
        }
    }

    /**
     * 联合负责人改变  刷新联合负责人列表
     */
    private void refreshCoopers(){
        // Only re-runs the model's cooperator load; the view is not told anything directly here.
        if (CRMConstant.isCRMModule()) {
            model.initSalesCooper();
        } else {
            model.initServiceCooper();
        }
    }

    /**
     * @param returnId   放回公海原因 id
     */
    @Override
    public void setCMToOpenSea(List<Integer> customerIds, int returnId) {
        // Unlike the other remote actions, no dialog is shown or hidden around this call.
        model.backOpenSea(customerIds, returnId, new OnLoadDataStatusListener() {

            @Override
            public void onSuccess() {
                Utils.postEvent("customer.add.success.refresh");
                Utils.postEvent("pub_customer_refresh");
                view.showToast("退回公海成功");
                view.closeView();
            }


            @Override
            public void onFailure(String error) {
                view.showToast(error);
            }
        });
    }

    @Override
    public DBCRMContact getContact(long contactId) {
        // Synchronous local lookup by key that returns the row straight to the caller with no view
        // update. The pipeline, service line and stage getters below work the same way.
        return DBCRMContactModel.getInstance().loadByKey(contactId);
    }

    //////////////////////////////////////*********** 转移客户 **************//////////////////////////////////

    @Override
    public List<PipeLine> getPipeLineList() {
        // Filled from the listener below and returned as soon as the load call returns, so it
        // holds the pipelines only if the listener has run by then.
        final List<PipeLine> pipeLines = new ArrayList<>();
        // The sales module reads pipelines from the database; otherwise service lines are loaded
        // into the same PipeLine list.
        if(CRMConstant.isCRMModule()){
            mPipLineModel.loadFromDb(new OnLoadLocalResultListener<List<PipeLine>>() {
                @Override
                public void onLocalData(List<PipeLine> result) {
                    pipeLines.addAll(result);
                }
            });
        }else{
            mPipLineModel.loadLocalServiceLine(new OnLoadLocalResultListener<List<PipeLine>>() {
                @Override
                public void onLocalData(List<PipeLine> result) {
                    pipeLines.addAll(result);
                }
            });
        }
        return pipeLines;
    }

    @Override
    public void getStages(long pipeId) {
        // The stage list from the listener goes to view.initStages unchanged.
        DBCRMStageModel.getInstance().loadAllByPipeIdAndSort(pipeId, new DMListener<List<Stage>>() {
            @Override
            public void onFinish(List<Stage> data) {
                view.initStages(data);
            }
        });
    }

    //////////////////////////////////////********* 客户领取 ***********//////////////////////////////////

    @Override
    public void postPubCustomersFetch(PubCMFetchBean pubCMFetchBean) {
        view.showDialog();
        // On success it posts the same two refresh events as a transfer, in the other order, then
        // closes the view.
        model.PubCustomerFetch(pubCMFetchBean, new OnLoadDataStatusListener() {

            @Override
            public void onSuccess() {
                Utils.postEvent("pub_customer_refresh");
                Utils.postEvent("customer.add.success.refresh");
                view.hideDialog();
                view.showToast("领取客户成功，请到我的客户列表查看");
                view.closeView();
            }


            @Override
            public void onFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void deleteCustomer(List<Long> customerIds) {
        view.showDialog();
        model.deleteCustomer(customerIds, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {

                // Deletion posts its own event name instead of the two list refresh events.
                Utils.postEvent("delete_customer_success");
                view.hideDialog();
                view.showToast("客户删除成功!");
                view.closeView();
            }


            @Override
            public void onFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public DBCRMPipeline getPipeLine(long pipeId) {
        return DBCRMPipeLineModel.getInstance().loadPipeByKey(pipeId);
    }

    @Override
    public DBCRMServiceLine getServiceLine(long pipeId) {
        // Service lines are looked up by the same pipeline id parameter.
        return DBCRMServiceLineModel.getInstance().loadPipeByKey(pipeId);
    }

    @Override
    public DBCRMStage getStage(long stageId) {
        return DBCRMStageModel.getInstance().loadByKey(stageId);
    }
}
