/*
 * Screen for creating an execution record from a dynamic form. launch packs the form id, create
 * mode, customer id and title into the intent; onCreate reads them back, sets up the form fragment
 * and title with a save button, loads the form's execution fields through a listener, and starts
 * the scroll helper. The save listener eventually calls submit, which turns the form values into a
 * request and sends it with a success callback. While the scroll helper is running its exit
 * animation, all touches are swallowed.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.WorkExecutionCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.request.ExecutionCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExecutionCreateActivity extends FormTypeActivity {
    /**
     * Intent extra keys shared by launch and initIntent; both sides must use the same names.
     */
    public static String EXTRA_FORM_ID = "formId";
    public static String EXTRA_CREATE_MODE = "createMode";
    public static String EXTRA_CUSTOMER_ID = "customerId";
    public static String EXTRA_TITLE = "title";
    /**
     * -1 means no customer was given; quick create passes -1.
     */
    protected long customerId = -1;
    protected long formId = -1;
    protected CreateMode createMode;
    /**
     * Replaced in initFragment by the fragment the base class actually shows.
     */
    protected WorkExecutionCreateFragment fragment = new WorkExecutionCreateFragment();
    protected List<DBFormField> formFields = new ArrayList<>();
    protected HashMap<String, Object> formValues;
    protected String title;
    public BasicBarScrollHelper scrollHelper;

    private DMListener<List<DBFormField>> fieldsListener = new ExecutionCreateListListener(this);

    /**
     * Quick create has no customer, so -1 is passed as the customer id.
     */
    public static void startQuickCreate(Context context, long formId, String title) {
        launch(context,formId, title, CreateMode.QUICK_CREATE, -1);
    }

    public static void launch(Context context, long formId, String title, CreateMode createMode, long customerId) {
        Intent intent = new Intent(context, ExecutionCreateActivity.class);
        intent.putExtra(EXTRA_FORM_ID, formId);
        intent.putExtra(EXTRA_CREATE_MODE, createMode);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    private void loadExecutionFields() {
        FormManager.getInstance().getFormDataManager().getExecutionFieldByFormId(formId, fieldsListener);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new WorkExecutionCreateFragment();
    }


    protected int getModuleId() {
        return 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so the form cannot be touched while the exit
        // animation plays.
        if (scrollHelper.exiting) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getActivityContentViewId() {
        // Reads from scrollHelper, which is why onCreate builds the helper before calling
        // super.onCreate.
        return scrollHelper.getLayoutId();
    }

    protected void initFragment() {
        fragment = (WorkExecutionCreateFragment) getFormFragment();
        fragment.setModule(getModuleId());
    }

    protected void initIntent() {
        formId = getIntent().getLongExtra(EXTRA_FORM_ID, -1L);
        // Works because CreateMode is Serializable; a missing extra leaves createMode null.
        createMode = (CreateMode) getIntent().getSerializableExtra(EXTRA_CREATE_MODE);
        customerId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID, -1L);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    protected void initTitle() {
        // Falls back to a default heading when the launcher passed no title or an empty one.
        if (TextUtils.isEmpty(title)) title = "执行工作";
        setTitle(title);
        addRightItemText("保存", saveClickListener);
    }

    private View.OnClickListener saveClickListener = new ExecutionCreateSubmitListener(this);

    @Override
    public void onBackPressed() {
        // Back is routed through the scroll helper so the screen leaves with its exit animation.
        scrollHelper.exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so the helper is non-null for getActivityContentViewId and
        // dispatchTouchEvent during and after creation.
        scrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Intent values must be read before the title is set and before the fields are loaded,
        // since both use title and formId.
        initIntent();
        initFragment();
        initTitle();
        loadExecutionFields();
        scrollHelper.init();
    }

    protected void submit(HashMap<String, Object> params) {
        // If the map cannot be turned into a request, nothing is sent and no loading indicator is
        // shown.
        ExecutionCreateRequest request = (ExecutionCreateRequest) CrmSaleUtils.createFromMap(params, ExecutionCreateRequest.class);
        if (request != null) {
            // Only normal create attaches the customer from the intent; quick create leaves
            // customer_id as the form values set it.
            if (createMode == CreateMode.NORMAL_CREATE)
                request.customer_id = customerId;
            request.form_id = formId;
            showLoading();
            ExecutionDataManager.getInstance().createExecution(request, new ExecutionCreateSuccessCallback(this));
        }
    }

    /**
     * Serializable so it can travel as an intent extra.
     */
    public enum CreateMode implements Serializable {
        QUICK_CREATE, NORMAL_CREATE
    }
}
