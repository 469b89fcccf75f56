/*
 * Screen for creating a follow-up record from a dynamic form. start or startWithCustomer put a
 * CreateMode, and optionally a customer id, into the intent. initIntent reads them back, and
 * initFragment passes the customer id and module to the form fragment. onFinish turns the received
 * field list into display models. In NORMAL_CREATE it drops the customer_id field; otherwise it
 * makes that field editable and important. submit converts the form values to a request, attaches
 * the intent's customer id in NORMAL_CREATE, shows loading and sends the request through
 * ActiveManager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.ActiveCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.request.ActiveCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跟进记录创建界面
 */

public class ActiveCreateActivity extends CRMBaseFormTypeActivity {

    /**
     * QUICK_CREATE lets the user pick the customer on the form. NORMAL_CREATE takes the customer
     * from the intent and hides that field.
     */
    public enum CreateMode implements Serializable {
        QUICK_CREATE,//快速创建，列表创建
        NORMAL_CREATE,//普通创建
    }

    protected CreateMode mode;

    // 客户id
    protected long customerId;

    protected ActiveCreateFragment createFragment;

    /**
     * Replaced only by a non-empty list in onFinish, so an empty or null delivery keeps the
     * previous fields.
     */
    protected List<DBFormField> formFields = new ArrayList<>();

    private View.OnClickListener saveClickListener = new ActiveCreateClickListener(this);

    public static void start(Context context, CreateMode mode) {
        Intent intent = new Intent(context, ActiveCreateActivity.class);
        intent.putExtra("CREATE_MODE", mode);
        context.startActivity(intent);
    }

    /**
     * Unlike start, this also passes the customer id. Without it, initIntent falls back to -1.
     */
    public static void startWithCustomer(Context context, CreateMode mode, long id) {
        Intent intent = new Intent(context, ActiveCreateActivity.class);
        intent.putExtra("CREATE_MODE", mode);
        intent.putExtra("CUSTOMER_ID", id);
        context.startActivity(intent);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ActiveCreateFragment();
    }

    @Override
    protected void initFragment() {
        createFragment = (ActiveCreateFragment) getFormFragment();
        createFragment.setActiveId(customerId);
        createFragment.setModule(getModule());
    }

    @Override
    protected void initIntent() {
        mode = (CreateMode) getIntent().getSerializableExtra("CREATE_MODE");
        // Defaults to -1 when the extra is absent, as it is when the screen is launched through
        // start.
        customerId = getIntent().getLongExtra("CUSTOMER_ID", -1L);
    }

    @Override
    protected void initTitle() {
        setTitle("添加跟进记录");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void submit(Map<String, Object> formInfo) {
        ActiveCreateRequest request = (ActiveCreateRequest) CrmSaleUtils.createFromMap(formInfo, ActiveCreateRequest.class);
        // Only NORMAL_CREATE overrides customer_id with the intent's id. In QUICK_CREATE the
        // request keeps whatever the form map produced.
        if (mode == CreateMode.NORMAL_CREATE) {
            request.customer_id = customerId;
        }
        showLoading();
        ActiveManager.getInstance().createActive(request, new ActiveCreateCallback(this));
    }

    @Override
    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    protected long getFormId() {
        return 9L;
    }

    protected int getModule() {
        return 1;
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // A null or empty field list leaves the fragment's current fields untouched.
        if (ListUtils.isEmpty(fields)) {
            return;
        }
        formFields = fields;
        List<FormFieldModel> showFields = new ArrayList<>();
        for (DBFormField field : formFields) {
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
            if (field.getField_name().equals("customer_id")) {
                // The customer is already fixed by the intent, so the field is not shown at all.
                if (mode == CreateMode.NORMAL_CREATE) {
                    continue;
                }
                // In quick mode the user must choose the customer, so the field is forced editable
                // and marked important.
                fieldModel.mIsReadOnly = false;
                fieldModel.mIsImportant = true;
            }
            showFields.add(fieldModel);
        }
        createFragment.setFieldModels(showFields);
    }
}
