/*
 * Lazily created singleton that holds the CRM customer data manager and opens the customer
 * information page. jumpToCustomerInfoPage first sets the global sale-or-service module flag, then
 * loads the matching line data, and only on success starts CRMCustomerInformationActivity; on
 * failure it shows a toast. clearInstance calls clearInstance on the CRM database models and on
 * the order and record managers, then drops this instance, so the next getInstance builds a new
 * one.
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
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.view.toast.ToastView;

public class CRMCustomerManager extends BaseManager {

    private static CRMCustomerManager instance;
    private CRMCustomerDataManager mCRMCustomerDataManager;

    /**
     * The data manager is fetched once here; after clearInstance, the next getInstance fetches it
     * again through a new constructor call.
     */
    private CRMCustomerManager() {
        mCRMCustomerDataManager = CRMCustomerDataManager.getInstance();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static CRMCustomerManager getInstance() {
        if (instance == null) {
            synchronized (CRMCustomerManager.class) {
                if (instance == null) {
                    instance = new CRMCustomerManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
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
        // Nulling the field makes the next getInstance construct a fresh manager.
        if (instance != null) {
            instance = null;
        }
    }

    public CRMCustomerDataManager getCRMCustomerDataManager() {
        return mCRMCustomerDataManager;
    }

    public void jumpToCustomerInfoPage(final Context context, int customerType, final int customerFromType, final long customerId) {

        //判断是否是销售客户
        setCustomerType(customerType);

        // Started for both customer types before the branch and without a listener, so its outcome
        // does not change whether the page opens.
        mCRMCustomerDataManager.loadFollowWayIncrement();

        // Only SALE_CUSTOMER takes the sales-line path; any other value loads the service line.
        if (customerType == CRMConstant.SALE_CUSTOMER) {

            mCRMCustomerDataManager.loadSalesLine(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {

                    // The activity starts only from onSuccess; it receives the customer id as a
                    // long under "id" and the source type as an int under "customerFromType".
                    Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                    intent.putExtra("id", customerId);
                    intent.putExtra("customerFromType", customerFromType);
                    context.startActivity(intent);

                }

                @Override
                public void onFailure(String error) {
                    // isEmpty covers both null and ""; otherwise the error text is put in front of
                    // the fixed retry message.
                    if (TextUtils.isEmpty(error)) {

                        ToastView.toast(context, "暂时没有获取到客户，请到工作台查看，或稍后重试！");

                    } else {

                        ToastView.toast(context, error.toString() + ",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });

        } else {

            // Mirrors the sales branch, loading service-line data instead, with the same extras on
            // success and the same toasts on failure.
            mCRMCustomerDataManager.loadServiceLineAsync(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {

                    Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                    intent.putExtra("id", customerId);
                    intent.putExtra("customerFromType", customerFromType);
                    context.startActivity(intent);

                }

                @Override
                public void onFailure(String error) {
                    if (TextUtils.isEmpty(error)) {

                        ToastView.toast(context, "暂时没有获取到客户，请到工作台查看，或稍后重试！");

                    } else {

                        ToastView.toast(context, error.toString() + ",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });
        }

    }

    /**
     * Sets a static flag on CRMConstant: true for SALE_CUSTOMER and false for any other value.
     * jumpToCustomerInfoPage calls this before starting any load.
     */
    public void setCustomerType(int type) {
        if (type == CRMConstant.SALE_CUSTOMER) {
            CRMConstant.setModule(true);
        } else {
            CRMConstant.setModule(false);
        }
    }

}
