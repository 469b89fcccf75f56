/*
 * Lets the user edit an existing refund. The bean from start() becomes default form values, and
 * form 7's field definitions are requested. Pressing 下一步 builds an OrderRefundDataModel from the
 * form and opens ShenPiVerifyActivity with approvalDetail, and the result merges approver and cc
 * choices back into approvalDetail. A later onConfigApprovalDataForCRMListener call with type 13
 * sends the kept model and the approval data to OrderManager.orderRefundUpdate. The form and
 * approval data managers hold this activity as a listener from onCreate until onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReFundEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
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
 * 退款-编辑页面
 */
public class OrderRefundEditActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {


    //公共常量配置
    public static String refundExtraKey = "order_refund";

    /**
     * Same value as OrderReceiveEditActivity's; each activity only checks it against its own
     * results.
     */
    public static int approvalRequestCode = 100;

    /**
     * The bean goes under refundExtraKey, which initIntent reads back; refundBean must be present,
     * since onClick and updateRefund dereference it.
     */
    public static void start(Context from, OrderRefundBean refundBean) {
        Intent intent = new Intent(from, OrderRefundEditActivity.class);
        intent.putExtra(refundExtraKey, refundBean);
        from.startActivity(intent);
    }

    //UI编辑界面
    protected OrderReFundEditFragment editFragment;
    //数据模型
    protected HashMap<String, Object> formValues;
    //数据实例模型
    protected OrderRefundDataModel dataModel;
    //退款实例
    protected OrderRefundBean refundBean;
    //常量配置
    protected int formId = 7;//退款表单
    /**
     * Compared with the orderType of approval callbacks; only 13 triggers updateRefund, so
     * callbacks carrying 11 are ignored here.
     */
    protected int crmOrderType = 13;//用于进入审批页面，区分模块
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
        super.onCreate(savedInstanceState);
        //设置侧滑
        setSwipeBackEnable(false);
        //注册
        register();
        // initTitle uses no bean data, so it can run before initIntent; initIntent must still
        // precede initData, which reads refundBean.
        initFragment();
        initTitle();
        initIntent();
        initData();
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
        editFragment = (OrderReFundEditFragment) getFormFragment();
        //设置模块
        editFragment.setModule(getModuleType());
    }

    private void initIntent() {
        // If the extra is missing, refundBean stays null and defaultValues keeps its empty map.
        refundBean = (OrderRefundBean) getIntent().getSerializableExtra(refundExtraKey);
        if (null != refundBean) {
            defaultValues = CrmSaleUtils.toFieldMap(refundBean);
        }
        approvalDetail.setForm_id(7L);
    }

    private void initTitle() {
        setTitle("编辑回款");
        addRightItemText("下一步", this);
    }

    private void initData() {
        //装配默认数据
        if (refundBean != null) {
            defaultValues = CrmSaleUtils.toFieldMap(refundBean);
            // Clearing first leaves only the bean's values in the fragment.
            editFragment.removeAllValues();
            editFragment.setupDefaultValues(defaultValues);
        }
        // Sent on every 下一步 press: form_id 7 matches formId, uid is the current user id as a
        // string, status is 1 and form_apply comes from getApplyType.
        approvalDetail.setForm_id(7L);
        approvalDetail.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalDetail.setStatus(1);
        approvalDetail.setForm_apply(getApplyType());
    }

    /**
     * Uses the two-argument overload, while increment reloads pass false explicitly.
     */
    private void initFields() {
        //加载表单字段
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }

    /**
     * Created at construction, before onCreate, so initFields can pass it at once.
     */
    private DMListener<List<DBFormField>> fieldListener = new OrderRefundEditFieldsListener(this);

    @Override
    public void onFormFieldIncrementSuccess(Long formBeanId) {
        if(formId == formBeanId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formBeanId, false, fieldListener);
        }
    }


    /**
     * Returns 5, like the receive edit page; overriding it changes the form_apply in
     * approvalDetail.
     */
    public int getApplyType() {
        return 5;
    }

    protected int getModuleType() {
        return 1;
    }

    protected void updateRefund(OrderRefundDataModel model, ApprovalData data) {
        showLoading();
        // The refund id comes from the original bean, not the form.
        OrderManager.getInstance().orderRefundUpdate(refundBean.id, model, data, new OrderRefundUpdateCallback(this));
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderReFundEditFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked, not resultCode; the bean
        // arrives as JSON keyed by ShenPiVerifyActivity's class name.
        if (null != data && requestCode == approvalRequestCode) {
            String approvalActivity = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean fromRefundInfo = new Gson().fromJson(approvalActivity, ApprovalDetailOrCreateBean.class);
            // Only approve_info and cc_user are copied, so a repeated 下一步 press resends the chosen
            // approvers.
            approvalDetail.setApprove_info(fromRefundInfo.getApprove_info());
            approvalDetail.setCc_user(fromRefundInfo.getCc_user());
        }
    }

    @Override
    public void onClick(View v) {
        //获取数据，跳转到审批页面
        formValues = editFragment.getValues();
        // all carries the raw form values to the approval screen; tempMap is filled by
        // collectCustomFields and becomes the request model.
        HashMap<String, Object> all = new HashMap<>();
        if (null != formValues) {
            all.putAll(formValues);
            List<CustomFields> customFields = new ArrayList<>();
            HashMap<String,Object> tempMap = new HashMap<>();
            CrmSaleUtils.collectCustomFields(formValues, dbFormFields, customFields, tempMap);
            HashMap<String, Object> customFieldHashMap = new HashMap<>();
            // A repeated custom field key keeps its last value; the map is stored under
            // custom_fields.
            for (CustomFields customFields1 : customFields) {
                customFieldHashMap.put(customFields1.getKey(), customFields1.getValue());
            }
            tempMap.put("custom_fields", customFieldHashMap);
            // Kept in dataModel until the approval callback; order_id is taken from the original
            // bean.
            dataModel = (OrderRefundDataModel) CrmSaleUtils.createFromMap(tempMap, OrderRefundDataModel.class);
            dataModel.order_id = refundBean.order_id;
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
        // dataModel is only built in onClick, so this update needs a prior 下一步 press; before that
        // it is null.
        if (crmOrderType == orderType) {
            updateRefund(dataModel, approvalData);
        }
    }
}
