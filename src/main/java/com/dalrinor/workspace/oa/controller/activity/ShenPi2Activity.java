/*
 * Approval home screen built on a web view: onCreate reads intent flags, binds views with
 * ButterKnife, loads the approval rule URL from the login user's config into the web view, and
 * wires three header rows that open MyApprovalActivity with types 1, 0 and 2. It registers with
 * ApprovalManager and its data manager for badge-change and approval-created events, starts
 * incremental approval and form sync, and requests both badge counts through callback objects;
 * onDestroy unregisters both. The needScrollKey extra turns on BasicBarScrollHelper, which then
 * supplies the layout id, animates back navigation and swallows touches while exiting.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;
import com.dalrinor.workspace.oa.impl.OnNeedMeApprovalBadgeChangeListener;
import com.dalrinor.workspace.oa.impl.OnUnReadCopyApprovalBadgeChangeListener;

public class ShenPi2Activity extends WebViewBaseActivity implements OnUnReadCopyApprovalBadgeChangeListener,
        OnNeedMeApprovalBadgeChangeListener, OnApprovalCreateCompleteListener {

    private boolean needScroll;
    private BasicBarScrollHelper scrollHelper;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.wait_for_approval)
    TextView waitForApproval;

    @BindView(R.id.my_approval)
    TextView myApproval;

    @BindView(R.id.copy_to_me)
    TextView copyToMe;

    @BindView(R.id.overscroll_layout)
    OverScrollLayout overscrollLayout;

    @BindView(R.id.tv_need_apprvoal_count)
    TextView tvNeedApprvoalCount;

    @BindView(R.id.tv_my_apprvoal_count)
    TextView tvMyApprvoalCount;

    @BindView(R.id.tv_copy_apprvoal_count)
    TextView tvCopyApprvoalCount;

    @BindView(R.id.pb_process)
    ProgressBar pbProcess;

    /**
     * Defaults to true; when false the header row is not made visible here, and a completed
     * approval closes the screen instead of reloading the page.
     */
    private boolean showHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // needScroll and scrollHelper are set before super.onCreate, so they already hold values
        // if the base class calls the overridden getActivityContentViewId during its own setup.
        needScroll = getIntent().getBooleanExtra("needScrollKey", false);
        scrollHelper = new BasicBarScrollHelper(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi2);

        showHead = getIntent().getBooleanExtra("show_head",true);
        if (showHead){
            findViewById(R.id.ll_approval_head).setVisibility(View.VISIBLE);
        }

        // Binding runs after setContentView so the bound ids exist in the inflated layout; the
        // header lookup above uses findViewById directly.
        ButterKnife.bind(this);

        initView();
        initListener();

        // The helper is pointed at the web view only after binding; without needScroll it is
        // created but never initialised.
        if (needScroll) {
            scrollHelper.init();
            scrollHelper.setTargetView(webView);
        }

        // The page URL comes from the login user's other_config, and each step is dereferenced in
        // turn, so a logged-in user with that config is required.
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getRule_url_approve());

        // Registered both as a badge listener and as an approval-created listener; onDestroy
        // removes both registrations.
        ApprovalManager.getInstance().register(this);
        ApprovalManager.getInstance().getDataManager().register(this);
        ApprovalManager.getInstance().getApprovalIncrement();
        FormManager.getInstance().getFormDataManager().getFormIncrement();

        // Initial badge fetch; later updates come through onNeedMeApprovalBadgeChange and
        // onUnReadCopyApprovalBadgeChange, which rerun these loaders.
        loadNeedMeApprovalBadge();
        loadCopyApprovalBadge();
    }

    @Override
    protected boolean needShowUrlLoading() {
        // False opts out of the base class's own URL loading display; progress is shown through
        // pbProcess in onProgressChanged instead.
        return false;
    }

    /**
     * 加载待我审批的消息条数
     */
    private void loadNeedMeApprovalBadge() {
        ApprovalManager.getInstance().getNeedMeApprovalBadgeCount(new ShenPi2NeedCountCallback(this));
    }

    /**
     * 加载抄送给我未读的审批消息条数
     */
    private void loadCopyApprovalBadge() {
        ApprovalManager.getInstance().getUnReadCopyApprovalBadgeCount(new ShenPi2CopyCountCallback(this));
    }

    /**
     * 设置标题
     */
    private void initView() {
        setTitle("审批");
    }

    private void initListener() {
        // The optional className extra is forwarded to every launch; the third argument picks the
        // list: 1 waiting for me, 0 started by me, 2 copied to me, matching the row ids.
        final String className = getIntent().getStringExtra("className");
        findViewById(R.id.ll_wait_for_approval).setOnClickListener((v1) -> {
            MyApprovalActivity.start(this, className, 1);
        });

        findViewById(R.id.ll_my_approval).setOnClickListener((v2) -> {
            MyApprovalActivity.start(this, className, 0);
        });

        findViewById(R.id.ll_copy_to_me).setOnClickListener((v3) -> {
            MyApprovalActivity.start(this, className, 2);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApprovalManager.getInstance().unregister(this);
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }

    @Nullable
    @Override
    protected Boolean urlLoading(String url) {
        // Navigation is first offered to MenuNavigationManager; returning true marks the URL as
        // handled, otherwise the base class decides.
        if (MenuNavigationManager.getInstance().openUrlWithParameters(this, "", url, null)) {
            return true;
        }
        return super.urlLoading(url);
    }

    @Override
    protected void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        // The bar stays visible for every value below 100 and hides once loading reaches 100.
        if (newProgress == 100) {
            pbProcess.setVisibility(View.GONE);
        } else {
            pbProcess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the helper's exit animation runs, every touch is consumed so the screen cannot be
        // used mid-exit.
        if (needScroll) {
            if (scrollHelper.exiting) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getActivityContentViewId() {
        // With needScroll the helper supplies the layout id; otherwise the base class's id is
        // used.
        if (needScroll) {
            return scrollHelper.getLayoutId();
        }
        return super.getActivityContentViewId();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the helper's exit animation instead of the default finish.
        if (needScroll) {
            scrollHelper.exitWithAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUnReadCopyApprovalBadgeChange(Integer module) {
        loadCopyApprovalBadge();

    }

    @Override
    public void onNeedMeApprovalBadgeChange(Integer module) {
        loadNeedMeApprovalBadge();
    }

    /**
     * 审批已创建
     */
    @Override
    public void onApprovalCreateComplete() {
        // Without the header the screen closes once an approval is created; with it the web page
        // reloads in place.
        if (!showHead){
            finish();
        }else {
            webView.reload();
        }
    }
}
