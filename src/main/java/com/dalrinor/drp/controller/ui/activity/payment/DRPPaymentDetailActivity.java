/*
 * Shows one payment or receipt record: name, order number, related document type, amount, pay way,
 * pay time, comment and creator. The record either arrives serialized in the "data" extra and is
 * bound at once, or is fetched by the "pay_id" extra through ReceiveManager, so initIntent must
 * run before initData. bindDetail fills the fields, while the creator line is completed by
 * showCreator after a user lookup. Subclasses reuse loadDetail and bindDetail to refresh after an
 * edit.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DRPPaymentDetailActivity extends EasyActionBarActivity {

    TextView supplier;
    TextView order_no;
    TextView type;
    TextView tv_received;
    TextView received;
    TextView payway;
    TextView comment;
    TextView builder;
    View order;
    TextView tvPayedTime;

    /**
     * The record on screen; null until it comes in the intent or is loaded. bindDetail does
     * nothing while it is null.
     */
    protected DRPPaymentListBean.DataBean paymentData;
    /**
     * Taken from the record when one was passed; otherwise from "pay_id", defaulting to -1 when
     * that extra is missing.
     */
    protected long payId;

    @Override
    public int onCreateView() {
        return R.layout.activity_drp_paymentdetail;
    }

    /**
     * Without a record in the intent, loadDetail requests one by payId, which is sent as -1 if the
     * extra was absent.
     */
    @Override
    public void initData() {
        if (this.paymentData != null) {
            this.payId = this.paymentData.getId();
            this.bindDetail();
        } else {
            loadDetail();
        }
    }

    @Override
    public void initIntent() {
        super.initIntent();
        payId = getIntent().getLongExtra("pay_id", -1);
        paymentData = (DRPPaymentListBean.DataBean) getIntent().getSerializableExtra("data");
    }

    /**
     * The jump to the related document is attached only when the record came with the intent.
     * Relation types 1 and 2 open purchase screens with "purchase_id", and 3 and 4 open sales
     * screens with "sales_id"; any other type leaves intent null, so the click does nothing.
     */
    @Override
    public void initListener() {
        if (paymentData != null) {
            order.setOnClickListener(view -> {
                Intent intent = null;
                switch (paymentData.getRelation_type()) {
                    case 1: //进货单
                        intent = new Intent(DRPPaymentDetailActivity.this, DRPPurchaseDetailActivity.class);
                        intent.putExtra("purchase_id", paymentData.getRelation_id());
                        break;
                    case 2: //进货退货单
                        intent = new Intent(DRPPaymentDetailActivity.this, DRPPurchaseReturnDetailActivity.class);
                        intent.putExtra("purchase_id", paymentData.getRelation_id());
                        break;
                    case 3: //销售单
                        intent = new Intent(DRPPaymentDetailActivity.this, DRPSalesDetailActivity.class);
                        intent.putExtra("sales_id", paymentData.getRelation_id());
                        break;
                    case 4: //销售退货单
                        intent = new Intent(DRPPaymentDetailActivity.this, DRPSalesReturnDetailActivity.class);
                        intent.putExtra("sales_id", paymentData.getRelation_id());
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initView() {
        this.setTitle("账单详情");
    }

    /**
     * Shows loading and asks ReceiveManager for the record by payId; ReceiveDetailCallback
     * receives this activity.
     */
    protected void loadDetail() {
        this.showLoading();
        ReceiveManager.getInstance().getReceive(this.payId, new ReceiveDetailCallback(this));
    }

    /**
     * Each call overwrites every field from paymentData, so it can run again after a reload.
     */
    protected void bindDetail() {
        if (paymentData == null) {
            return;
        }
        supplier.setText(paymentData.getName());
        order_no.setText(paymentData.getOrder_no());
        // Uses the same numbering as the click handler: 3 sales, 4 sales return, 1 purchase, 2
        // purchase return. Any other value shows an empty string in both labels.
        type.setText(paymentData.getRelation_type() == 3 ? "销售单" : (paymentData.getRelation_type() == 4 ? "销售退货单" : (paymentData.getRelation_type() == 1 ? "进货单" : (paymentData.getRelation_type() == 2 ? "进货退货单" : ""))));
        tv_received.setText(paymentData.getRelation_type() == 3 ? "本单已收" : (paymentData.getRelation_type() == 4 ? "本单已退" : (paymentData.getRelation_type() == 1 ? "本单已付" : (paymentData.getRelation_type() == 2 ? "本单已退" : ""))));
        payway.setText(DrpUtils.getPayTypeName(paymentData.getPay_way()));
        tvPayedTime.setText(TimeUtils2.formatTimeWithPattern(paymentData.getPayed_time(), " yyyy.MM.dd HH:mm:ss "));
        comment.setText(paymentData.getComment());
        // The creator text is left to showCreator, which needs the user looked up by insert uid;
        // PaymentDetailUserListener is given this activity.
        UserDataManager.getInstance().getUserInfo(paymentData.getInsert_uid(), new PaymentDetailUserListener(this));
        // The amount shows as "￥" followed by StringUtils.decimal of received_amount.
        received.setText("￥" + StringUtils.decimal(paymentData.getReceived_amount()));
    }

    /**
     * Writes the username, the formatted insert time and "创建". It reads paymentData, so the record
     * must already be set.
     */
    public void showCreator(DBUserInfo user) {
        builder.setText(user.getUsername() + " " +
                TimeUtils2.formatTimeWithPattern(paymentData.getInsert_time(), " yyyy.MM.dd HH:mm:ss ") + "创建");
    }
}
