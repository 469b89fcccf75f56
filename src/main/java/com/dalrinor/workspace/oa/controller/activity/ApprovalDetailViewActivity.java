/*
 * Shows one approval record: a form preview fragment placed in the group-tags container, above a
 * pager with three tabs for process, comments and relations. onCreate reads the record and any
 * prebuilt form data from the intent, binds the views and builds the pager while it is still
 * transparent, then posts an ApprovalDetailViewRunnable after 200 ms. loadData runs the steps in
 * order: the register hook, prepareFormData, then refreshViews, which sets the title, shows or
 * reloads the form fragment and passes data to the pages. detailBean, formModels and formValues
 * are shared across these steps, and subclasses change behaviour through the protected hooks.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.RelationListFragment;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalDetailAdapter;
import com.dalrinor.workspace.oa.controller.fragment.ApproveCommentFragment;
import com.dalrinor.workspace.oa.controller.fragment.ApproveDetailFragment;
import com.dalrinor.workspace.oa.controller.fragment.ApproveFormDetailFragment;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ApprovalDetailViewActivity extends BasicBarActivity {
    protected ProgressBar progressBar;
    protected CoordinatorLayout scrollView;
    protected SmartTabLayout tabLayout;
    protected ViewPager viewPager;
    protected RelativeLayout headLayout;
    protected EmptyView emptyView;
    protected RelativeLayout bottomLayout;
    protected RelativeLayout describeLayout;
    protected UserIconImageView userIconView;
    protected TextView userNameView, userJobView, timeView, knowResultView, zuofeiReasonView, flowExplainView, resultStatusView;
    protected LinearLayout groupTagsLayout, zuofeiReasonLayout;
    protected ImageView arrowDown;
    protected LinearLayout detailBottomLayout;
    protected TextView withdrawalView, addCopyView, agreeView, transferView, submitView, lastStepView, deleteView;
    protected View lineView;

    protected FragmentPagerItems pagerItems;
    /**
     * Created once by showFormFragment; later refreshes reload data into this instance instead of
     * replacing it.
     */
    ApproveFormDetailFragment formDetailFragment;
    protected ApprovalDetailOrCreateBean detailBean;
    protected long childId;
    private ApprovalDetailAdapter adapter;
    /**
     * Set in onDestroy so that a late showFormFragment does not commit a transaction on a finished
     * activity.
     */
    private boolean destroyed = false;
    /**
     * Maps each field_name to its value, plus the "relation" key that prepareFormData refreshes on
     * every call.
     */
    private HashMap<String, Object> formValues;
    private List<FormFieldModel> formModels;

    /**
     * Fields with is_display 0 are left out, so the preview only lists displayed fields; a null
     * list gives an empty result.
     */
    private ArrayList<FormFieldModel> buildFormModels(List<DBFormField> list) {
        ArrayList<FormFieldModel> formFieldModels = new ArrayList<>();
        if (list != null) {
            for (DBFormField formField : list) {
                if (formField.getIs_display() == 0) continue;
                FormFieldModel model = FormUtils.fieldModelForFormDetail(formField);
                formFieldModels.add(model);
            }
        }
        return formFieldModels;
    }

    /**
     * If two entries share a field_name, the later value overwrites the earlier one; a null list
     * gives an empty map.
     */
    private HashMap<String, Object> buildFormValues(List<ApprovalCreateValueModel> list) {
        HashMap<String, Object> values = new HashMap<>();
        if (list != null) {
            for (ApprovalCreateValueModel createValueModel : list) {
                Object value = createValueModel.value;
                values.put(createValueModel.field_name, value);
            }
        }
        return values;
    }

    /**
     * The tab strip starts hidden and the pager at alpha 0; showContent later fades the pager in.
     */
    private void initViewPager() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setAlpha(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from API 21, hence the version check.
            tabLayout.setElevation(3f);
        }

        pagerItems = new FragmentPagerItems(this);
        final List<FragmentPagerItem> pages = new ArrayList<>();

        // Page order is fixed: 0 process, 1 comments, 2 relations. bindPageFragments and
        // updatePageCount look pages up by these indexes.
        pages.add(FragmentPagerItem.of("审批流程", ApproveDetailFragment.class, createDetailBundler().get()));

        Bundler pushExtra = new Bundler();
        pushExtra.putLong("childid", childId);
        pages.add(FragmentPagerItem.of("审批评论", ApproveCommentFragment.class, pushExtra.get()));
        Bundler sourceExtra = new Bundler();
        sourceExtra.putLong("sourceId", childId);
        sourceExtra.putInt("sourceType", 112);
        pages.add(FragmentPagerItem.of("事项关联", RelationListFragment.class, sourceExtra.get()));

        // Goes through the addPages hook so a subclass can add or filter pages before the adapter
        // is built.
        addPages(pages);

        adapter = new ApprovalDetailAdapter(getSupportFragmentManager(), pagerItems);
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // A limit of 3 keeps all three pages alive, so adapter.getPage can still reach them after
        // swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * The register hook runs first, then the data is built before refreshViews reads it.
     */
    final void loadData() {
        addRegister();

        initData();
        refreshViews();
    }


    protected void prepareFormData() {
        if (detailBean != null && detailBean.getRules() != null) {
            // from_rules is sorted in place on every call, so the order FormFieldOrderComparator
            // gives also holds for models built later.
            Collections.sort(detailBean.getRules().getFrom_rules(), new FormFieldOrderComparator(this));
            // Models and values are built only when the intent did not supply them. Models that
            // come from the intent get no extra relation field.
            if (formModels == null) {
                formModels = buildFormModels(detailBean.getRules().getFrom_rules());
                // these form ids get no relation field
                if (detailBean.getForm_id() != 3 && detailBean.getForm_id() != 5 && detailBean.getForm_id() != 6 && detailBean.getForm_id() != 7 && detailBean.getForm_id() != 8 && detailBean.getForm_id() != 26 && detailBean.getForm_id() != 36) {
                    // A read-only "task_relation" field named "relation" is appended; its value
                    // comes from the "relation" key set below.
                    FormFieldModel relationField = new FormFieldModel();
                    relationField.mTitle = "关联";
                    relationField.mIsReadOnly = true;
                    relationField.mFieldType = "task_relation";
                    relationField.mFieldName = "relation";

                    formModels.add(relationField);
                }
            }
            if (formValues == null) {
                formValues = buildFormValues(detailBean.getFormdata());
            }
            // Runs on every call, so the relation content follows the current bean even when the
            // other values were reused.
            formValues.put("relation", detailBean.getContent_relation());
        }
    }

    /**
     * On the first call the preview fragment replaces the contents of ll_approval_group_tags;
     * later calls only push the current models and values. refreshViews calls this only with a
     * non-null detailBean, which getForm_apply relies on.
     */
    private void showFormFragment() {
        if (destroyed) return;
        if (formDetailFragment == null) {
            ApproveFormDetailFragment fragment = ApproveFormDetailFragment.createPreviewFragment(formModels, formValues, detailBean.getForm_apply());
            fragment.mLoadAllContent = true;
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.ll_approval_group_tags, fragment);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
            formDetailFragment = fragment;

            View showView = findViewById(R.id.ll_approval_group_tags);
            // The container is hidden before layout, and ApprovalDetailViewLayoutListener is
            // attached to that same view for the layout pass.
            showView.setAlpha(0);
            showView.getViewTreeObserver().addOnGlobalLayoutListener(new ApprovalDetailViewLayoutListener(this, showView));
        } else {
            formDetailFragment.reloadData(formModels, formValues);
        }
    }

    /**
     * Passes detailBean to the process page, wires the comment page's count into its tab title,
     * and attaches a count listener to the relation page.
     */
    private void bindPageFragments() {
        if (adapter.getCount() > 0 && adapter.getPage(0) != null) {
            Fragment fragment = adapter.getPage(0);
            if (fragment != null && fragment instanceof ApproveDetailFragment) {
                ((ApproveDetailFragment) fragment).setApprovalDetail(detailBean);
            }
        }

        if (adapter.getCount() > 1) {
            Fragment fragment = adapter.getPage(1);
            if (fragment != null && fragment instanceof ApproveCommentFragment) {
                ApproveCommentFragment fragment2 = (ApproveCommentFragment) fragment;
                // Sets the tab title from the count the fragment already has before the listener
                // reports later changes.
                updatePageCount(1, fragment2.getCommentCount());
                fragment2.setDataSourceListener(new ApprovalDetailViewCommentCountListener(this));
            }
        }

        if (adapter.getCount() >= 3 && adapter.getPage(2) != null) {
            ((RelationListFragment) adapter.getPage(2)).setDataSourceListener(new ApprovalDetailViewRelationCountListener(this));
        }
    }

    /**
     * Empty hook that loadData calls first; subclasses register listeners here.
     */
    protected void addRegister() {

    }

    /**
     * Empty hook called from onDestroy; it pairs with addRegister.
     */
    protected void removeRegister() {

    }

    /**
     * Arguments for the process page: the bean stored under its class name, plus childid.
     * initViewPager calls this during onCreate, so it uses the bean read from the intent.
     */
    protected Bundler createDetailBundler() {
        Bundler pushExtra = new Bundler();
        pushExtra.putSerializable(ApprovalDetailOrCreateBean.class.getName(), detailBean);
        pushExtra.putLong("childid", childId);

        return pushExtra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail2);
        ButterKnife.bind(this);

        // initIntent must come before initView, because initViewPager reads detailBean and
        // childId.
        initIntent();
        initView();

        // The runnable is posted to this thread's looper and runs 200 ms after onCreate.
        new Handler()
                .postDelayed(new ApprovalDetailViewRunnable(this), 200);
    }

    protected String getDetailTitle() {
        if (detailBean != null) {
            return detailBean.getTitle();
        }
        // Returns an empty title when no record is loaded.
        return "";
    }

    /**
     * Scans approve_info in order and stops at the first uid that equals the current user id;
     * detailBean must be non-null.
     */
    protected boolean isApprover() {
        boolean isShenPiPerson = false;
        String currentUserId = ApprovalUtils.getUserId();
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvalInfo : detailBean.getApprove_info()) {
            if (currentUserId.equals(approvalInfo.getUid())) {
                isShenPiPerson = true;
                break;
            }
        }
        return isShenPiPerson;
    }

    /**
     * Type 1 copy entries are single users, matched by id. Type 2 entries are departments,
     * expanded through getUsersByDeptId and matched member by member. Other types never match. A
     * direct match breaks out of the loop and a department match returns at once; both give true.
     */
    protected boolean isCopyUser() {
        boolean isCopyPerson = false;
        String currentUserId = ApprovalUtils.getUserId();
        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo : detailBean.getCc_user()) {
            if (copyInfo.getType() == 1) {
                if (currentUserId.equals(String.valueOf(copyInfo.getId()))) {
                    isCopyPerson = true;
                    break;
                }
            } else if (copyInfo.getType() == 2) {
                List<DBUserInfo> users = ApprovalUtils.getUsersByDeptId(copyInfo.getId());
                for (DBUserInfo user : users) {
                    if (currentUserId.equals(String.valueOf(user.getId()))) {
                        return true;
                    }
                }
            }
        }
        return isCopyPerson;
    }

    protected void initIntent() {
        detailBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra(ApprovalDetailOrCreateBean.class.getName());
        // childid defaults to 0. formModels and formValues stay null when absent, so
        // prepareFormData builds them.
        childId = getIntent().getLongExtra("childid", 0L);
        formModels = (ArrayList<FormFieldModel>) getIntent().getSerializableExtra("formModels");
        formValues = (HashMap<String, Object>) getIntent().getSerializableExtra("formValues");
    }

    protected void initView() {

        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        progressBar = (ProgressBar) findViewById(R.id.form_progress);
        scrollView = (CoordinatorLayout) findViewById(R.id.scrollView);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        headLayout = (RelativeLayout) findViewById(R.id.rl_detail_head);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_approval_bottom);
        // Fixes the bottom bar's width to the full screen width, with content height.
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));

        userIconView = (UserIconImageView) findViewById(R.id.circle_image_head);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        timeView = (TextView) findViewById(R.id.tv_time);
        userJobView = (TextView) findViewById(R.id.tv_user_job);
        knowResultView = (TextView) findViewById(R.id.tv_know_result);

        groupTagsLayout = (LinearLayout) findViewById(R.id.ll_approval_group_tags);
        zuofeiReasonLayout = (LinearLayout) findViewById(R.id.ll_zuofei_reason);
        zuofeiReasonView = (TextView) findViewById(R.id.tv_zuofei_reason);

        describeLayout = (RelativeLayout) findViewById(R.id.relative_describe);
        flowExplainView = (TextView) findViewById(R.id.tv_describe);
        arrowDown = (ImageView) findViewById(R.id.select_down);
        resultStatusView = (TextView) findViewById(R.id.tv_approval_result_status);


        detailBottomLayout = (LinearLayout) findViewById(R.id.ll_approval_detail_bottom);
        withdrawalView = (TextView) findViewById(R.id.tv_withdrawal);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        lineView = findViewById(R.id.line);
        addCopyView = (TextView) findViewById(R.id.tv_add_copy);

        agreeView = (TextView) findViewById(R.id.tv_agree);
        transferView = (TextView) findViewById(R.id.tv_zhuan_shenpi);

        submitView = (TextView) findViewById(R.id.tv_submit);
        lastStepView = (TextView) findViewById(R.id.tv_last_step);

        initViewPager();
    }

    protected void initData() {
        prepareFormData();
    }

    protected void updateTitle() {
        setTitle(getDetailTitle());
    }

    /**
     * Does nothing until a record exists, so the title, form and pages are never bound to a null
     * bean.
     */
    protected void refreshViews() {
        if (detailBean != null) {
            updateTitle();
            showFormFragment();
            bindPageFragments();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the flag blocks late form commits and the unregister
        // hook runs.
        destroyed = true;
        removeRegister();
    }

    protected void addPages(List<FragmentPagerItem> list) {
        pagerItems.addAll(list);
    }

    /**
     * The adapter combines the base tab title with sum, and the same text is copied into the tab
     * view, which is cast to TextView.
     */
    void updatePageCount(Integer i, int sum) {
        FragmentPagerItem item = pagerItems.get(i);
        adapter.setPageTitle(i, item.getTitle().toString(), sum);
        ((TextView) tabLayout.getTabAt(i)).setText(adapter.getPageTitle(i));
    }


    /**
     * Hides the spinner and fades the given view and the pager from alpha 0 to 1; both 500 ms
     * animations run at the same time.
     */
    protected void showContent(View view) {
        progressBar.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(500);
        animator.start();

        animator = ObjectAnimator.ofFloat(viewPager, "alpha", 0, 1);
        animator.setDuration(500);
        animator.start();
    }


}
