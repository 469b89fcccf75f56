/*
 * Shows one approval request and lets the current user act on it: withdraw, void, reject, agree,
 * add copy recipients, or submit a drafted approval. The data comes either from a bean passed in
 * the intent (source type 3, drawn locally) or from a server fetch whose listener stores the
 * result in infoBean and calls updata. updata fills the header, the approver list and the copy
 * list, then picks bottom-bar buttons from the approval status and whether the viewer is the
 * applicant, an approver or a copy recipient. Each action sends a request through
 * ApprovalDataManager, may patch the local DBApprovalMain record, and then reloads through
 * initdata or closes the screen. EventBus tags tie the screen to order and create flows, so
 * registration in onCreate must be matched by unregistration in onDestroy.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;
import com.dalrinor.crm.bean.ApprovalData;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.oa.Approval.controller.adapter.ApprovalCopyHeadAapter;
import com.dalrinor.oa.Approval.controller.adapter.ApprovalRecyclerListAdapter;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalStatusENum;
import com.dalrinor.oa.Approval.model.request.ApprovalChangeRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalDetialAddCopyRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalNeedMeRequestModel;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.Approval.view.ApprovalCopyView;
import com.dalrinor.oa.Approval.view.ApprovalCustomDetailView;
import com.dalrinor.oa.Approval.view.helper.ApprovalDialog;
import com.dalrinor.workspace.oa.view.helper.ApprovalLayoutManage;
import com.dalrinor.oa.Approval.view.helper.OnStartDragListener;
import com.dalrinor.oa.Approval.view.helper.SimpleItemTouchHelperCallback;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.FlowLayout;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the click listener for the fixed bottom buttons, and as the drag-start listener handed
 * to the approver list adapter so its rows can start an ItemTouchHelper drag.
 */
public class ApprovalDetailActivity extends BaseActionBarActivity implements OnStartDragListener, View.OnClickListener {
    public final static int FROM_SECRETARY            = 1;

    private RecyclerView mRecyclerView;
    private EmptyView emptyView;
    private View        contentLayout;

    private RecyclerView mCopyView;

    private ItemTouchHelper        mItemTouchHelper;
    private ApprovalLayoutManage   approvalLayoutManage;
    private ApprovalRecyclerListAdapter mRecyclerListAdapter;
    private ApprovalCopyHeadAapter  mCopyAdapter;
    private ApprovalDetailOrCreateBean      infoBean;
    /**
     * Server id of the approval being shown. It is 0 when the launching intent has no "childid"
     * extra.
     */
    private long                   detailID;
    private String                 formid;
    /**
     * Read from the intent flags, not from an extra, in onCreate. Values the code checks: 0 lets
     * the applicant edit, withdraw and void; 1 adds the result stamp and the notification checks;
     * 2 hides the bottom bar; 3 draws the passed-in bean without a fetch.
     */
    private int                     sourcetype = 0;
    /**
     * Selects the submit path in sendApproval: 0 creates a new approval or hands data to an order,
     * 1 posts a change to an existing one.
     */
    private int                             fromtype = 0;
    private View          headerView;
    private RelativeLayout rlDetailHead;
    private RelativeLayout rlApprovalBottom;
    private LinearLayout rlBottomView;
    private RoundImageView circleView;
    private TextView       tvName;
    private TextView       tvTime;
    private TextView       tvDepart;
    private TextView       tvStatus;
    private LinearLayout llitem;
    private TextView tv_zuofei_reason;
    private TextView describe;
    private ImageView         img;

    private TextView       tvBottomBack;   //返回 或者 解审
    private TextView       tvBottomAgree; //同意
    private String agreehistorycontent;
    private String unagreehistorycontent;

    private View footerView;
    private ApprovalCopyView copyView;

    /**
     * First bottom slot. Depending on status and role it shows "撤回" (withdraw), "抄送" (copy) or
     * "审批已撤回" (withdrawn), and its click handler is swapped to match.
     */
    private TextView tvWithDrawal;//抄送
    /**
     * Second bottom slot. It shows either "添加抄送" (add copy) or "驳回"/"已驳回" (reject/rejected), with
     * the click handler set to match.
     */
    private TextView tvAddCopy;//驳回
    private TextView tvAgree;//同意
    private TextView tvmove;//转审批

    private TextView tvSubmit;  //提交审批
    private TextView tvLastStep; //取消
    private TextView tvResult; // 审批结果
    private LinearLayout llZuofei;
    private View line;
    private TextView tv_delete;

    private RelativeLayout relative_describe;
    public final static int NEWAPPROVAL = 3;

    private boolean isHideHeadView = false;
    private boolean isHideBottomView = false;
    /**
     * Comes from the "FROM_CRM_ORDER" extra and defaults to -1. Any other value sets an
     * order-specific title, switches form rendering, and makes sendApproval post an event instead
     * of creating on the server.
     */
    private int        type;

    /**
     * When true, the agree and reject requests carry the current copy list with type 1.
     */
    private boolean ischangecopy = false;
    private List<DBCustomDetail.ApprovalCustomViewOptions> selectoptions = new ArrayList<DBCustomDetail.ApprovalCustomViewOptions>();

    private List<DBCustomDetail.ApprovalCustomViewOptions> optionslist = new ArrayList<DBCustomDetail.ApprovalCustomViewOptions>();

    private Map<String, String> saveeendtimemap = new HashMap<>();

    /**
     * Status strings put in the agree and reject requests. They differ from the integers later
     * written to the local record (2 for agree, 3 for reject).
     */
    private static final String APPROVALAGREE   = "4";
    private static final String APPROVALUNAGREE = "3";

    /*********
     * 静态方法启动Activity
     *********/
    public static void doStartActivity(Context context, long childid) {
        // Only "childid" is set, so the new screen has flags 0 and no bean. It therefore fetches
        // from the server with source type 0.
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("childid", childid);
        context.startActivity(intent);
    }

