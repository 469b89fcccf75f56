/*
 * Edit form for an open-sea customer, built on CRMBaseFormTypeActivity's hooks. initIntent reads
 * the customer id, or -1 when it is absent, and initFragment configures the
 * SeaCustomerEditFragment. initData loads the customer through SeaCustomerEditLoadCallback.
 * onFinish turns the loaded field definitions into form models with open_sea_id made read-only.
 * The title bar's save item is handled by SeaCustomerSaveClickListener, which can build a request
 * with buildUpdateRequest and send it with saveCustomer.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.SeaCustomerEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeaCustomerEditActivity extends CRMBaseFormTypeActivity {
    public SeaCustomerEditFragment editFragment;
    protected HashMap<String, Object> formValues;
    protected List<DBFormField> formFields;
    public Map<String, Object> formData;
    public DBCustomer customer;
    protected long customerId;
    /**
     * Key shared by start and initIntent.
     */
    public static String EXTRA_CUSTOMER_ID = "customerId";

    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, SeaCustomerEditActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        context.startActivity(intent);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new SeaCustomerEditFragment();
    }

    @Override
    protected void initData() {
        CustomerDataManager.getInstance().getCustomer(this.customerId, new SeaCustomerEditLoadCallback(this));
    }

    @Override
    protected void initFragment() {
        this.editFragment = (SeaCustomerEditFragment) getFormFragment();
        // -1 means no id came in the intent, so the fragment gets no customer id.
        if (this.customerId != -1) {
            this.editFragment.setCustomerId(customerId);
        }
        this.editFragment.setModule(getModuleType());
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        this.customerId = intent.getLongExtra(EXTRA_CUSTOMER_ID, -1);
    }

    @Override
    protected void initTitle() {
        this.setTitle("编辑客户");
        this.addRightItemText("保存", saveClickListener);
    }

    @Override
    public void onFinish(List<DBFormField> s) {
        // An empty result leaves formFields and the fragment's models as they were.
        if (ListUtils.isEmpty(s))
            return;
        this.formFields = s;
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField field : this.formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            // The open-sea field stays in the form but cannot be edited.
            if (field.getField_name().equals("open_sea_id")) {
                model.mIsReadOnly = true;
            }
            formFieldModels.add(model);
        }
        this.editFragment.setFieldModels(formFieldModels);
    }

    /**
     * Created when the activity object is constructed; its place after the methods does not delay
     * it.
     */
    private View.OnClickListener saveClickListener = new SeaCustomerSaveClickListener(this);

    protected CustomerUpdateRequest buildUpdateRequest(HashMap<String, Object> formValues) {
        // Copies the form values into a CustomerUpdateRequest through createFromMap.
        return (CustomerUpdateRequest) CrmSaleUtils.createFromMap(formValues, CustomerUpdateRequest.class);
    }

    protected void saveCustomer(CustomerUpdateRequest request) {
        // Loading is shown before the edit request, and SeaCustomerEditCallback receives the
        // result.
        this.showLoading();
        CustomerDataManager.getInstance().customerEdit(request, new SeaCustomerEditCallback(this));
    }

    //-------------------------------模板方法区-----------------------------------
    protected int getModuleType() { return 1; }
    @Override
    protected long getFormId() {
        return 1;
    }
}
