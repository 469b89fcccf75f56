/*
 * Lets the user edit an existing 回款 record. The bean passed through start() becomes the form
 * fragment's default values, and form 5's field definitions are requested. Pressing 下一步 turns the
 * form values into an OrderReceiveDataModel and opens ShenPiVerifyActivity with approvalDetail.
 * The result of that screen merges approver and cc choices back into approvalDetail. A later
 * onConfigApprovalDataForCRMListener call with type 11 sends the kept model and the approval data
 * to OrderManager, with the form and approval data managers holding this activity as a listener
 * from onCreate until onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReceiveEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.impl.OnConfigApprovalDataListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回款-编辑页面
 */
public class OrderReceiveEditActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {


    //公共常量配置
    public static String orderReceiveExtraKey = "order_receive";

    /**
     * Request code for the ShenPiVerifyActivity launch; onActivityResult only merges results whose
     * request code equals it.
     */
    public static int approvalRequestCode = 100;

    /**
     * The bean goes under orderReceiveExtraKey, the same key initIntent reads back with
     * getSerializableExtra; orderBean must be present, since onClick and updateOrderReceive
     * dereference it.
     */
    public static void start(Context from, OrderReceiveBean receiveBean) {
        Intent intent = new Intent(from, OrderReceiveEditActivity.class);
        intent.putExtra(orderReceiveExtraKey, receiveBean);
        from.startActivity(intent);
    }

    //UI编辑界面
    protected OrderReceiveEditFragment editFragment;
    //数据模型
    protected HashMap<String, Object> formValues;
    //数据实例模型
    protected OrderReceiveDataModel dataModel;
    //回款实例
    protected OrderReceiveBean orderBean;
    //常量配置
    protected int formId = 5;//回款表单
    /**
     * Sent to the approval screen as from_crm_order and compared with the orderType of approval
     * callbacks, so only callbacks carrying 11 trigger an update here.
     */
    protected int crmOrderType = 11;//用于进入审批页面，区分模块

    //表单字段
    protected List<DBFormField> dbFormFields = new ArrayList<>();
    //审批组件模型
    protected ArrayList<FormFieldModel> formFieldModels = new ArrayList<>();
    //审批详情实例
    protected ApprovalDetailOrCreateBean approvalDetail = new ApprovalDetailOrCreateBean();
    //表单默认值
    protected Map<String, Object> defaultValues = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: initFragment must set editFragment before initData fills it, and
        // initIntent must load orderBean before initData converts it.
        super.onCreate(savedInstanceState);
        //设置侧滑
        setSwipeBackEnable(false);
        //注册
        register();
        //初始化编辑组件
        initFragment();
        //初始化数据
        initIntent();
        //设置标题
        initTitle();
        //装配数据
        initData();
        //请求字段
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }


    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalDataManager.getInstance().register(this);
    }

    private void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalDataManager.getInstance().unregister(this);
    }

    private void initFragment() {
        editFragment = (OrderReceiveEditFragment) getFormFragment();
        //设置模块
        editFragment.setModule(getModuleType());
    }

    private void initIntent() {
        orderBean = (OrderReceiveBean) getIntent().getSerializableExtra(orderReceiveExtraKey);
    }

    private void initTitle() {
        setTitle("编辑回款");
        addRightItemText("下一步", this);
    }

    private void initData() {
        //装配默认数据
        if (orderBean != null) {
            // The fragment is cleared before the defaults are applied, so only the bean's values
            // are shown.
            defaultValues = CrmSaleUtils.toFieldMap(orderBean);
            editFragment.removeAllValues();
            editFragment.setupDefaultValues(defaultValues);
        }
        // approvalDetail is sent on every 下一步 press: form_id 5 matches formId, uid is the current
        // user id as a string, status is 1 and form_apply comes from the overridable getApplyType.
        approvalDetail.setForm_id(5L);
        approvalDetail.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalDetail.setStatus(1);
        approvalDetail.setForm_apply(getApplyType());
    }

    private void initFields() {
        //加载表单字段
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, false, fieldListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener already exists
     * when initFields and onFormFieldIncrementSuccess pass it on.
     */
    private DMListener<List<DBFormField>> fieldListener = new OrderReceiveFormFieldsListener(this);


    @Override
    public void onFormFieldIncrementSuccess(Long formBeanId) {
        // formBeanId is unboxed and compared numerically with formId, so fields are reloaded only
        // when form 5 was incremented.
        if (formId == formBeanId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formBeanId, false, fieldListener);
        }
    }


    public int getApplyType() {
        return 5;
    }

    protected int getModuleType() {
        return 1;
    }

    protected void updateOrderReceive(OrderReceiveDataModel model, ApprovalData data) {
        showLoading();
        OrderManager.getInstance().orderReceiveUpdate(orderBean.id, model, data, new OrderReceiveUpdateCallback(this));
    }


    @Override
    protected FormFragment createFormFragment() {
        return new OrderReceiveEditFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked, not resultCode; the
        // approval screen's bean arrives as JSON keyed by its class name.
        if (null != data && requestCode == approvalRequestCode) {
            String approvalActivity = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean fromRefundInfo = new Gson().fromJson(approvalActivity, ApprovalDetailOrCreateBean.class);
            // Only approve_info and cc_user are copied, leaving the fields set in initData, so the
            // next 下一步 press resends the chosen approvers.
            approvalDetail.setApprove_info(fromRefundInfo.getApprove_info());
            approvalDetail.setCc_user(fromRefundInfo.getCc_user());
        }
    }

    @Override
    public void onClick(View v) {
        //获取数据，跳转到审批页面
        formValues = editFragment.getValues();
        // all keeps a copy of the raw form values for the approval screen, while tempMap is filled
        // by collectCustomFields and becomes the request model.
        HashMap<String, Object> all = new HashMap<>();
        if (null != formValues) {
            all.putAll(formValues);
            List<CustomFields> customFields = new ArrayList<>();
            HashMap<String,Object> tempMap = new HashMap<>();
            CrmSaleUtils.collectCustomFields(formValues, dbFormFields, customFields, tempMap);
            HashMap<String, Object> customFieldHashMap = new HashMap<>();
            // Flattens the CustomFields into key to value pairs; a repeated key keeps its last
            // value, and the result is stored under custom_fields.
            for (CustomFields customFields1 : customFields) {
                customFieldHashMap.put(customFields1.getKey(), customFields1.getValue());
            }
            tempMap.put("custom_fields", customFieldHashMap);
            // The model waits in dataModel for the approval callback; order_id is taken from the
            // original bean, not from the form values.
            dataModel = (OrderReceiveDataModel) CrmSaleUtils.createFromMap(tempMap, OrderReceiveDataModel.class);
            dataModel.order_id = orderBean.order_id;
            Intent intent = new Intent(this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", crmOrderType);
            intent.putExtra("create_result_bean", approvalDetail);
            intent.putExtra("formModels", formFieldModels);
            intent.putExtra("formValues", all);
            startActivityForResult(intent, approvalRequestCode);
        }
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer orderType, ApprovalData approvalData) {
        // dataModel is only built in onClick, so this callback must follow a 下一步 press; before
        // that it is null.
        if (crmOrderType == orderType) {
            updateOrderReceive(dataModel, approvalData);
        }
    }



}
