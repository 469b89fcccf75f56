/*
 * Hosts the screen for adding or editing an order and its related records. onCreate reads the
 * pipeline, customer, document and CRM flag from the intent. initTitleBar then picks the title
 * from the TYPE extra, packs a Bundle with only the extras that type needs and adds
 * OrderOperateFragment with it. Cancel and the back key both open a yes/no dialog whose prompt
 * reuses the chosen title, and only the yes button finishes the activity.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.view.fragment.OrderOperateFragment;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

public class CRMAddOrdersActivity extends BaseActionBarActivity {

    private OrderOperateFragment operateFragment = new OrderOperateFragment();
    private boolean isCRM;
    private DBCRMCustomer customer;
    private DBCRMServiceCustomer serviceCustomer;
    private PipeLine pipeline;
    private OrderDocument document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_add_orders);

        pipeline = getIntent().getParcelableExtra("PIPELINE");
        // The intent's isCRM flag wins and the module setting is only the default; the result also
        // decides which customer class the CUSTOMER extra is cast to.
        isCRM = getIntent().getBooleanExtra("isCRM", CRMConstant.isCRMModule());
        if (isCRM) {
            // The same CUSTOMER key holds either class, so the cast succeeds only when isCRM
            // matches what the caller stored; otherwise Java throws ClassCastException.
            customer = (DBCRMCustomer) getIntent().getSerializableExtra("CUSTOMER");
        } else {
            serviceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("CUSTOMER");
        }
        document = getIntent().getParcelableExtra("DOCUMENT");
        log.w(" 管道 ＝＝》 " + pipeline);
        log.w(" 客户 ＝＝》 " + customer);

        initTitleBar(savedInstanceState);
    }

    /**
     * Set by initTitleBar and read later by showDialog to build the cancel prompt; stays empty for
     * an unknown TYPE.
     */
    String title = "";

    private void initTitleBar(Bundle savedInstanceState) {
        // TYPE codes: 5 adds an order, 1 to 3 add a payment, invoice or refund, 4 is an order
        // return, and 10 to 13 edit an order, payment, invoice or refund; a missing extra gives
        // -1, which falls to default and leaves the title empty.
        int type = getIntent().getIntExtra("TYPE", -1);
        Order order = (Order) getIntent().getSerializableExtra("ORDER");
        switch (type) {
            case 5:
                title = "添加订单";
                break;
            case 1:
                title = "添加回款";
                break;
            case 2:
                title = "添加开票";
                break;
            case 3:
                title = "添加退款";
                break;
            case 4:
                title = "退单";
                break;
            case 10:
                title = "编辑订单";
                break;
            case 11:
                title = "编辑回款";
                break;
            case 12:
                title = "编辑开票";
                break;
            case 13:
                title = "编辑退款";
                break;
            default:
                break;
        }
        setActivityTitle(title);

        Bundle bundle = new Bundle();
        log.w(" TYPE ==> " + type);
        bundle.putBoolean("isCRM", isCRM);
        bundle.putInt("TYPE", type);
        bundle.putSerializable("ORDER", order);
        // Only order-level types (10, 5, 4) get the pipeline and customer; for example TYPE 11
        // skips this and gets only DOCUMENT below, while TYPE 1 to 3 get just isCRM, TYPE and
        // ORDER.
        if (type == 10 || type == 5 || type == 4) {
            bundle.putParcelable("PIPELINE", pipeline);
            if (isCRM) {
                bundle.putSerializable("CUSTOMER", customer);
            } else {
                bundle.putSerializable("CUSTOMER", serviceCustomer);
            }
        }
        if (type == 11 || type == 12 || type == 13) {
            bundle.putParcelable("DOCUMENT", document);
        }
        operateFragment.setArguments(bundle);

        // The arguments are set before the fragment is added, since a fragment's arguments cannot
        // be replaced once it is attached.
        Utils.addFragment(CRMAddOrdersActivity.this, savedInstanceState, R.id.fragment_container, operateFragment);
        setBackTextAndListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             showDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is intercepted whatever was entered; returning false without calling
        // super skips the default back handling, so leaving goes through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            showDialog();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // For example TYPE 5 gives the prompt 是否取消添加订单, asking whether to cancel adding the order.
        String remindTitle = "是否取消" + title;
        final NormalDialog dialog = Utils.dialog(CRMAddOrdersActivity.this, remindTitle);
        // The left button (否, no) only dismisses the dialog; the right button (是, yes) finishes
        // the activity and then dismisses the dialog.
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        finish();
                        dialog.dismiss();
                    }
                });
    }
}
