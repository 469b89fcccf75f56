/*
 * Shows one sales opportunity. A header holds its name, customer grade, owner, cooperators,
 * expected money and date, sale process, stage and reminder count, and below it a ViewPager of six
 * tab fragments stays in step with a RadioGroup. The record either arrives whole in the launching
 * Intent or is fetched by id through BizChanceDataManager; loadData chooses the path, and results
 * come back through separate callback objects that are given this activity. The activity registers
 * with four data managers in register and unregisters from the same four in onReleaseResources.
 * Several change notifications re-fetch the tab totals or the whole record.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.controller.adapter.CustomerDetailFragmentAdapter;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailExecuteFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailFeeFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailLogFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceDetailOrderFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ExecutionIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.bean.BizChanceTotalBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.PopupUtils;
import com.dalrinor.crm2.sale.utils.StageProgressHelper;
import com.dalrinor.crm2.sale.view.RoundProgress;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.crm2.sale.view.pop.PopQuickAddView;
import com.dalrinor.form.interfaces.FormIconIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.remind.manager.RemindManager;
import com.dalrinor.remind.controller.activity.RemindAddActivity;
import com.dalrinor.remind.controller.activity.RemindListActivity;
import com.dalrinor.remind.interfaces.RemindInterface;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商机详情
 */

