/*
 * Entry point and lifecycle holder for the CRM module. It is a lazily created singleton that takes
 * the customer data manager once, when constructed. clearInstance is a static teardown: it resets
 * the CRM utility state, the database manager, each database model singleton, and the order and
 * record data managers, then drops its own instance, so the next getInstance call builds a fresh
 * one. jumpToCustomerInfoPage first sets the global sale/service module flag. It then starts
 * loading the matching customer line data and opens the customer details screen only after that
 * load succeeds.
 */
package com.dalrinor.crm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.crm.db.model.DBCRMBasicCustomerModel;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCooperationModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMFollowWayModel;
import com.dalrinor.crm.db.model.DBCRMManager;
import com.dalrinor.crm.db.model.DBCRMOrderModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.db.model.DBCRMProductModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceCooperationModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.manager.CRMOrderDataManager;
import com.dalrinor.crm.manager.CRMRecordDataManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.view.toast.ToastView;

public class CRMManager extends BaseManager{

    /**
     * Not volatile, unlike the instance field in VersionManager.
     */
    private static CRMManager instance;

    private CRMCustomerDataManager mCRMCustomerDataManager;

    /**
     * The data manager is taken once here. A manager created after clearInstance fetches it again
     * through CRMCustomerDataManager.getInstance.
     */
    private CRMManager() {
        mCRMCustomerDataManager = CRMCustomerDataManager.getInstance();
    }

    public static CRMManager getInstance() {
        if (instance == null) {
            synchronized (CRMManager.class) {
                if (instance == null) {
                    instance = new CRMManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it can run without an instance. After it runs, getInstance creates a new manager
     * rather than reusing the old one.
     */
    public static void clearInstance() {
        CrmUtils.cleanCRMUtils();
        DBCRMManager.clearInstance();
        DBCRMBasicCustomerModel.clearInstance();
        DBCRMCommentModel.clearInstance();
        DBCRMContactModel.clearInstance();
        DBCRMCooperationModel.clearInstance();
        DBCRMCustomerModel.clearInstance();
        DBCRMFollowWayModel.clearInstance();
        DBCRMOrderModel.clearInstance();
        DBCRMPipeLineModel.clearInstance();
        DBCRMPraiseModel.clearInstance();
        DBCRMProductModel.clearInstance();
        DBCRMSalesRecordModel.clearInstance();
        DBCRMServiceCooperationModel.clearInstance();
        DBCRMServiceCustomerModel.clearInstance();
        DBCRMServiceLineModel.clearInstance();
        DBCRMServiceSalesRecordModel.clearInstance();
        DBCRMStageModel.clearInstance();
        DBAudioDaoModel.clearInstance();

        CRMOrderDataManager.clearInstance();
        CRMRecordDataManager.clearInstance();
        
        if (instance != null) {
            instance = null;
        }
    }

    public CRMCustomerDataManager getCRMCustomerDataManager() {
        return mCRMCustomerDataManager;
    }

    public static void deleteLocalData(boolean isDeleteSP,boolean isDeleteDataBase,boolean isDeleteFileCache) {

    }

    /*** 跳转到客户详情界面 ***/
    public void jumpToCustomerInfoPage(final Context context, int customerType, final int customerFromType, final long customerId){
        // The module flag is set before any loading starts.
        setCustomerType(customerType);
        // The follow-way load starts here without a listener, and the details page does not wait
        // for it.
        mCRMCustomerDataManager.loadFollowWayIncrement();
        // Sale customers load the sales line. Any other customer type loads the service line
        // instead.
        if (customerType == CRMConstant.SALE_CUSTOMER){
            mCRMCustomerDataManager.loadSalesLine(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                    // The extras are keyed "id" and "customerFromType", and these key names must
                    // match what the details activity reads.
                    intent.putExtra("id", customerId);
                    intent.putExtra("customerFromType", customerFromType);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(String msg) {
                    // A null or empty message gives the generic toast. Otherwise the message is
                    // put in front of it, followed by a comma.
                    if (TextUtils.isEmpty(msg)){
                        ToastView.toast(context,"暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }else {
                        ToastView.toast(context,msg.toString()+",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });
        }else {
            // Mirrors the sales branch, but uses the asynchronous service-line load. Success and
            // failure are handled the same way.
            mCRMCustomerDataManager.loadServiceLineAsync(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                    intent.putExtra("id", customerId);
                    intent.putExtra("customerFromType", customerFromType);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(String msg) {
                    if (TextUtils.isEmpty(msg)){
                        ToastView.toast(context,"暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }else {
                        ToastView.toast(context,msg.toString()+",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });
        }
    }

    /**
     * Any value other than CRMConstant.SALE_CUSTOMER sets the module flag to false.
     */
    public void setCustomerType(int customerType){
        if (customerType == CRMConstant.SALE_CUSTOMER) {
            CRMConstant.setModule(true);
        } else {
            CRMConstant.setModule(false);
        }
    }

}
