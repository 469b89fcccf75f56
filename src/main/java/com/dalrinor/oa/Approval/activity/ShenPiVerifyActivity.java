/*
 * Lets the user set the approvers and CC recipients for an approval that is being created, then
 * either continue or return the edits. The draft arrives as an ApprovalDetailOrCreateBean intent
 * extra and is held in createresultBean, which every handler reads and writes. When the draft has
 * no approvers, initdata fetches default approvers and CCs for its form id. The "next" button
 * copies the reorderable approver list and the CC chips into the bean and opens
 * ApprovalDetailActivity. Back returns the bean to the caller as JSON. An EventBus subscription
 * finishes the screen when form creation succeeds.
 */
package com.dalrinor.oa.Approval.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.ContactSelectInterface;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.oa.Approval.adapter.ApprovalCopyHeadAapter;
import com.dalrinor.oa.Approval.controller.adapter.ApprovalRecyclerListAdapter;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalCCResponse;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.bean.ApproveUserInfo;
import com.dalrinor.workspace.oa.view.helper.ApprovalLayoutManage;
import com.dalrinor.oa.Approval.view.helper.OnStartDragListener;
import com.dalrinor.oa.Approval.view.helper.SimpleItemTouchHelperCallback;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.Approval.view.ApprovalCopyView;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.FlowLayout;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the drag listener for the approver adapter, so drags the adapter starts go to this
 * class's ItemTouchHelper.
 */
public class ShenPiVerifyActivity extends BaseActionBarActivity implements OnStartDragListener {

    private TextView tvCopyaddmore, llVerifyCancel, tvCopyTips, tvADDVerify, llApprovalVerifyBottom;
    private RecyclerView rcApprovaldetail;
    private FlowLayout flowLayout;

