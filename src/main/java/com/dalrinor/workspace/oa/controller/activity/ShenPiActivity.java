/*
 * Approval home screen with four tappable rows: create approval opens ApprovalAllTypeActivity, and
 * the other three open MyApprovalActivity with types 0, 1 and 2 plus the className extra. onCreate
 * registers with ApprovalManager for badge changes, starts incremental approval and form sync, and
 * requests both badge counts through callback objects that receive this activity; each
 * badge-change event re-requests its own count. When a className is supplied, the create row is
 * hidden. className is read only in onCreate, so a later intent delivered through onNewIntent does
 * not change it.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.view.BadgeView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.OnNeedMeApprovalBadgeChangeListener;
import com.dalrinor.workspace.oa.impl.OnUnReadCopyApprovalBadgeChangeListener;

/**
 * 审批模块
 */
public class ShenPiActivity extends BasicBarScrollActivity implements View.OnClickListener, OnUnReadCopyApprovalBadgeChangeListener,
        OnNeedMeApprovalBadgeChangeListener {
    private RelativeLayout createApprovalLayout, myApprovalLayout,needApprovalLayout,copyApprovalLayout;
    TextView copyApprovalCount;
    BadgeView needApprovalBadge;

    private String className;

    /**
     * Starts this screen; a non-null className hides the create row and is forwarded to every
     * MyApprovalActivity launch.
     */
    public static void doStartActivity(Context context, String className) {
        Intent intent = new Intent(context, ShenPiActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    /**
     * 加载待我审批的消息条数
     */
    private void loadNeedMeApprovalBadge() {
        ApprovalManager.getInstance().getNeedMeApprovalBadgeCount(new ShenPiCountTextCallback(this));
    }

    /**
     * 加载抄送给我未读的审批消息条数
     */
    private void loadCopyApprovalBadge() {
        ApprovalManager.getInstance().getUnReadCopyApprovalBadgeCount(new ShenPiCountCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_main);
        // initIntent must run before initView, which reads className to decide whether to hide the
        // create row.
        initIntent();
        setTitle("审批");

        ApprovalManager.getInstance();
        // Only the two badge listener roles are registered; onDestroy unregisters the same
        // instance.
        ApprovalManager.getInstance().register(this);
        initView();

        ApprovalManager.getInstance().getApprovalIncrement();
        FormManager.getInstance().getFormDataManager().getFormIncrement();

        // Initial counts; later changes arrive through the two badge-change callbacks below, which
        // call these loaders again.
        loadNeedMeApprovalBadge();
        loadCopyApprovalBadge();
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
    }

    /**
     * 初始化各个view 并给各个view 设置监听
     */
    private void initView() {
        createApprovalLayout = (RelativeLayout) findViewById(R.id.rl_create_new_approval);
        myApprovalLayout = (RelativeLayout) findViewById(R.id.rl_my_approval);

        needApprovalBadge = (BadgeView) findViewById(R.id.tv_need_apprvoal_num);
        needApprovalLayout = (RelativeLayout) findViewById(R.id.rl_need_approval);

        copyApprovalCount = (TextView) findViewById(R.id.tv_copy_apprvoal_num);
        copyApprovalLayout = (RelativeLayout) findViewById(R.id.rl_copy_approval);

        createApprovalLayout.setOnClickListener(this);
        myApprovalLayout.setOnClickListener(this);
        needApprovalLayout.setOnClickListener(this);
        copyApprovalLayout.setOnClickListener(this);
        // Any non-null className, even an empty string, hides the create-approval row.
        if (className != null){
            createApprovalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four rows fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.rl_create_new_approval://创建审批
                ApprovalAllTypeActivity.start(this);
                break;
            case R.id.rl_my_approval: //我发起的审批
                MyApprovalActivity.start(this, className, 0);
                break;
            case R.id.rl_need_approval://待我审批
                MyApprovalActivity.start(this, className, 1);
                break;
            case R.id.rl_copy_approval://抄送我的
                MyApprovalActivity.start(this, className, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApprovalManager.getInstance().unregister(this);
    }

    @Override
    public void onUnReadCopyApprovalBadgeChange(Integer module) {
        loadCopyApprovalBadge();

    }

    @Override
    public void onNeedMeApprovalBadgeChange(Integer module) {
        loadNeedMeApprovalBadge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, but className keeps the value read
        // in onCreate.
        setIntent(intent);
    }
}
