/*
 * Detail screen that shows a header, a read-only form preview, a praise strip and a comment list,
 * getting all its data from the FormLoader in loader. onCreateView builds the views and then
 * starts the loader. When the loader calls reloadViewWithData on its delegate, setupData fires
 * five fetches whose callbacks feed the setters here, and each setter refreshes its own views. The
 * preview fragment is attached only once form rules, form values and the first layout pass are all
 * in place, in whichever order they arrive. Posting a comment or a praise reloads that list on
 * success.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.comment.CommentDialog;
import com.dalrinor.common.comment.adapter.CommentAdapter;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.report.controller.adapter.DetailCircleHeadAdapter;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormMultipleFragment extends BasicBarFragment {
    /**
     * Supplies every piece of data and every action; initView and startLoader both dereference it,
     * so it must be assigned before onCreateView runs.
     */
    public FormLoader loader;
    View rootView;
    TextView commentText;
    EmptyView emptyView;
    View commentLayout;
    LinearLayout praiseLayout;
    ImageView praiseIcon;
    TextView praiseNumber;
    LinearLayout readLayout;
    ImageView readIcon;
    TextView readNumber;
    RecyclerView recyclerView;
    CommentAdapter commentAdapter;
    View headView;
    protected TextView titleText;
    protected TextView timeText;
    protected TextView departmentText;
    protected UserIconImageView headIcon;

    HeadData headData;
    RecyclerView circleRecycler;
    ImageView likeIcon;
    TextView goodNumText;
    DetailCircleHeadAdapter circleAdapter;
    FormPreviewFragment previewFragment;
    List<FormFieldModel> formRules;
    HashMap<String, Object> formValues;
    /**
     * Kept as the same ArrayList instance: setPraises refills it in place, and the ArrayList cast
     * in updatePraiseViews depends on that.
     */
    List<CommentLikeBean> praiseList = new ArrayList<>();
    /**
     * Unlike praiseList, this is replaced by reference with each loaded result.
     */
    List<CommentListResponseModel> commentList = new ArrayList<>();
    CommentDialog commentDialog;
    /**
     * Set by LayoutReadyListener after the first layout; until then refreshPreview will not attach
     * the preview fragment.
     */
    boolean layoutReady = false;

    /**
     * Does nothing until both rules and values are loaded. If a preview fragment exists, the data
     * is pushed into it; otherwise one is attached, but only after layout, so whichever of rules,
     * values or layout arrives last triggers the attach.
     */
    private void refreshPreview() {
        if (formRules != null && formValues != null) {
            if (previewFragment != null) {
                previewFragment.reloadData(formRules, formValues);
            } else {
                if (layoutReady) {
                    attachPreviewFragment();
                }
            }
        }
    }

    private void notifyLoaderDestroyed() {
        loader.didDestroy();
    }

    /**
     * The delegate must be given before initialization starts, since the loader reports back
     * through it.
     */
    private void startLoader() {
        loader.prepareLoader(new FragmentLoaderDelegate(this));
        loader.didStarInitialize();
    }

    /**
     * Builds the header only once. It becomes the comment adapter's header, so it must exist
     * before initCommentList runs.
     */
    private void initHeadView() {
        if (this.headView == null) {
            headView = this.getActivity().getLayoutInflater().inflate(R.layout.work_report_detail_head_view_layout, null);
            RelativeLayout headDetailLayout = (RelativeLayout) headView.findViewById(R.id.rl_report_detail_layout);
            View headTitleView = headDetailLayout.findViewById(R.id.ll_title);
            this.titleText = (TextView) headDetailLayout.findViewById(R.id.tv_title);
            this.timeText = (TextView) headDetailLayout.findViewById(R.id.tv_time);
            this.departmentText = (TextView) headDetailLayout.findViewById(R.id.tv_department);
            this.headIcon = (UserIconImageView) headDetailLayout.findViewById(R.id.circle_image_head_commen);
            circleRecycler = (RecyclerView) headDetailLayout.findViewById(R.id.rv_circle_image_group);
            goodNumText = (TextView) headDetailLayout.findViewById(R.id.tv_good_detail_num);
            likeIcon = (ImageView) headDetailLayout.findViewById(R.id.iv_like);
            circleAdapter = new DetailCircleHeadAdapter(getActivity());

            LinearLayoutManager sampleLayout = new LinearLayoutManager(this.getActivity());
            // 0 is LinearLayoutManager.HORIZONTAL, so the praiser avatars run in a single row.
            sampleLayout.setOrientation(0);
            sampleLayout.setSmoothScrollbarEnabled(false);
            circleRecycler.setLayoutManager(sampleLayout);
            circleRecycler.setAdapter(circleAdapter);
            // loader.showHeader() controls only the title row; the rest of the header always
            // shows.
            if (shouldShowHeader()) {
                headTitleView.setVisibility(View.VISIBLE);
            } else {
                headTitleView.setVisibility(View.GONE);
            }
        }
    }

    private boolean shouldShowHeader() {
        return loader.showHeader();
    }

    protected int getModuleType() {
        return 1;
    }

    private FormPreviewFragment fetchPreviewFragment() {
        return loader.fetchFormFragment();
    }



    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built before the loader starts, so any callback it fires finds them in place.
        View rootView = inflater.inflate(R.layout.activity_work_report_detail, container, false);
        this.rootView = rootView;
        this.initView();
        this.startLoader();
        return rootView;
    }

    /**
     * Hook for subclasses, called after setupData with the extra object the loader passed to
     * reloadViewWithData; it is empty by default.
     */
    protected void onExtraDataLoaded(Object extraData) { }

    public void setHeadData(HeadData data) {
        this.headData = data;
        this.bindHeadData(this.headData);
    }

    /**
     * praises must be non-null, since addAll is called on it.
     */
    public void setPraises(List praises) {
        praiseList.clear();
        praiseList.addAll(praises);
        this.updatePraiseViews();
    }

    public void setComments(List comments) {
        this.commentList  = comments;
        this.refreshCommentList();
    }

    /**
     * Rules and values may arrive in either order; refreshPreview waits for the other one.
     */
    public void setFormRules(List rules) {
        this.formRules = rules;
        this.refreshPreview();
    }

    public void setFormValues(HashMap values) {
        this.formValues = values;
        this.refreshPreview();
    }

    final void loadComments() {
        this.requestComments(new CommentListCallback(this));
    }

    /**
     * Called through the delegate once the loader is ready. The five requests are independent, and
     * their callbacks may return in any order.
     */
    final void setupData() {
        loadPraises();
        loadComments();
        requestHeadData(new HeadDataCallback(this));
        requestFormRules(new FormRuleCallback(this));
        requestFormValues(new FormValueCallback(this));
    }

    private void refreshCommentList() {
        commentAdapter.setNewData(commentList);
    }

    /**
     * Needs headView and commentDialog to be built already. The adapter starts with an empty list
     * and receives comments later through refreshCommentList.
     */
    private void initCommentList() {
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager sampleLayout = new LinearLayoutManager(getActivity());
        sampleLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(sampleLayout);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), 0));
        recyclerView.setHasFixedSize(true);
        CommentAdapter adapter = new CommentAdapter(this.getActivity(), commentDialog, new ArrayList<>());
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        // Fires after the first layout to set layoutReady and try attaching the preview.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener((new LayoutReadyListener(this, recyclerView)));
        this.recyclerView = recyclerView;
        this.commentAdapter = adapter;
    }

    private void initCommentBar() {
        commentLayout = rootView.findViewById(R.id.common_comment_layout);
        commentText = (TextView) commentLayout.findViewById(R.id.tv_mycomment);
        // Tapping the prompt opens the shared comment dialog; its commit goes through
        // CommentCommitListener.
        commentText.setOnClickListener(v -> {
            final FragmentManager fragmentManager = FormMultipleFragment.this.getActivity().getSupportFragmentManager();
            commentDialog.setHint("请输入评论内容");
            commentDialog.showWithHint(fragmentManager, "commentDialog");
        });

        readLayout = (LinearLayout) commentLayout.findViewById(R.id.ll_report_read);
        readNumber = (TextView) readLayout.findViewById(R.id.tv_read_number);
        readIcon = (ImageView)  readLayout.findViewById(R.id.iv_tag3);
        // Subclasses return true to hide the read count and icon; otherwise the read row gets a
        // click listener with an empty body.
        if (shouldHideReadStats()) {
            this.readNumber.setVisibility(View.GONE);
            this.readIcon.setVisibility(View.GONE);
        } else {
            this.readLayout.setOnClickListener(v -> {
            });
        }
        praiseLayout = (LinearLayout) commentLayout.findViewById(R.id.ll_report_praise);
        this.praiseNumber = (TextView) praiseLayout.findViewById(R.id.tv_paiser_number);
        this.praiseIcon = (ImageView) praiseLayout.findViewById(R.id.iv_tag2);
        // Each tap posts a praise and, on success, reloads the praise list.
        praiseLayout.setOnClickListener(v -> FormMultipleFragment.this.submitPraise(new PraiseSubmitCallback(FormMultipleFragment.this)));
    }

    protected boolean shouldHideReadStats() {
        return false;
    }

    private void initView() {
        // Created first because initCommentList hands it to the adapter and initCommentBar opens
        // it. It is keyed by the loader's class name and the default comment id 0.
        commentDialog = new CommentDialog(loader.getClass().toString(), getDefaultCommentId());
        commentDialog.setAttachmentsHidden(true);
        commentDialog.setCommitListener(new CommentCommitListener(this));
        initHeadView();
        initCommentList();
        initCommentBar();
        initEmptyView();
        // register runs last, after every view exists; unregister is its counterpart in onDestroy.
        this.register();
    }

    private int getTagContainerId() {
        return R.id.ll_work_group_tags;
    }

    /**
     * Builds the preview only once from the loader and sets its module and full-content flags.
     * refreshPreview then fills it with rules and values before it replaces the tag container. If
     * a preview already exists or data is incomplete, this method only refreshes.
     */
    final void attachPreviewFragment() {
        if (this.previewFragment == null &&  this.formRules != null& this.formValues != null) {
            FormPreviewFragment previewFragment = this.fetchPreviewFragment();
            previewFragment.module =  this.getModuleType();
            previewFragment.mLoadAllContent = true;
            this.previewFragment = previewFragment;
            this.refreshPreview();
            // When the fragment is detached, the transaction is skipped and the preview is built
            // but not shown. commitAllowingStateLoss does not throw if state has already been
            // saved.
            if (this.getActivity() != null) {
                FragmentManager fm = this.getActivity().getSupportFragmentManager();
                FragmentTransaction TagFragTransaction = fm.beginTransaction();
                TagFragTransaction.replace(this.getTagContainerId(), previewFragment);
                TagFragTransaction.commitAllowingStateLoss();
            }
        } else {
            this.refreshPreview();
        }
    }

    /**
     * Must run after initCommentList and initCommentBar, whose views it registers as extra views;
     * it starts hidden.
     */
    private void initEmptyView() {
        emptyView = (EmptyView) rootView.findViewById(R.id.test_emptyview);
        emptyView.addExtraView(this.recyclerView);
        emptyView.addExtraView(this.commentLayout);
        emptyView.setRetryListener(this, "getReportCommentAndLog");
        emptyView.hide();
    }
    @SuppressLint("DefaultLocale")
    protected void updatePraiseViews() {
        likeIcon.setImageResource(R.drawable.praise);
        praiseIcon.setImageResource(R.drawable.praise);
        for (int i = 0; i < praiseList.size(); i++) {
            CommentLikeBean likeBean = praiseList.get(i);
            if (likeBean.getUid() == Integer.parseInt(ReportUtils.getUserId())) {
                likeIcon.setImageResource(R.drawable.zan);
                praiseIcon.setImageResource(R.drawable.zan);
            }
        }
        int praiseNum = praiseList.size();
        circleAdapter.refreshItems((ArrayList<CommentLikeBean>) praiseList, 0);
        String digPraiseString = praiseNum + "人 点赞";

        goodNumText.setText(String.format("%d", praiseNum));
        if (isAdded()) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(digPraiseString);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), digPraiseString.length()-2, digPraiseString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            goodNumText.setText(spannableString);
        }
        this.praiseNumber.setText(String.format("%d", praiseNum));
    }

    @SuppressLint("DefaultLocale")
    protected void loadPraises() {
        this.requestPraiseData(new PraiseListCallback(this));
    }

    /**
     * Tells the loader it is destroyed, then lets subclasses undo register.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.notifyLoaderDestroyed();
        this.unregister();
    }

    protected void register() {}

    protected void unregister() {}

    /**
     * A null HeadData leaves the header views unchanged.
     */
    private void bindHeadData(HeadData headData) {
        if (headData != null) {
            this.headIcon.setUserId(headData.userId);
            this.titleText.setText(headData.title);
            this.departmentText.setText(headData.department);
            this.timeText.setText(headData.time);
        }
    }

    private long getDefaultCommentId() {
        return 0;
    }



    private void requestHeadData(DMListener<HeadData> callback) {
        loader.fetchHeadData(callback);
    }

    private void requestPraiseData(DMListener<List<CommentLikeBean>> callback) {
        loader.fetchPraiseData(callback);
    }

    private void requestComments(DMListener<List<CommentListResponseModel>> callback) {
        loader.fetchCommentList(callback);
    }

    private void requestFormRules(DMListener<List<FormFieldModel>> callback) {
        loader.fetchFormRule(callback);
    }

    private void requestFormValues(DMListener<HashMap<String, Object>> callback) {
        loader.fetchFormValue(callback);
    }

    /**
     * parentCommentId carries the reply id from the dialog; httpInterface decides what happens
     * after the post.
     */
    final void submitComment(String content, Long parentCommentId, HttpInterface httpInterface) {
        loader.doComment(content, parentCommentId, httpInterface);
    }

    private void submitPraise(HttpInterface callback) {
        loader.doPraise(callback);
    }
}
