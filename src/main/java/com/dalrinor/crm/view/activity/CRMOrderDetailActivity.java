/*
 * Shows one sales order with its approval state and the actions allowed on it, and supports two
 * ways of starting. In query mode (isQuery) only an order id arrives: OrderDetailPresenter fetches
 * the order into orderInfo, then the customer into initCM, and only then runs init. Otherwise the
 * order, pipeline and customer come as intent extras and init runs at once. Revoke, delete and the
 * approval id are delegated to the embedded OrderOperateFragment. Resubmit, return and document
 * creation open CRMAddOrdersActivity with a TYPE code. An EventBus subscription closes the screen
 * once a return succeeds.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMOrderDetailContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.presenter.OrderDetailPresenter;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.crm.tools.OrderHandle;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.fragment.OrderOperateFragment;
import com.dalrinor.crm.view.viewimpl.CheckAddReturnedListener;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 销售订单详情的Activity;
 */
public class CRMOrderDetailActivity extends BaseActionBarActivity implements CheckAddReturnedListener,
                                                                            View.OnClickListener,
                                                                            ContextCommunication.OrdersApprovalStatusListener,
                                                                            CRMOrderDetailContact.View {
    /**
     * The same fragment instance is also stored as detailOperate in onCreate, so revoke, delete
     * and the approval id go to the fragment shown in the container.
     */
    private OrderOperateFragment operateFragment = new OrderOperateFragment();
    private Order order;
    private PipeLine pipeline;
    private OrderHandle.OrderDetailOperate detailOperate;
    /**
     * Only one of customer and serviceCustomer is filled, chosen by isCRM; every intent and
     * argument bundle below sends the matching one under the key "CUSTOMER".
     */
    private DBCRMCustomer customer;
    private DBCRMServiceCustomer serviceCustomer;
    private OrderPresenter presenter;
    /**
     * Read from the "TYPE" extra with -1 when absent, and only forwarded to the fragment
     * arguments.
     */
    private int type;
    private TextView orderApproveMan;
    private TextView orderApproveStatus;
    private boolean isPubCm = false;  //判断是否是从公海客户 or 跟进客户
    private NativePlugin plugin;
    private boolean isCRM;//是否是crm的订单;
    private CRMOrderDetailContact.Presenter orderDetailPresenter;
    private boolean isQuery;//是否是从CRM查询过来的;
    private boolean hasPermission;//是否有权限操作;
    /**
     * Set just before opening the approval detail screen; its source depends on the approval
     * status, as handled in onClick.
     */
    private int approveId;
    public static final String TAG = "CRMOrderDetailActivity";
    //当isQuery为true 给init方法应有的参数;
    private Bundle bundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_order_detail);
        // Registered for the "order.returned.success" subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        plugin = new NativePlugin(this);
        detailOperate = operateFragment;
        // isCRM picks between the CRM and service-line variants of customer, pipeline and
        // presenter. Its default comes from the module flag that CRMMainActivity.doIntent sets.
        isCRM = getIntent().getBooleanExtra("isCRM", CRMConstant.isCRMModule());
        type = getIntent().getIntExtra("TYPE", -1);
        isQuery = getIntent().getBooleanExtra("isQuery", false);
        //先构建标题栏
        initTitleBar();

        if (isQuery) {
            Log.e(TAG, "isQuery");
            int orderId = getIntent().getIntExtra("orderId", 0);
            hasPermission = getIntent().getBooleanExtra("hasPermission",false);
            // The constructed presenter reaches this activity through setPresenter, and the next
            // line needs orderDetailPresenter to be set by then.
            new OrderDetailPresenter(isCRM,this);
            orderDetailPresenter.getOrderInfo(orderId);
            bundle = savedInstanceState;
        } else {
            Log.e(TAG, "is not Query");
            order = (Order) getIntent().getSerializableExtra("ORDER");
            pipeline = getIntent().getParcelableExtra("PIPELINE");
            log.w("pipeline" + pipeline);
            isPubCm = getIntent().getBooleanExtra("Public_Customer", false);
            if (isCRM) {
                customer = (DBCRMCustomer) getIntent().getSerializableExtra("CUSTOMER");
            } else {
                serviceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("CUSTOMER");
            }
            init(savedInstanceState);
        }
    }

    /**
     * Needs order to be set before it runs, since both showReturnBtn and initView read it. The
     * OrderPresenterImpl created last is the one the return button's click handler calls.
     */
    private void init(Bundle savedInstanceState) {
        Log.e(TAG, "init");
        // Public-sea customers get no return button, in the same way their bottom action bar is
        // hidden in initView.
        if (!isPubCm) showReturnBtn();
        initView();
        initFragment(savedInstanceState);
        presenter = new OrderPresenterImpl(isCRM, this);
    }

    private void initFragment(Bundle savedInstanceState) {
        // The argument bundle built below mirrors the intent extras, so the fragment sees the same
        // order, customer, pipeline, isCRM flag and type as this activity.
        Utils.addFragment(this, savedInstanceState, R.id.order_detail_fl, operateFragment);
        Bundle bd = new Bundle();
        bd.putSerializable("ORDER", order);
        if (isCRM) {
            bd.putSerializable("CUSTOMER", customer);
        } else {
            bd.putSerializable("CUSTOMER", serviceCustomer);
        }
        bd.putBoolean("isCRM", isCRM);
        bd.putParcelable("PIPELINE", pipeline);
        bd.putInt("TYPE",type);
        operateFragment.setArguments(bd);

    }

    private void initTitleBar() {
        setBackText("返回");
        setActivityTitle("订单详情");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showReturnBtn() {
        if (order == null) return;
        // The return button appears only for an order whose documents may be added. In query mode
        // it also needs permission: isQuery=true with hasPermission=false shows nothing, while
        // isQuery=false always shows it.
        if (order.isAddDocument() && (!isQuery || hasPermission )) {
            setRightText("退单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answer comes back through isAllow or isNotAllow, which are the
                    // CheckAddReturnedListener callbacks.
                    if (order != null)  presenter.checkReturned(order.getId());
                }
            });
        }
    }

    private void initView() {
        TextView tvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
        TextView tvOrderCreator = (TextView) findViewById(R.id.tv_order_creator);
        TextView tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        TextView tvOrderProduct = (TextView) findViewById(R.id.tv_order_product);
        TextView tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        TextView tvResubmit = (TextView) findViewById(R.id.tv_order_resubmit);
        TextView tvDelete = (TextView) findViewById(R.id.tv_order_delete);
        TextView tvCreateRefused = (TextView) findViewById(R.id.tv_order_create_refund);
        TextView tvCreateInvoice = (TextView) findViewById(R.id.tv_order_create_invoice);
        TextView tvCreateReceive = (TextView) findViewById(R.id.tv_order_create_receive);
        orderApproveMan = (TextView) findViewById(R.id.tv_approval_persion);
        orderApproveStatus = (TextView) findViewById(R.id.tv_approval_state);
        TextView tvOrderCancel = (TextView) findViewById(R.id.tv_order_cancel);
        ImageView ivApproveStatus = (ImageView) findViewById(R.id.order_approve_status);
        LinearLayout lyBottom = (LinearLayout) findViewById(R.id.ly_order_bottom);
        LinearLayout lyApproveFailure = (LinearLayout) findViewById(R.id.ly_pass_failure);
        LinearLayout lyInApprove = (LinearLayout) findViewById(R.id.ly_order_cancel);
        LinearLayout lyApproveSuccess = (LinearLayout) findViewById(R.id.ly_pass_success);
        RelativeLayout lyOrderStatus = (RelativeLayout) findViewById(R.id.rl_order_status);
        // The bottom action bar is hidden for public-sea customers; for returned orders it is
        // hidden further down.
        if (isPubCm) lyBottom.setVisibility(View.GONE);

        tvResubmit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        tvCreateRefused.setOnClickListener(this);
        tvCreateInvoice.setOnClickListener(this);
        tvCreateReceive.setOnClickListener(this);
        lyOrderStatus.setOnClickListener(this);

        // Both branches only write to the log and do not change what is displayed.
        if(order != null && order.hasOrderPermission()){
            Log.e(TAG, "isQuery && order.getApproveStatus() != 4");
        }else{
            Log.e(TAG, "! isQuery && order.getApproveStatus() != 4");
        }

        if (order != null) {
            // The amount is rendered as HTML so that only the number is colored, followed by the
            // currency character.
            tvOrderMoney.setText(Html.fromHtml("<font color=\"#218dff\">" + order.getAmount() + "</font>元"));
            // The order-type name is resolved asynchronously, and the text stays unchanged when
            // the lookup yields null.
            FieldManager.getInstance().optionsName(order.getOrderType(), new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    if (data != null) tvOrderType.setText(data);
                }
            });
            // Shows an empty creator name when the user record or its username is missing.
            CrmUtils.getUserInFo(order.getCreateUid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    String name = "";
                    if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                        name = data.getUsername();
                    }
                    tvOrderCreator.setText(name);
                }
            });
            tvOrderDate.setText(TimeUtil.getYearMonthAndDay(order.getInsertTime()));
            // The approval status is used directly as an index into the icon array, so it must lie
            // within that array's bounds.
            ivApproveStatus.setImageResource(CRMConstant.orderApproveStatus()[order.getApproveStatus()]);
            // Status 1 additionally shows the approver view and sets the status text to "未提交".
            if (order.getApproveStatus() == 1) {
                orderApproveMan.setVisibility(View.VISIBLE);
                orderApproveStatus.setText("未提交");
            }
            if(pipeline != null){
                tvOrderProduct.setText(pipeline.getName());
            }

            //撤销按钮;
            if (order.isAllowRevoke()) {
                Log.e(TAG, "order.isAllowRevoke()");
                lyInApprove.setVisibility(View.VISIBLE);
            }

            //审批不通过
            if (order.isOrderEdit()) {
                Log.e(TAG, "order.isOrderEdit()");
                lyApproveFailure.setVisibility(View.VISIBLE);
            }

            //审批通过
            if (order.isAddDocument()) {
                Log.e(TAG, "order.isAddDocument()");
                lyApproveSuccess.setVisibility(View.VISIBLE);
            }

            //退单的订单是不允许操作任何的;
            if(order.isReturned()){
                Log.e(TAG, "order.isReturned()");
                lyBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 撤销或者删除订单
     */
    private void revokeOrDeleteOrder(final boolean isRevoke) {
        log.w("撤销审批 ");
        // The prompt embeds the order title, so order must be non-null whenever this is reached.
        final NormalDialog dialog = Utils.dialog(this, isRevoke ? "确认撤回" + order.getOrderTitle() + "?" : "确认删除" + order.getOrderTitle() + "?");
        // The first button only closes the dialog. The second closes it and delegates to the
        // fragment, which carries out the revoke or delete.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (isRevoke) {
                    if (detailOperate != null) detailOperate.revokeOrder();
                } else {
                    if (detailOperate != null) detailOperate.deleteOrder();
                }
            }
        });
    }

    /**
     * 重新提交订单
     */
    private void reSubmitOrder() {
        Intent intent = new Intent(CRMOrderDetailActivity.this, CRMAddOrdersActivity.class);
        intent.putExtra("ORDER", order);
        intent.putExtra("PIPELINE", pipeline);
        intent.putExtra("isCRM", isCRM);
        if (isCRM) {
            intent.putExtra("CUSTOMER", customer);
        } else {
            intent.putExtra("CUSTOMER", serviceCustomer);
        }
        // TYPE 10 opens the add-order screen in resubmit mode and passes the same order, pipeline
        // and customer that this screen shows.
        intent.putExtra("TYPE",10);
        startActivity(intent);
    }

    /**
     * 订单退单成功之后关闭界面;
     */
    @Subscriber(tag = "order.returned.success")
    public void orderReturned(ServiceEvents events) {
        // Posted after a return succeeds; the order can no longer be acted on, so the detail
        // screen closes.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The plugin reference is cleared only when the dialog was still showing at destruction.
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
            plugin = null;
        }

    }

    @Override
    public void isAllow() {
        Intent intent = new Intent(CRMOrderDetailActivity.this, CRMAddOrdersActivity.class);
        intent.putExtra("ORDER", order);
        // TYPE 4 opens the add-order screen as a return. It runs only after checkReturned has
        // reported that a return is allowed.
        intent.putExtra("TYPE", 4);//退单
        intent.putExtra("PIPELINE", pipeline);
        intent.putExtra("isCRM", isCRM);
        if (isCRM) {
            intent.putExtra("CUSTOMER", customer);
        } else {
            intent.putExtra("CUSTOMER", serviceCustomer);
        }
        startActivity(intent);
    }

    @Override
    public void isNotAllow(String msg) {
        ToastView.toast(this, msg, "s");
    }

    @Override
    public void showProgress() {
        // showProgress passes "s" as the message, while showDialog below passes an empty string.
        if (plugin != null) plugin.showDialog(this, "s");
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()) plugin.dimissDialog();
    }

    @Override
    public void onClick(View v) {
        // In query mode without permission, every click, including the approval-status row, only
        // shows a toast and nothing is opened.
        if(isQuery && !hasPermission){
            Toast.makeText(this,"因无权限,您无法对订单进行操作",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_order_resubmit://重新提交
                    reSubmitOrder();
                    break;
                case R.id.tv_order_delete://删除
                    revokeOrDeleteOrder(false);
                    break;
                case R.id.tv_order_cancel://撤销
                    revokeOrDeleteOrder(true);
                    break;
                case R.id.tv_order_create_receive: //生成回款单:
                    addOrderDocument(1);
                    break;
                case R.id.tv_order_create_invoice: //生成发票单:
                    addOrderDocument(2);
                    break;
                case R.id.tv_order_create_refund: //生成退款单:
                    addOrderDocument(3);
                    break;
                case R.id.rl_order_status: //跳转到审批的详情
                    intent = new Intent(this, ApprovalDetailActivity.class);
                    //审批状态为5或6时,审批id从操作界面获取;
                    if (order.getApproveStatus() == 6 || order.getApproveStatus() == 5) {
                        approveId = detailOperate.getApproveId();
                    } else {
                        approveId = order.getApprove_id();
                    }
                    intent.putExtra("childid", (long) approveId);
                    intent.putExtra("isHideHeadView", true);
                    intent.putExtra("isHideBottomView", true);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 创建单据信息;
     */
    private void addOrderDocument(int type) {
        // Uses TYPE codes 1, 2 and 3 for the three document kinds, alongside 4 for a return and 10
        // for a resubmit elsewhere in this class. Unlike those calls, it sends no pipeline or
        // customer, only the order and isCRM.
        Intent orderDocumentIntent = new Intent(this, CRMAddOrdersActivity.class);
        orderDocumentIntent.putExtra("TYPE", type);
        orderDocumentIntent.putExtra("ORDER", order);
        orderDocumentIntent.putExtra("isCRM", isCRM);
        startActivity(orderDocumentIntent);
    }

    @Override
    public void getApprovalInfo(String approvalMan, String approvalStatus) {
        // These text views are assigned in initView, so this callback relies on init having
        // already run.
        orderApproveMan.setText(approvalMan);
        orderApproveStatus.setText(approvalStatus);
    }

    @Override
    public void getOrderTicketInfo(int orderTicketId, int orderTicketApprovalId) {
    }

    @Override
    public void showDialog() {
        if (plugin != null) plugin.showDialog(this, "");
    }

    @Override
    public void hideDialog() {
        if (plugin != null && plugin.isShowing()) plugin.dimissDialog();
    }

    @Override
    public void showToast(String error) {
        ToastView.toast(this, error);
    }

    @Override
    public void orderInfo(Order order) {
        // Second step of the query chain: the fetched order replaces the field, and its customer
        // id drives the customer request that ends in initCM.
        this.order = order;
        orderDetailPresenter.getCustomerInfo(this.order.getCustomerId());
    }

    @Override
    public void orderInfoWithListener(Order order, OnDataResultListener listener) {

    }

    @Override
    public void initCM(Customer result) {
        // With isCRM true the customer's pipeline_id is looked up as a DBCRMPipeline; otherwise
        // the serviceline_id is looked up as a DBCRMServiceLine. Either result becomes the
        // PipeLine, and pipeline stays null when the lookup finds nothing.
        if (isCRM) {
            customer = result.toDBData();
            DBCRMPipeline dbcrmPipeline = orderDetailPresenter.getPipeLine(customer.getPipeline_id());
            if (dbcrmPipeline != null) {
                pipeline = dbcrmPipeline.toPipeLine();
            }
        } else {
            serviceCustomer = result.toServiceCustomer();
            DBCRMServiceLine serviceLine = orderDetailPresenter.getServiceLine(serviceCustomer.getServiceline_id());
            if (serviceLine != null) {
                pipeline = serviceLine.toPipeLine();
            }
        }
        // Final step of the query chain: init now runs with the state saved in onCreate, using the
        // order, customer and pipeline that have just been filled.
        init(bundle);
    }

    @Override
    public void initCMWithListener(Customer customer, OnDataResultListener listener) {

    }

    @Override
    public void setPresenter(CRMOrderDetailContact.Presenter presenter) {
        this.orderDetailPresenter = presenter;
    }
}