    /*********
     * 得到上个Activiyt传递的参数
     *********/
    private void initIntent() {
        // Must run before initView, because initView captures detailID in the empty view's retry
        // arguments.
        detailID = getIntent().getLongExtra("childid", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        // A plain Intent has flags 0, so callers pick the source type by setting flags on the
        // intent.
        sourcetype = getIntent().getFlags();
        // Only used directly when the source type is 3. For the other source types the server
        // response replaces it.
        infoBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra(ApprovalDetailOrCreateBean.class.getName());
        initIntent();
        fromtype = getIntent().getIntExtra("fromtype", 0);

        // Titles by order type: 1 payment confirm, 2 invoice confirm, 3 refund confirm, 4
        // order-return confirm, 5 and 10 order confirm, anything else "add approval". updateTitle
        // may later replace the title with the form's own title.
        type = getIntent().getIntExtra("FROM_CRM_ORDER",-1);
        isHideHeadView = getIntent().getBooleanExtra("isHideHeadView",false);
        isHideBottomView = getIntent().getBooleanExtra("isHideBottomView",false);

        // The cast is unchecked, and the field becomes null when the extra is absent, replacing
        // the empty list it was initialised with.
        selectoptions = (List<DBCustomDetail.ApprovalCustomViewOptions>) getIntent().getSerializableExtra("selectOptions");

        // Registration lets the three @Subscriber methods below receive order and create events.
        // It is undone in onDestroy.
        EventBus.getDefault().register(this);
        //订单
        switch (type){
            case 1://回款确认
                log.w(" 回款确认  ");
                actionMenuManager.setText("回款确认");
                break;
            case 2://开票确认
                log.w(" 开票确认  ");
                actionMenuManager.setText("开票确认");
                break;
            case 3://退款确认
                log.w(" 退款确认  ");
                actionMenuManager.setText("退款确认");
                break;
            case 4://退单确认
                log.w(" 退单确认  ");
                actionMenuManager.setText("退单确认");
                break;
            case 5://订单确认
                actionMenuManager.setText("订单确认");
                break;
            case 10:
                actionMenuManager.setText("订单确认");
                break;
            // -1, the value type takes when no order extra is given, falls into this default.
            default:
                actionMenuManager.setText("添加审批");
                break;
        }

        // Visibility flags, detailID and sourcetype are all read above this point. Both calls
        // below depend on them: addHeaderView checks isHideHeadView, and the retry listener
        // captures detailID and sourcetype.
        actionMenuManager.setBack().setBackText("返回");
        // initView builds the adapter and copyView that initdata writes to, so the order of these
        // two calls cannot be swapped.
        initView();
        initdata(detailID, sourcetype);
    }

    private void addHeaderView() {
        // Inflated without a parent, so explicit LinearLayout params are given to each section
        // below.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_approval_detail_header, null);
        rlDetailHead = (RelativeLayout) headerView.findViewById(R.id.rl_detail_head);
        // Screen-wide head row that is 70dp tall, with a 1dp bottom gap acting as a divider.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                Utils.DensityUtil.dip2px(this, 70));
        lp.setMargins(0, 0, 0, Utils.DensityUtil.dip2px(this, 1));
        rlDetailHead.setLayoutParams(lp);

        rlApprovalBottom = (RelativeLayout) headerView.findViewById(R.id.rl_approval_bottom);
        rlApprovalBottom.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));

        circleView = (RoundImageView) headerView.findViewById(R.id.circle_image_head);
        tvName = (TextView) headerView.findViewById(R.id.tv_user_name);
        tvTime =  (TextView) headerView.findViewById(R.id.tv_time);

                tvDepart = (TextView) headerView.findViewById(R.id.tv_user_job);
                tvStatus = (TextView) headerView.findViewById(R.id.tv_know_result);
                llitem = (LinearLayout) headerView.findViewById(R.id.ll_approval_group_tags);
                llZuofei = (LinearLayout) headerView.findViewById(R.id.ll_zuofei_reason);
                tv_zuofei_reason = (TextView) headerView.findViewById(R.id.tv_zuofei_reason);

        relative_describe = (RelativeLayout) headerView.findViewById(R.id.relative_describe);
        describe = (TextView) headerView.findViewById(R.id.tv_describe);
        img = (ImageView) headerView.findViewById(R.id.select_down);

        tvResult = (TextView) headerView.findViewById(R.id.tv_approval_result_status);