    private NativePlugin plugin;
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copylist = new ArrayList<>();
    /**
     * Value of the "FROM_CRM_ORDER" extra, or -1 when that extra is absent. It picks the title and
     * is passed on only when it is not -1.
     */
    private int type;
    /**
     * Value of the "fromtype" extra, default 0, passed unchanged to the next screen.
     */
    private int fromtype;
    /**
     * Replaced in onCreate by the "createresultbean" extra, so this empty instance is not the one
     * the listeners use later.
     */
    private ApprovalDetailOrCreateBean createresultBean = new ApprovalDetailOrCreateBean();
    private RecyclerView rvCopyimageGroup;
    private RelativeLayout rlApprovalCopyGroup;
    /**
     * Options received from the caller, passed to the next screen only when non-empty.
     */
    private List<DBCustomDetail.ApprovalCustomViewOptions> selectoptions = new ArrayList<>();
    private ApprovalCopyHeadAapter mCopyAdapter;
    /**
     * Holds the ordered approver entries. getmItems() is read back as the authoritative list
     * whenever the screen is left.
     */
    private ApprovalRecyclerListAdapter mRecyclerListAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ApprovalLayoutManage approvalLayoutManage;
    private ApprovalCopyView copyView;
    /**
     * Result code used on both back paths, so the caller can tell a returned draft from the
     * default cancelled result.
     */
    public  static  final int RESULT_CODE=200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so oncreatesucess can receive events; it is unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_approval_verify);
        // A missing extra gives -1, which falls to the default title.
        type = getIntent().getIntExtra("FROM_CRM_ORDER", -1);
        switch (type) {
            case 1:
                log.w(" 添加回款  ");
                actionMenuManager.setText("添加回款审批流程");
                break;
            case 2:
                log.w(" 添加开票  ");
                actionMenuManager.setText("添加开票审批流程");
                break;
            case 3:
                log.w(" 添加退款  ");
                actionMenuManager.setText("添加退款审批流程");
                break;
            case 4:
                log.w(" 添加退单  ");
                actionMenuManager.setText("退单审批流程");
                break;
            // Types 5 and 10 share one title.
            case 5:
            case 10:
                actionMenuManager.setText("添加订单审批流程");
                break;
            default:
                actionMenuManager.setText("添加审批流程");
                break;
        }
        // Action-bar back does the same as the hardware back in onKeyDown: it writes the current
        // CC and approver lists into the bean and returns it as a JSON string under this class's
        // name.
        actionMenuManager.setBackText("返回").setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createresultBean.setCc_user(copyView.getList());
                createresultBean.setApprove_info(mRecyclerListAdapter.getmItems());
                Intent intent=new Intent();
                intent.putExtra(ShenPiVerifyActivity.class.getName(),new Gson().toJson(createresultBean));
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
        createresultBean = ((ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("createresultbean"));
        log.w("ApprovalDetailOrCreateBean ==> " + createresultBean);
        // Unchecked cast of a serializable extra. The result may be null, and forwarding checks
        // for that.
        selectoptions = (List<DBCustomDetail.ApprovalCustomViewOptions>) getIntent().getSerializableExtra("selectOptions");
        fromtype = getIntent().getIntExtra("fromtype", 0);
        // initView must run first because initdata fills mRecyclerListAdapter and copyView, which
        // initView creates.
        initView();
        initdata();
        initDescribe();
    }

    /**
     * Looks up the locally stored form for the draft's form id. If that form has a flow
     * explanation, it is shown with a coloured prefix. When the explanation is empty the block is
     * hidden, and when no form is found the layout is left untouched.
     */
    private void initDescribe() {
        DBApprovalCustom form = DBApprovalCustomTypeModel.getInstance().getApproval(createresultBean.getForm_id());
        if(form != null) {
            if(!TextUtils.isEmpty(form.getFlow_explain())) {
                final TextView describe = (TextView) findViewById(R.id.tv_describe);
                describe.setText(Html.fromHtml("<font color=\"#63afff\">流程说明：</font>" + form.getFlow_explain()));
                findViewById(R.id.layout_describe).setOnClickListener(new View.OnClickListener() {
                    // getMaxLines needs API 16, hence the annotation.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        // Tapping toggles between collapsed and expanded. Any limit of 2 or less
                        // expands to 999 lines, which in practice means all of them, and any
                        // larger limit collapses back to 2.
                        if (describe.getMaxLines() <= 2) {
                            describe.setMaxLines(999);
                        } else {
                            describe.setMaxLines(2);
                        }
                    }
                });
            } else {
                findViewById(R.id.layout_describe).setVisibility(View.GONE);
            }
        }

    }

    private void initView() {
        // The "next" button that continues to ApprovalDetailActivity.
        llApprovalVerifyBottom = (TextView) findViewById(R.id.ll_approval_verify_bottom);

        llApprovalVerifyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.w(" 下一步 ");
                // At least one approver is required. Otherwise a toast is shown and the screen
                // stays open.
                if (mRecyclerListAdapter.getmItems() == null || mRecyclerListAdapter.getmItems().size() <= 0) {
                    DataManager.toast("未添加审批人");
                    return;
                }
                // Syncs the UI state into the bean before it is sent, since drags and chip edits
                // live only in the adapter and the copy view.
                createresultBean.setCc_user(copyView.getList());
                createresultBean.setApprove_info(mRecyclerListAdapter.getmItems());

                Intent intent = new Intent(ShenPiVerifyActivity.this, ApprovalDetailActivity.class);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The extra is forwarded only if it was present, so the next screen sees the same
                // absent value this one did.
                if (type != -1) {
                    intent.putExtra("FROM_CRM_ORDER", type);
                }

                intent.putExtra("fromtype", fromtype);
                // Here the bean is passed as a Serializable, while the back paths return it as
                // JSON.
                intent.putExtra(ApprovalDetailOrCreateBean.class.getName(), createresultBean);
                if (selectoptions != null && selectoptions.size() > 0) {
                    intent.putExtra("selectOptions", (Serializable) selectoptions);
                }
                startActivity(intent);
            }
        });

        // Cancel finishes without calling setResult, so the caller gets the default cancelled
        // result and none of the edits.
        llVerifyCancel = (TextView) findViewById(R.id.tv_verify_cancel);
        llVerifyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcApprovaldetail = (RecyclerView) findViewById(R.id.rc_approval_verify_detail);
        tvADDVerify = (TextView) findViewById(R.id.tv_add_verify_more);
        tvADDVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds picker options with the current approver uids preselected, no departments
                // and no self.
                ContactOptions selecter = new ContactOptions();
                List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> adapterdata = mRecyclerListAdapter.getmItems();
                List<String> members = new ArrayList<String>();
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : adapterdata) {
                    members.add(info.getUid());
                }
                selecter.setSelectedMembers(members); //选中的人
                selecter.setShowArrow(true);
                selecter.setAddMe(false);
                selecter.setSelectDept(false);
                selecter.setSelectType(2);
                selecter.setTitle("添加审批人");
                UserSelectedManager.getInstance().setListener(new ContactSelectInterface() {
                    @Override
                    public void onResult(List<UserInfoSelected> list) {
                        // Replaces the whole approver list with the picker selection, in the
                        // picker's order. Every entry is rebuilt as (uid, 1, null, 0), so earlier
                        // drag order and fields are lost. A null or empty selection clears all
                        // approvers.
                        List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> newinfolist = new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>();
                        List<String> uids = new ArrayList<String>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                ApprovalDetailOrCreateBean createbean = new ApprovalDetailOrCreateBean();
                                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info = createbean.new ApprovalDetailOrCreateApprovalInfo(list.get(i).getId(), 1, null, 0);
                                newinfolist.add(info);
                                uids.add(list.get(i).getId());
                            }
                        }
                        createresultBean.setApprove_info(newinfolist);
                        mRecyclerListAdapter.setdata(createresultBean.getApprove_info());
                        UserSelectedManager.getInstance().onSuccess();
                    }

                    @Override
                    public void onSingleResult(UserInfoSelected userInfoSelected) {
                        // A single pick only dismisses the dialog and adds no approver.
                        dismissDialog();
                    }
                }).intent(selecter);
            }
        });

        approvalLayoutManage = new ApprovalLayoutManage(this);
        rcApprovaldetail.setLayoutManager(approvalLayoutManage);
        // The adapter receives this activity as its OnStartDragListener, and the touch helper
        // attached below carries out the drags it requests.
        mRecyclerListAdapter = new ApprovalRecyclerListAdapter(this, this, true, false);
        rcApprovaldetail.setAdapter(mRecyclerListAdapter);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mRecyclerListAdapter, false, true);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rcApprovaldetail);


        flowLayout=(FlowLayout) findViewById(R.id.fl_verify_copy_group) ;
        copyView=new ApprovalCopyView(this,flowLayout);
        copyView.setIsDelete(true);

        // Starts with an empty CC list, which initdata fills later.
        copyView.setData(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>());

    }

    /**
     * Has two paths. A draft with no approvers triggers an asynchronous request for defaults by
     * form id. Otherwise the existing approvers are shown directly. CCs already in the draft are
     * then shown at once, before any response arrives.
     */
    private void initdata() {
        if (createresultBean != null) {
            if (createresultBean.getApprove_info() == null || createresultBean.getApprove_info().size() <= 0) {
                ApprovalMainPresenter.getmInstance().getApproveUserInfo(String.valueOf(createresultBean.getForm_id()), new ApprovalMainPresenter.OAHttpListener<ApproveUserInfo>() {
                    @Override
                    public void onSucess(ApproveUserInfo data) {
                        if (data != null) {
                            try {
                                data.setToModel();
                                // Creates the lists lazily so the appends below cannot hit null
                                // lists.
                                if (createresultBean.getApprove_info() == null) {
                                    createresultBean.setApprove_info(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>());
                                }
                                if (createresultBean.getCc_user() == null) {
                                    createresultBean.setCc_user(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>());
                                }
                                if (data.getUserInfo().size() > 0) {
                                    for (String uid : data.getUserInfo()) {
                                        // Each default uid is appended as an approver entry (uid,
                                        // 1, "", 0), after any entries already present.
                                        createresultBean.getApprove_info().add(new ApprovalDetailOrCreateBean().new ApprovalDetailOrCreateApprovalInfo(uid, 1, "", 0));
                                    }

                                    mRecyclerListAdapter.setdata(createresultBean.getApprove_info());

                                }


                                // Each default CC becomes a copy entry whose action uid is the
                                // current user. A non-numeric id makes parseInt throw, and the
                                // empty catch then silently stops the loop, keeping only the
                                // entries added before it.
                                if (data.getCc().size() > 0) {
                                    ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info;
                                    for (ApprovalCCResponse cc : data.getCc()) {
                                        info = new ApprovalDetailOrCreateBean().new ApprovalDetailCopyInfo();
                                        info.setAction_uid(Utils.getUserId());
                                        info.setId(Integer.parseInt(cc.getId()));
                                        info.setType(cc.getType());
                                        createresultBean.getCc_user().add(info);
                                    }
                                }


                            } catch (Exception e) {
                            }
                        }
                        // Runs even after an exception, refreshing the chips with whatever CCs
                        // were collected.
                        setDisabledCC();
                    }

                    @Override
                    public void onFail(String error) {
                        // On failure only a toast is shown, and with no approvers "next" stays
                        // blocked.
                        ToastView.toast(ShenPiVerifyActivity.this, error, "");
                    }
                });
            } else {
                mRecyclerListAdapter.setdata(createresultBean.getApprove_info());
                setDisabledCC();
            }

            if (createresultBean.getCc_user() != null && createresultBean.getCc_user().size() > 0) {
               upcopyhead(createresultBean.getCc_user());
            }
        }
    }

    /**
     * Refreshes the copy view only for a non-empty CC list, so an empty list leaves the current
     * chips in place.
     */
    private void setDisabledCC() {
        if (createresultBean.getCc_user() != null && createresultBean.getCc_user().size() > 0) {
            upcopyhead(createresultBean.getCc_user());
        }
    }

    private void upcopyhead(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> testcopylist){
        copyView.setData(testcopylist);

    }




    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Invoked by the adapter when a drag handle is touched.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * A "approval.create.form.sucess" event with value 0 closes this screen without a result. Any
     * other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "approval.create.form.sucess")
    private void oncreatesucess(int result) {
        if (result == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hardware back returns the same JSON result as the action-bar back. Other keys return false
     * without reaching the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            createresultBean.setCc_user(copyView.getList());
            createresultBean.setApprove_info(mRecyclerListAdapter.getmItems());
            Intent intent=new Intent();
            intent.putExtra(ShenPiVerifyActivity.class.getName(),new Gson().toJson(createresultBean));
            setResult(RESULT_CODE,intent);
            finish();
        }
        return false;
    }
}
