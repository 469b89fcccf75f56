/*
 * Builds a refund approval form for a card order and walks it through a two-screen approval.
 * initIntent reads the order from the intent, initFragment keeps the form fragment, initFields
 * asks for the fields of form 36, and initData pre-fills the form from the order. Tapping "下一步"
 * reads the form values and starts ShenPiVerifyActivity for a result, whose approver and cc data
 * are copied back in onActivityResult. When ApprovalDataManager, which register and unregister
 * attach this activity to, reports the configured approvers, submitRefundApprove posts the refund
 * request.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.fragment.CardOrderRefundApproveFragment;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;
import com.dalrinor.workspace.card.model.http.request.CardRefundApprovePostRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.impl.OnConfigApprovalDataListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardOrderRefundApproveActivity extends CommonFormTypeActivity implements View.OnClickListener, OnConfigApprovalDataListener {

    /**
     * Request code for ShenPiVerifyActivity; onActivityResult only handles results that carry this
     * value.
     */
    public static int REQUEST_APPROVE = 101;
    /**
     * Sent unchanged to ShenPiVerifyActivity as the "formModels" extra.
     */
    protected ArrayList<FormFieldModel> formModels = new ArrayList<>();
    List<DBFormField> dbFields;
    CardOrderRefundApproveFragment refundFragment;
    /**
     * 退款备注
     **/
    private String refundRemark;
    //审核成功第一步后，需要现在实例，填充给下个activity进行审核数据显示
    private ApprovalDetailOrCreateBean createResultBean = new ApprovalDetailOrCreateBean();
    /**
     * Read from the "key_order_bean" extra; when it is null, initData skips pre-filling the form.
     */
    private CardOrderBean orderBean;
    /**
     * Sent to ShenPiVerifyActivity as the "from_crm_order" extra.
     */
    private int fromCrmOrderType = 3;

    @Override
    protected FormFragment createFormFragment() {
        return new CardOrderRefundApproveFragment();
    }

    @Override
    protected void initData() {

        // Form id 36 is the same id initFields loads fields for; the bean is filled here so it can
        // travel as an extra to the next screen.
        createResultBean.setForm_id(36L);
        createResultBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        createResultBean.setStatus(1);
        // Uses refundFragment, so initFragment must have run before this.
        if (orderBean != null) {
            Map<String, Object> formContentMap = ModelUtils.objectToMap(orderBean);
            // The nested refund object is flattened: its own key is dropped and its fields are
            // merged in at the top level.
            formContentMap.remove("refund_data");
            Map<String, Object> refund_map = ModelUtils.objectToMap(orderBean.getRefund_data());
            // The refund record's "id" is removed before merging so it cannot overwrite the
            // order's "id" key.
            refund_map.remove("id");
            formContentMap.putAll(refund_map);
            // Shows the WeChat name with the remark name in brackets when there is one, e.g. "Amy"
            // and "Boss" give "Amy(Boss)", while an empty remark gives just "Amy".
            formContentMap.put("card_user_id", TextUtils.isEmpty(orderBean.getRemark_name()) ? orderBean.getWechat_name() : orderBean.getWechat_name() + "(" + orderBean.getRemark_name() + ")");
            refundFragment.setDefaultValues(formContentMap);
            // Reloading after setting defaults makes the form view show the pre-filled values.
            refundFragment.reloadFormView();
        }
    }

    @Override
    protected void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(36L, new RefundApproveFieldsListener(this));
    }

    @Override
    protected void initFragment() {
        refundFragment = (CardOrderRefundApproveFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        orderBean = (CardOrderBean) this.getIntent().getSerializableExtra("key_order_bean");
    }

    @Override
    protected void initTitle() {
        setTitle("退款审批");
        addRightItemText("下一步", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, leaving createResultBean unchanged.
        if (data != null) {
            if (requestCode == REQUEST_APPROVE) {
                Intent intent = data;
                String entStr = intent.getStringExtra(ShenPiVerifyActivity.class.getName());
                Gson gson = new Gson();
                ApprovalDetailOrCreateBean detailOrCreateBean = gson.fromJson(entStr, ApprovalDetailOrCreateBean.class);
                // Only approve_info and cc_user are copied back; the form id, uid and status set
                // in initData are kept.
                createResultBean.setApprove_info(detailOrCreateBean.getApprove_info());
                createResultBean.setCc_user(detailOrCreateBean.getCc_user());
            }
        }
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> formValues = refundFragment.getValues();
        // A null map ends the click without opening the next screen.
        if (formValues != null) {
            // The map must hold a non-null "refund_remark"; it is saved here because
            // submitRefundApprove reads it later, so this click has to come before submission.
            refundRemark = formValues.get("refund_remark").toString();
            // The values are copied into a new HashMap before being put into the intent as
            // "formValues".
            HashMap formContent = new HashMap<>();
            formContent.putAll(formValues);
            //启动第二个审核界面
            Intent intent = new Intent(this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", fromCrmOrderType);
            intent.putExtra("create_result_bean", createResultBean);
            intent.putExtra("formModels", formModels);
            intent.putExtra("formValues", formContent);
            startActivityForResult(intent, REQUEST_APPROVE);

        }
    }

    /**
     * 审批人配置完成后提交退款审批
     */
    @Override
    public void onConfigApprovalDataForCRMListener(Integer updateID, ApprovalData approval_data) {
        submitRefundApprove(approval_data);
    }

    @Override
    protected void register() {
        ApprovalDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ApprovalDataManager.getInstance().unregister(this);
    }

    /**
     * Builds the request from the approver and cc users of the configured approval data, the
     * remark saved in onClick and the order id, then shows loading while RefundApproveCallback
     * waits for the reply.
     */
    protected void submitRefundApprove(ApprovalData data) {
        showLoading();
        CardRefundApprovePostRequest request = new CardRefundApprovePostRequest();
        request.setCc_user(data.getCcUser());
        request.setApprove_user(data.getApproveUser());
        request.setRefund_remark(refundRemark);
        request.setId(orderBean.getId());
        CardDataManager.getInstance().postOrderRefundApproveInvalid(request, new RefundApproveCallback(this));
    }
}