public class BizChanceDetailActivity extends CRMBaseDetailActivity
        implements FormIconIncrementListener, BizChanceIncrementListener, RemindInterface, ContactIncrementListener, ActiveIncrementListener, ExecutionIncrementListener, OrderChangeListener, FeeChangeListener{
    /**
     * There is one radio button per tab, in pager order 0 to 5. Checking one moves the ViewPager
     * to the page with the same index, and showTabCounts rewrites the first five labels with
     * counts.
     */
    @BindView(R.id.rb_cb_active)
    RadioButton rbCbActive;

    @BindView(R.id.rb_cb_execute)
    RadioButton rbCbExecute;

    @BindView(R.id.rb_cb_contact)
    RadioButton rbCbContact;

    @BindView(R.id.rb_cb_order)
    RadioButton rbCbOrder;

    @BindView(R.id.rb_cb_fee)
    RadioButton rbCbFee;

    /**
     * The log tab has no count, so showTabCounts never changes this label.
     */
    @BindView(R.id.rb_cb_log)
    RadioButton rbCbLog;

    @BindView(R.id.rl_customer)
    RelativeLayout rlCustomer;

    /**
     * Its check listener is set in onSetup and moves the pager. pageChangeListener checks buttons
     * back, so both directions must use the same index order as the keys in createFragmentMap.
     */
    @BindView(R.id.rb_cb_radio_group)
    RadioGroup bcRadioGroup;

    @BindView(R.id.rl_crm2_biz_more_action)
    RelativeLayout rlCrm2BizMoreAction;

    /**
     * Visibility is first set from canAddExecution in onSetup and then recomputed in
     * updateEditMenu once the record is known.
     */
    @BindView(R.id.rl_biz_add_execution)
    RelativeLayout rlBizAddExecution;

    //头部控件
    @BindView(R.id.tv_bc_name)
    TextView tvBcName;   //商机名称

    @BindView(R.id.iv_bc_head_arrow)
    ImageView ivBcHeadArrow;    //箭头

    @BindView(R.id.tv_cb_customer)
    TextView tvCbCustomer;  //所属客户名称

    @BindView(R.id.tv_cb_customer_key)
    TextView tvCbCustomerKey;

    @BindView(R.id.tv_intention_type)
    TextView tvIntentionType;   //客户级别

    @BindView(R.id.tv_bc_owner)
    TextView tvBcOwner; //负责人

    @BindView(R.id.tv_bc_owner_key)
    TextView tvBcOwnerKey;

    @BindView(R.id.tv_bc_cooperator)
    TextView tvBcCooperator;    //协作者

    @BindView(R.id.tv_bc_expected_money)
    TextView tvBcExpectedMoney; //预计金额

    @BindView(R.id.tv_bc_expected_money_key)
    TextView tvBcExpectedMoneyKey;

    @BindView(R.id.tv_bc_expected_time)
    TextView tvBcExpectedTime;  //预计时间

    @BindView(R.id.tv_bc_expected_time_key)
    TextView tvBcExpectedTimeKey;

    @BindView(R.id.tv_bc_stage)
    TextView tvBcStage; //商机阶段

    @BindView(R.id.process_progress)
    RoundProgress processProgress;

    @BindView(R.id.tv_process)
    TextView tvProcess;

    /**
     * Shown only while the record's reminder count is above zero; see updateRemindView.
     */
    @BindView(R.id.remind_view)
    LinearLayout llyRemindView;

    @BindView(R.id.rl_biz_change_stage)
    RelativeLayout rlBizChangeStage;

    @BindView(R.id.stage)
    View stage;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.tv_remind_text)
    TextView remindText;

    /**
     * Built lazily on the first showQuickAddPop and reused after that; onBackPressed closes it
     * while it is showing.
     */
    protected PopQuickAddView quickAddPop;
    /**
     * Keys "0" to "5" match ViewPager positions; refreshFragments pushes the record to every
     * entry.
     */
    protected Map<String, CRMDetailFragment> fragmentMap;

    /**
     * Handed to PopQuickAddView when the popup is first built.
     */
    protected List<TabModel> tabModels = new ArrayList<>();

    /**
     * Filled by checkOwnerAndShowDialog and read by showListDialog, so it must be set before the
     * list dialog is shown.
     */
    List<ListDialogModel> dialogModels;
    CRMListDialog listDialog;

    /**
     * Both ids are set in initIntent and hold -1 when neither the record nor the id extras were
     * passed.
     */
    long bizChanceId;
    long customerId;

    @BindView(R.id.ll_biz_cooperator)
    LinearLayout llyBcCooperator;

    /**
     * Null until passed in or loaded; the reminder handlers and showMoreActions return early while
     * it is null.
     */
    DBBizChance bizChance;

    /**
     * Keeps the RadioGroup in step when the user swipes between pages.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // A swipe to page 3 checks rb_cb_order. That check fires the group listener, which
            // asks for page 3, the page already showing.
            switch (i) {
                case 0:
                    bcRadioGroup.check(R.id.rb_cb_active);
                    break;
                case 1:
                    bcRadioGroup.check(R.id.rb_cb_execute);
                    break;
                case 2:
                    bcRadioGroup.check(R.id.rb_cb_contact);
                    break;
                case 3:
                    bcRadioGroup.check(R.id.rb_cb_order);
                    break;
                case 4:
                    bcRadioGroup.check(R.id.rb_cb_fee);
                    break;
                case 5:
                    bcRadioGroup.check(R.id.rb_cb_log);
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Handles picks in the more-actions list dialog and receives this activity.
     */
    CRMListDialog.DialogOnItemCLickListener dialogItemClickListener = new BizChanceMenuListener(this);

    /**
     * Opens the screen by ids only. initIntent reads back "BIZ_ID" and "CUSTOMER_ID", and loadData
     * then has to fetch the record.
     */
    public static void start(Context context, long customerId, long bizChanceId) {
        Intent intent = new Intent(context, BizChanceDetailActivity.class);
        intent.putExtra("BIZ_ID", bizChanceId);
        intent.putExtra("CUSTOMER_ID", customerId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole serializable record so the header can be drawn at once. initIntent takes
     * both ids from it.
     */
    public static void start(Context context, DBBizChance bizChance) {
        Intent intent = new Intent(context, BizChanceDetailActivity.class);
        intent.putExtra("DB_BIZ_CHANCE", bizChance);
        context.startActivity(intent);
    }

    @Override
    public void onRemindDataPut(Integer module, Long oId) {

    }

    @Override
    public void onRemindDataAdd(Integer module) {
        // Only module 23 events change this record's counter, and events that arrive before the
        // record is loaded are ignored. For example, a count of 2 becomes 3 and the label reads
        // "3个提醒".
        if (bizChance == null || module == null || module != 23) return;
        bizChance.setRemind_num(bizChance.getRemind_num() + 1);
        updateRemindView();
    }

    @Override
    public void onRemindDataDelete(Integer module, Long oId) {
        // Lowers the counter. When it reaches 0, updateRemindView hides the reminder row.
        if (bizChance == null || module == null || module != 23) return;
        bizChance.setRemind_num(bizChance.getRemind_num() - 1);
        updateRemindView();
    }

    /**
     * Expects bizChance to be non-null, which both callers and updateBizChanceViews check first.
     * The click listener is rebound on each call and opens the reminder list for module 23 and
     * this record's id.
     */
    private void updateRemindView() {
        if (bizChance.getRemind_num() > 0) {
            llyRemindView.setVisibility(View.VISIBLE);
            remindText.setText(bizChance.getRemind_num()+"个提醒");
            llyRemindView.setOnClickListener(view -> RemindListActivity.launch(this, 23, bizChance.getId()));
        } else {
            llyRemindView.setVisibility(View.GONE);
        }
    }

    public void showQuickAddPop() {
        // The first call fixes the tab models, level 2 and the hidden info section; later calls
        // only show the existing popup again.
        if (quickAddPop == null) {
            quickAddPop = new PopQuickAddView(this, tabModels, 4);
            quickAddPop.setCurrentLevel(2);
            quickAddPop.setInfoVisible(false);
            quickAddPop.setOnPopupItemClickListener(new BizChancePopupListener(this));
        }
        // Anchors the popup to the content view and passes a blurred bitmap of the current screen.
        quickAddPop.showPopup(getWindow().getDecorView().findViewById(android.R.id.content), PopupUtils.getBlurBitmap(this));
    }

    @OnClick(R.id.rl_customer)
    public void customerLayoutClicked() {
        // Needs a loaded record with a customer id; otherwise the tap does nothing.
        if (bizChance != null && bizChance.getCustomer_id() != null)
            CustomerPermissionActivity.startPermission(this, bizChance.getCustomer_id(), 1);
    }

    @OnClick({R.id.rl_crm2_biz_more_action, R.id.rl_biz_add_execution})
    public void bizFooterViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_crm2_biz_more_action:
                showMoreActions();
                break;
            case R.id.rl_biz_add_execution:
                showQuickAddPop();
                break;
        }
    }

    @OnClick(R.id.rl_biz_change_stage)
    public void onStageClicked(View view) {
        // Uses bizChanceId, so it works even before the record has loaded.
        BizChanceStateChangeActivity.start(this, bizChanceId);
    }

    @OnClick({R.id.iv_bc_head_arrow})
    public void headArrowClicked() {
        // Opens the full info screen for this id, passing false.
        BizChanceInfoDetailActivity.start(this, bizChanceId, false);
    }

    @Override
    protected void onReleaseResources() {
        // Mirrors register manager for manager, so that none of them keeps calling back into an
        // activity being released.
        BizChanceDataManager.getInstance().unregister(this);
        OrderManager.getInstance().unregister(this);
        RemindManager.getInstance().getDataManager().unregister(this);
        FeeDataManager.getInstance().unregister(this);
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent. The ids then come from the
        // long extras, which default to -1.
        bizChance = (DBBizChance) intent.getSerializableExtra("DB_BIZ_CHANCE");
        if (bizChance != null) {
            bizChanceId = bizChance.getId();
            customerId = bizChance.getCustomer_id();
        } else {
            bizChanceId = intent.getLongExtra("BIZ_ID", -1);
            customerId = intent.getLongExtra("CUSTOMER_ID", -1);
        }
    }

    @Override
    protected int getHeadLayout() {
        return R.layout.view_crm2_biz_chance_detail_head;
    }

    @Override
    protected int getHeadFragmentLayout() {
        return R.layout.view_crm2_biz_chance_detail_fragment_head;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.view_crm2_biz_chance_footer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the edit item is handled; it opens the edit screen for this id.
        switch (item.getItemId()) {
            case R.id.crm_action_edit:
                BizChanceEditActivity.start(this, bizChanceId);
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open quick-add popup first and leaves the screen only on a later press.
        if (quickAddPop != null && quickAddPop.isShowing()) {
            quickAddPop.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBizChanceIncrementSuccess() {
        // A data-manager increment reloads the whole record and shows the loading indicator.
        loadBizChance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void initViewPager() {
        // Builds fragmentMap through createFragmentMap. Setting the offscreen limit to the page
        // count keeps all six pages alive instead of recreating them on swipe.
        pagerAdapter = new CustomerDetailFragmentAdapter(getSupportFragmentManager(), createFragmentMap());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onExecutionIncrementComplete() {
        // New work items change tab counts, so only the totals are re-fetched.
        loadBizChanceDetail();
    }

    @Override
    public void onExecutionPraiseIncrementComplete() {

    }

    @Override
    public void onExecutionCommentIncrementComplete() {

    }

    @Override
    public void onFormIconIncrementSuccess(Long formId) {
        // A form icon change only re-checks the execution form status.
        loadExecutionFormStatus();
    }

    @Override
    public void onContactIncrementComplete() {
        loadBizChanceDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK reloads the record, including the reminder screen started
        // with request code 200.
        if (resultCode == RESULT_OK) {
            loadBizChance();
        }
    }

    @Override
    public void onActiveIncrementComplete() {
        loadBizChanceDetail();
    }

    @Override
    public void onActivePraiseIncrementComplete() {

    }

    @Override
    public void onActiveCommentIncrementComplete() {

    }

    @Override
    public void onOrderChangeSuccess() {
        loadBizChanceDetail();
    }

    @Override
    public void onFeeChange(Type type) {
        // Every fee change type is handled the same way, by re-fetching the totals.
        loadBizChanceDetail();
    }

    protected void loadBizChanceDetail() {
        // Asks for the per-tab totals of this id; BizChanceTotalCallback handles the result.
        BizChanceDataManager.getInstance().fetchChanceTotal(bizChanceId, new BizChanceTotalCallback(this));
    }

    void showTabCounts(BizChanceTotalBean bizChanceTotal) {
        // A null total leaves the labels as they were. For example, an active count of 4 gives
        // "跟进(4)".
        if (bizChanceTotal != null) {
            rbCbActive.setText(String.format("跟进(%s)", bizChanceTotal.getSale_active_count()));
            rbCbExecute.setText(String.format("工作(%s)", bizChanceTotal.getSale_executive_count()));
            rbCbContact.setText(String.format("联系人(%s)", bizChanceTotal.getContact_count()));
            rbCbOrder.setText(String.format("订单(%s)", bizChanceTotal.getSale_order_count()));
            rbCbFee.setText(String.format("费用(%s)", bizChanceTotal.getFee_count()));
        }
    }

    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Creates a new map on each call. The fragments get the ids current at this moment, and
        // the log fragment gets only the opportunity id.
        fragmentMap = new HashMap<>();
        fragmentMap.put("0", BizChanceDetailActiveFragment.newInstance(customerId, bizChanceId));
        fragmentMap.put("1", BizChanceDetailExecuteFragment.newInstance(customerId, bizChanceId));
        fragmentMap.put("2", BizChanceDetailContactFragment.newInstance(customerId,bizChanceId));
        fragmentMap.put("3", BizChanceDetailOrderFragment.newInstance(customerId, bizChanceId));
        fragmentMap.put("4", BizChanceDetailFeeFragment.newInstance(customerId, bizChanceId));
        fragmentMap.put("5", BizChanceDetailLogFragment.newInstance(bizChanceId));
        return fragmentMap;
    }

    @Override
    protected void register() {
        // Must stay paired with onReleaseResources.
        BizChanceDataManager.getInstance().register(this);
        OrderManager.getInstance().register(this);
        RemindManager.getInstance().getDataManager().register(this);
        FeeDataManager.getInstance().register(this);
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        // At this point the record may not be loaded yet, so edit visibility can depend on the
        // permission check alone until updateEditMenu runs.
        initMenu(R.menu.menu_crm_edit, "商机详情", this);
        findMenuItem(R.id.crm_action_edit).setVisible(canEditBizChance());
        rlBizAddExecution.setVisibility(canAddExecution() ? View.VISIBLE:View.GONE);
        LayoutInflater.from(this).inflate(getHeadFragmentLayout(), null);
        // Maps each button to its pager index, the reverse of pageChangeListener.
        bcRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_cb_active:
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.rb_cb_execute:
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.rb_cb_contact:
                    viewpager.setCurrentItem(2);
                    break;
                case R.id.rb_cb_order:
                    viewpager.setCurrentItem(3);
                    break;
                case R.id.rb_cb_fee:
                    viewpager.setCurrentItem(4);
                    break;
                case R.id.rb_cb_log:
                    viewpager.setCurrentItem(5);
                    break;
            }
        });

        // Runs after the group listener is set, so the pager exists before any record data is
        // pushed to fragments.
        initViewPager();
    }

    @Override
    protected void loadData() {
        // With a record passed in, it draws the header, fetches only the totals and pushes the
        // record to the fragments. Without one, it fetches the record by id.
        loadExecutionFormStatus();
        // Starts a load of this customer's opportunities, with the flag set to false.
        loadBizChancesByCustomer();
        if (bizChance != null) {
            updateEditMenu();
            updateBizChanceViews();
            loadBizChanceDetail();
            refreshFragments(bizChance);
        } else {
            loadBizChance();
        }
    }

    void refreshFragments(DBBizChance chance) {
        if (fragmentMap != null) {
            // Every fragment receives the same record object.
            for (String key : fragmentMap.keySet()) {
                fragmentMap.get(key).onDataChanged(chance);
            }
        }
    }

    private void loadBizChance() {
        // Shows the loading indicator before the fetch; BizChanceDetailCallback receives the
        // result.
        showLoading();
        BizChanceDataManager.getInstance().fetchChance(bizChanceId, new BizChanceDetailCallback(this));
    }

    private void loadBizChancesByCustomer() {
        BizChanceDataManager.getInstance().loadChance(customerId, false);
    }

    /**
     * Recomputes the edit and add-work visibility once the record is known, since onSetup may have
     * run without it.
     */
    protected void updateEditMenu() {
        findMenuItem(R.id.crm_action_edit).setVisible(canEditBizChance());
        if (bizChance != null) {
            if (CrmSaleUtils.isSelfOrLeader(bizChance.getOwner_uid()) || CrmSaleUtils.isSelfOrLeaderById(bizChance.getCooperator_ids()) || canAddExecution()) {
                rlBizAddExecution.setVisibility(View.VISIBLE);
            } else {
                rlBizAddExecution.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when the current user is the owner or a cooperator, or their leader. Otherwise the
     * result depends on operation permission 7254 equalling sPermissionAllow, and without a record
     * only that permission counts.
     */
    private boolean canEditBizChance() {
        if (bizChance != null && (CrmSaleUtils.isSelfOrLeader(bizChance.getOwner_uid()) || CrmSaleUtils.isSelfOrLeaderById(bizChance.getCooperator_ids())))
            return true;
        return (PermissionDataManager.getInstance().hasOperationPermissionForId(7254L)
                == PermissionDataManager.sPermissionAllow);
    }

    /**
     * Same rule as canEditBizChance, but it checks operation permission 7258.
     */
    private boolean canAddExecution() {
        if (bizChance != null && (CrmSaleUtils.isSelfOrLeader(bizChance.getOwner_uid()) || CrmSaleUtils.isSelfOrLeaderById(bizChance.getCooperator_ids())))
            return true;
        return (PermissionDataManager.getInstance().hasOperationPermissionForId(7258L) == PermissionDataManager.sPermissionAllow);
    }

    private void loadExecutionFormStatus() {
        // BizChanceDetailIconCallback receives the result.
        FormDataManager.getInstance().getExecutionFormStatus(new BizChanceDetailIconCallback(this));
    }

    final void updateBizChanceViews() {
        if (bizChance != null) {
            tvBcName.setText(bizChance.getName());
            // Intention types 1 to 3 set both the text and the color. Any other value leaves the
            // view's earlier text and color.
            switch (bizChance.getIntention_type()) {
                case 1:
                    tvIntentionType.setText("(A类客户)");
                    tvIntentionType.setTextColor(Color.parseColor("#FEAC48"));
                    break;
                case 2:
                    tvIntentionType.setText("(B类客户)");
                    tvIntentionType.setTextColor(Color.parseColor("#FD8769"));
                    break;
                case 3:
                    tvIntentionType.setText("(C类客户)");
                    tvIntentionType.setTextColor(Color.parseColor("#FF5656"));
                    break;
            }
            tvBcExpectedTime.setText(TimeUtils2.formatDateDash(bizChance.getExpected_time()));
            tvBcExpectedMoney.setText(StringUtils.decimal(bizChance.getExpected_money()));
            tvBcOwner.setText(UserDataManager.getInstance().getMemberName(bizChance.getOwner_uid()));
            // Empty or unparsable cooperator ids keep "暂无". For example, two ids become two member
            // names joined by CommonUtils.joinList.
            List<Long> cooperators = CommonUtils.parseLongList(bizChance.getCooperator_ids());
            String coorperatorString = "暂无";
            if (!ListUtils.isEmpty(cooperators)) {
                List<String> names = new ArrayList<>();
                for (int i = 0; i < cooperators.size(); i++) {
                    names.add(CrmSaleUtils.getUserDataManager2().getMemberName(cooperators.get(i)));
                }
                coorperatorString = CommonUtils.joinList(names);
            }
            tvBcCooperator.setText(coorperatorString);

            // Stage and process are looked up by id through the data manager, and the progress
            // helper gets both even when either is null.
            DBStage state = BizChanceDataManager.getInstance().loadStage(bizChance.getStage_id());
            DBSaleProcess process = BizChanceDataManager.getInstance().loadSaleProcess(bizChance.getFlow_id());
            StageProgressHelper.updateStageProgress(this, processProgress, process, state);
            if (process != null) {
                tvProcess.setText(process.getName());
            }
            if (state != null) {
                // Orders 98 and 100 use the same format as the default case. Order 99 also appends
                // the lose reason in color, for example "Name(0%) | reason".
                switch (state.getOrder()) {
                    case 98:
                    case 100:
                        tvBcStage.setText(String.format("%s(%s)", state.getName(), state.getPercent() + "%"));
                        break;
                    case 99:
                        tvBcStage.setText(TextUtils.concat(String.format("%s(%s) | ", state.getName(),
                                state.getPercent() + "%"),
                                Html.fromHtml("<font color=\"#FC8769\">" + bizChance.getLose_reason() + "</font>")));
                        break;
                    default:
                        tvBcStage.setText(String.format("%s(%s)", state.getName(), state.getPercent() + "%"));
                        break;
                }
            }

            // Customer details are fetched asynchronously for the customer row.
            CustomerDataManager.getInstance().getCustomer(bizChance.getCustomer_id(), new BizChanceCustomerCallback(this));
            // Refreshes the reminder row from the record's current count.
            updateRemindView();
        }
    }

    final void loadCustomerFollowUps() {
        // Fetches customer permission ids and hands them to the cooperator selection callback.
        CustomerDataManager.getInstance().getCustomerPermissionIds(new CooperatorSelectCallback2(this));
    }

    final void loadLatestFollowUps() {
        // Same fetch as loadCustomerFollowUps, but the ids go to the owner selection callback.
        CustomerDataManager.getInstance().getCustomerPermissionIds(new OwnerSelectCallback(this));
    }

    final void createOrder() {
        // Prefills the new order with the record's products when the record is loaded, and passes
        // null otherwise.
        List<OrderProductModel> productList = bizChance != null ? bizChance.getProducts():null;
        OrderCreateActivity.startWithProducts(this, OrderCreateActivity.CreateType.NORMAL_CREATE, customerId, bizChanceId, productList);
    }

    final void addRemind() {
        // Preselects the current user. Request code 200 comes back through onActivityResult, which
        // reloads the record on RESULT_OK.
        Long userId = UserManager.getInstance().getUserId();
        ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        Intent intent = new Intent(this,RemindAddActivity.class);
        intent.putExtra("sRemindRelationId",bizChanceId);
        intent.putExtra("sRemindRelationModule", 23);
        intent.putExtra("sRemindUsers", userIds);
        startActivityForResult(intent, 200);
    }


    final void deleteBizChance() {
        // Asks for confirmation. The first button only dismisses, and the second dismisses, shows
        // loading and deletes.
        NormalDialog dialog = CommonUtils.showMessageDialog(this, getString(R.string.text_delete_sure));
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.contentGravity(Gravity.CENTER);
        dialog.setOnBtnClickL(new OnBtnClickL[]{dialog::dismiss, () -> {
            dialog.dismiss();
            showLoading();
            // Deletes by customer id and record id; DeleteBizChanceCallback handles the result.
            BizChanceDataManager.getInstance().deleteChance(customerId, bizChance.getId(), new DeleteBizChanceCallback(this));
        }});
    }

    final void loadBizChanceTotal() {
        // Queries the sale processes and passes the list to the process picker listener.
        BizChanceDataManager.getInstance().querySaleProcesses(new SaleProcessPickerListener(this));
    }

    final void checkOwnerAndShowDialog(boolean ownerAccessible, boolean cooperatorAccessible, boolean formAccessible, boolean isSaleLeader) {
        // Builds the menu entries from the four flags. When the owner's user info has is_delete
        // equal to 1, a leader check runs through ChanceOwnerListener before any dialog is shown.
        dialogModels = SaleMenuUtils.getBizChanceTabDialogs(ownerAccessible, cooperatorAccessible, formAccessible, isSaleLeader);
        if (CrmSaleUtils.getUserDataManager2().getUserInfo(bizChance.getOwner_uid()).getIs_delete() == 1) {
            CrmSaleUtils.getUserDataManager2().checkLeader(bizChance.getOwner_uid(), new ChanceOwnerListener(this));
        } else {
            showListDialog();
        }
    }


    final void showListDialog() {
        // Builds a new dialog each time from the current dialogModels.
        listDialog = new CRMListDialog(this);
        listDialog.setItems(dialogModels);
        listDialog.setItemClickListener(dialogItemClickListener);
        listDialog.show();
    }

    protected void showMoreActions() {
        // Does nothing until the record is loaded. It computes both access flags and hands them to
        // the customer fetch callback.
        if (bizChance == null) return;
        boolean ownerAccessible = CrmSaleUtils.isSelfOrLeader(bizChance.getOwner_uid());
        boolean cooperatorAccessible = CrmSaleUtils.isSelfOrLeaderById(bizChance.getCooperator_ids());

        /**
         * 判断是否有客户线索
         */
        CustomerDataManager.getInstance().getCustomer(bizChance.getCustomer_id(), new BizChanceDetailLoadCallback(this, ownerAccessible, cooperatorAccessible));
    }
}
