/*
 * Read-only form screen showing one customer, chosen by an id passed in the intent. On creation it
 * sets up the form fragment and registers for form-field and customer updates. It then loads the
 * customer and the fields of form 1 through callbacks. Later field updates for form 1 reload the
 * fields, and any customer update reloads the customer. Registration is undone in onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.SeaCustomerInfoFragment;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeaCustomerInfoActivity extends FormTypeActivity implements FormFieldIncrementListener, CustomerIncrementListener {
    /**
     * Stays -1 until initIntent reads the extra, and stays -1 if the extra is absent.
     */
    protected long customerId = -1 ;
    protected List<DBFormField> fields = new ArrayList<>() ;
    /**
     * Module number given to the fragment in initFragment. Being a protected method, a subclass
     * can override it.
     */
    protected int getModuleType() { return 1 ;  }
    public SeaCustomerInfoFragment fragment;
    public DBCustomer customer ;

    public Map<String, Object> formValues = new HashMap<>();

    /**
     * One callback instance handles both the first field load and reloads after field updates.
     */
    private DMListener<List<DBFormField>> fieldsListener = new SeaCustomerFormFieldsListener(this) ; // 字段请求数据回调

    @Override protected FormFragment createFormFragment() {
        return new SeaCustomerInfoFragment();
    }

    protected void initFragment() {
        fragment = (SeaCustomerInfoFragment) getFormFragment() ;
        fragment.mEditable = false;
        fragment.setModule(getModuleType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initFragment comes first so the fragment is set before any load starts. register
        // precedes loading so updates during the load are not missed. initIntent must run before
        // initData because it sets customerId.
        initFragment() ;
        register();
        initTitle() ;
        initIntent() ;
        initData() ;
        initFields() ;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so the managers stop notifying this activity once it is
        // destroyed.
        unregister();
    }

    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        CustomerDataManager.getInstance().register(this);
    }

    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        CustomerDataManager.getInstance().unregister(this);
    }

    // 初始化标题
    private void initTitle() { setTitle("客户详情"); }

    // 读取传入的客户id
    private void initIntent() { customerId = getIntent().getLongExtra(customerIdExtra, -1 ) ; }

    // 初始化数据
    protected void initData() {
        showLoading();
        // Loading is shown first, and SeaCustomerInfoCallback gets the result for customerId. That
        // id is -1 when no extra was passed.
        CustomerDataManager.getInstance().getCustomer(customerId, new SeaCustomerInfoCallback(this));
    }

    // 初始化表单字段信息
    private void initFields() {
        // Fetches the fields of form id 1 using the shared fieldsListener.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, fieldsListener);
    }


    /**
     * This key is written by start and read by initIntent, so both must use the same value.
     */
    public static String customerIdExtra = "customerId" ;
    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, SeaCustomerInfoActivity.class);
        intent.putExtra(customerIdExtra, customerId);
        context.startActivity(intent);
    }



    @Override public void onFormFieldIncrementSuccess(Long formId) {
        // Only increments for form 1, the form this screen uses, trigger a field reload.
        if (formId == 1L) {
            // The reload passes an extra false argument that the first load in initFields does
            // not. The same listener receives the result.
            FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, false, fieldsListener);
        }
    }

    @Override
    public void onCustomerIncrementComplete() {
        // Every customer increment reloads this customer, and the loading indicator shows again.
        initData() ;
    }
}
