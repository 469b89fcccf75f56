/*
 * Shows one customer's summary screen and its actions, working on either a sales customer record
 * or a service customer record depending on the module flag from CRMConstant. onCreate reads the
 * intent extras, registers on the EventBus and then takes one of two paths: it either asks the
 * presenter to load the customer, whose answer comes back through salesCmRefresh or
 * serviceCmRefresh, or it uses records passed in the intent directly; both paths end in
 * initCMRelateData followed by initView. A title-bar menu built by PopViewHelper calls back into
 * this class for transfer, clone, delete, stage change, cooperators and return to the public pool,
 * and these are mostly forwarded to the presenter. Footer buttons handle fetching from or
 * transferring out of the public pool, calling contacts and opening the add-sales-record and
 * add-order screens. EventBus subscribers replace or reload the held records and redraw the header
 * text.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.PubCMFetchBean;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.constant.CustomerOperaOptions;
import com.dalrinor.crm.contract.CRMCustomerDetailContact;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.presenter.CRMCustomerInfoPresenter;
import com.dalrinor.crm.tools.PopViewHelper;
import com.dalrinor.crm.tools.ViewHelper;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CRMCustomerInformationActivity extends BaseActionBarActivity
        implements View.OnClickListener, PopViewHelper.PopWindowResultListener, CRMCustomerDetailContact.View {

    /**
     * Sales-module customer; comes from the intent or is replaced by presenter callbacks and bus
     * events. Most sales branches check it for null, but changeCustomerStage, initPubCMFetchBean
     * and refreshCustomerInfo dereference it directly when the sales path is taken.
     */
    private DBCRMCustomer dbCustomer = null;
    /**
     * Service-module counterpart of dbCustomer, with the same lifecycle; the service branches read
     * it the same way.
     */
    private DBCRMServiceCustomer dbServiceCustomer = null;

    /**
     * Stage list for the customer's pipeline, filled only by initStages. It is passed to the stage
     * picker, the detail screen, the add-sales-record screen and the pager bundle.
     */
    private ArrayList<Stage> stages = new ArrayList<>();

    /**
     * Stage shown in the header; it stays an empty Stage until setOwnerInfo finds a stage record,
     * and the fetch flow reads its getOrder value.
     */
    private Stage currentStage = new Stage();
    private DBCRMStage stage;
    /**
     * Starts as an empty object so that jump2AddSale and jump2addOrder pass their guards before
     * any lookup; the presenter lookup in initCMRelateData may replace it with null.
     */
    private DBCRMPipeline dbPipeLine = new DBCRMPipeline();
    private DBCRMServiceLine dbServiceLine = new DBCRMServiceLine();

    /**
     * Only its size is used here, to tell the menu helper whether a single pipeline exists.
     */
    private List<PipeLine> mPipeLineList = new ArrayList<>();

    private CRMCustomerDetailContact.Presenter presenter;
    private NativePlugin plugin;

    /**
     * Flags read from intent extras in onCreate. isPubCM can later switch to true when a refreshed
     * record has owner uid -1.
     */
    private long pipeId;
    private boolean isSecretary;
    private boolean isPubCM;
    private int cusFromType;
    private long customerId;
    private boolean isCRM;
    /**
     * Public-pool permission level; pubCustomerTransfer treats 0 as no transfer, 1 as transfer to
     * anyone and 2 as transfer to subordinates only.
     */
    private int fetchCmPermission;

    private TextView tvCustomerName;
    private TextView tvContactName;
    private TextView tvContactTel;
    private TextView tvCustomerOwner;
    private TextView tvStage;

    private LinearLayout mLlyCmInfoFooter;
    private LinearLayout mLlyCustomerFetchLeft;
    private LinearLayout mLlyCustomerTransferRight;
    private LinearLayout mLlySalesFollowFooter;
    private LinearLayout mLlyOrdersListFooter;
    private LinearLayout mLlyCallLeft;
    private LinearLayout mLlyAddSaleRight;
    private LinearLayout mLlyPubCmFetchAndTransFooter;
    private LinearLayout mLlyPubCmFetchOnlyFooter;

    /**
     * initView runs again after every presenter refresh, so this flag makes sure the view pager
     * and its fragments are built only on the first pass.
     */
    private boolean isFirstTag = true;

    /**
     * Puts only the id and the source type into the intent, so the new screen starts with null
     * customer records; whether it loads them then depends on the branch taken in initData.
     */
    public static void doStartActivity(Context context, long ID, int from) {
        Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
        intent.putExtra("id", ID);
        intent.putExtra("customerFromType", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_customer_info);

        // Missing extras fall back to false, 0, or 1 for the source type; a missing CUSTOMER_INFO
        // extra leaves the record null.
        isSecretary = getIntent().getBooleanExtra("Secretary", false);
        isPubCM = getIntent().getBooleanExtra("Public_Customer", false);
        cusFromType = getIntent().getIntExtra("customerFromType", 1);
        pipeId = getIntent().getLongExtra("pipelineId",0);
        customerId = getIntent().getLongExtra("id",0);
        dbCustomer = (DBCRMCustomer) getIntent().getSerializableExtra("CUSTOMER_INFO");
        dbServiceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("SERVICE_CUSTOMER_INFO");
        // Both module values are read once and cached; later helpers such as getCustomerBundle
        // call CRMConstant.isCRMModule() again instead.
        isCRM = CRMConstant.isCRMModule();
        fetchCmPermission = CRMConstant.getPubCmPermisson();

        // Registered before loading starts so that bus events sent during loading are received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initTitleBar must run after the flags above are read, because it decides from isPubCM,
        // isCRM and fetchCmPermission whether to add the menu icon.
        initTitleBar();
        initData();
    }

    /**
     * Picks how the customer is obtained: secretary, track-sourced and public-pool entries load it
     * through the presenter, and everything else uses the records already taken from the intent.
     */
    private void initData() {
        plugin = new NativePlugin(this);
        // The presenter field is assigned only in setPresenter, so the calls below depend on that
        // callback having run by the time this constructor returns.
        new CRMCustomerInfoPresenter(this);
        // For this path nothing is drawn here; the loaded record arrives in salesCmRefresh or
        // serviceCmRefresh, which then run initCMRelateData and initView.
        if (isSecretary || cusFromType == CRMConstant.FROM_TRACK || cusFromType == CRMConstant.FROM_TRACK)
            presenter.getCustomerInfo(customerId);
        else if (isPubCM)
            presenter.getCustomerInfo(customerId);
        else {
            initCMRelateData();
            // With neither record supplied, the views stay unbound and no click listeners are
            // attached.
            if(dbCustomer != null || dbServiceCustomer != null)
                initView();
        }
    }

    /**
     * Caches the pipeline list and the pipeline or service line that matches the current record,
     * for later use by the menu and the add-record and add-order screens.
     */
    private void initCMRelateData() {
        mPipeLineList = presenter.getPipeLineList();
        // In the sales module with a null dbCustomer this falls through to the service branch,
        // which does nothing unless a service record exists.
        if (isCRM && dbCustomer != null) {
            dbPipeLine = presenter.getPipeLine(dbCustomer.getPipeline_id());
            stage = presenter.getStage(dbCustomer.getStage_id());
            // Its result is not used here; the stages field is filled only when the presenter
            // calls initStages.
            presenter.getStages(dbCustomer.getPipeline_id());
        } else {
            if (dbServiceCustomer != null) {
                dbServiceLine = presenter.getServiceLine(dbServiceCustomer.getServiceline_id());
                log.w("dbServiceLine-->" + dbServiceLine);
            }

        }
    }

    private void initTitleBar() {
        setActivityTitle("");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setBackText("返回");
        // Hides the menu only for a public-pool customer in the service module with permission 0.
        // For example, isPubCM=true, isCRM=false, fetchCmPermission=0 gives false || (false ||
        // false), so no icon is added.
        if (!isPubCM || (isCRM || fetchCmPermission != 0)) {
            setRightIcon2(R.drawable.crm_customer_info_list_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isPubCM is read when the icon is clicked, not when it is added, so a later
                    // switch to public-pool mode in a refresh callback changes which menu opens.
                    if (isPubCM) {
                        initPubCmPopView(view);
                    } else {
                        initPopView(view);
                    }
                }
            });
        }
    }

    /**
     * Builds the public-pool menu, passing the module and permission so the helper can choose
     * which entries to offer; it reports choices back through this activity's listener methods.
     */
    private void initPubCmPopView(View view) {
        PopViewHelper helper = new PopViewHelper(this, view, isCRM, isPubCM, fetchCmPermission);
        helper.initPopView();
        if (dbCustomer != null) {
            // The id is narrowed from long to int. If both records exist, the service record's id
            // and owner are applied second and so replace these.
            helper.setCustomerId((int) dbCustomer.getId());

            if (dbCustomer.getOwner_uid() != null)
                helper.setOwnerUid(dbCustomer.getOwner_uid());
        }
        if (dbServiceCustomer != null) {
            helper.setCustomerId((int) dbServiceCustomer.getId());

            if (dbServiceCustomer.getOwner_uid() != null)
                helper.setOwnerUid(dbServiceCustomer.getOwner_uid());
        }
        helper.setListener(this);
    }

    /**
     * Builds the menu for an owned customer; the two boolean arguments control whether owner
     * change and setting a sales owner are offered.
     */
    private void initPopView(View view) {
        log.w(" canSetSaleOwner() ==>  " + canSetSaleOwner());

        PopViewHelper helper = new PopViewHelper(this, view,
                CRMConstant.isCRMModule(), isAllowChangeOwner(), canSetSaleOwner());
        helper.IsOnlyOnePipe(mPipeLineList.size() == 1);
        helper.initPopView();

        if (dbCustomer != null) {
            helper.setCustomerId((int) dbCustomer.getId());

            if (dbCustomer.getOwner_uid() != null)
                helper.setOwnerUid(dbCustomer.getOwner_uid());
        }
        if (dbServiceCustomer != null) {
            helper.setCustomerId((int) dbServiceCustomer.getId());

            if (dbServiceCustomer.getOwner_uid() != null)
                helper.setOwnerUid(dbServiceCustomer.getOwner_uid());
        }

        helper.setListener(this);
    }


    /**
     * Views are looked up again on every call, which is harmless because the layout is set only
     * once; click events for all footer areas and the header block go to onClick.
     */
    private void initView() {
        tvCustomerName = (TextView) findViewById(R.id.tv_crm_customer_name_data);
        tvContactName = (TextView) findViewById(R.id.tv_crm_contact_name_data);
        tvContactTel = (TextView) findViewById(R.id.tv_crm_contact_tel_data);
        tvStage = (TextView) findViewById(R.id.tv_crm_customer_stage);
        tvCustomerOwner = (TextView) findViewById(R.id.tv_crm_customer_owner_data);

        RelativeLayout rlCustomerInfo = (RelativeLayout) findViewById(R.id.rl_short_info);

        mLlyCmInfoFooter = (LinearLayout) findViewById(R.id.lly_customer_info_bottom);
        mLlyPubCmFetchAndTransFooter = (LinearLayout) findViewById(R.id.lly_fetch_and_transfer_footer);
        mLlyCustomerFetchLeft = (LinearLayout) findViewById(R.id.lly_fetch_left);
        mLlyCustomerTransferRight = (LinearLayout) findViewById(R.id.lly_transfer_right);
        mLlyPubCmFetchOnlyFooter = (LinearLayout) findViewById(R.id.lly_fetch_only_footer);
        mLlySalesFollowFooter = (LinearLayout) findViewById(R.id.lly_sales_follow_footer);
        mLlyCallLeft = (LinearLayout) findViewById(R.id.lly_call_left);
        mLlyAddSaleRight = (LinearLayout) findViewById(R.id.lly_add_sale_right);
        mLlyOrdersListFooter = (LinearLayout) findViewById(R.id.lly_order_list_footer);

        mLlyCustomerFetchLeft.setOnClickListener(this);
        mLlyCustomerTransferRight.setOnClickListener(this);
        mLlyPubCmFetchOnlyFooter.setOnClickListener(this);
        mLlyCallLeft.setOnClickListener(this);
        mLlyAddSaleRight.setOnClickListener(this);
        mLlyOrdersListFooter.setOnClickListener(this);
        rlCustomerInfo.setOnClickListener(this);

        setViewData();

        if (isFirstTag) {
            // The two bundles capture the stage, the stages list and the record state of this
            // first pass, since the pager is not rebuilt on later calls.
            ViewHelper.initCustomerInfoVp(this, getCustomerBundle(), getCMInfoBundle(),pageChangeListener);
            isFirstTag = false;
        }

        // Footer visibility is chosen after isPubCM may have been updated by a refresh callback.
        showFooter();
    }

    /**
     * The argument order differs by module so that the label always lists the sales owner first:
     * the sales record supplies owner and service owner, and the service record supplies sale
     * owner and owner.
     */
    private void setViewData() {
        if (isCRM) {
            if (dbCustomer != null)
                setOwnerInfo(dbCustomer.getName(), dbCustomer.getOwner(), dbCustomer.getServiceOwner());
        } else {
            if (dbServiceCustomer != null)
                setOwnerInfo(dbServiceCustomer.getName(), dbServiceCustomer.getSaleOwner(), dbServiceCustomer.getOwner());
        }
        setContactData();
    }

    /**
     * True if either record has a non-null, non-zero primary contact id; the same check covers
     * both modules.
     */
    private boolean hasContact(){

            return (dbServiceCustomer!=null &&dbServiceCustomer.getPrimary_contact_id()!=null && dbServiceCustomer.getPrimary_contact_id() !=0)
            ||(dbCustomer!=null && dbCustomer.getPrimary_contact_id()!=null &&dbCustomer.getPrimary_contact_id()!=0);
    }

    /**
     * Fills the header name, the stage label and the owner label.
     */
    private void setOwnerInfo(String cmName, String saleOwnerName, String serviceOwnerName) {
        tvCustomerName.setText(cmName);
        if (isCRM) {
            // The stage is looked up again on every redraw, so the label follows stage changes
            // once the record is reloaded. Callers reach this with isCRM true only when dbCustomer
            // is non-null.
            stage = presenter.getStage(dbCustomer.getStage_id());
            // If no stage record is found, the label keeps whatever text and visibility it had
            // before.
            if (stage != null) {
                tvStage.setVisibility(View.VISIBLE);
                currentStage = stage.toStage();
                tvStage.setText(currentStage.getStageName());
                log.w(" currentStage ==>  " + currentStage);
            }
        }

        // Combines both roles when both names are present: sale "A" and service "B" give "A(销售) /
        // B(客服)", only "A" gives "A(销售)", and two empty names clear the label.
        if (!TextUtils.isEmpty(saleOwnerName) && !TextUtils.isEmpty(serviceOwnerName)) {
            tvCustomerOwner.setText(String.format("%s(销售) / %s(客服)", saleOwnerName, serviceOwnerName));
        } else if (!TextUtils.isEmpty(saleOwnerName)) {
            tvCustomerOwner.setText(String.format("%s(销售)", saleOwnerName));
        } else if (!TextUtils.isEmpty(serviceOwnerName)) {
            tvCustomerOwner.setText(String.format("%s(客服)", serviceOwnerName));
        } else {
            tvCustomerOwner.setText("");
        }
    }

    private void setContactData() {
        // Public-pool customers get placeholder text instead of the contact name, and the phone
        // label is left untouched.
        if (isPubCM) {
            tvContactName.setText("领取后可见！");
        } else {
            if (hasContact()) {

                DBCRMContact dbcrmContact = null;
                if (isCRM) {
                    // The contact id is read from the record of the current module, even though
                    // hasContact may have passed because of the other record.
                    dbcrmContact = presenter.getContact(dbCustomer.getPrimary_contact_id());
                } else {
                    dbcrmContact = presenter.getContact(dbServiceCustomer.getPrimary_contact_id());
                }

                log.w(" 联系人信息 ==>  " + dbcrmContact);

                if (dbcrmContact != null) {
                    Contact contact = dbcrmContact.toContact();
                    tvContactName.setText(contact.getName());
                    // Only the first mobile number is shown; with no mobiles, a placeholder
                    // follows the slash instead.
                    if (!contact.getMobile().isEmpty()) {
                        tvContactTel.setText(String.format("/ %s", contact.getMobile().get(0)));
                    } else {
                        tvContactTel.setText(String.format("/ %s", "暂无联系人手机号"));
                    }

                } else {
                    tvContactName.setText("暂无主要联系人");
                    tvContactTel.setText("");
                }
            } else {
                tvContactName.setText("暂无主要联系人");
                tvContactTel.setText("");
            }
        }
    }

    /**
     * Allows owner change when either record's owner uid is the logged-in user, or when
     * CrmUtils.isSubMember returns true for that owner and the logged-in user. A null owner uid
     * leaves that side false.
     */
    private boolean isAllowChangeOwner() {
        boolean isAllowCRM = false;
        boolean isAllowService = false;
        if (dbCustomer != null && dbCustomer.getOwner_uid() != null) {
            isAllowCRM = (dbCustomer.getOwner_uid() == CrmUtils.getLoginUserId()
                    || CrmUtils.isSubMember(dbCustomer.getOwner_uid(), CrmUtils.getLoginUserId()));
        }

        if (dbServiceCustomer != null && dbServiceCustomer.getOwner_uid() != null) {
            isAllowService = (dbServiceCustomer.getOwner_uid() == CrmUtils.getLoginUserId()
                    || CrmUtils.isSubMember(dbServiceCustomer.getOwner_uid(), CrmUtils.getLoginUserId()));
        }

        return isAllowCRM || isAllowService;
    }

    /**
     * Offered only for a service customer whose crm uid is null or 0, meaning no sales owner has
     * been set yet.
     */
    private boolean canSetSaleOwner() {
        return (dbServiceCustomer != null && (dbServiceCustomer.getCrm_uid() == null || dbServiceCustomer.getCrm_uid() == 0));
    }

    /**
     * The callbacks below are invoked by PopViewHelper from the menu; most just forward the chosen
     * ids to the presenter.
     */
    @Override
    public void addCoopers(int cusId, List<Integer> cooperIds) {
        log.w(" 添加联合跟进人 ==>  " + cusId + " cooperIds ==> " + cooperIds);
        presenter.addCMCoopers(cusId, cooperIds);
    }


    /**
     * Opens the shared options screen in clone mode, handing over the record and line of the
     * current module.
     */
    @Override
    public void cloneCustomer() {
        Intent intent = new Intent(this, CRMSelectOptionsActivity.class);
        intent.putExtra("TITLE","复制客户");
        intent.putExtra("TYPE","clone");
        if (isCRM) {
            intent.putExtra("CUSTOMER", dbCustomer);
            intent.putExtra("PIPELINE", dbPipeLine);
        } else {
            intent.putExtra("SERVICE_CUSTOMER", dbServiceCustomer);
            intent.putExtra("SERVICELINE", dbServiceLine);
        }
        startActivity(intent);
    }

    @Override
    public void addCRMOwner(int custId, int crm_owner_uId) {
        log.w(" 设置销售负责人 ==>  " + crm_owner_uId);
        presenter.setCMSalesOwner(custId,crm_owner_uId);
    }

    @Override
    public void changeSaleStages() {
        changeCustomerStage();
    }

    @Override
    public void changeCustomerOwner(List<Integer> customerId, int newOwnId) {
        presenter.customerToOther(customerId,newOwnId);
    }

    @Override
    public void backToOpenSea(List<Integer> custId, int reasonId) {
        presenter.setCMToOpenSea(custId,reasonId);
    }

    /**
     * Menu entry for fetching a public-pool customer; the same choice is repeated in onClick for
     * the footer buttons.
     */
    @Override
    public void pubCustomerFetch() {
        PubCMFetchBean pubCMFetchBean = initPubCMFetchBean();
        // Sales customers whose current stage order is anything other than -2 first get a choice
        // about keeping the stage; all other cases go straight to a yes/no confirmation.
        if (isCRM && currentStage.getOrder() != -2) {
            showIsReserveStage(pubCMFetchBean);
        } else {
            showIsFetchCmDialog(pubCMFetchBean);
        }
    }

    /**
     * Customers in the deal or prepare-deal state are refused with a toast. Otherwise the id of
     * the current module's record is sent; if neither matching record exists, an empty list is
     * passed to the presenter.
     */
    @Override
    public void deleteCustomer() {
        if (dbCustomer != null && dbCustomer.isDealStage()) {
            ToastView.toast(this, "成交客户不能删除", "s");
        } else if(dbCustomer != null && dbCustomer.isPrepareDeal()){
            ToastView.toast(this, "准成交客户不能被删除", "s");
        }else {
            List<Long> ids = new ArrayList<>();
            if (isCRM && dbCustomer != null) {
                ids.add(dbCustomer.getId());
            } else if (dbServiceCustomer != null) {
                ids.add(dbServiceCustomer.getId());
            }
            presenter.deleteCustomer(ids);
        }
    }

    /**
     * Opens the options screen in transfer mode, titled from the CustomerTransfer option.
     */
    @Override
    public void customerTransfer() {
        Intent intent = new Intent(this, CRMSelectOptionsActivity.class);
        intent.putExtra("TITLE",CustomerOperaOptions.CustomerTransfer.getTitle());
        intent.putExtra("TYPE", "transfer");
        if (isCRM) {
            intent.putExtra("CUSTOMER", dbCustomer);
            intent.putExtra("PIPELINE", dbPipeLine);
        } else {
            intent.putExtra("SERVICE_CUSTOMER", dbServiceCustomer);
            intent.putExtra("SERVICELINE", dbServiceLine);
        }
        startActivity(intent);
    }

    /**
     * Reached only through changeSaleStages, and it dereferences dbCustomer without a null check.
     * Deal and prepare-deal customers are refused, and the others get a picker loaded with the
     * stages and the current stage.
     */
    private void changeCustomerStage() {
        if (dbCustomer.isDealStage()) {
            ToastView.toast(this, "成交客户不允许调整阶段", "s");
        } else if(dbCustomer.isPrepareDeal()){
            ToastView.toast(this, "准成交客户不允许调整阶段", "s");
        }else {
            Intent intent = new Intent(CRMCustomerInformationActivity.this, CRMSelectOptionsActivity.class);
            intent.putExtra("TITLE","调整销售阶段");
            intent.putExtra("UPDATE_CUSTOMER",1);
            intent.putExtra("CUSTOMER_ID",dbCustomer.getId());
            intent.putExtra("STAGES", stages);
            intent.putExtra("CURRENT_STAGE", currentStage);
            intent.putExtra("TYPE", "stage");
            intent.putExtra("OPTIONS_TYPE",1);
            intent.putExtra("PIPELINE",dbPipeLine);
            intent.putExtra("CUSTOMER",dbCustomer);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_short_info:
                jump2CustomerDetail();
                break;
            // Both fetch buttons share this branch. It follows pubCustomerFetch, except that a
            // service-module user with permission 0 gets a toast instead of the confirmation.
            case R.id.lly_fetch_only_footer:
            case R.id.lly_fetch_left:
                PubCMFetchBean pubCMFetchBean = initPubCMFetchBean();
                if (isCRM && currentStage.getOrder() != -2) {
                    showIsReserveStage(pubCMFetchBean);
                } else {
                    if (!isCRM && fetchCmPermission == 0) {
                        ToastView.toast(CRMCustomerInformationActivity.this, "只能由客服主管分配");
                    } else {
                        showIsFetchCmDialog(pubCMFetchBean);
                    }
                }
                break;
            case R.id.lly_transfer_right:
                // The subordinate check reports its result through a callback, so the transfer
                // decision happens in pubCustomerTransfer once that answer arrives.
                CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
                    @Override
                    public void onFinish(Boolean aBoolean) {
                        pubCustomerTransfer(aBoolean);
                    }
                });

                break;

            case R.id.lly_order_list_footer:
                jump2addOrder();
                break;
            case R.id.lly_call_left:
                callTelephone();
                break;
            case R.id.lly_add_sale_right:
                jump2AddSale();
                break;
            default:
                break;
        }
    }

    /**
     * Sales customers can be transferred only when the user has subordinates. Service customers
     * follow fetchCmPermission: 0 shows a toast, 1 opens the picker for any user, 2 requires
     * subordinates, and any other value does nothing.
     */
    private void pubCustomerTransfer(boolean haveSubordinate) {
        if (isCRM) {
            if (haveSubordinate) {
                setCustomerOwnerChangeToUnder();
            } else {
                ToastView.toast(this, "销售公海客户只能转交给下属，您当前无下属");
            }
        } else {
            if (fetchCmPermission == 0) {
                ToastView.toast(this, "只能由客服主管分配");
            } else if (fetchCmPermission == 1) {
                setCustomerOwnerChange();
            } else if (fetchCmPermission == 2) {
                if (haveSubordinate)
                    setCustomerOwnerChangeToUnder();
                else
                    ToastView.toast(this, "当前产品线的公海客户只能转交给下属，您当前无下属");
            }
        }

    }

    /**
     * Arguments for the pager's first page. The bundle is left empty if the current module's
     * record is null, and PIPE_ID holds the pipeline id for sales or the service line id for
     * service.
     */
    private Bundle getCustomerBundle() {

        Bundle bundle = new Bundle();
        if (CRMConstant.isCRMModule()) {
            if (dbCustomer != null) {
                bundle.putInt("CUSTOMER_ID", (int) dbCustomer.getId());
                // intValue() is called on the boxed pipeline id, so a null id throws here.
                bundle.putInt("PIPE_ID", dbCustomer.getPipeline_id().intValue());
                bundle.putParcelable("CURRENT_STAGE", currentStage);
                bundle.putParcelableArrayList("STAGES", stages);
                bundle.putBoolean("Public_Customer", isPubCM);
                bundle.putBoolean("MODULE", true);
            }
        } else {
            if (dbServiceCustomer != null) {
                bundle.putInt("CUSTOMER_ID", (int) dbServiceCustomer.getId());
                bundle.putInt("PIPE_ID", dbServiceCustomer.getServiceline_id().intValue());
                bundle.putBoolean("Public_Customer", isPubCM);
                bundle.putBoolean("MODULE", false);
            }
        }

        return bundle;
    }

    /**
     * Arguments for the pager's info page; the whole record is passed as a Serializable under the
     * same key in both modules.
     */
    private Bundle getCMInfoBundle() {

        Bundle bundle = new Bundle();
        if (CRMConstant.isCRMModule()) {
            if (dbCustomer != null) {
                bundle.putSerializable("CUSTOMER", dbCustomer);
                bundle.putBoolean("Public_Customer", isPubCM);
                bundle.putBoolean("MODULE", true);
            }
        } else {
            if (dbServiceCustomer != null) {
                bundle.putSerializable("CUSTOMER", dbServiceCustomer);
                bundle.putBoolean("Public_Customer", isPubCM);
                bundle.putBoolean("MODULE", false);
            }
        }

        return bundle;
    }

    /**
     * Builds a fetch request for the one displayed customer and assigns it to the logged-in user.
     * It reads the current module's record without a null check, so that record must already be
     * set.
     */
    private PubCMFetchBean initPubCMFetchBean() {
        Customer customer = new Customer();
        if (isCRM) {
            customer = dbCustomer.toCustomer();
        } else {
            customer = dbServiceCustomer.toCustomer();
        }

        PubCMFetchBean pubCMFetchBean = new PubCMFetchBean();
        List<Integer> CustomerIds = new ArrayList<>();
        CustomerIds.add(customer.getId());
        pubCMFetchBean.setCustomer_ids(CustomerIds);
        pubCMFetchBean.setOwner_uid((int) CrmUtils.getLoginUserId());
        return pubCMFetchBean;
    }

    /**
     * Single-choice user picker settings with the logged-in user disabled, so a customer cannot be
     * transferred to the person already holding it.
     */
    private UserOptions setOwnerChangeOptions() {
        UserOptions userOptions = new UserOptions();

        List<UserItem> customer_ownUser = new ArrayList<>();
        UserItem userItem = UserItem.createContact(String.valueOf(CrmUtils.getLoginUserId()));
        customer_ownUser.add(userItem);
        userOptions.setTitle("转交他人");
        userOptions.setSingle(true);
        userOptions.setDisabled(customer_ownUser);
        return userOptions;
    }

    /**
     * Two-step flow: a list with two choices, then a yes/no confirmation. The list position chosen
     * decides is_change in the request.
     */
    private void showIsReserveStage(final PubCMFetchBean pubCMFetchBean) {
        final String[] itemNames = new String[]{"领取客户并保持原阶段", "领取客户，客户阶段为新增客户"};
        String title = "选择是否保持原阶段";
        final NormalListDialog dialog = new NormalListDialog(this, itemNames);
        dialog.isTitleShow(true)
                .title(title)
                .titleBgColor(Color.parseColor("#218dff"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The list closes before the confirmation opens; pressing "否" on the confirmation
                // then drops the request entirely.
                dialog.dismiss();
                String remindTitle = "确认领取该客户吗？";
                final NormalDialog dialog = Utils.dialog(CRMCustomerInformationActivity.this,
                        remindTitle);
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
                                // Position 0 ("keep original stage") sends is_change 0, and
                                // position 1 ("stage becomes new customer") sends is_change 1.
                                switch (position) {
                                    case 0:
                                        pubCMFetchBean.setIs_change(0);
                                        break;
                                    case 1:
                                        pubCMFetchBean.setIs_change(1);
                                        break;
                                }
                                log.e("pubCMFetchBean -->" + pubCMFetchBean);
                                presenter.postPubCustomersFetch(pubCMFetchBean);

                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * Plain confirmation; the request is sent with is_change left as built by initPubCMFetchBean.
     */
    private void showIsFetchCmDialog(final PubCMFetchBean pubCMFetchBean) {
        String remindTitle = "确认领取该客户吗？";
        final NormalDialog dialog = Utils.dialog(CRMCustomerInformationActivity.this,
                remindTitle);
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
                        presenter.postPubCustomersFetch(pubCMFetchBean);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * If both records exist, the service record replaces the sales one under DATA, while the sales
     * stage list stays attached.
     */
    private void jump2CustomerDetail() {
        Intent intent = new Intent(CRMCustomerInformationActivity.this, CRMCustomerDetailActivity.class);
        if(dbCustomer != null){
            intent.putExtra("DATA", dbCustomer);
            intent.putParcelableArrayListExtra("STAGES", stages);
        }

        if (dbServiceCustomer != null) {
            intent.putExtra("DATA", dbServiceCustomer);
        }
        // The public-pool flag is added only when true, so the detail screen sees a missing extra
        // otherwise.
        if (isPubCM)
            intent.putExtra("Public_Customer", isPubCM);
          startActivity(intent);
    }

    /**
     * Collects every mobile and telephone number of the customer's contacts and offers them in a
     * pick-to-dial list.
     */
    private void callTelephone() {

        List<DBCRMContact> contactList = new ArrayList<>();
        List<String> mobiles = new ArrayList<>();

        if (isCRM) {
            // Sales contacts come from the record itself; any exception on this path is logged and
            // ends the action without a toast.
            try {
                contactList.addAll(dbCustomer.getContacts());
                Collections.reverse(contactList);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        } else {
            // Service contacts are loaded synchronously from the local database by customer id, on
            // the calling thread.
            List<DBCRMContact> contacts = DBCRMContactModel.getInstance().loadContactsSync((int) dbServiceCustomer.getId());
            if (contacts != null && !contacts.isEmpty()) {
                contactList.addAll(contacts);
                Collections.reverse(contactList);
            }
        }

        // mobiles and nameAndMobiles are filled in step, so index i in one matches index i in the
        // other. A contact "Li" with mobile m1 and telephone t1 adds "Li: m1" and "Li: t1", with
        // mobiles before telephones.
        ArrayList<String> nameAndMobiles = new ArrayList<>();
        if (!contactList.isEmpty()) {
            for (DBCRMContact dbContact : contactList) {
                Contact contact = dbContact.toContact();
                String name = contact.getName();
                if (!contact.getMobile().isEmpty()) {
                    for (String mobile : contact.getMobile()) {
                        mobiles.add(mobile);
                        nameAndMobiles.add(name + ": " + mobile);
                    }
                }

                if (!contact.getTelephone().isEmpty()) {
                    for (String telephone : contact.getTelephone()) {
                        mobiles.add(telephone);
                        nameAndMobiles.add(name + ": " + telephone);
                    }
                }
            }

            if (!nameAndMobiles.isEmpty()) {
                String[] mobileItems = mobiles.toArray(new String[mobiles.size()]);
                String[] nameAndMobileItems = nameAndMobiles.toArray(new String[nameAndMobiles.size()]);
                showPhoneNumberDialog(nameAndMobileItems, mobileItems);
                // Clearing the list after copying it to an array does not affect the array passed
                // to the dialog.
                mobiles.clear();
            } else {
                ToastView.toast(CRMCustomerInformationActivity.this, "无号码", "s");
            }
        } else {
            ToastView.toast(CRMCustomerInformationActivity.this, "无号码", "s");
        }
    }

    /**
     * Requires a non-null service line in both modules and also a non-null pipeline in the sales
     * module; if either check fails, the tap does nothing.
     */
    private void jump2AddSale() {
        if ((!isCRM || dbPipeLine != null) && dbServiceLine != null) {
            // Holds the pipeline id for sales or the service line id for service, narrowed to int.
            int pipeId = 0;
            if (isCRM) {
                pipeId = (int) dbPipeLine.getId();
            } else {
                pipeId = (int) dbServiceLine.getId();
            }

            Intent intent = new Intent(this, CRMAddSalesRecordActivity.class);
            intent.putExtra("SALES_RECORD_TYPE", 2);
            intent.putExtra("PIPE_ID", pipeId);
            if (isCRM) {
                intent.putExtra("isCRM", true);
                intent.putExtra("DATA", dbCustomer);
                intent.putParcelableArrayListExtra("STAGES", stages);
                intent.putExtra("CURRENT_STAGE", currentStage);
            } else {
                intent.putExtra("isCRM", false);
                intent.putExtra("PIPE_ID", pipeId);
                intent.putExtra("SALES_RECORD_TYPE", 2);
                intent.putExtra("DATA", dbServiceCustomer);
                intent.putExtra("PIPE_ID", pipeId);
            }

            startActivity(intent);

        }
    }


    /**
     * Same guard as jump2AddSale; it then converts the matching line to a PipeLine and shows a
     * toast if that conversion yields null.
     */
    private void jump2addOrder() {
        if ((!isCRM || dbPipeLine != null) && dbServiceLine != null) {

            PipeLine pipeLine = null;
            if (isCRM) {
                pipeLine = dbPipeLine.toPipeLine();
            } else {
                pipeLine = dbServiceLine.toPipeLine();
            }

            if (pipeLine == null) {
                ToastView.toast(CRMCustomerInformationActivity.this, "管道ID异常!");
            } else {
                Intent orderIntent = new Intent(this, CRMAddOrdersActivity.class);
                if (isCRM) {
                    orderIntent.putExtra("CUSTOMER", dbCustomer);
                } else {
                    orderIntent.putExtra("CUSTOMER", dbServiceCustomer);
                }
                orderIntent.putExtra("PIPELINE", pipeLine);
                orderIntent.putExtra("TYPE", 5);
                orderIntent.putExtra("isCRM", isCRM);
                startActivity(orderIntent);
            }

        }
    }

    /**
     * Lets the user pick any member as the new owner. The confirmation dialog is hosted on
     * WActivityManager's current activity, not on this screen.
     */
    private void setCustomerOwnerChange() {
        CrmUtils.intentToUserSelect(CRMCustomerInformationActivity.this,
                setOwnerChangeOptions(), new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> data, Context context) {
                        if (data != null && !data.isEmpty()) {
                            final String uid = data.get(0).getId();
                            // The picked id must parse as a number: Long.parseLong here and
                            // Integer.parseInt on confirm throw on anything else.
                            String remindTitle = "确定是否将客户转交给"
                                    + CrmUtils.getMemberName(Long.parseLong(uid));

                            ViewHelper.initDialogWithCallBack(
                                    (WActivityManager.getInstance().currentActivity()),
                                    remindTitle,
                                    new ViewHelper.onDialogClickListener() {
                                        @Override
                                        public void onLeftClick(NormalDialog dialog) {
                                            // Both buttons call checkedComplete, so the picker
                                            // session is closed whether the user confirms or
                                            // cancels.
                                            dialog.dismiss();
                                            CrmUtils.getUserManger().checkedComplete();
                                        }

                                        @Override
                                        public void onRightClick(NormalDialog dialog) {
                                            int newOwnId = Integer.parseInt(uid);
                                            dialog.dismiss();
                                            CrmUtils.getUserManger().checkedComplete();
                                            // Ids of every non-null record are sent, so when both
                                            // records exist both are transferred.
                                            List<Integer> customerIds = new ArrayList<Integer>();
                                            if (dbCustomer != null) {
                                                customerIds.add((int)dbCustomer.getId());
                                            }
                                            if (dbServiceCustomer != null){
                                                customerIds.add((int)dbServiceCustomer.getId());
                                            }

                                            presenter.customerToOther(customerIds,newOwnId);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Same flow as setCustomerOwnerChange, except that the picker offers only the logged-in user's
     * subordinates.
     */
    private void setCustomerOwnerChangeToUnder() {
        CrmUtils.intentToSubordinateSelect(CRMCustomerInformationActivity.this,
                CrmUtils.getLoginUserId(), setOwnerChangeOptions(), new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> data, Context context) {
                        if (data != null && !data.isEmpty()) {
                            final String userId = data.get(0).getId();
                            String remindTitle = "确定是否将客户转交给"  + CrmUtils.getMemberName(Long.parseLong(userId));
                            ViewHelper.initDialogWithCallBack(
                                    WActivityManager.getInstance().currentActivity(),
                                    remindTitle,
                                    new ViewHelper.onDialogClickListener() {
                                        @Override
                                        public void onLeftClick(NormalDialog dialog) {
                                            dialog.dismiss();
                                            CrmUtils.getUserManger().checkedComplete();
                                        }

                                        @Override
                                        public void onRightClick(NormalDialog dialog) {
                                            int newOwnId = Integer.parseInt(userId);
                                            dialog.dismiss();
                                            CrmUtils.getUserManger().checkedComplete();
                                            List<Integer> customerIds = new ArrayList<Integer>();
                                            if (dbCustomer != null) {
                                                customerIds.add((int)dbCustomer.getId());
                                            }
                                            if (dbServiceCustomer != null){
                                                customerIds.add((int)dbServiceCustomer.getId());
                                            }
                                            presenter.customerToOther(customerIds, newOwnId);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The tapped position indexes mobileItems, which relies on both arrays having been built in
     * the same order in callTelephone.
     */
    private void showPhoneNumberDialog(String[] nameAndMobileItems, final String[] mobileItems) {
        final NormalListDialog dialog = new NormalListDialog(this, nameAndMobileItems);
        dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(.75f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrmUtils.jumpToCall(CRMCustomerInformationActivity.this, mobileItems[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Public-pool customers get the fetch-and-transfer footer in both modules, and owned customers
     * get the follow-up footer.
     */
    private void showFooter() {
        if (isPubCM) {
            if (!isCRM) {
                showPubSerFetchIsAll();
            } else {
                showPubSaleFooter();
            }
        } else {
            showNorCmFooter();
        }
    }

    /**
     * Leaves mLlyCmInfoFooter untouched and only switches between the public-pool footers and the
     * sales follow-up footer.
     */
    private void showNorCmFooter() {
        mLlyPubCmFetchAndTransFooter.setVisibility(View.GONE);
        mLlyPubCmFetchOnlyFooter.setVisibility(View.GONE);
        mLlySalesFollowFooter.setVisibility(View.VISIBLE);
    }


    /**
     * Shows fetch plus transfer without checking for subordinates; that check is made later, when
     * transfer is tapped, in pubCustomerTransfer.
     */
    private void showPubSerFetchIsAll() {
        mLlyCmInfoFooter.setVisibility(View.VISIBLE);
        mLlySalesFollowFooter.setVisibility(View.GONE);
        mLlyOrdersListFooter.setVisibility(View.GONE);
        mLlyPubCmFetchAndTransFooter.setVisibility(View.VISIBLE);
    }

    private void showPubSerFetchIsUnder() {
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean aBoolean) {
                mLlyCmInfoFooter.setVisibility(View.VISIBLE);
                mLlySalesFollowFooter.setVisibility(View.GONE);
                mLlyOrdersListFooter.setVisibility(View.GONE);
                if (aBoolean) {
                    mLlyPubCmFetchAndTransFooter.setVisibility(View.VISIBLE);
                } else {
                    mLlyPubCmFetchOnlyFooter.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same layout as the service public-pool footer; permission checks also happen later, on
     * click.
     */
    private void showPubSaleFooter() {
        mLlyCmInfoFooter.setVisibility(View.VISIBLE);
        mLlySalesFollowFooter.setVisibility(View.GONE);
        mLlyOrdersListFooter.setVisibility(View.GONE);
        mLlyPubCmFetchAndTransFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Passed to the pager in initView. For owned customers, page 0 shows the follow-up footer and
     * page 1 the orders footer; public-pool customers keep their fetch footers.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(!isPubCM){
                switch (position){
                    case 0:
                        mLlySalesFollowFooter.setVisibility(View.VISIBLE);
                        mLlyOrdersListFooter.setVisibility(View.GONE);
                        break;

                    case 1:
                        mLlySalesFollowFooter.setVisibility(View.GONE);
                        mLlyOrdersListFooter.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * plugin is created in initData, so these calls do nothing if the presenter reports before
     * that.
     */
    @Override
    public void showDialog() {
        if (plugin != null) {
            plugin.showDialog(CRMCustomerInformationActivity.this, "");
        }
    }

    @Override
    public void hideDialog() {
        if (plugin != null) {
            if (plugin.isShowing())
                plugin.dimissDialog();
        }
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showToast(String toastText) {
        ToastView.toast(CRMCustomerInformationActivity.this, toastText, "s");
    }

    /**
     * On the path that used an intent record, only crm_uid is copied from the result, so the
     * current record keeps its other fields, and the header is redrawn.
     */
    @Override
    public void serviceCmRefresh(DBCRMServiceCustomer cm) {
        if(!isSecretary && !isPubCM && cusFromType != CRMConstant.FROM_TRACK){
            dbServiceCustomer.setCrm_uid(cm.getCrm_uid());
            setViewData();
        }else{
            // On the load path the whole record is adopted. An owner uid of -1 switches the screen
            // to public-pool mode before the views and footers are built.
            dbServiceCustomer = cm;
            if (dbServiceCustomer.getOwner_uid() == -1)
                isPubCM = true;

            log.w("dbServiceCustomer ==>   " + dbServiceCustomer);

            // Related data is rebuilt before initView, because initView and the footer and menu
            // logic read the line and stage fields set here.
            initCMRelateData();

            initView();
        }
    }

    @Override
    public void salesCmRefresh(DBCRMCustomer cm) {
        // Adopts the loaded sales record. Owner uid -1 marks it as public-pool, and then the same
        // rebuild as the service path follows.
        dbCustomer = cm;
        if (dbCustomer.getOwner_uid() == -1)
            isPubCM = true;
        initCMRelateData();
        initView();
    }

    @Override
    public void initStages(List<Stage> stageList) {
        // Replaces the contents of the existing list instead of the reference, so later readers of
        // stages see the new entries.
        stages.clear();
        stages.addAll(stageList);
    }

    @Override
    public void setPresenter(CRMCustomerDetailContact.Presenter _presenter) {
        // Called by the presenter; every presenter call in this class depends on this having run
        // first.
        this.presenter = _presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this activity stops receiving bus events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "customer.stage.change")
    public void stageChange(ServiceEvents events) {
        log.w("阶段有调整 ==> ");
        // Reloads through the presenter, whose answer arrives in salesCmRefresh; service customers
        // are not reloaded by this event.
        if (dbCustomer != null) {
            presenter.getCustomerInfo(dbCustomer.getId());
        }
    }

    /**
     * Reloads the current module's record from the local database by id, then redraws the name,
     * owner and contact labels; it dereferences that record, so the record must be set.
     */
    @Subscriber(tag="contact.change")
    public void refreshCustomerInfo(String refreshCustomerInfo){
        if(isCRM){
            dbCustomer =DBCRMCustomerModel.getInstance().loadByKey(dbCustomer.getId());
        }else {
            dbServiceCustomer =DBCRMServiceCustomerModel.getInstance().loadByKey(dbServiceCustomer.getId());
        }
        setViewData();
    }

    /**
     * Replaces the sales record with the bus payload and redraws; the footers and pager are left
     * as they are.
     */
    @Subscriber(tag = "customer.refresh.after.add.order")
    public void refreshCustomerInfoAfterCreateOrder(DBCRMCustomer result){
        dbCustomer = result;
        setViewData();
    }

    @Subscriber(tag = "service.customer.refresh.after.add.order")
    public void refreshService(DBCRMServiceCustomer result){
        log.e("需要 刷新客服 客户状态 ##===> "+result);
        dbServiceCustomer = result;
        setViewData();
    }

    /**
     * Closes this screen whenever a transfer success event is posted, whichever customer it
     * concerns.
     */
    @Subscriber(tag = "transfer_customer_success")
    public void finishActivity(ServiceEvents events){
        finish();
    }
}
