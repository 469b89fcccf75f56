/*
 * Shows the detail screen for one order document (an order, payment, invoice or refund record),
 * which arrives with its order through the launching intent. onCreate reads the extras, registers
 * with EventBus, sets the title, fills the views and hosts an OrderOperateFragment that gets the
 * same order, document and type. The document's approval status decides which bottom action group
 * is visible. Delete and revoke do not act here: after a confirm dialog they post tagged events. A
 * "document.update.success" event closes the screen, and approval info comes back through the
 * OrdersApprovalStatusListener callbacks.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.fragment.OrderOperateFragment;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @description : 订单/回款记录/发票记录/退款记录详情
 */
public class CRMOrderDocumentDetailActivity extends BaseActionBarActivity implements View.OnClickListener, ContextCommunication.OrdersApprovalStatusListener {


    /**
     * Both stay null until onCreate reads the extras. initTitleBar reads document.getType() with
     * no null check, so a launch without "DOCUMENT" fails there.
     */
    private Order order = null;
    private OrderDocument document = null;
    /**
     * This one instance gets its arguments in initFragment and receives the forwarded activity
     * results.
     */
    private OrderOperateFragment operateFragment = new OrderOperateFragment();
    private TextView orderDocumentApproveMan;
    private TextView orderDocumentApproveStatus;
    private LinearLayout lyApproveFailure;
    private LinearLayout lyInApprove;
    private boolean isPubCm;//是否为公共池
    /**
     * Stays -1 when the intent has no "TYPE" extra, and is passed on to the fragment unchanged.
     */
    private int type = -1;
    private String customerName = "";//订单的客户名字
    /**
     * Stays -1 until getOrderTicketInfo delivers an id. Tapping the status row before that opens
     * the approval detail with childid -1L.
     */
    private int ticketApprovalId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_order_document_detail);
        order = (Order) getIntent().getSerializableExtra("ORDER");
        document = getIntent().getParcelableExtra("DOCUMENT");
        isPubCm = getIntent().getBooleanExtra("Public_Customer", false);
        type = getIntent().getIntExtra("TYPE", -1);
        // getStringExtra returns null when the extra is absent, and initView shows that as an
        // empty string.
        customerName = getIntent().getStringExtra("CUSTOMER_NAME");

        log.w("order  ===>   " + order);
        log.e("detail type   ===>   " + type);
        // Paired with the unregister in onDestroy, so the subscriber lives as long as the
        // activity.
        EventBus.getDefault().register(this);

        // The extras above must already be read: the title and views index arrays by document
        // fields, and the fragment arguments copy order, document and type.
        initTitleBar();
        initView();
        initFragment(savedInstanceState);
    }

    private void initTitleBar() {
        setBackText("返回");
        // The document type is an index into the title array, so it must be within that array's
        // bounds.
        setActivityTitle(CRMConstant.orderDocumentBarTitle()[document.getType()]);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        TextView tvOrderDocumentMoneyTag = (TextView) findViewById(R.id.tv_order_document_money_tag);
        TextView tvOrderDocumentMoney = (TextView) findViewById(R.id.tv_order_document_money);
        TextView tvOrderDocumentCreator = (TextView) findViewById(R.id.tv_order_document_creator);
        TextView tvCustomer = (TextView) findViewById(R.id.tv_order_document_customer_owner);
        TextView tvOrderDocumentTime = (TextView) findViewById(R.id.tv_order_document_time);
        TextView tvResubmit = (TextView) findViewById(R.id.tv_order_document_resubmit);
        TextView tvDelete = (TextView) findViewById(R.id.tv_order_document_delete);
        TextView tvRevoke = (TextView) findViewById(R.id.tv_order_document_revoke);
        ImageView ivApproveStatus = (ImageView) findViewById(R.id.order_document_approve_status);
        orderDocumentApproveMan = (TextView) findViewById(R.id.tv_approval_persion);
        orderDocumentApproveStatus = (TextView) findViewById(R.id.tv_approval_state);
        LinearLayout lyBottom = (LinearLayout) findViewById(R.id.ly_order_document_bottom);
        this.lyApproveFailure = (LinearLayout) findViewById(R.id.ly_pass_failure);
        this.lyInApprove = (LinearLayout) findViewById(R.id.lly_order_document_revoke);
        RelativeLayout rlApprovalInfo = (RelativeLayout) findViewById(R.id.rl_order_document_status);

        tvResubmit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);

        rlApprovalInfo.setOnClickListener(this);


        // Hiding the parent bottom bar here keeps every action hidden for public-pool customers,
        // even if the status switch below makes an inner group visible.
        if (isPubCm) { //公共池
            lyBottom.setVisibility(View.GONE);
        }

        tvCustomer.setText(TextUtils.isEmpty(customerName) ? "" : customerName);

        // If either object is missing, only the customer name is set and the other fields keep
        // their layout defaults.
        if (order != null && document != null) {
            tvOrderDocumentMoneyTag.setText(CRMConstant.orderDocumentType()[document.getType()] + "：");
            // Only the amount is coloured blue and the unit follows it; for example, 1500 shows as
            // a blue "1500" followed by 元.
            tvOrderDocumentMoney.setText(Html.fromHtml("<font color=\"#218dff\">" + document.getAmount() + "</font>元"));
            // The creator's name is looked up asynchronously, and the callback fills the field
            // later. It stays blank if no user comes back or the username is empty.
            CrmUtils.getUserInFo(document.getCreate_uid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    String name = "";
                    if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                        name = data.getUsername();
                    }
                    tvOrderDocumentCreator.setText(name);
                }
            });
            tvOrderDocumentTime.setText(TimeUtil.getYearAndMonthAndDayMinuteTime(document.getTime()));
            // approve_status is used as an index into the status image array, so it must be a
            // valid position in that array.
            ivApproveStatus.setImageResource(CRMConstant.orderApproveStatus()[document.getApprove_status()]);
            log.w("document == > " + document);
            // For a document that was never submitted, the approver line is hidden.
            // getApprovalInfo may later replace the status text, but the approver stays hidden.
            if (document.getApprove_status() == 1){ //未提交
                orderDocumentApproveMan.setVisibility(View.GONE);
                orderDocumentApproveStatus.setText("未提交");
            }
            // Status 1 or 3 shows lyApproveFailure, status 2 shows lyInApprove, and status 4 hides
            // the whole bottom bar. Any other value leaves the layout defaults.
            switch (document.getApprove_status()) {
                case 1://未提交
                case 3://审批失败、失败可以重新提交
                    lyApproveFailure.setVisibility(View.VISIBLE);
                    break;
                case 2://审批中
                    lyInApprove.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    lyBottom.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // The bundle mirrors the intent extras, so the fragment works on the same order, document
        // and type as this screen.
        Utils.addFragment(CRMOrderDocumentDetailActivity.this, savedInstanceState,
                R.id.fl_crm_order_document_detail, operateFragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", order);
        bundle.putParcelable("DOCUMENT", document);
        bundle.putInt("TYPE", type);
        operateFragment.setArguments(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        log.w("onResume ==>  ");
        super.onResume();
    }

    /**
     * The handler matches on the tag only and ignores the event's contents, so any post with this
     * tag closes the screen.
     */
    @Subscriber(tag = "document.update.success")
    public void onUpSuccess(ServiceEvents eventTag) {
        log.w("EVENT_ACTION_DOCUMENT_UPDATE_SUCCESS ");
        CRMOrderDocumentDetailActivity.this.finish();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_order_document_resubmit://重新提交
                reSubmitOrder();
                break;
            case R.id.tv_order_document_delete://删除
                deleteOrder();
                break;
            case R.id.tv_order_document_revoke://撤销
                revokeOrder();
                break;
            case R.id.rl_order_document_status:
                intent = new Intent(this, ApprovalDetailActivity.class);
                // The stored int id is widened to long for the "childid" extra. The two flags ask
                // the approval screen to hide its head and bottom views.
                intent.putExtra("childid", (long) ticketApprovalId);
                intent.putExtra("isHideHeadView", true);
                intent.putExtra("isHideBottomView", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * The checks run in a fixed order (payment, then invoice, then refund) and map to TYPE 11, 12
     * or 13. If none matches, no TYPE extra is sent.
     */
    private void reSubmitOrder() {
        Intent intent = new Intent(this, CRMAddOrdersActivity.class);
        if (document.isReceiveMoney()) {
            intent.putExtra("TYPE", 11);
        } else if (document.isInvoice()) {
            intent.putExtra("TYPE", 12);
        } else if (document.isRefund()) {
            intent.putExtra("TYPE", 13);
        }
        intent.putExtra("isCRM", CRMConstant.isCRMModule());
        intent.putExtra("ORDER", order);
        intent.putExtra("DOCUMENT", document);
        startActivity(intent);
    }

    private void deleteOrder() {
        String remindTitle = "确认删除" + CRMConstant.orderDocumentTitle()[document.getType()] + "?";
        // The first listener only closes the dialog. The second posts the delete event and then
        // closes it.
        final NormalDialog dialog = Utils.dialog(this, remindTitle);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Nothing is deleted here. An event with an empty payload and this tag is posted
                // for whichever subscriber handles it.
                Utils.postEvent("", "delete_for_order_document");
                dialog.dismiss();
            }
        });
    }

    private void revokeOrder() {
        log.i(" 撤销审批 ===> ");
        String remindTitle = "确认撤回" + CRMConstant.orderDocumentTitle()[document.getType()] + "?";
        final NormalDialog dialog = Utils.dialog(this, remindTitle);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // As with delete, the revoke is only requested through an event with an empty
                // payload and this tag.
                Utils.postEvent("", "revoke.document.approve");
                dialog.dismiss();
            }
        });
    }


    @Override
    public void getApprovalInfo(String approvalMan, String approvalStatus) {
        orderDocumentApproveMan.setText(approvalMan);
        orderDocumentApproveStatus.setText(approvalStatus);
    }

    @Override
    public void getOrderTicketInfo(int approvalId, int ticketStatus) {
        log.w(" approvalId ==> " + approvalId +"\n  ticketStatus ==> " + ticketStatus );
        ticketApprovalId = approvalId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on explicitly so that the hosted operate fragment also receives them.
        operateFragment.onActivityResult(requestCode, resultCode, data);
    }
}
