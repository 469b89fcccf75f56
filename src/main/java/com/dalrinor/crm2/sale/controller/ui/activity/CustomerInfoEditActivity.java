/*
 * Edit screen for an existing customer from CRM or DRP. It reads the customer id and source,
 * configures a CustomerEditFragment with them, and loads both the customer from the matching data
 * manager and the fields of form 1. Fields are reloaded on increments for that form.
 * buildUpdateRequest and submitEdit turn a posted map into the source's request type and send it.
 * Deletion differs by source. CRM requests recycle rule type 1 and deletes with a reason picked in
 * DispatchReasonActivity, which returns through onActivityResult with request code 3. DRP confirms
 * in an action sheet and deletes directly.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.drp.model.request.DRPCustomerUpdateRequest;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerInfoEditActivity extends FormTypeActivity implements FormFieldIncrementListener, CustomerEditFragment.CustomerDeleteListener {
    protected long customerId = -1L;
    public Map<String, Object> fieldValues = new HashMap<>();
    public CustomerEditFragment editFragment;
    public DBCustomer customer;
    protected List<DBFormField> formFields;
    protected HashMap<String, Object> formValues;
    /**
     * Read from the "form_type" extra; it decides the request class, the data manager and the
     * delete flow.
     */
    protected FromType fromType = FromType.FROM_CRM;                //数据来源

    /**
     * DRP callers always get request code 100; CRM callers choose their own code.
     */
    public static void startForDrp(Activity act, long customerId) {
        Intent intent = new Intent(act, CustomerInfoEditActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("form_type", FromType.FROM_DRP);
        act.startActivityForResult(intent, 100);
    }

    public static void startForCrm(Activity act, long customerId, int requestCode) {
        Intent intent = new Intent(act, CustomerInfoEditActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("form_type", FromType.FROM_CRM);
        act.startActivityForResult(intent, requestCode);
    }

    private void initTitle() {
        setTitle("编辑客户");
        addRightItemText("保存", saveClickListener);
    }


    private DMListener<List<DBFormField>> fieldListener = new FormFieldsLoadListener(this);//字段的监听

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, fieldListener);
    }

    private void initFragment() {
        editFragment = (CustomerEditFragment) getFormFragment();
        editFragment.setFromType(fromType);
        // -1 means the intent had no id, so no id is passed to the fragment.
        if (customerId != -1) {
            editFragment.setCustomerId(customerId);
        }
        editFragment.setModule(getModuleType());
        editFragment.setDeleteListener(this);
    }

    private void initIntent() {
        customerId = getIntent().getLongExtra("customerId", -1);
        fromType = (FromType) getIntent().getSerializableExtra("form_type");
    }

    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    public FormFragment createFormFragment() {
        // The module is given at construction, and again through setModule in initFragment.
        return new CustomerEditFragment(getModuleType());
    }

    public enum FromType implements Serializable {
        FROM_CRM, FROM_DRP
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        register();
        // initIntent must come before initFragment, which hands fromType and customerId to the
        // fragment; register is paired with unregister in onDestroy.
        initIntent();
        initFragment();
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
        // Only form 1, the form fetched by initFields, triggers a field reload.
        if (formId == 1L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, false, fieldListener);
        }
    }

    /**
     * Maps the posted values onto the request class for the source. The cast requires
     * DRPCustomerUpdateRequest to be a CustomerUpdateRequest. When fromType is neither CRM nor
     * DRP, null is returned.
     */
    protected CustomerUpdateRequest buildUpdateRequest(HashMap<String, Object> postBody) {

        CustomerUpdateRequest request = null;
        if (fromType == FromType.FROM_CRM) {
            request = (CustomerUpdateRequest) CrmSaleUtils.createFromMap(postBody, CustomerUpdateRequest.class);
        } else if (fromType == FromType.FROM_DRP) {
            request = (CustomerUpdateRequest) CrmSaleUtils.createFromMap(postBody, DRPCustomerUpdateRequest.class);
        }
        return request;
    }

    protected void submitEdit(CustomerUpdateRequest request) {
        // Loading is shown before the call; CustomerUpdateCallback receives the outcome.
        showLoading();
        CustomerDataManager.getInstance().customerEdit(request, new CustomerUpdateCallback(this));
    }

    /**
     * RESULT_OK lets the caller that used startActivityForResult see a successful finish before
     * this screen closes.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doCustomerDelete() {
        // CRM deletion starts by fetching recycle rule type 1; the reason picker opened by
        // startDeleteReason returns through onActivityResult with request code 3.
        if (fromType == FromType.FROM_CRM) {
            //删除规则
            RecycleDataManager.getInstance().getRecycleRuleType(1, new RecycleRuleTypeCallback(this));
        } else if (fromType == FromType.FROM_DRP) {
            // DRP uses a one-item action sheet as its confirmation; tapping the only item
            // dismisses the sheet and starts the delete.
            String[] selectItems = new String[]{"确定"};
            ActionSheetDialog builderFeed = new ActionSheetDialog(this, selectItems, null);
            final ActionSheetDialog dialog = builderFeed.title("确认删除？").titleTextSize_SP(16f)
                    .titleTextColor(Color.BLACK);
            dialog.show();
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                dialog.dismiss();
                showLoading();
                // The id is read again from the intent and sent as text, so 42 becomes "42"; this
                // path does not use the loaded customer object.
                com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().deleteCustomers("" + getIntent().getLongExtra("customerId", -1L), new CustomerDeleteCallback(this));
            });
        }
    }

    private View.OnClickListener saveClickListener = new CustomerSaveClickListener(this);

    protected void startDeleteReason(List<String> extras) {
        // Request code 3 is the code that onActivityResult routes to deleteCustomer; the extras
        // are converted into the list of reasons offered.
        DispatchReasonActivity.startForResult(this, 3, "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(extras));
    }

    protected void deleteCustomer(String reason) {
        showLoading();
        // The CRM delete sends the loaded customer's id together with the chosen reason.
        if (customer != null) {
            CustomerDataManager.getInstance().customerDelete("" + customer.getId(), reason, new CustomerDeleteFailCallback(this));
        }
    }

    protected void initData() {
        showLoading();
        // The DRP manager is fully qualified because it shares its simple name with the imported
        // CRM one.
        if (fromType == FromType.FROM_DRP) {
            com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().getCustomerDetail(customerId, new CustomerInfoEditLoadListener(this));
        } else {
            CustomerDataManager.getInstance().getCustomer(customerId, new CustomerInfoEditCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data count, and an empty return_value is ignored.
        // Request code 3 carries the delete reason, and a non-empty reason string goes straight to
        // deleteCustomer.
        if (resultCode == RESULT_OK && data != null) {
            String extra = data.getStringExtra("return_value");
            if (!TextUtils.isEmpty(extra)) {
                switch (requestCode) {
                    case 3:
                        deleteCustomer(extra);
                        break;
                }
            }
        }
    }

    /**
     * Always 1; used both by the fragment constructor and by setModule.
     */
    protected int getModuleType() {
        return 1;
    }
}
