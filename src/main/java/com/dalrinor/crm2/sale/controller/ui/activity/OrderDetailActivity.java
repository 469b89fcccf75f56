/*
 * Shows one order's detail screen: a header view, five paged tabs and a footer for creating
 * receive, invoice and refund records. It also has one toolbar action whose title, visibility and
 * click behaviour follow the order's approve_status. onCreate reads the intent extras, sets up the
 * toolbar menu, registers with OrderManager for increment notifications and requests a form.
 * bindOrder, initViewPager and loadApprovalUserInfo are left to callers outside this class, and
 * they expect the views, dbOrder and the owner data to be ready. Order-changing requests show
 * loading and pass their results to dedicated callback objects built with this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.log.LogUtil2;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.adapter.OrderDetailFragmentPageAdapter;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailFeeListFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailInvoiceListFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailReceiveListFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderDetailRefundListFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderInfoDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.OrderIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.view.CRMOrderView;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own pager, toolbar menu and OrderManager increment events; subclasses can change
 * the source type through getDefaultSourceType and reuse the protected action methods.
 */
public class OrderDetailActivity extends CRMBaseActivity implements
        ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener,
        OrderIncrementListener {

    CRMOrderView headOrderView;
    ViewPager viewPagerOrderDetail;
    TextView tvTitle0;
    View tvTitleLine0;
    RelativeLayout layoutTitle0;
    TextView tvTitle1;
    View tvTitleLine1;
    RelativeLayout layoutTitle1;
    TextView tvTitle2;
    View tvTitleLine2;
    RelativeLayout layoutTitle2;
    TextView tvTitle3;
    View tvTitleLine3;
    RelativeLayout layoutTitle3;
    protected RelativeLayout layoutTitle4;
    TextView tvTitle4;
    View tvTitleLine4;
    LinearLayout layoutPageTitle;

    LinearLayout layoutOrderHead;
    LinearLayout layoutFoot;
    ImageView imgCreateOrderInvoice;
    TextView tvCreateOrderInvoice;
    LinearLayout layoutCreateOrderInvoice;
    ImageView imgCreateOrderReceive;
    TextView tvCreateOrderReceive;
    LinearLayout layoutCreateOrderReceive;
    ImageView imgCreateOrderRefund;
    TextView tvCreateOrderRefund;
    LinearLayout layoutCreateOrderRefund;
    /**
     * onFooterViewClicked checks this first; it starts false and nothing in this class sets it, so
     * footer actions stay blocked until another caller sets it.
     */
    public boolean hasOperatePermission;
    TextView tvApprovalKey;
    RelativeLayout layoutApprovalProcess;
    TextView tvApprovalProcess;
    View viewLine;

    /**
     * Comes from the order_id extra and is -1 when absent; it is passed to every order request, to
     * the fragments and to the screens opened from here.
     */
    protected long orderId;
    /**
     * Assigned in initTitle; bindOrder and onMenuItemClick dereference it, so initTitle must run
     * before them.
     */
    protected MenuItem editMenuItem;

    protected OrderInfoDetailFragment infoDetailFragment;

    protected CRMListDialog listDialog;

    protected OrderDetailFragmentPageAdapter pageAdapter;
    /**
     * Page order equals tab order: info, receive, invoice, refund and fee at positions 0 to 4,
     * matching tvTitle0 to tvTitle4 in highlightTab.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected OrderDetailReceiveListFragment receiveListFragment;
    protected OrderDetailInvoiceListFragment invoiceListFragment;
    protected OrderDetailRefundListFragment refundListFragment;

    protected List<ListDialogModel> dialogModels = new ArrayList<>();

    /**
     * Starts as an empty OrderInfo, so initFragment and the create screens see its default values
     * until something fills it.
     */
    public OrderInfo orderInfo = new OrderInfo();
    public OrderModel orderModel;
    OrderDetailFeeListFragment feeListFragment;
    /**
     * Comes from the permission extra and is true when absent; it caps the toolbar action's
     * visibility, blocks footer actions when false, and is passed inverted to the fee list.
     */
    protected boolean permission = true;
    public boolean fetchFromHttp = true;
    /**
     * Built once and shared by every list dialog that showListDialog creates.
     */
    private CRMListDialog.DialogOnItemCLickListener dialogItemClickListener = new OrderOperationItemListener(OrderDetailActivity.this);
    public long ownerId;
    public String cooperators;
    View.OnClickListener belongCustomerClickListener = new OrderDetailClickListener(OrderDetailActivity.this);
    /**
     * Stays 0 in this class; only status 4 menu and dialog logic treat a value of 1 differently.
     */
    protected int orderType = 0;
    public DBOrder dbOrder;

    /**
     * Fills the header from the model and gives the belong-customer text a click listener and blue
     * colour. It then recomputes the footer, the create icons and the toolbar action from
     * approve_status. editMenuItem must already exist, so this must run after onCreate.
     */
    public void bindOrder(OrderModel model){
        headOrderView.setData(model, getDefaultSourceType());
        headOrderView.setTvBelongCustomerClickListener(belongCustomerClickListener);
        headOrderView.getTvBelongCustomer().setTextColor(getResources().getColor(R.color.blue_light));
        updateFootLayout();
        updateCreateOrderIcons(model.approve_status);
        updateMenuByStatus(model.approve_status);
    }

    /**
     * Chooses the visibility and title of the single toolbar action. Every visible branch passes
     * permission, so the action never shows when the permission extra is false. Example: with
     * status 4, a user who is not owner or cooperator and has no follow permission gets a visible
     * item only when they are the last updater and orderType is 1; with orderType 0 the item is
     * hidden.
     */
    private void updateMenuByStatus(int status) {
        switch (status) {
            case 1:
            case 3:
                if(hasResubmitPermission() ||isOwnerOrCooperator()){
                    editMenuItem.setVisible(permission);
                }else{
                    editMenuItem.setVisible(false);
                }
                editMenuItem.setTitle("重新提交");
                break;
            case 2:
                if(isLastUpdater())
                {
                    editMenuItem.setVisible(permission);
                    editMenuItem.setTitle("更多");
                }else{
                    editMenuItem.setVisible(false);
                }
                break;

            case 4:
                if(isOwnerOrCooperator() || SalePermissionChecker.hasFollowPermission(getDefaultSourceType())){
                    editMenuItem.setVisible(permission);
                    editMenuItem.setTitle("更多");
                }else{
                    if (isLastUpdater() && orderType == 1) {
                        editMenuItem.setVisible(permission);
                        editMenuItem.setTitle("更多");
                    } else {
                        editMenuItem.setVisible(false);
                    }
                }
                break;

            // Statuses 5 and 6 only change the title, so visibility stays as last set, which is
            // initially the permission value from initTitle.
            case 5:
            case 6:
                editMenuItem.setTitle("退单详情");
                break;
            case 7:
                if(hasDeletePermission() || isOwnerOrCooperator()){
                    editMenuItem.setVisible(permission);
                }else{
                    editMenuItem.setVisible(false);
                }
                editMenuItem.setTitle("删除");
                break;
            // An unknown status blanks the title but leaves the item's visibility unchanged.
            default:
                editMenuItem.setTitle("");
                break;
        }
    }

    public boolean isLastUpdater() {
        // False while dbOrder is null, so before the order is loaded only owner, cooperator and
        // permission checks can grant actions.
        return dbOrder != null && UserManager.getInstance().getUserId() == dbOrder.getUpdate_uid();
    }

    public boolean isOwnerOrCooperator() {
        return CrmSaleUtils.isSelfOrLeader(ownerId) || CrmSaleUtils.isSelfOrLeaderById(cooperators);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm2_order_detail);
        // Binding follows setContentView so the inflated layout is present.
        ButterKnife.bind(this);
        // Registering here lets onOrderIncrementComplete reload the order; finish and onDestroy
        // undo the registration.
        register();

        initIntent();
        initTitle();
        loadForm();
        // orderModel is still unset here, so the footer depends only on the intent's owner and
        // cooperator values and on operation permissions.
        updateFootLayout();
    }


    protected void loadForm() {
        // Requests form 3 with a listener tied to this activity; onCreate itself never calls
        // initData or initViewPager.
        FormManager.getInstance().getFormDataManager().getFormByFormId(3L, new OrderDetailFormListener(OrderDetailActivity.this));
    }

    public void loadApprovalUserInfo() {
        // Dereferences dbOrder for the approve id, so it needs the order to be loaded first.
        OrderManager.getInstance().getOrderApprovalUserInfo(dbOrder.getApprove_id(), null, new OrderDetailApprovalCallback(OrderDetailActivity.this));
    }

    final void showInvalidReasonDialog() {
        TextAlterDialog dialog = new TextAlterDialog(this);
        dialog.setTitle("作废原因(必填)");
        dialog.setMode(1);
        // The callback receives both this activity and the dialog; the title marks the reason as
        // required.
        dialog.setCallBack(new OrderInvalidCallback(this, dialog));
        dialog.setMode(0);
        dialog.show();
    }

    private void updateCreateOrderIcons(int status) {
        // Only status 4 gets the selector drawables and selector text colour; every other status
        // shows the pressed-state images and colour, which matches onFooterViewClicked acting only
        // on status 4.
        boolean sign = status == 4;

        imgCreateOrderInvoice.setBackground(getResources().getDrawable(
                sign ? R.drawable.selector_crm_create_order_invoice : R.drawable.icon_billing_pressed));
        imgCreateOrderReceive.setBackground(getResources().getDrawable(
                sign ? R.drawable.selector_crm_create_order_receive : R.drawable.icon_payment_pressed));
        imgCreateOrderRefund.setBackground(getResources().getDrawable(
                sign ? R.drawable.selector_crm_create_order_refund : R.drawable.icon_refund_pressed));

        if (sign) {
            tvCreateOrderInvoice.setTextColor(getResources().getColor(R.color.selector_bottom_text));
            tvCreateOrderReceive.setTextColor(getResources().getColor(R.color.selector_bottom_text));
            tvCreateOrderRefund.setTextColor(getResources().getColor(R.color.selector_bottom_text));
        } else {
            tvCreateOrderInvoice.setTextColor(getResources().getColor(R.color.crm_bottom_color_pressed));
            tvCreateOrderReceive.setTextColor(getResources().getColor(R.color.crm_bottom_color_pressed));
            tvCreateOrderRefund.setTextColor(getResources().getColor(R.color.crm_bottom_color_pressed));
        }
    }

    private void updateFootLayout() {

        // Each footer entry shows for an owner or cooperator, or for a user with that entry's own
        // permission. Example: a user who is not owner or cooperator and holds only invoice
        // permission sees the footer with just the invoice entry; with none of the three the whole
        // footer is gone.
        boolean sign1 = isOwnerOrCooperator() || hasReceivePermission();
        boolean sign2 = isOwnerOrCooperator() || hasInvoicePermission();
        boolean sign3 = isOwnerOrCooperator() || hasRefundPermission();

        if (!(sign1 || sign2 || sign3)) {
            layoutFoot.setVisibility(View.GONE);
        } else {
            layoutFoot.setVisibility(View.VISIBLE);
            layoutCreateOrderReceive.setVisibility(sign1 ? View.VISIBLE : View.GONE);
            layoutCreateOrderInvoice.setVisibility(sign2 ? View.VISIBLE : View.GONE);
            layoutCreateOrderRefund.setVisibility(sign3 ? View.VISIBLE : View.GONE);
        }

    }


    final void initViewPager() {
        // The same fragments list goes to the adapter, and this activity listens for page changes
        // so swipes update the tab highlight.
        initFragment();

        pageAdapter = new OrderDetailFragmentPageAdapter(getSupportFragmentManager(), fragments);

        viewPagerOrderDetail.setAdapter(pageAdapter);

        viewPagerOrderDetail.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish also unregisters; this call covers a destruction that was not preceded by finish.
        unregisterDataManager();
    }

    private void initTitle() {
        // Inflates the menu with this activity as click listener and keeps the edit item; its
        // first visibility is the permission extra.
        initMenu(R.menu.menu_crm_order_detail, "订单详情", this);
        MenuItem menuItem = findMenuItem(R.id.crm_order_edit);
        editMenuItem = menuItem;
        menuItem.setVisible(permission);
    }

    private void initIntent() {
        // Defaults are -1 for both ids, true for both flags and null cooperators; start() passes
        // only order_id and isFetchFromHttp, so screens opened that way get owner -1 and null
        // cooperators.
        orderId = getIntent().getLongExtra("order_id", -1);
        permission = getIntent().getBooleanExtra("permission", true);
        fetchFromHttp = getIntent().getBooleanExtra("isFetchFromHttp", true);
        ownerId = getIntent().getLongExtra("owner_id", -1);
        cooperators = getIntent().getStringExtra("cooperators");
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Uses the same status mapping as updateMenuByStatus: 1 and 3 edit, 2 and 4 open the list
        // dialog, 5 and 6 open the return detail, and 7 asks to confirm deletion. Nothing happens
        // before orderModel is set, and every branch returns false.
        if (orderModel != null) {
            switch (orderModel.approve_status) {
                case 1:
                case 3:
                    openEdit();
                    break;
                case 2:
                case 4:
                    showListDialog(orderModel.approve_status);
                    break;
                case 5:
                case 6:
                    openReturnDetail();
                    break;
                case 7:
                    showDeleteConfirm();
                    break;
                default:
                    editMenuItem.setTitle("");
                    break;
            }
        }

        return false;
    }

    protected void showDeleteConfirm() {
        final NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, getString(R.string.text_delete_sure));
        confirmDialog.isTitleShow(false);
        // 17 is Gravity.CENTER; both button listeners receive the dialog along with this activity.
        confirmDialog.contentGravity(17);
        confirmDialog.btnText(new String[]{"取消", "确定"});
        confirmDialog.setOnBtnClickL(
                new OnBtnClickL[]{
                        new OrderDetailCancelListener(this, confirmDialog),
                        new OrderDetailConfirmListener(this, confirmDialog)
                }
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters as soon as finish is called, so increment notifications stop before
        // onDestroy, which repeats the call.
        unregisterDataManager();
    }

    private void showListDialog(int status) {
        // Status 2 and status 4 each replace dialogModels with a list from SaleMenuUtils; the
        // status 4 items depend on owner or cooperator, last updater, source type and orderType. A
        // new dialog is built on each call.
        dialogModels.clear();
        if (status == 2) {
            dialogModels = SaleMenuUtils.getRevokeDiscardCancelDialogs();
        }

        if (status == 4) {
            dialogModels = SaleMenuUtils.getReturnDiscardCancelDialogs(
                    isOwnerOrCooperator(),
                    isLastUpdater(),
                    getDefaultSourceType(),
                    orderType
            );
        }

        listDialog = new CRMListDialog(this);
        listDialog.setItems(dialogModels);
        listDialog.setItemClickListener(dialogItemClickListener);
        listDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries a non-empty return_value is used; request code 1 treats
        // that value as the deletion reason.
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("return_value");
            if (!TextUtils.isEmpty(result)) {
                switch (requestCode) {
                    case 1://删除
                        deleteOrder(result);
                        break;
                }
            }
        }
    }

    protected void deleteOrder(String reason) {
        // Needs orderModel for the customer id; loading is shown before the asynchronous request,
        // and OrderDeleteCallback receives the outcome.
        showLoading();
        OrderManager.getInstance().orderDelete(orderModel.customer_id, orderId, reason, new OrderDeleteCallback(OrderDetailActivity.this));

    }

    protected void cancelApproval() {
        // Needs orderModel for the customer id; OrderRevokeCallback receives the result of the
        // request.
        showLoading();
        OrderManager.getInstance().approveCanCel(orderId, 3, orderModel.customer_id, new OrderRevokeCallback(OrderDetailActivity.this));
    }


    protected void initFragment() {
        // Only the info fragment receives order_id through its arguments; the list fragments are
        // created without any.
        infoDetailFragment = new OrderInfoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("order_id", orderId);
        infoDetailFragment.setArguments(bundle);

        fragments.add(infoDetailFragment);

        receiveListFragment = new OrderDetailReceiveListFragment();
        invoiceListFragment = new OrderDetailInvoiceListFragment();
        refundListFragment = new OrderDetailRefundListFragment();

        fragments.add(receiveListFragment);
        fragments.add(invoiceListFragment);
        fragments.add(refundListFragment);

        // The fee list gets orderId and the inverse of permission, and its source id is whatever
        // orderInfo.customer_id holds at this moment.
        feeListFragment = OrderDetailFeeListFragment.newInstance(orderId, !permission);
        feeListFragment.setSourceOrderId(orderInfo.customer_id);
        fragments.add(feeListFragment);
    }


    protected void openReturnDetail() {
        // Dereferences both orderModel and dbOrder, so both must be loaded.
        LogUtil2.logWarning(" status : => " + orderModel.approve_status);
        OrderReturnDetailActivity.start(this, orderId, dbOrder.getCustomer_id(), orderModel.approve_status, orderType);
    }

    protected void openReturnCreate() {
        OrderReturnCreateActivity.start(this, orderId, orderInfo);
    }

    protected void openEdit() {
        OrderEditActivity.start(this, orderId);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil2.logError("onPageSelected  " + position);
        // Swipes reach this method; tab taps also highlight directly in onTitleLayoutViewClicked.
        highlightTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    protected void initData() {
        // Loads from HTTP or not according to fetchFromHttp, with OrderDetailLoadCallback handling
        // the result; every increment notification repeats the load.
        OrderManager.getInstance().getOrder(orderId, fetchFromHttp, new OrderDetailLoadCallback(OrderDetailActivity.this));
    }


    protected void unregisterDataManager() {
        OrderManager.getInstance().unregister(this);
    }

    protected void register() {
        OrderManager.getInstance().register(this);
    }

    @Override
    public void onOrderIncrementComplete() {
        initData();
    }

    /**
     * 调整可见tab信息.
     */
    private void highlightTab(int position) {
        // Resetting first leaves exactly one tab highlighted; a position outside 0 to 4 leaves
        // none highlighted.
        resetTitleColors();

        switch (position) {
            case 0:
                tvTitle0.setTextColor(getResources().getColor(R.color.blue_dark));
                tvTitleLine0.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle1.setTextColor(getResources().getColor(R.color.blue_dark));
                tvTitleLine1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle2.setTextColor(getResources().getColor(R.color.blue_dark));
                tvTitleLine2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle3.setTextColor(getResources().getColor(R.color.blue_dark));
                tvTitleLine3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle4.setTextColor(getResources().getColor(R.color.blue_dark));
                tvTitleLine4.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTitleColors(){
        tvTitle0.setTextColor(getResources().getColor(R.color.track_text_color));
        tvTitle1.setTextColor(getResources().getColor(R.color.track_text_color));
        tvTitle2.setTextColor(getResources().getColor(R.color.track_text_color));
        tvTitle3.setTextColor(getResources().getColor(R.color.track_text_color));
        tvTitle4.setTextColor(getResources().getColor(R.color.track_text_color));

        tvTitleLine0.setVisibility(View.GONE);
        tvTitleLine1.setVisibility(View.GONE);
        tvTitleLine2.setVisibility(View.GONE);
        tvTitleLine3.setVisibility(View.GONE);
        tvTitleLine4.setVisibility(View.GONE);
    }


    protected boolean hasRefundPermission() {
        // Each permission helper compares the result for a fixed operation id with
        // sPermissionAllow, so any other returned value counts as denied.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7048L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected boolean hasReceivePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7046L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected boolean hasInvoicePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7047L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected boolean hasResubmitPermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7050L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected boolean hasDeletePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7215L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    public static void start(Context context, long orderId) {
        // Leaves the permission and owner extras out, so initIntent falls back to permission true,
        // owner -1 and null cooperators.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("isFetchFromHttp", true);
        context.startActivity(intent);
    }

    public static void startWithDetails(Context context, long orderId, long ownerId, String cooperators, boolean permission, boolean fetchFromHttp) {
        // Supplies every extra that initIntent reads, so permission, owner and cooperator checks
        // use the caller's values.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("cooperators", cooperators);
        intent.putExtra("permission", permission);
        intent.putExtra("isFetchFromHttp", fetchFromHttp);
        context.startActivity(intent);
    }

    public long getOrderId() {
        return orderId;
    }


    protected void verifyCustomer2(long customerId) {
        // OrderCustomerCallback receives the verification result for the given customer.
        CustomerDataManager.getInstance().verifyCustomer(customerId, new OrderCustomerCallback(OrderDetailActivity.this));
    }

    protected void openCustomerPermission() {
        // Does nothing until dbOrder is loaded.
        if(dbOrder != null){
            CustomerPermissionActivity.startPermission(this, dbOrder.getCustomer_id(), getDefaultSourceType());
        }
    }

    protected int getDefaultSourceType(){
        // Returns 1 here; the header, the follow permission check, the status 4 dialog items and
        // the customer permission screen all use it, so an override changes all of them.
        return 1;
    }

    protected void invalidOrder(String reason) {
        // Needs orderModel for the customer id; OrderDiscardCallback receives the outcome of the
        // request.
        showLoading();
        OrderManager.getInstance().orderInvalid(orderId, 3, orderModel.customer_id, reason, new OrderDiscardCallback(OrderDetailActivity.this));
    }

    protected void openRelationCreate(int type) {
        // type is 1 for receive, 2 for invoice and 3 for refund, as chosen in onFooterViewClicked.
        OrderRelationCreateActivity.start(OrderDetailActivity.this, orderId, orderInfo, type);
    }

    public void onViewClicked() {
        // Opens the approval detail for the order's approve id with head and bottom views hidden;
        // it does nothing before dbOrder is loaded.
        if (dbOrder != null) {
            Intent intent = new Intent(this, ApprovalDetailActivity.class);
            intent.putExtra("childid",dbOrder.getApprove_id());
            intent.putExtra("isHideHeadView",true);
            intent.putExtra("isHideBottomView",true);
            intent.putExtra("sourceType",0);
            startActivity(intent);
        }
    }

    public void onTitleLayoutViewClicked(View view) {
        // Highlighting directly keeps the tab correct even when the tapped page is already current
        // and the pager reports no new selection.
        switch (view.getId()) {
            case R.id.layout_title0:
                highlightTab(0);
                viewPagerOrderDetail.setCurrentItem(0);
                break;
            case R.id.layout_title1:
                highlightTab(1);
                viewPagerOrderDetail.setCurrentItem(1);
                break;
            case R.id.layout_title2:
                highlightTab(2);
                viewPagerOrderDetail.setCurrentItem(2);
                break;
            case R.id.layout_title3:
                highlightTab(3);
                viewPagerOrderDetail.setCurrentItem(3);
                break;
            case R.id.layout_title4:
                highlightTab(4);
                viewPagerOrderDetail.setCurrentItem(4);
                break;
        }
    }


    public void onFooterViewClicked(View view) {
        // Checks run in order: hasOperatePermission, then the permission extra, then status 4.
        // Example: with both flags true and status 4, tapping layout_create_order_invoice calls
        // openRelationCreate(2). An unrecognised view goes through with type 0.
        if(!hasOperatePermission) {
            ToastUtils.showToast("无操作权限");
            return;
        }
        if(!permission) {
            ToastUtils.showToast("无操作权限");
            return;
        }
        if(orderModel.approve_status != 4){
            return;
        }
        int type = 0;
        switch (view.getId()) {
            case R.id.layout_create_order_receive:
                type = 1;
                break;
            case R.id.layout_create_order_invoice:
                type = 2;
                break;
            case R.id.layout_create_order_refund:
                type = 3;
                break;
        }

        openRelationCreate(type);

    }

    protected void showApprovalProcess(ApprovalInfoBean mEntity) {
        // Looks up the approver's name by uid, maps the numeric status through its string form to
        // an ApprovalStatusENum name, and shows both separated by a space.
        String approvername = UserManager.getInstance().getUserDataManager().getMemberName(mEntity.getUid());
        String status = ApprovalStatusENum.statusOf(String.valueOf(mEntity.getStatus())).getName();
        tvApprovalProcess.setText(approvername + " " + status);
    }
}
