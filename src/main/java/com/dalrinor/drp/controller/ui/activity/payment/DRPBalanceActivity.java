/*
 * Settles a batch of bills in one payment. initData copies the bills from the "list" extra and,
 * using balance_type, sums their open amounts for display. Type 1 uses not-received amounts and
 * type 2 uses not-paid amounts. The user picks a pay way and may add a comment. After a
 * confirmation dialog, submitPayment rebuilds the same total, adds one order entry per bill, and
 * sends the request through PaymentManager. initView sets the title from balanceType, so the title
 * is right only if initData has already run.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.drp.controller.adapter.items.ReceivableBillSelectAdapter;
import com.dalrinor.drp.controller.adapter.items.SalesBillSelectAdapter;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.model.bean.DRPAddPaymentRequestBean;
import com.dalrinor.drp.model.bean.DRPPaymentBean;
import com.dalrinor.drp.model.bean.DRPPaymentReceiveBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class DRPBalanceActivity extends EasyActionBarActivity {

    RecyclerView recyclerView;
    TextView payment_receive;
    View pay_ways;
    TextView tv_pay_ways;
    EditText edit_commont;
    TextView total_money;

    /**
     * The position in this array becomes the pay-way code, so its order must match what the server
     * expects.
     */
    private String[] payWayNames = {"现金", "刷卡", "微信", "支付宝", "转账汇款", "其他"};

    private MultiItemTypeAdapter adapter;
    /**
     * The untyped list holds receive beans for type 1 and payment beans for type 2. The unchecked
     * casts below depend on that match.
     */
    private List list = new ArrayList();

    /**
     * This is an index into payWayNames, not a server code. It is 0 until the user picks an entry.
     */
    int payWay;
    private int balanceType;

    @Override
    public void initData() {
        List serializableList = (List) getIntent().getSerializableExtra("list");
        // Without the extra the list stays empty, and both totals show 0.
        if (serializableList != null) {
            list.clear();
            list.addAll(serializableList);
        }
        balanceType = getInt("balance_type");
        double total = 0;
        // For any other balance type nothing is summed and the amount views keep their layout
        // text.
        switch (balanceType) {
            case 1:
                List<DRPPaymentReceiveBean.DataBean> list1 = list;
                // Example: open amounts 100.5 and 49.5 give 150, which appears as "150" and "￥150"
                // in the format StringUtils.decimal produces.
                for (DRPPaymentReceiveBean.DataBean dataBean : list1) total += dataBean.getNot_received_amount();
                payment_receive.setText(StringUtils.decimal(total));
                total_money.setText("￥" + StringUtils.decimal(total));
                break;
            case 2:
                List<DRPPaymentBean.DataBean> list2 = list;
                for (DRPPaymentBean.DataBean dataBean : list2) total += dataBean.getNot_payed_amount();
                payment_receive.setText(StringUtils.decimal(total));
                total_money.setText("￥" + StringUtils.decimal(total));
                break;
        }
    }

    @Override
    public void initListener() {
        pay_ways.setOnClickListener(view -> showPayWayPicker(view));
    }

    private void showPayWayPicker(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String name :
                payWayNames) {
            arrayList.add(name);
        }
        OptionsPickerView<String> pvCustomOptions = new OptionsPickerView<>(this);
        // This is a one-level picker, so the second and third option lists are null.
        pvCustomOptions.setPicker(arrayList, null, null, true);
        pvCustomOptions.setCyclic(false, false, false);
        // The picker opens on the pay way chosen last time.
        pvCustomOptions.setSelectOptions(payWay, 0, 0);
        pvCustomOptions.setOnOptionsSelectListener((options1, option2, options3) -> {
            // 返回的分别是三个级别的选中位置
            pvCustomOptions.setSelectOptions(options1, 0, 0);
            // Only the first-level index matters; option2 and options3 are not used.
            payWay = options1;
            tv_pay_ways.setText(payWayNames[options1]);
        });
        pvCustomOptions.show();
    }

    @Override
    public void initView() {
        // 2 gives the payment title; any other value gives the receipt title.
        if (balanceType==2)setTitle("付款单");else setTitle("收款单");
        // The adapter shares the list, so rows show whatever initData copied in. The registered
        // delegates choose how each item is drawn.
        adapter = new MultiItemTypeAdapter<>(this, list);
        adapter.addItemViewDelegate(new SalesBillSelectAdapter(false));
        adapter.addItemViewDelegate(new ReceivableBillSelectAdapter(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_drp_balance;
    }

    public void balance(View view) {
        // The dialog says a settled order cannot be changed; payment is submitted only on confirm.
        DialogUtils.showNormalDialog(this, "订单结清后不可修改", () -> submitPayment());
    }

    private void submitPayment() {
        showLoading();
        List<DRPPaymentReceiveBean.DataBean> list1;
        List<DRPPaymentBean.DataBean> list2;
        DRPAddPaymentRequestBean addPaymentRequestBean;
        double total = 0;
        switch (balanceType) {
            case 1:
                list1 = list;
                addPaymentRequestBean = new DRPAddPaymentRequestBean();
                // The pay-way code is 1-based: the third entry, index 2, is sent as 3.
                addPaymentRequestBean.setPay_way(payWay + 1);
                addPaymentRequestBean.setPay_type(1);
                // An empty comment is sent when the field has no text.
                addPaymentRequestBean.setComment(edit_commont.getText() != null ? edit_commont.getText().toString() : "");
                List<DRPAddPaymentRequestBean.OrderListBean> list3 = new ArrayList<>();
                for (DRPPaymentReceiveBean.DataBean dataBean : list1) {
                    DRPAddPaymentRequestBean.OrderListBean orderListBean = new DRPAddPaymentRequestBean.OrderListBean();
                    orderListBean.setRelation_id(dataBean.getRelation_id());
                    orderListBean.setRelation_type(dataBean.getRelation_type());
                    list3.add(orderListBean);
                    // The total is summed again from the list, so it matches the amount shown in
                    // initData.
                    total += dataBean.getNot_received_amount();
                }
                addPaymentRequestBean.setOrder_list(list3);
                addPaymentRequestBean.setTotal_payed_amount(total);
                // Type 1 replies go to BalanceRecordRetryCallback, while type 2 replies go to
                // BalanceRecordCallback.
                PaymentManager.getInstance().addPayment(addPaymentRequestBean, new BalanceRecordRetryCallback(this));
                break;
            case 2:
                list2 = list;
                addPaymentRequestBean = new DRPAddPaymentRequestBean();
                addPaymentRequestBean.setPay_way(payWay + 1);
                addPaymentRequestBean.setPay_type(2);
                addPaymentRequestBean.setComment(edit_commont.getText() != null ? edit_commont.getText().toString() : "");
                List<DRPAddPaymentRequestBean.OrderListBean> list4 = new ArrayList<>();
                for (DRPPaymentBean.DataBean dataBean : list2) {
                    DRPAddPaymentRequestBean.OrderListBean orderListBean = new DRPAddPaymentRequestBean.OrderListBean();
                    orderListBean.setRelation_id(dataBean.getRelation_id());
                    orderListBean.setRelation_type(dataBean.getRelation_type());
                    list4.add(orderListBean);
                    total += dataBean.getNot_payed_amount();
                }
                addPaymentRequestBean.setOrder_list(list4);
                addPaymentRequestBean.setTotal_payed_amount(total);
                PaymentManager.getInstance().addPayment(addPaymentRequestBean, new BalanceRecordCallback(this));
                break;
        }
    }
}
