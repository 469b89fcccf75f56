/*
 * Shows one card order in full: a status badge, the buyer, times and amounts, a refund block, a
 * closed or cancelled banner, and two tabs holding an info fragment and a log fragment. onCreate
 * binds the views, registers with CardDataManager for change notices, reads the order id and an
 * optional serialized order from the intent, and builds the tabs. It then either binds the passed
 * order or fetches it. bindOrderData repaints everything from the order field and rebuilds the
 * "更多" menu. That menu's entries depend on order status, refund status, approval status and three
 * permission checks. A chosen entry goes to the refund handlers first and then to the logistics
 * and edit handlers, and each change notice refreshes the log and fetches the order again.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.controller.fragment.CardOrderInfoFragment;
import com.dalrinor.workspace.card.controller.fragment.CardOrderLogFragment;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;
import com.dalrinor.workspace.card.model.bean.CardRefundBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderDetailRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderRefundRequest;
import com.dalrinor.workspace.card.model.http.request.CardRefundApproveDeleteRequest;
import com.dalrinor.workspace.card.model.interfaces.CardOrderNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardOrderDetailActivity extends FormResultCallActivity implements CardOrderNotify {

    /**
     * Set to 2 by the constructor and final, so it cannot change after construction.
     */
    private final int mode;//默认给2
    @BindView(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_no)
    EmojiconTextView tvOrderNo;
    @BindView(R.id.img)
    UserIconImageView userIconImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lly_user)
    LinearLayout llyUser;
    @BindView(R.id.tv_order_time)
    TextView tvOrderInsertTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_product_total_money)
    TextView tvProductTotalMoney;
    @BindView(R.id.tv_discount_total_money)
    TextView tvDiscountTotalMoney;
    @BindView(R.id.tv_order_back_time)
    TextView tvOrderBackTime;
    @BindView(R.id.tv_order_back_money)
    TextView tvOrderBackMoney;
    @BindView(R.id.tv_order_back_money2)
    TextView tvOrderBackMoney2;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_order_back_reason)
    TextView tvOrderBackReason;
    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;
    @BindView(R.id.ivStopIcon)
    ImageView ivStopIcon;
    @BindView(R.id.tv_order_stop_title)
    TextView tvStopTitle;
    @BindView(R.id.tv_stop_content)
    TextView tvStopContent;
    @BindView(R.id.lly1)
    RelativeLayout lly1;
    @BindView(R.id.lly_stop)
    LinearLayout llyStop;
    @BindView(R.id.lly_refuse)
    LinearLayout llyRefuse;
    @BindView(R.id.lly_refund)
    LinearLayout llyRefund;
    @BindView(R.id.llyApprove)
    RelativeLayout llyApprove;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.dash1)
    View dash1;
    @BindView(R.id.dash2)
    View dash2;
    @BindView(R.id.tvShowMore)
    TextView tvShowMore;
    @BindView(R.id.llyApproveRefuse)
    RelativeLayout llyApproveRefuse;
    @BindView(R.id.dash3)
    View dash3;
    @BindView(R.id.tv_preview_status)
    TextView tvPreviewStatus;
    /**
     * Taken from the "intentIdKey" extra and 0 when that extra is absent; it is used both for the
     * detail request and as the log tab's "id" argument.
     */
    private Long orderId;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * The order that bindOrderData, the menu builders and every action handler read. It is null
     * when the intent carried no bean, and in that case initData requests it from the server.
     */
    CardOrderBean order;

    public CardOrderDetailActivity() {
        mode = 2;
    }

    /**
     * The approval row is made visible only when the approve id is above 0, so the refund data
     * read here is non-null whenever this can be clicked.
     */
    @OnClick(R.id.llyApprove)
    public void onJumpToApproveViewClicked() {
        Intent intent = new Intent(this, ApprovalDetailActivity.class);
        intent.putExtra("childid", order.getRefund_data().getApprove_id());
        intent.putExtra("is_hide_right_menu", true);
        intent.putExtra("isHideBottomView", true);
        intent.putExtra("sourceType", 0);
        startActivity(intent);
    }

    /**
     * Clamps the reason to two lines with a trailing ellipsis and relabels the toggle as "show
     * more".
     */
    private void collapseReason(){
        tvOrderBackReason.setEllipsize(TextUtils.TruncateAt.END);
        tvOrderBackReason.setLines(2);
        tvShowMore.setText("查看更多");
    }

    /**
     * Removes the ellipsis and the line cap left by collapseReason, so the whole reason wraps, and
     * relabels the toggle as "collapse".
     */
    private void expandReason(){
        tvOrderBackReason.setEllipsize(null);
        tvOrderBackReason.setSingleLine(false);
        tvShowMore.setText("收起");
    }

    /**
     * Toggles on the current line count. When collapsed, the ellipsized text reports two lines, so
     * a click expands it. When a long reason is expanded it reports more than two lines, so a
     * click collapses it.
     */
    @OnClick(R.id.dash3)
    public void onViewClicked() {
        if(tvOrderBackReason.getLineCount()>2){
            collapseReason();
        }else{
            expandReason();
        }
    }

    /**
     * The change type is ignored: every notice refreshes the operation log and fetches the order
     * again.
     */
    @Override
    public void onWCOrderDidChange(Type type) {
        CardManager.getInstance().notifyOrderLog();
        loadOrderDetail();
    }

    /**
     * Returns the field itself, which can be null until the first fetch has filled it.
     */
    public CardOrderBean getOrder() {
        return order;
    }

    /**
     * The order of steps matters. Views must be bound before initView uses them, and the listener
     * is registered before any load starts. initIntent must run before initView, which passes
     * orderId to the log tab. initData runs last because bindOrderData reads pagerAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order_detail);
        ButterKnife.bind(this);
        registerDataListener();
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the manager stops notifying this activity
        // after it is gone.
        CardDataManager.getInstance().unregister(this);
    }

    private void initIntent() {
        orderId = getIntent().getLongExtra("intentIdKey", 0);
        order = (CardOrderBean) getIntent().getSerializableExtra("intentBeanKey");
    }

    /**
     * Only the log tab gets the order id as an argument. The info tab is handed the order later,
     * through setOrderBean in bindOrderData.
     */
    private void initView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add(FragmentPagerItem.of("基本信息", CardOrderInfoFragment.class));
        Bundler bundle1 = new Bundler();
        bundle1.putLong("id", orderId);
        creator.add(FragmentPagerItem.of("操作日志", CardOrderLogFragment.class, bundle1.get()));
        FragmentPagerItems items = creator.create();
        pagerAdapter = new FragmentPagerItemAdapter(supportFragmentManager, items);
        viewPager.setAdapter(pagerAdapter);
        smartTabLayout.setViewPager(viewPager);
        setTitle("订单详情");
    }

    /**
     * When the intent already carried the bean, the screen is drawn right away with no network
     * call.
     */
    private void initData() {
        if (order == null) {
            loadOrderDetail();
        } else {
            bindOrderData();
        }
    }

    /**
     * Repaints every section from the order field and may run more than once, so each optional
     * view is explicitly shown or hidden on every pass.
     */
    @SuppressLint("SetTextI18n")
    final void bindOrderData() {
        tvOrderNo.setText(order.getOrder_no());

        // The badge background uses the status color with a "29" alpha prefix. A color of
        // "FF5656", for example, becomes "#29FF5656", about 16% opaque, while the text below uses
        // the opaque "#FF5656". This assumes getStatusColor returns six hex digits, since
        // parseColor throws on any other form.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.lab_low));
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor("#29" + order.getStatusColor())));
        tvOrderStatus.setBackground(drawable);

        tvOrderStatus.setTextColor(Color.parseColor("#" + order.getStatusColor()));
        tvOrderStatus.setText(order.getStatusString());
        // For refund status 1 or 2, the badge text comes from getStatusString and the plain order
        // status is shown beside it, struck through.
        if(order.getRefund_status()==1 || order.getRefund_status() == 2) {
            tvPreviewStatus.setVisibility(View.VISIBLE);
            tvPreviewStatus.setText(CardStatusFormatter.getOrderStatusString(order.getOrder_status()));
            tvPreviewStatus.setPaintFlags(tvPreviewStatus.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            tvPreviewStatus.setVisibility(View.GONE);
        }
        userIconImageView.setImageResource(order.getAvatar());
        // Appends the remark name in brackets only when it is non-empty, so "Alex" with remark
        // "VIP" shows "Alex(VIP)" and with no remark shows "Alex".
        tvName.setText(String.format("%s%s",order.getWechat_name(),TextUtils.isEmpty(order.getRemark_name()) ? "" : "("+order.getRemark_name()+")"));
        llyUser.setOnClickListener(view -> openPermissionUser());
        tvOrderInsertTime.setText(String.format("下单时间  %s",TimeUtils2.formatWithPattern(order.getInsert_time(),"yyyy.MM.dd HH:mm")));

        // A pay time of 0 hides the row, although its text is still formatted.
        tvOrderPayTime.setVisibility(order.getPay_time() == 0 ? View.GONE : View.VISIBLE);
        tvOrderPayTime.setText(String.format("支付时间  %s" ,TimeUtils2.formatWithPattern(order.getPay_time(),"yyyy.MM.dd HH:mm")));
        tvProductTotalMoney.setText(String.format("商品总额  ￥%s",StringUtils.decimal(order.getOrder_amount())));
        // The coupon line is formatted from the constant 0.0, not from any order field.
        tvDiscountTotalMoney.setText(String.format("优惠券总额  -￥%s" , StringUtils.decimal(0.0)));
        CardRefundBean refundBean = order.getRefund_data();
        // The refund block appears only when refund data exists with a start time above 0. In that
        // case the order total is toned down to grey 12sp, while the else branch shows it at 14sp
        // with a bold blue amount.
        if(refundBean != null && refundBean.getStart_refund_time() > 0 ){
            tvOrderTotalMoney.setTextSize(12);
            tvOrderTotalMoney.setTextColor(Color.parseColor("#666572"));
            tvOrderTotalMoney.setText(String.format("订单总额 ￥%s",StringUtils.decimal(order.getPayable_amount())));
            llyRefund.setVisibility(View.VISIBLE);
            // Refund status 4 with an approval shows the refusal panel with a plain amount and the
            // refusal reason. Every other case shows the amount alone, in bold red through HTML.
            if(refundBean.getRefund_status() == 4 && order.getRefund_data().getApprove_id() >0){
                llyRefuse.setVisibility(View.VISIBLE);
                tvOrderBackMoney.setVisibility(View.GONE);
                tvOrderBackMoney2.setText("退款总额  ￥" +StringUtils.decimal(refundBean.getRefund_money()));
                tvRefuseReason.setText("拒绝退款原因  " + refundBean.getRefuse_reason());
            }else{
                llyRefuse.setVisibility(View.GONE);
                tvOrderBackMoney.setVisibility(View.VISIBLE);
                tvOrderBackMoney.setText(StringUtils.fromHtml("退款总额  <strong><font color=\"#ff5656\">￥"+ StringUtils.decimal(refundBean.getRefund_money())+"</font></strong>"));
            }

            tvOrderBackTime.setText(String.format("退款时间  %s",TimeUtils2.formatWithPattern(refundBean.getStart_refund_time(),"yyyy.MM.dd HH:mm")));

            // This row is the counterpart of the refusal panel above: with an approval present,
            // status 4 shows the refusal and any other status shows the last approver.
            if(order.getRefund_data().getApprove_id() > 0 && refundBean.getRefund_status() != 4){
                llyApprove.setVisibility(View.VISIBLE);
                loadLastApprover(refundBean.getApprove_id(), tvApprove);
            }else{
                llyApprove.setVisibility(View.GONE);
            }
            // An empty or null reason is shown as "无".
            String reason = refundBean.getRefund_reason();
            if(TextUtils.isEmpty(reason)){
                reason = "无";
            }
            // The reason is expanded before measuring. A view left collapsed by an earlier bind
            // would report only two lines, which would hide "show more" for a long reason.
            expandReason();
            tvOrderBackReason.setText("退款原因：" + reason);
            // Posted so the check runs after the new text has been laid out and getLineCount
            // reflects it.
            tvOrderBackReason.post(() -> {
                if(tvOrderBackReason.getLineCount()>2){
                    tvShowMore.setVisibility(View.VISIBLE);
                    collapseReason();
                }else{
                    tvShowMore.setVisibility(View.GONE);
                }
            });

        }else{
            tvOrderTotalMoney.setTextSize(14);
            tvOrderTotalMoney.setTextColor(Color.parseColor("#1D1D25"));
            tvOrderTotalMoney.setText(StringUtils.fromHtml("订单总额  <strong><font color=\"#00A0FF\">￥"+StringUtils.decimal(order.getPayable_amount())+"</font></strong>"));
            llyRefund.setVisibility(View.GONE);
            llyApprove.setVisibility(View.GONE);
        }

        // The banner is hidden first, so that a later bind can clear a banner that an earlier one
        // showed.
        llyStop.setVisibility(View.GONE);
        if(order.getOrder_status() == 6 && order.getRefund_status() != 3){
            tvStopTitle.setText("未支付，订单已关闭");
            tvStopContent.setText("商家关闭原因  " + order.getClosed_reason());
            ivStopIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_closed_order));
            llyStop.setVisibility(View.VISIBLE);
        }else if(order.getOrder_status() == 5){
            tvStopTitle.setText("未支付，订单已取消");
            tvStopContent.setVisibility(View.GONE);
            ivStopIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cancel_order));
            llyStop.setVisibility(View.VISIBLE);
        }

        // Posted so the pager has time to create page 0. getPage returns null when that fragment
        // does not exist yet, and the instanceof check also rejects null.
        new Handler().post(() -> {
            Fragment comedyFragment = pagerAdapter.getPage(0);
            if(comedyFragment != null && comedyFragment instanceof CardOrderInfoFragment){
                ((CardOrderInfoFragment)comedyFragment).setOrderBean(order);
            }
        });

        // The menu is rebuilt on each bind so its entries follow the latest statuses.
        setupRightMenu();

    }

    /**
     * A null or empty list gives a blank right item with no click listener.
     */
    private void setupRightMenu() {
        List<String> result = buildMenuItems();
        if(result !=null && result.size()>0) {
            // The label the user picks is itself the action key passed to handleMenuAction.
            addRightItemText("更多", view -> DialogUtils.showBottomSheet(this, "请选择", result,  s -> {
                handleMenuAction(s);
            }));
        }else{
            addRightItemText("", null);
        }
    }

    /**
     * Refund handlers are tried first, and logistics and edit handlers only when none of them
     * matched. A label that neither switch knows is ignored, so menu texts must match the case
     * labels exactly.
     */
    private void handleMenuAction(String action){
        if (!handleRefundAction(action)) {
            handleLogisticsAction(action);
        }
    }

    private void registerDataListener() {
        CardDataManager.getInstance().register(this);
    }

    private void openPermissionUser() {
        CardPermissionUserActivity.start(this, order.getWechat_relation_id());
    }

    /**
     * Passes a null second argument and lets RefundApprovalFlowCallback fill the given TextView.
     */
    private void loadLastApprover(long approverId,TextView tv){
        ApprovalManager.getInstance().getDataManager().getLastApprovalUserInfo(approverId, null, new RefundApprovalFlowCallback(this, tv));
    }

    /**
     * Gates the address, amount, remark and logistics entries in buildMenuItems.
     */
    private boolean canEditOrder(){
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7343L) == PermissionDataManager.sPermissionAllow;
    }

    /**
     * Without this permission the refund-stage menu stays null, so no "更多" entry appears at all.
     */
    private boolean canApproveRefund(){
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7345L) == PermissionDataManager.sPermissionAllow;
    }

    /**
     * Gates the close-order and ship entries.
     */
    private boolean canCloseOrder(){
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7344L) == PermissionDataManager.sPermissionAllow;
    }

    /**
     * There are two branches. The first is used with no refund in progress: no refund data, a
     * start time of 0, or refund status 4. Take status 1 with edit allowed, close denied and no
     * seller remark: the list [修改收货信息, 修改金额, 关闭订单] plus 添加备注, minus the close entries, gives
     * [修改收货信息, 修改金额, 添加备注]. In the refund branch, the remark entry is added only when approval
     * actions exist, and it is not filtered by canEditOrder.
     */
    private List<String> buildMenuItems() {
        List<String> result = null;
        if(order.getRefund_data() == null || order.getRefund_data().getStart_refund_time() == 0 || order.getRefund_status() == 4){
            String[] actions = getOrderActions();
            // Order statuses other than 1 to 3 give null actions, so the result stays null and the
            // menu is left empty.
            if(actions!= null) {
                result = new ArrayList<>(Arrays.asList(actions));
                if(result !=null && result.size()>0) {
                    String title = TextUtils.isEmpty(order.getRemark_seller()) ? "添加备注" : "修改备注";
                    result.add(title);
                }
                if(!canEditOrder()){
                    result.removeAll(Arrays.asList("修改收货信息" , "修改金额" ,"修改备注" ,"添加备注" ,"修改物流"));
                }
                if(!canCloseOrder()){
                    result.removeAll(Arrays.asList("关闭订单" , "去发货"));
                }


            }

        }else{
            if(canApproveRefund()) {
                String[] actions = getRefundApproveActions();
                if(actions != null){
                    result = new ArrayList<>(Arrays.asList(actions));
                }
            }
            if (result != null) {
                String title = TextUtils.isEmpty(order.getRemark_seller()) ? "添加备注" : "修改备注";
                result.add(title);
            }
        }
        return result;
    }

    /**
     * Returns true when the label matched a refund action, which tells handleMenuAction to stop
     * there.
     */
    private boolean handleRefundAction(String action){
        boolean handle = false;
        switch (action) {
            case "发起退款审批":
                openRefundApprove();
                handle = true;
                break;
            case "拒绝退款":
                showRefuseRefundDialog();
                handle = true;
                break;
            case "撤回审批":
                confirmWithdrawApprove();
                handle = true;
                break;
            case "作废审批":
                showVoidReasonDialog();
                handle = true;
                break;
            // Resubmitting opens the same approval screen as a first submission.
            case "重新发起审批":
                openRefundApprove();
                handle = true;
                break;
            case "确认退款":
                confirmRefund();
                handle = true;
                break;
        }
        return handle;
    }

    /**
     * Shipping and editing logistics share one screen, which receives the order id, status,
     * company and tracking number.
     */
    private boolean handleLogisticsAction(String action){
        boolean handle = false;
        switch (action) {
            case "去发货":
            case "修改物流":
                Intent intent = new Intent(CardOrderDetailActivity.this, CardOrderLogisticsActivity.class);
                intent.putExtra(CardOrderLogisticsActivity.idExtraKey, order.getId());
                intent.putExtra(CardOrderLogisticsActivity.statusExtraKey, order.getOrder_status());
                intent.putExtra(CardOrderLogisticsActivity.companyNameExtraKey, order.getLogistics_company());
                intent.putExtra(CardOrderLogisticsActivity.numberExtraKey, order.getLogistics_number());
                startActivity(intent);
                handle = true;
                break;
            case "修改备注":
            case "添加备注":
                showSellerRemarkDialog();
                handle = true;
                break;
            case "关闭订单":
                showCloseOrderDialog();
                handle = true;
                break;
            case "修改金额":
                showEditAmountDialog();
                handle = true;
                break;
            case "修改收货信息":
                openEditAddress();
                handle = true;
                break;
        }
        return handle;
    }

    /**
     * Only asks for confirmation here; OrderCloseDialogCallback acts on the user's answer.
     */
    private void showCloseOrderDialog() {
        TextAlterDialog dialog = new TextAlterDialog(this);
        dialog.setTitle("关闭订单");
        dialog.setSubtitle("关闭订单不可撤销，是否确认关闭该订单？");
        dialog.setMode(0);
        dialog.setCallBack(new OrderCloseDialogCallback(this));
        dialog.show();
    }

    private void openEditAddress(){
        CardOrderEditAddressActivity.launch(this, order, true);
    }

    /**
     * Prefills the dialog with the current seller remark, so an edit starts from the saved text.
     */
    private void showSellerRemarkDialog() {
        TextAlterDialog dialog = new TextAlterDialog(this);
        dialog.setTitle("商家备注");
        dialog.setMode(1);
        dialog.setInitialText(order.getRemark_seller());
        dialog.setCallBack(new OrderRemarkDialogCallback(this, dialog));
        dialog.show();
    }

    /**
     * Accepts digits with a decimal point only; the callback receives the dialog so it can read
     * the entered amount.
     */
    private void showEditAmountDialog() {
        TextAlterDialog dialog = new TextAlterDialog(this);
        dialog.setTitle("修改金额");
        dialog.setMode(0);
        dialog.setMessage("请输入金额");
        dialog.setHintText("请输入金额");
        dialog.setSingleLine();
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setCallBack(new OrderAmountDialogCallback(this, dialog));
        dialog.setMode(0);
        dialog.show();
    }

    /**
     * Order status 1 allows address, amount and close; status 2 allows address and ship; status 3
     * allows logistics only; any other status gives null.
     */
    private String[] getOrderActions(){
        if(order.getOrder_status() == 1){
            return new String[]{"修改收货信息","修改金额","关闭订单"};
        }else if(order.getOrder_status() == 2){
            return new String[]{"修改收货信息","去发货"};
        }else if(order.getOrder_status() == 3){
            return new String[]{"修改物流"};
        }
        return null;
    }

    /**
     * Refund status 1 allows starting an approval. Refund status 2 depends on the approval status:
     * 1 or 2 allow withdraw or void, 3, 5 or 7 allow resubmit, and 4 allows confirming the refund.
     * "拒绝退款" is in every non-null result.
     */
    private String[] getRefundApproveActions(){
        if(order.getRefund_status() == 1){
            return new String[]{"发起退款审批", "拒绝退款"};
        }else if(order.getRefund_status() == 2){
            if(order.getRefund_data().getApprove_status() == 1 || order.getRefund_data().getApprove_status() == 2){
                return new String[]{"撤回审批","作废审批","拒绝退款"};
            }else if(order.getRefund_data().getApprove_status() == 3|| order.getRefund_data().getApprove_status() == 5 || order.getRefund_data().getApprove_status() == 7){
                return new String[]{"重新发起审批","拒绝退款"};
            }else if(order.getRefund_data().getApprove_status() == 4){
                return new String[]{"确认退款","拒绝退款"};
            }
        }
        return null;
    }

    /**
     * The whole order bean goes to the approval screen, not just its id.
     */
    private void openRefundApprove(){
        Intent intent = new Intent(this, CardOrderRefundApproveActivity.class);
        intent.putExtra("key_order_bean", order);
        startActivity(intent);
    }

    /**
     * Sends the request even when orderId is the default 0 from a missing extra.
     */
    private void loadOrderDetail() {
        showLoading();
        CardOrderDetailRequest request = new CardOrderDetailRequest(orderId);
        CardDataManager.getInstance().getOrderDetail(request, new OrderDetailCallback(this));
    }

    /**
     * The loading indicator and the request with refund status 3 happen only after the user
     * confirms.
     */
    private void confirmRefund(){
        DialogUtils.showNormalDialog(this, "您是否确认退款？", ()->{
            CardOrderRefundRequest request = new CardOrderRefundRequest();
            request.setId(order.getId());
            request.setRefund_status(3);
            showLoading();
            CardDataManager.getInstance().orderRefund(request, new OrderDetailRefreshCallback(this));
        });
    }

    /**
     * Sends both the order id and the approval id, which the delete request needs to find the
     * approval.
     */
    private void confirmWithdrawApprove(){
        DialogUtils.showNormalDialog(this, "您是否确认撤回审批？", ()->{
            CardRefundApproveDeleteRequest request = new CardRefundApproveDeleteRequest();
            request.setOrderId(order.getId());
            request.setId(order.getRefund_data().getApprove_id());
            showLoading();
            CardDataManager.getInstance().deleteOrderRefundApprove(request, new OrderDetailLoadingCallback(this));
        });
    }

    /**
     * The callback is given the dialog so it can read the typed refusal text.
     */
    private void showRefuseRefundDialog(){
        TextAlterDialog dialog = new TextAlterDialog(CardOrderDetailActivity.this);
        dialog.setTitle("拒绝退款");
        dialog.setMode(0);
        dialog.setMessage("拒绝退款说明不能为空");
        dialog.setCallBack(new OrderRefundDialogCallback(this, dialog));
        dialog.show();
    }

    /**
     * Like the refusal dialog, the callback is handed the dialog so it can read the typed void
     * reason.
     */
    private void showVoidReasonDialog(){
        TextAlterDialog dialog = new TextAlterDialog(CardOrderDetailActivity.this);
        dialog.setTitle("作废原因");
        dialog.setMode(0);
        dialog.setCallBack(new OrderRefundInvalidDialogCallback(this, dialog));
        dialog.show();
    }

}