        // Hides the applicant row, void reason, flow description and bottom result area. The form
        // field container llitem stays visible, so form data still shows.
        if (isHideHeadView) {
            rlDetailHead.setVisibility(View.GONE);
            llZuofei.setVisibility(View.GONE);
            relative_describe.setVisibility(View.GONE);
            rlApprovalBottom.setVisibility(View.GONE);
        }
        // Needs mRecyclerListAdapter, which initView creates before calling this method.
        mRecyclerListAdapter.setHeaderView(headerView);
    }

    private void addFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_approval_detail_footer, null);
        FlowLayout flowLayout = (FlowLayout) footerView.findViewById(R.id.fl_copy_group);
        // copyView draws the copy recipients into the footer's flow layout. initdata and
        // upcopyhead set its data.
        copyView = new ApprovalCopyView(this, flowLayout);
        mRecyclerListAdapter.setFooterView(footerView);
    }

    private void initView() {
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        contentLayout = findViewById(R.id.content_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.rc_approval_detail);
        approvalLayoutManage = new ApprovalLayoutManage(this);
        mRecyclerView.setLayoutManager(approvalLayoutManage);
        // The adapter is created before addHeaderView and addFooterView, which attach views to it.
        // The activity is passed as the drag-start listener.
        mRecyclerListAdapter = new ApprovalRecyclerListAdapter(this, this, false, true);
        mRecyclerView.setAdapter(mRecyclerListAdapter);
        addHeaderView();
        addFooterView();

        // onStartDrag forwards to this helper, so rows can be dragged once the adapter reports a
        // drag start.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mRecyclerListAdapter, false,false);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        rlBottomView = (LinearLayout) findViewById(R.id.ll_approval_detail_bottom);
        tvBottomBack = (TextView) findViewById(R.id.tv_withdrawal2);
        tvBottomAgree = (TextView) findViewById(R.id.tv_agree2);

        tvWithDrawal = (TextView) findViewById(R.id.tv_withdrawal);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        line = findViewById(R.id.line);
        tvAddCopy = (TextView) findViewById(R.id.tv_add_copy);
        tvAgree  = (TextView) findViewById(R.id.tv_agree);
        tvmove = (TextView) findViewById(R.id.tv_zhuan_shenpi);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvLastStep = (TextView) findViewById(R.id.tv_last_step);


        // Every button gets this activity as its listener first. The setXxxBtn helpers in updata
        // replace it with status-specific handlers, so onClick only handles the four ids it tests.
        tvSubmit.setOnClickListener(this);
        tvLastStep.setOnClickListener(this);
        tvBottomBack.setOnClickListener(this);
        tvBottomAgree.setOnClickListener(this);
        tvWithDrawal.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tvAddCopy.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvmove.setOnClickListener(this);
        // The retry targets initdata by its name as a string, with detailID and sourcetype as they
        // were at this moment. Renaming initdata or changing its parameters breaks retry.
        emptyView.addExtraView(contentLayout);
        emptyView.setRetryListener(this, "initdata", new Object[]{detailID, sourcetype});
    }

    private void updateTitle(long formId) {
        // Looks up the local form type by form id. When none is found the title set in onCreate is
        // left unchanged.
        DBApprovalCustom dbApprovalCustom = DBApprovalCustomTypeModel.getInstance().getApproval(formId);
        if (dbApprovalCustom != null) {
            actionMenuManager.setText(dbApprovalCustom.getTitle());
            // Clears the right action, which removes the "编辑" (edit) button that mListener may
            // have set before updata called this method.
            if (dbApprovalCustom.getForm_apply()==5) {
                actionMenuManager.setRightText("", null);
            }
            // The flow description appears only for source type 3 and a non-empty explanation. It
            // is prefixed with a blue "流程说明：" (flow description) label.
            if (sourcetype == 3 && !TextUtils.isEmpty(dbApprovalCustom.getFlow_explain())) {
                describe.setText(Html.fromHtml("<font color=\"#63afff\">流程说明："+"</font>"+dbApprovalCustom.getFlow_explain()));
                relative_describe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(View view) {
                        // Toggles between two lines and effectively unlimited lines (999),
                        // switching the arrow icon. getMaxLines needs API 16, hence the TargetApi
                        // annotation.
                        if (describe.getMaxLines() <= 2) {
                            img.setImageResource(R.drawable.selected_c);
                            describe.setMaxLines(999);
                        } else {
                            img.setImageResource(R.drawable.selected_o);
                            describe.setMaxLines(2);
                        }

                    }
                });
                // Hides the arrow when the text fits on one line. The listener stays registered,
                // so it is checked on every layout pass.
                describe.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (describe.getLineCount() <= 1) {
                            img.setVisibility(View.GONE);
                        }
                    }
                });
                relative_describe.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initdata(long detailid, int sourcetype) {

        // Empties the copy list first, so a reload whose data has no copy recipients does not
        // leave the old ones on screen.
        copyView.setData(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>());
        // Source type 3 with a bean present is drawn locally with no network call. Every other
        // case fetches by detailid and lands in mListener.
        if(sourcetype == 3 && infoBean != null){
            if(infoBean.getFormdata() != null && infoBean.getFormdata().size()>0){
                additem(infoBean.getFormdata());
            }

            if(infoBean.getApprove_info() !=null && infoBean.getApprove_info().size() >0){
                mRecyclerListAdapter.setdata(infoBean.getApprove_info());
            }

            if(infoBean.getCc_user() != null && infoBean.getCc_user().size() >0 ){
                upcopyhead(infoBean.getCc_user(),infoBean.getStatus());
            }

            // A drafted approval only offers submit and back. Those buttons go to sendApproval and
            // finish through onClick.
            tvLastStep.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
            tvAddCopy.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tvWithDrawal.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            String time ;
            // A draft without an insert time shows the current time instead. For example,
            // insert_time 0 leads to getFullDate2(System.currentTimeMillis()).
            if(infoBean.getInsert_time() > 0){
                 time = com.dalrinor.utils.Utils.getFullDate2(infoBean.getInsert_time());
                tvTime.setText(time);
            }else{
                time = com.dalrinor.utils.Utils.getFullDate2(System.currentTimeMillis());
                tvTime.setText(time);
            }
            // The uid string must parse as a long. Name and department arrive later through
            // callbacks and update the header when they return.
            if (!TextUtils.isEmpty(infoBean.getUid())) {
                ApprovalUtils.displayHeadImage(circleView, Long.parseLong(infoBean.getUid()));
                              if(!TextUtils.isEmpty(infoBean.getUid())){
                                  UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(infoBean.getUid()), new DMListener<DBUserInfo>() {
                                      @Override
                                      public void onFinish(DBUserInfo dbMember) {
                                          if (dbMember != null) {
                                              tvName.setText(dbMember.getUsername());
                                          }
                                      }
                                  });

                                  ApprovalUtils.getDeptByUid(Long.parseLong(infoBean.getUid()), new DMListener<List<DBDepartment>>() {
                                      @Override
                                      public void onFinish(final List<DBDepartment> orgName) {
                                          if(orgName.size() >0){
                                              tvDepart.setText(orgName.get(0).getDept_name());
                                          }
                                      }
                                  });

                                  if(infoBean.getInsert_time() > 0) {                                      time = com.dalrinor.utils.Utils.getFullDate2(infoBean.getInsert_time());

                                      tvTime.setText(time);
                                  }

                              }
            }
            // Runs after the header is filled so the flow description view exists when it is set.
            updateTitle(infoBean.getForm_id());
        }else{
            // The result and any error come back asynchronously on mListener, which then calls
            // updata.
            ApprovalDataManager.getInstance().getApprovalDetail(detailid, sourcetype, mListener);
        }



    }

    private ApprovalDataManager.OAHttpListener mListener = new ApprovalDataManager.OAHttpListener() {
        @Override
        public void onSucess(Object data) {
            infoBean = (ApprovalDetailOrCreateBean) data;
            // The edit action is offered only to source type 0, only before the approval has
            // started, and only when the header is shown.
            if(sourcetype == 0 && infoBean != null && !ApprovalStatusENum.statusOf(String.valueOf(infoBean.getStatus())).isStarted() && !isHideHeadView){
                actionMenuManager.setRightText("编辑",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the local record only for its title. The fetched bean and fromtype
                        // 1 are passed on so the create screen opens with this approval's data.
                        DBApprovalMainModel.getInstance().getApproval(infoBean.getId(), new DMListener<DBApprovalMain>() {
                            @Override
                            public void onFinish(DBApprovalMain dbApprovalMain) {
                                Intent intent = new Intent(ApprovalDetailActivity.this, ShenPiCreateActivity.class);
                                intent.putExtra("title_name",dbApprovalMain.getTitle());
                                intent.putExtra("fromtype",1);
                                intent.putExtra("type",infoBean.getId());
                                intent.putExtra("detailresultbean",infoBean);
                                startActivity(intent);
                            }
                        });

                    }
                });
            }
            if(infoBean != null ){

                // Opened from a notification with source type 1: status 5 shows a "withdrawn"
                // message and status 7 a "voided" message instead of the detail. Any other status
                // renders normally.
                if (getIntent().getBooleanExtra("is_from_notication", false) && sourcetype == 1 && infoBean.getStatus() == 5) {
                    emptyView.showMessage("该审批已被撤回!", R.drawable.no_approval);
                }else if (getIntent().getBooleanExtra("is_from_notication", false) && sourcetype == 1 && infoBean.getStatus() == 7) {
                    emptyView.showMessage("该审批已作废!", R.drawable.no_approval);
                } else {
                    emptyView.hide();
                    // updata hides the bottom bar for source type 2 as well. Hiding it here too
                    // keeps it hidden from the moment the empty view goes away.
                    if (sourcetype == 2) {
                        rlBottomView.setVisibility(View.GONE);
                    }
                    // A null response skips this call and shows "没有数据!" (no data) instead.
                    updata();
                }
            }else{
                emptyView.showMessage("没有数据!", R.drawable.no_approval);
            }

        }

        @Override
        public void onFail(String error) {
            DataManager.toast(error);
            emptyView.updateTips();
        }
    };

    /**
     * Draws a fetched approval. It fills the form fields, approver list and copy list, then the
     * header, bottom bar, result stamp and void reason, and finally closes any progress dialog and
     * refreshes the title.
     */
    private void updata(){
        if(infoBean.getFormdata() != null && infoBean.getFormdata().size() >0){
            additem(infoBean.getFormdata());
        }

        if(infoBean.getApprove_info() != null && infoBean.getApprove_info().size() >0){
            mRecyclerListAdapter.setdata(infoBean.getApprove_info());
        }
        if(infoBean.getCc_user() != null && infoBean.getCc_user().size() >0 ){
            upcopyhead(infoBean.getCc_user(),infoBean.getStatus());
        }

        // Head image and name are only loaded when the bean has a uid. The name arrives through
        // the callback.
        if(!TextUtils.isEmpty(infoBean.getUid())){
            ApprovalUtils.displayHeadImage(circleView, Long.parseLong(infoBean.getUid()));

            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(infoBean.getUid()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbMember) {
                    if (dbMember != null) {
                        tvName.setText(dbMember.getUsername());
                    }
                }
            });

            if(infoBean.getInsert_time() > 0){
                String time = com.dalrinor.utils.Utils.getFullDate2(infoBean.getInsert_time());
                tvTime.setText(time);
            }

        }

        // The department label is filled asynchronously with the name of the first department
        // returned.
        ApprovalUtils.getDeptByUid(Long.parseLong(infoBean.getUid()), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> orgInfos) {
                if(orgInfos.size() >0){
                    DBDepartment orgInfo = orgInfos.get(0);
                    if (orgInfo != null) {
                        tvDepart.setText(orgInfo.getDept_name());
                    }
                }

            }
        });


        // The bottom bar is hidden outright when the caller asked for it or for source type 2.
        // Otherwise the status label and buttons are chosen below.
        if(isHideBottomView){
            rlBottomView.setVisibility(View.GONE);
        }else if(sourcetype == 2){
            rlBottomView.setVisibility(View.GONE);
        }else{
            // statusOf takes the numeric status as a string, so the code comparisons below all
            // work on String values.
            tvStatus.setText(ApprovalStatusENum.statusOf(String.valueOf(infoBean.getStatus())).getNameByMain());
            rlBottomView.setVisibility(View.VISIBLE);
            String status = String.valueOf(infoBean.getStatus());

            ApprovalStatusENum statusENum = ApprovalStatusENum.statusOf(status);

            // Each case decides the labels, visibility, colours and click handlers of the bottom
            // buttons. "Self" in the branches means the applicant uid equals the current user id,
            // and in most branches also source type 0.
            switch (statusENum) {
                case NOSTART: //未开始
                    // The applicant sees withdraw, void and add copy. Everyone else sees copy,
                    // reject and agree.
                    if (infoBean.getUid().equals(ApprovalUtils.getUserId()) && sourcetype == 0) { //是自己
                        tvWithDrawal.setText("撤回");
                        tvWithDrawal.setVisibility(View.VISIBLE);
                        setCancelBtn(tvWithDrawal);
                        tv_delete.setVisibility(View.VISIBLE); line.setVisibility(View.VISIBLE);
                        setDeleteBtn(tv_delete);
                        tvAddCopy.setText("添加抄送");
                        tvAddCopy.setVisibility(View.VISIBLE);
                        setCopyBtn(tvAddCopy);
                        tvAgree.setVisibility(View.GONE);
                        tvmove.setVisibility(View.GONE);

                    } else {//不是自己
                        // tvWithDrawal is not made visible in the applicant branch above. Here all
                        // three action slots are shown explicitly.
                        tvWithDrawal.setText("抄送");
                        setCopyBtn(tvWithDrawal);
                        tvAddCopy.setText("驳回");
                        setRejectBtn(tvAddCopy);
                        tvAgree.setText("同意");
                        setAgreeBtn(tvAgree);
                        tvWithDrawal.setVisibility(View.VISIBLE);
                        tvAddCopy.setVisibility(View.VISIBLE);
                        tvAgree.setVisibility(View.VISIBLE);
                        tvmove.setVisibility(View.GONE);
                    }
                    break;
                case RUNNING://运行 审批中
                    // Unlike NOSTART, the withdraw slot is grayed but given no handler here, so it
                    // keeps the activity as its listener and a tap does nothing.
                    if (infoBean.getUid().equals(ApprovalUtils.getUserId()) && sourcetype == 0) {//是自己
                        tvWithDrawal.setText("撤回");
                        tvWithDrawal.setVisibility(View.VISIBLE);
                        tvWithDrawal.setTextColor(getResources().getColor(R.color.text_gray));
                        tv_delete.setVisibility(View.VISIBLE); line.setVisibility(View.VISIBLE);
                        setDeleteBtn(tv_delete);
                        tvAddCopy.setText("添加抄送");
                        tvAddCopy.setVisibility(View.VISIBLE);
                        setCopyBtn(tvAddCopy);
                        tvAgree.setVisibility(View.GONE);
                        tvmove.setVisibility(View.GONE);

                    } else {//他人
                        // mystatus is the current user's approver status, and laststatus is the
                        // status of the approver just before them. Both stay 0 if the list is
                        // empty.
                        int mystatus = 0 ;
                        int laststatus = 0;

                        // The loop breaks when it reaches the current user, so laststatus keeps
                        // the previous entry's status. For example, with approvers A (complete), B
                        // (me, not started), C, it ends with laststatus = A's status and mystatus
                        // = B's status.
                        for(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : infoBean.getApprove_info()){
                            if(info.getUid().equals(ApprovalUtils.getUserId())){
                                mystatus = info.getStatus();
                                break;
                            }
                            laststatus = info.getStatus();
                        }

                        // Acting is allowed when the previous approver has completed or when the
                        // current user is the first approver. Otherwise the bar is hidden because
                        // it is not yet this user's turn. get(0) assumes a non-empty approver
                        // list.
                        if( ApprovalStatusENum.COMPLETE.getCode().equals(String.valueOf(laststatus)) || (infoBean.getApprove_info().get(0).getUid()).equals(ApprovalUtils.getUserId())  ){
                            if (ApprovalStatusENum.NOSTART.getCode().equals(String.valueOf(mystatus))) { // 未开始
                                tvWithDrawal.setText("抄送");
                                tvAddCopy.setText("驳回");
                                tvAgree.setText("同意");
                                setCopyBtn(tvWithDrawal);
                                setRejectBtn(tvAddCopy);
                                setAgreeBtn(tvAgree);
                                tvWithDrawal.setVisibility(View.VISIBLE);
                                tvAddCopy.setVisibility(View.VISIBLE);
                                tvAgree.setVisibility(View.VISIBLE);
                                tvmove.setVisibility(View.GONE);

                            } else{  //未开始除外
                                tvWithDrawal.setText("抄送");
                                setCopyBtn(tvWithDrawal);
                                // The user has already acted: the labels switch to "已驳回"
                                // (rejected) or "已同意" (agreed) to match their own status, and both
                                // buttons are grayed. Their click handlers are not replaced here.
                                String unagree = ApprovalStatusENum.REJECT.getCode().equals(String.valueOf(mystatus))?"已驳回":"驳回";
                                String agreetext = ApprovalStatusENum.COMPLETE.getCode().equals(String.valueOf(mystatus))?"已同意":"同意";
                                tvAddCopy.setText(unagree);
                                tvAgree.setText(agreetext);
                                tvAddCopy.setTextColor(getResources().getColor(R.color.text_gray));
                                tvAgree.setTextColor(getResources().getColor(R.color.text_gray));
                                tvAgree.setBackgroundResource(R.color.white);
                            }

                        }else{
                            // Not yet this user's turn, or the user is not an approver whose
                            // predecessor has finished.
                            rlBottomView.setVisibility(View.GONE);
                        }

                    }
                    break;
                case COMPLETE://完成 已审批
                    // A finished approval cannot be withdrawn, so the slot is shown disabled. Void
                    // and add copy stay available to the applicant.
                    if(infoBean.getUid().equals(ApprovalUtils.getUserId()) && sourcetype == 0 ){//自己
                        tvWithDrawal.setText("撤回");
                        tvWithDrawal.setVisibility(View.VISIBLE);
                        tvWithDrawal.setTextColor(getResources().getColor(R.color.text_gray));
                        tvWithDrawal.setEnabled(false);
                        tv_delete.setVisibility(View.VISIBLE); line.setVisibility(View.VISIBLE);
                        setDeleteBtn(tv_delete);
                        tvAddCopy.setText("添加抄送");
                        tvAddCopy.setVisibility(View.VISIBLE);
                        setCopyBtn(tvAddCopy);
                        tvAgree.setVisibility(View.GONE);
                        tvmove.setVisibility(View.GONE);
                    }else if(isApproval()){//过你 有你
                        tvWithDrawal.setText("抄送");
                        setCopyBtn(tvWithDrawal);
                        tvAddCopy.setText("驳回");
                        tvAddCopy.setEnabled(false);
                        tvAgree.setText("已同意");
                        tvAgree.setEnabled(false);
                        tvAddCopy.setTextColor(getResources().getColor(R.color.text_gray));
                        tvAgree.setTextColor(getResources().getColor(R.color.text_gray));
                        tvAgree.setBackgroundResource(R.color.white);
                    }else if(isCC()){//抄送了你
                        rlBottomView.setVisibility(View.GONE);
                    }else{//没你
                        tvWithDrawal.setText("抄送");
                        setCopyBtn(tvWithDrawal);
                        tvAddCopy.setText("驳回");
                        tvAddCopy.setEnabled(false);
                        tvAgree.setText("已同意");
                        tvAgree.setEnabled(false);
                        tvAddCopy.setTextColor(getResources().getColor(R.color.text_gray));
                        tvAgree.setTextColor(getResources().getColor(R.color.text_gray));
                        tvAgree.setBackgroundResource(R.color.white);
                    }
                    break;
                case REJECT://已驳回
                    // This branch checks only the uid, not the source type. Add copy is given a
                    // handler but its visibility is not set here.
                    if (infoBean.getUid().equals(ApprovalUtils.getUserId())) {//自己
                        tvWithDrawal.setVisibility(View.VISIBLE);
                        tvWithDrawal.setText("撤回");
                        tvWithDrawal.setTextColor(getResources().getColor(R.color.text_gray));
                        tvWithDrawal.setEnabled(false);
                        tv_delete.setVisibility(View.VISIBLE); line.setVisibility(View.VISIBLE);
                        setDeleteBtn(tv_delete);
                        tvAddCopy.setText("添加抄送");
                        setCopyBtn(tvAddCopy);
                        tvAgree.setVisibility(View.GONE);
                        tvmove.setVisibility(View.GONE);
                    }else{//他人
                        // Other viewers of a rejected approval can still add copy recipients.
                        tvWithDrawal.setVisibility(View.GONE);
                        tvAddCopy.setText("添加抄送");
                        setCopyBtn(tvAddCopy);
                        tvAgree.setVisibility(View.GONE);
                        tvmove.setVisibility(View.GONE);
                    }
                    break;
                // Withdrawn: only the disabled "审批已撤回" (withdrawn) label remains visible.
                case CANCEL: //已撤回
                    tvWithDrawal.setText("审批已撤回");
                    tvWithDrawal.setTextColor(getResources().getColor(R.color.text_gray));
                    tvWithDrawal.setEnabled(false);
                    tvAddCopy.setVisibility(View.GONE);
                    tvAgree.setVisibility(View.GONE);
                    tvmove.setVisibility(View.GONE);
                    break;
                // Voided: the void slot is kept only as a gray "审批已作废" (voided) label.
                case DELETE: //已作废
                    line.setVisibility(View.GONE);
                    tvAddCopy.setVisibility(View.GONE);
                    tvAgree.setVisibility(View.GONE);
                    tvmove.setVisibility(View.GONE);
                    tvWithDrawal.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_delete.setText("审批已作废");
                    tv_delete.setTextColor(getResources().getColor(R.color.text_gray));
                    break;
                // Statuses without a case hide the whole bar.
                default:
                    rlBottomView.setVisibility(View.GONE);

            }
        }


        // The result stamp is only set for source type 1, with one drawable each for rejected,
        // completed and voided.
        if(sourcetype==1){
            if (String.valueOf(infoBean.getStatus()).equals(ApprovalStatusENum.REJECT.getCode())) {
                tvResult.setBackgroundResource(R.drawable.approve_r);
            } else if (String.valueOf(infoBean.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode())) {
                tvResult.setBackgroundResource(R.drawable.approve_p);
            } else if (String.valueOf(infoBean.getStatus()).equals(ApprovalStatusENum.DELETE.getCode())) {
                tvResult.setBackgroundResource(R.drawable.cancellation);
            }
        }

        // The void reason row appears only when the server sent a non-empty reason.
        if(infoBean.getInvalid_reason() != null && !infoBean.getInvalid_reason().isEmpty()){
            llZuofei.setVisibility(View.VISIBLE);
            tv_zuofei_reason.setText(infoBean.getInvalid_reason());
        }

        // Closes the progress dialog that an earlier action may have opened, now that the screen
        // reflects fresh data.
        dismissDialog();
        // Runs after the mListener edit button is set, so the form_apply check in updateTitle can
        // remove it.
        updateTitle(infoBean.getForm_id());
    }

    /**
     * True when the current user's id matches any approver uid. The loop exits on the first match.
     */
    private boolean isApproval(){
        String userid = ApprovalUtils.getUserId();

        for(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : infoBean.getApprove_info()){
            if(userid.equals(info.getUid().toString())){
                return true;
            }
        }
        return false;
    }

    /**
     * Only copy entries of type 1 are compared against the user id. Entries of other types never
     * match.
     */
    private boolean isCC(){
        String userid = ApprovalUtils.getUserId();
        for(ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo : infoBean.getCc_user()){
            if(copyInfo.getType()==1 && userid.equals(String.valueOf(copyInfo.getId()))){
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the footer's copy list with the given entries.
     */
    private void upcopyhead(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> testcopylist, int status) {
        copyView.setData(testcopylist);
    }

    /**
     * The first argument is true only for the order flow, when type is not -1. The views are added
     * into llitem in the header.
     */
    private void additem(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> itemlist) {
        if(type != -1){
            ApprovalCustomDetailView.addViews(this,true, llitem, infoBean, itemlist);
        }else{
            ApprovalCustomDetailView.addViews(this,false, llitem, infoBean, itemlist);
        }
    }


    /*******************
     * 设置抄送
     ********************/
    private void setCopyBtn(View view) {
        // Every copy button opens the same picker through addCopy, whatever label its slot shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApprovalDetailActivity.this.addCopy();
            }
        });

    }
    /*******************
     * 撤回
     ********************/
    private void setCancelBtn(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first. The left button ("否", no) only closes the dialog,
                // and the right one ("是", yes) withdraws.
                final NormalDialog dialog = com.dalrinor.utils.Utils.dialog(ApprovalDetailActivity.this, "是否撤回审批");
                dialog.btnText("否", "是");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();

                        // Withdrawal goes through deleteApproval with this screen's detailID.
                        ApprovalDataManager.getInstance().deleteApproval(String.valueOf(detailID), new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                            @Override
                            public void onSucess(HttpResponse data) {
                                // The increment sync is started whether or not the server reported
                                // success.
                                OAIncrementManager.getApprovalIncrement();
                                if(data.isSuccess()){
                                    DBApprovalMainModel.getInstance().getApproval(detailID, new DMListener<DBApprovalMain>() {
                                        @Override
                                        public void onFinish(DBApprovalMain info) {
                                            // Status 5 is the value the notification path treats
                                            // as withdrawn. The local record is patched before
                                            // finish so lists read from the database show it at
                                            // once.
                                            info.setStatus(5);
                                            DBApprovalMainModel.getInstance().updata(info);
                                            finish();
                                        }
                                    });
                                }else{
                                    ToastView.toast(ApprovalDetailActivity.this, data.getMsg(), "s");
                                }

                            }

                            @Override
                            public void onFail(String error) {
                                ToastView.toast(ApprovalDetailActivity.this, error, "s");
                            }
                        });

                    }
                });

            }
        });
    }

    /*******************
     * 作废
     ********************/
    private void setDeleteBtn(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog below collects the void reason and sends the request itself.
                final RemindDialog dialog = new RemindDialog(ApprovalDetailActivity.this);
                dialog.show();

            }

        });
    }


    /*******************
     * 设置驳回
     ********************/
    private void setRejectBtn(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reject reason is required. A draft saved by onCancleBack in
                // dialogUnAgreeCallBack is put back into the dialog when it reopens.
                final ApprovalDialog dialog = new ApprovalDialog(ApprovalDetailActivity.this, false);
                dialog.setTvTitle("输入驳回理由（必填）");
                dialog.setCallBack(dialogUnAgreeCallBack);
                dialog.setUnagreehistorycontent(unagreehistorycontent);
                dialog.setInputType(InputType.TYPE_CLASS_TEXT);
                dialog.setType(0);
                // Clearing these window flags lets the dialog's input take focus and the IME, and
                // the soft input mode opens the keyboard when the dialog shows.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setContentView(new EditText(ApprovalDetailActivity.this));
                dialog.show();

            }
        });

    }

    /*******************
     * 设置同意
     *
     *******************/
    private void setAgreeBtn(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ApprovalDialog dialog = new ApprovalDialog(ApprovalDetailActivity.this, false);
                dialog.setTvTitle("输入同意理由（非必填）");
                dialog.setCallBack(dialogAgreeCallBack);
                dialog.setAgreehistorycontent(agreehistorycontent);
                dialog.setInputType(InputType.TYPE_CLASS_TEXT);
                dialog.setType(1);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Only the four fixed bottom buttons are handled here. Buttons whose listener was replaced
        // by a setXxxBtn helper never reach this method.
        if (view.getId() == R.id.tv_withdrawal2) {
            finish();
        } else if (view.getId() == R.id.tv_agree2) {
            sendApproval();
        } else if (view.getId() == R.id.tv_submit) {
            sendApproval();
        } else if (view.getId() == R.id.tv_last_step) {
            finish();
        }

    }

    /*********
     * 添加抄送
     ************/
    private void addCopy() {
        // Opens the user picker seeded from the current copy list, then sends the chosen
        // recipients. The request depends on the source type, and a successful reply triggers a
        // reload.
        UserOptions userOptions = new UserOptions();

        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copylist = new ArrayList<>();
        copylist.clear();
        if(infoBean.getCc_user() != null && infoBean.getCc_user().size() > 0) {
            copylist.addAll(infoBean.getCc_user());
        }
        List<UserInfoSelected> userInfoSelecteds = new ArrayList<>();
        List<String> users = new ArrayList<>();
        // Entries added by the current user are preselected so they can be kept or removed. Type 1
        // entries added by others are disabled so they stay selected.
        for(ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo detailCopyInfo : copylist){
            UserInfoSelected userInfoSelected = new UserInfoSelected();
            userInfoSelected.setType(detailCopyInfo.getType());
            userInfoSelected.setId(String.valueOf(detailCopyInfo.getId()));
            // action_uid must be non-null here. The continue keeps an entry the user added out of
            // the disabled list.
            if(detailCopyInfo.getAction_uid().equals(ApprovalUtils.getUserId())){
                userInfoSelecteds.add(userInfoSelected);
                continue;
            }
            if(detailCopyInfo.getType() == 1){
                users.add(userInfoSelected.getId());
            }

        }
        // Departments as well as users can be chosen.
        userOptions.setCheckDept(true);
        List<UserItem> listSelect = new ArrayList<>();
        for(UserInfoSelected item : userInfoSelecteds){
            UserItem bean = new UserItem();
            bean.setId(item.getId());
            listSelect.add(bean);
        }
        userOptions.setSelecteds(listSelect);
        List<UserItem> listDisable = new ArrayList<>();
        for(String item : users){
            UserItem bean = new UserItem();
            bean.setId(item);
            listDisable.add(bean);
        }
        userOptions.setDisabled(listDisable);
        userOptions.setTitle("添加抄送人");
        // The picker reports its choice asynchronously. An empty or null choice still sends a
        // request, with an empty list.
        UserManager.getInstance().intentToChecked(this,userOptions, new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> list, Context checkedContext) {
                ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> newlist = new ArrayList<>();
                if (list != null && list.size() > 0) {

                    for (UserItem user : list) {
                        ApprovalDetailOrCreateBean createbean = new ApprovalDetailOrCreateBean();
                        // ApprovalDetailCopyInfo is an inner class, so a throwaway outer bean is
                        // created to construct each entry.
                        ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyinfo = createbean.new ApprovalDetailCopyInfo();
                        // Picked ids must be numeric strings. Integer.valueOf throws
                        // NumberFormatException otherwise.
                        copyinfo.setId(Integer.valueOf(user.getId()));
                        copyinfo.setType(user.getType());
                        newlist.add(copyinfo);
                    }
                }
                // Source type 1 adds recipients with a dedicated request. Source type 0 rewrites
                // the applicant's own approval with the new copy list. Other source types send
                // nothing.
                if(sourcetype == 1){
                    ApprovalDetialAddCopyRequestModel requestModel = new ApprovalDetialAddCopyRequestModel();
                        requestModel.setId(infoBean.getId());
                    requestModel.setUids(newlist);
                    ApprovalDataManager.getInstance().addCopyToApproval(requestModel, new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                        @Override
                        public void onSucess(HttpResponse data) {
                            if(data.isSuccess()){
                                ToastView.toast(ApprovalDetailActivity.this,"操作成功","s");
                                initdata(detailID,sourcetype);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            DataManager.toast(error);
                        }
                    });

                }else if(sourcetype == 0){
                        // Only the id and copy list are set on this change request.
                        ApprovalChangeRequestModel changerequest = new ApprovalChangeRequestModel();
                        changerequest.setId(infoBean.getId());
                        List<String> approveinfo = new ArrayList<>();
                        if(infoBean.getApprove_info() != null && infoBean.getApprove_info().size() > 0){
                            for(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : infoBean.getApprove_info()){
                                approveinfo.add(info.getUid());
                            }
                        }

                        changerequest.setCc_user(newlist);
                    ApprovalDataManager.getInstance().changeMyApproval(changerequest, new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                        @Override
                        public void onSucess(HttpResponse data) {
                            if(data.isSuccess()){
                                ToastView.toast(ApprovalDetailActivity.this,"操作成功","s");
                                initdata(detailID,sourcetype);
                            }else{
                                DataManager.toast(data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            DataManager.toast(error);
                        }
                    });
                }

                // Runs right after the request is sent, without waiting for the server reply.
                UserManager.getInstance().checkedComplete();
            }
        });


    }
    //---------------------------------创建OA---------------------------------

    /*********
     * 发起审批
     **********/
    private void sendApproval() {
        // The dialog is closed by a callback, by the catch block, by the "add.order.approve"
        // subscriber, or by finishing the screen.
        showProgressDialog();

        // fromtype 0 creates or hands data to an order flow. 1 edits an existing approval.
        if (fromtype == 0) {
            log.w(" 0 ");
            try {
                if (type != -1) {
                    log.w(" infobean ===>  " + infoBean);
                    // For an order flow nothing is sent to the server here. Approver ids and copy
                    // entries are packed into ApprovalData and posted to the order screen.
                    ApprovalData approvalData = new ApprovalData();

                    // A null approve_info throws inside this try. The catch logs, closes the
                    // progress dialog and tells the user, so nothing is posted.
                    if (!infoBean.getApprove_info().isEmpty()) {
                        List<Long> uidList = new ArrayList<>();
                        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvalInfo : infoBean.getApprove_info()) {
                            // Approver uids are strings that must parse as longs. A failure lands
                            // in the catch below.
                            uidList.add(Long.valueOf(approvalInfo.getUid()));
                        }
                        approvalData.setApproveUser(uidList);
                    }
                    if (infoBean.getCc_user() != null && !infoBean.getCc_user().isEmpty()) {
                        List<ApprovalCopyMan> copyManList = new ArrayList<>();
                        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo : infoBean.getCc_user()) {
                            ApprovalCopyMan copyMan = new ApprovalCopyMan();
                            copyMan.setId(copyInfo.getId());
                            copyMan.setType(copyInfo.getType());
                            copyManList.add(copyMan);
                        }
                        approvalData.setCcUser(copyManList);
                    }
                    if (type != -1) {
                        // The order screen receives type and data under this tag. The
                        // "add.order.approve" subscribers below handle its reply.
                        ServiceEvents<ApprovalData> events = new ServiceEvents<>(type, approvalData);
                        com.dalrinor.utils.Utils.postEvent(events, "approval_to_order_callback");
                    }else{
                        com.dalrinor.utils.Utils.postEvent(0,"approval.create.form.sucess");
                        finish();
                    }
                }else {
                    // A normal create sends form id, approvers, executors, copies, form data,
                    // union id and action time. On success a create event is posted and the screen
                    // closes.
                    ApprovalDataManager.getInstance().sendCreateApproval(infoBean.getForm_id(), infoBean.getApprove_info(),
                            infoBean.getExecutor_uids(), infoBean.getCc_user(), infoBean.getFormdata(), infoBean.getUnion_id(),infoBean.getAction_time(),
                            new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                                @Override
                                public void onSucess(HttpResponse resp) {

                                    if (resp.isSuccess()) {
                                        DataManager.toast("创建成功");
                                        com.dalrinor.utils.Utils.postEvent(0,"approval.create.form.sucess");
                                        finish();
                                    } else {
                                        DataManager.toast(resp.getMsg());
                                    }
                                    dismissDialog();
                                }

                                @Override
                                public void onFail(String error) {
                                    DataManager.toast(error);
                                    dismissDialog();
                                }
                            });
                }
            } catch (Exception e) {
                // Any runtime failure while building or sending closes the progress dialog and
                // shows "提交失败" (submission failed).
                e.printStackTrace();
                dismissDialog();
                DataManager.toast("提交失败");
            }
        } else if (fromtype == 1) {
            // Editing resends approvers, executors and form data, plus only the copy entries that
            // the current user added.
            ApprovalChangeRequestModel changerequest = new ApprovalChangeRequestModel();
            changerequest.setId(infoBean.getId());
            List<String> approveinfo = new ArrayList<>();
            if (infoBean.getApprove_info() != null && infoBean.getApprove_info().size() > 0) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : infoBean.getApprove_info()) {
                    approveinfo.add(info.getUid());
                }
            }

            List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = new ArrayList<>();
            if (infoBean.getCc_user() != null && infoBean.getCc_user().size() > 0) {
                for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copy : infoBean.getCc_user()) {
                    // action_uid must be non-null for every copy entry here.
                    if (copy.getAction_uid().equals(ApprovalUtils.getUserId())) {
                        copyInfos.add(copy);
                    }

                }
            }
            changerequest.setApprove_user(approveinfo);
            changerequest.setCc_user(copyInfos);
            changerequest.setExecutor(infoBean.getExecutor_uids());
            changerequest.setFormdata(infoBean.getFormdata());
            ApprovalDataManager.getInstance().changeMyApproval(changerequest, new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                @Override
                public void onSucess(HttpResponse data) {
                    if (data.isSuccess()) {
                        DataManager.toast("修改成功");
                        com.dalrinor.utils.Utils.postEvent(0,"approval.create.form.sucess");
                        finish();
                    } else {
                        DataManager.toast(data.getMsg());
                        dismissDialog();
                    }
                }

                @Override
                public void onFail(String error) {
                    DataManager.toast(error);
                    dismissDialog();
                }
            });
        }

    }

    /**
     * The order screen's reply: on success a create event is posted and the screen closes. A
     * failure leaves the screen open, and addOrderSuccess closes the dialog.
     */
    @Subscriber(tag = "add.order.approve")
    public void receiveOrderDataResult(boolean isSuccess) {
        if (isSuccess) {
            com.dalrinor.utils.Utils.postEvent(0, "approval.create.form.sucess");
            finish();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the list adapter through the OnStartDragListener passed in initView.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /********************************
     * 同意
     *
     ***********/
    private ApprovalDialog.onDialogCallBack dialogAgreeCallBack = new ApprovalDialog.onDialogCallBack() {
        @Override
        public void onCallBack(String content) {

            // On success the server status has changed. For source type 1 the buttons are grayed
            // at once and the local record is patched, then a sync and a reload follow for every
            // source type.
            ApprovalDataManager.OAHttpListener agreelistener = new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                @Override
                public void onSucess(HttpResponse data) {
                    HttpResponse response = data ;
                    if (response.isSuccess()) {

                        if(sourcetype == 1){
                            tvAddCopy.setEnabled(false);
                            tvAgree.setText("已同意");
                            tvAgree.setEnabled(false);
                            tvAddCopy.setTextColor(getResources().getColor(R.color.text_gray));
                            tvAgree.setTextColor(getResources().getColor(R.color.text_gray));
                            tvAgree.setBackgroundResource(R.color.white);
                            DBApprovalMainModel.getInstance().getApproval(infoBean.getId(), new DMListener<DBApprovalMain>() {
                                @Override
                                public void onFinish(DBApprovalMain updatabean) {
                                    if (updatabean != null) {
                                        if(updatabean.getApprove_info() !=null && updatabean.getApprove_info().size() >0){
                                            for( DBApprovalMain.ApprovalDetailApprovalInfo info : updatabean.getApprove_info() ){
                                                if(info.getUid().equals(ApprovalUtils.getUserId())){
                                                    // Marks this user's approver entry and the whole
                                                    // record with 2 locally. This value differs from the
                                                    // "4" sent in the request.
                                                    info.setStatus(2);
                                                }
                                            }
                                        }
                                        updatabean.setStatus(2);
                                        DBApprovalMainModel.getInstance().updata(updatabean);
                                    }
                                }
                            });
                        }
                        // The sync and the reload run after a successful reply. The reload
                        // rebuilds the bottom bar from the fresh server status.
                        OAIncrementManager.getApprovalIncrement();
                        initdata(detailID,sourcetype);
                    } else {
                        DataManager.toast(response.getMsg());
                    }
                }

                @Override
                public void onFail(String error) {
                    DataManager.toast(error);
                }
            };
            // The agree reason is optional, so content may be empty. The approval's action time is
            // sent along.
            String status = APPROVALAGREE;
            ApprovalNeedMeRequestModel request = new ApprovalNeedMeRequestModel();
            request.setId(String.valueOf(infoBean.getId()));
            request.setStatus(status);
            request.setDescription(content);
            request.setAction_time(infoBean.getAction_time());
            if(ischangecopy){
                request.setUids(infoBean.getCc_user());
                request.setType(1);
            }
            ApprovalDataManager.getInstance().putNeedApproval(request,agreelistener);


        }

        @Override

        public void onCancleBack(String content) {

            // Called when the dialog is cancelled. The typed text is kept and restored by
            // setAgreeBtn the next time it opens.
            agreehistorycontent = content;

        }
    };

    /********************************
     * 驳回
     *
     ***********/
    private ApprovalDialog.onDialogCallBack dialogUnAgreeCallBack = new ApprovalDialog.onDialogCallBack() {
        @Override
        public void onCallBack(String content) {
            // Same flow as agree, with the "3" status string. The local record is also patched
            // with 3.
            String status = APPROVALUNAGREE;
            ApprovalDataManager.OAHttpListener unagreelistener = new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                @Override
                public void onSucess(HttpResponse data) {
                    HttpResponse response = data;
                    if (response.isSuccess()) {
                        // The reject label switches to "已驳回" (rejected) immediately, before the
                        // reload redraws the bar.
                        if(sourcetype == 1){
                            tvAddCopy.setText("已驳回");
                            tvAddCopy.setEnabled(false);
                            tvAgree.setEnabled(false);
                            tvAddCopy.setTextColor(getResources().getColor(R.color.text_gray));
                            tvAgree.setTextColor(getResources().getColor(R.color.text_gray));
                            tvAgree.setBackgroundResource(R.color.white);
                            DBApprovalMainModel.getInstance().getApproval(infoBean.getId(), new DMListener<DBApprovalMain>() {
                                @Override
                                public void onFinish(DBApprovalMain updatabean) {
                                    if (updatabean != null) {
                                        if(updatabean.getApprove_info() !=null && updatabean.getApprove_info().size() >0){
                                            for( DBApprovalMain.ApprovalDetailApprovalInfo info : updatabean.getApprove_info() ){
                                                if(info.getUid().equals(ApprovalUtils.getUserId())){
                                                    info.setStatus(3);
                                                }
                                            }
                                        }
                                        // Record and approver entry are both set to 3.
                                        updatabean.setStatus(3);
                                        DBApprovalMainModel.getInstance().updata(updatabean);
                                    }
                                }
                            });
                        }

                        OAIncrementManager.getApprovalIncrement();
                        initdata(detailID,sourcetype);
                    } else {
                        DataManager.toast(response.getMsg());
                    }
                }

                @Override
                public void onFail(String error) {
                    DataManager.toast(error);
                }
            };

            ApprovalNeedMeRequestModel request = new ApprovalNeedMeRequestModel();
            request.setId(String.valueOf(infoBean.getId()));
            request.setStatus(status);
            request.setDescription(content);
            request.setAction_time(infoBean.getAction_time());
            if (ischangecopy) {
                request.setUids(infoBean.getCc_user());
                request.setType(1);
            }
            ApprovalDataManager.getInstance().putNeedApproval(request, unagreelistener);

        }


        @Override

        public void onCancleBack(String content) {

            // Keeps the cancelled reject reason for setRejectBtn to restore.
            unagreehistorycontent = content;

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus does not keep delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "approval.create.form.sucess")
    private void oncreatesucess(int result) {
        // A create or edit elsewhere posts 0 under this tag, and that reloads this screen's data.
        if (result == 0) {
            initdata(detailID, sourcetype);
        }
    }

    @Subscriber(tag = "add.order.approve")
    private void addOrderSuccess(boolean isSuccess) {
        dismissDialog();
    }


    /**
     * Inner, non-static class, so it can read detailID and finish the activity after voiding.
     */
    public class RemindDialog extends BaseAlertDialog {

        public RemindDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Inflated with the activity as context. It supplies the dialog body from
            // onCreateView.
            View view = LayoutInflater.from(ApprovalDetailActivity.this).inflate(R.layout.view_approval_dialog, null);
            TextView tv_remind_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
            tv_remind_dialog_title.setText("请输入作废原因");
            // The input is focused as soon as the dialog builds, so the user can type the reason
            // directly.
            final EditText et_input = (EditText) view.findViewById(R.id.et_dialog_content);
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            Utils.onFocusChange(et_input, true);
            TextView bt_remind_dialog_cancal = (TextView) view.findViewById(R.id.tv_dialog_cancel);
            TextView bt_remind_dialog_commit = (TextView) view.findViewById(R.id.tv_dialog_sure);

            bt_remind_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            bt_remind_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reason text is sent as typed, including an empty string.
                    ApprovalDataManager.getInstance().deleteApproveInvalid(String.valueOf(detailID), et_input.getText().toString(), new ApprovalDataManager.OAHttpListener<HttpResponse>() {
                        @Override
                        public void onSucess(HttpResponse data) {
                            OAIncrementManager.getApprovalIncrement();
                            if(data.isSuccess()){
                                DBApprovalMainModel.getInstance().getApproval(detailID, new DMListener<DBApprovalMain>() {
                                    @Override
                                    public void onFinish(DBApprovalMain info) {
                                        // Status 7 is the value the notification path reports as
                                        // voided. The local record is patched before finish.
                                        info.setStatus(7);
                                        DBApprovalMainModel.getInstance().updata(info);
                                        finish();
                                    }
                                });
                            }else{
                                ToastView.toast(ApprovalDetailActivity.this, data.getMsg(), "s");
                            }

                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(ApprovalDetailActivity.this, error, "s");
                        }
                    });
                    // The dialog closes right after the request is sent. Success and failure are
                    // reported later by toast or by closing the screen.
                    dismiss();
                }
            });
            return view;
        }
    }
}
