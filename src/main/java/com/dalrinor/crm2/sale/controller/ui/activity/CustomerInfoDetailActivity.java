/*
 * Read-only form screen for one customer. onCreate sets up the fragment, registers for form
 * increments and reads the customer id and DRP flag. It then starts two fetches: the customer,
 * from the DRP or CRM data manager, and the fields of form 1. bindCustomer stores the customer,
 * turns it into form values, loads its contacts and builds the form when fields are present.
 * setupFormFields turns the field list into display models and appends, under a separator, fields
 * found only in the customer's form rule. Field increments for form 1 fetch the fields again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerInfoDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerInfoDetailActivity extends FormTypeActivity implements FormFieldIncrementListener {
    /**
     * Stays -1 when the intent carries no customerId.
     */
    protected long customerId = -1L;

    public static String customerIdKey = "customerId";
    public CustomerInfoDetailFragment detailFragment;


    protected DBCustomer customer;
    protected List<DBFormField> formFields = new ArrayList<>();
    protected Map<String, Object> formValues = new HashMap<>();

    /**
     * Set from the "from_drp" extra, which only startFromDrp puts. It selects the DRP data manager
     * and hides two fields in setupFormFields.
     */
    public boolean fromDrp = false;

    public static void start(Context ctx, long customerId) {
        Intent intent = new Intent(ctx, CustomerInfoDetailActivity.class);
        intent.putExtra(customerIdKey, customerId);
        ctx.startActivity(intent);
    }


    public static void startFromDrp(Context ctx, long customerId) {
        Intent intent = new Intent(ctx, CustomerInfoDetailActivity.class);
        intent.putExtra(customerIdKey, customerId);
        intent.putExtra("from_drp", true);
        ctx.startActivity(intent);
    }

    private DMListener<List<DBFormField>> fieldListener = new CustomerFormFieldsListener(this);                                    //字段的回调

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, fieldListener);
    }

    private void initIntent() {
        customerId = getIntent().getLongExtra(customerIdKey, -1L);
        fromDrp = getIntent().getBooleanExtra("from_drp", false);
    }

    private void initTitle() {
        setTitle("客户信息");
    }

    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    public FormFragment createFormFragment() {
        return new CustomerInfoDetailFragment();
    }

    /**
     * Precondition: customer must be non-null; bindCustomer calls this only after its null check.
     */
    protected void loadContactList() {
        ContactManager.getInstance().getCustomerContactList(customer.getId(), new CustomerContactListCallback(this));
    }

    protected void initData() {
        //获取数据详情
        if (fromDrp) {
            // Fully qualified because the DRP CustomerDataManager shares its simple name with the
            // imported CRM one; each path uses its own callback type.
            com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().getCustomerDetail(customerId, new CustomerInfoHttpCallback(this));
        } else {
            CustomerDataManager.getInstance().getCustomer(customerId, new CustomerInfoCallback(this));
        }
    }


    protected void initFragment() {
        detailFragment = (CustomerInfoDetailFragment) getFormFragment();
        detailFragment.mEditable = false;
        detailFragment.setModule(getModuleType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFragment can run before initIntent here because getModuleType returns a constant and
        // reads nothing from the intent.
        initFragment();
        register();
        initIntent();
        initTitle();
        initData();
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        if (formId == 1L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, false, fieldListener);
        }
    }

    public void bindCustomer(DBCustomer customer) {
        this.customer = customer;
        // A null customer is stored, but the form values and the fragment are left as they were.
        if (this.customer != null) {
            this.formValues = this.customer.toFormFieldModelMap();
            detailFragment.setCustomer(this.customer);
            loadContactList();
            // Form setup runs here only if formFields already holds fields; with an empty list,
            // this call builds nothing.
            if (!ListUtils.isEmpty(formFields)) {
                setupFormFields(formFields, this.customer.getForm_rule());
            }
        }
    }

    protected void setupFormFields(List<DBFormField> formFields, List<DBFormField> formRuleFields) {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField formField : formFields) {
            // The name field is always left out of the list.
            if (formField.getField_name().equals("name")) {
                continue;
            }
            // open_sea_id and is_important are dropped only for DRP customers; with fromDrp false,
            // only name is skipped.
            if (fromDrp && formField.getField_name().equals("open_sea_id")) {
                continue;
            }

            if (fromDrp && formField.getField_name().equals("is_important")) {
                continue;
            }
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(formField);
            fieldModels.add(model);
        }

        //历史的字段
        List<DBFormField> historyFields = FormUtils.getHistoryFormFields(formFields, formRuleFields);
        // historyFields comes from comparing the current fields with the customer's form rule.
        // When it is non-empty, a separator model named delete_line, titled "deleted fields", is
        // added first, so these fields appear after all current ones.
        if (!ListUtils.isEmpty(historyFields)) {
            FormFieldModel lineField = new FormFieldModel();
            lineField.mTitleAlign = 2;
            lineField.mTitle = "已被删除字段";
            lineField.mFieldType = "separator";
            lineField.mFieldName = "delete_line";
            fieldModels.add(lineField);
            for (DBFormField historyField : historyFields) {
                FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(historyField);
                fieldModels.add(model);
            }
        }

        // Old values are cleared, and the current formValues are installed before the new field
        // models are set.
        detailFragment.removeAllValues();
        detailFragment.setupDefaultValues(this.formValues);
        detailFragment.setFieldModels(fieldModels);
    }

    protected int getModuleType() {
        return 1;
    }
}
