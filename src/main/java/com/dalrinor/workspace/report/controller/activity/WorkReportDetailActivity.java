/*
 * Shows one work report in full: a header with author, type badge, time, department, and read and
 * like counts, the report content as a read-only form preview, a row of liker avatars, and a paged
 * comment list with a comment dialog. onCreate reads work_id, registers with EventBus and the
 * report data manager, builds the views, then starts the detail and log-sum loads. Package-private
 * methods such as bindReport, showContentPreview and showComments take the loaded data. bindReport
 * ends by refreshing likes and the first comment page, and comment paging keeps its cursor in
 * lastCommentTime.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.R;
import com.dalrinor.common.comment.CommentDialog;
import com.dalrinor.common.comment.adapter.CommentAdapter;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.adapter.DetailCircleHeadAdapter;
import com.dalrinor.workspace.report.impl.OnReportCommentIncrementCompleteListener;
import com.dalrinor.workspace.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkReportDetailActivity extends BasicBarActivity
        implements View.OnClickListener, OnReportCommentIncrementCompleteListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 评论相关数据
     */
    RecyclerView recyclerView;
    CommentAdapter commentAdapter;

    /**
     * 点赞头像列表相关数据
     */
    private RecyclerView imageGroupView;
    DetailCircleHeadAdapter headAdapter;
    private LinearLayout readLayout;
    private LinearLayout praiseLayout;
    private TextView myCommentView;
    private RelativeLayout detailLayout;
    private TextView titleView;
    private TextView timeView;
    TextView departmentView;
    TextView goodNumView;
    private FrameLayout tagsLayout;
    TextView readNumView;
    TextView praiseNumView;
    private UserIconImageView headIcon;
    ImageView likeIcon;
    ImageView tagIcon;

    /**
     * 根view
     */
    private View headView;
    private View commentLayout;
    private CommentDialog commentDialog;
    EmptyView emptyView;

    /**
     * Paging cursor: the insert time of the last comment shown, or 0 for the first page.
     */
    private long lastCommentTime;

    /**
     * Work id from the launching intent, 0 when the extra is missing. It is used to load the
     * detail and the log sum.
     */
    int workId;
    /**
     * Null until the detail load delivers it. The click, comment and paging methods read its id
     * without a null check, so they expect it to be set.
     */
    DBMyReport report;
    /**
     * Holds the read and like counts; it may still be null when bindReport runs.
     */
    LogSumResponModel logSum;
    private ReportDataManager dataManager;
    boolean loaded = false;
    ArrayList<CommentLikeBean> likeList = new ArrayList<>();
    private boolean destroyed = false;

    private void initIntent() {
        workId = getIntent().getIntExtra("work_id", 0);
    }

    private void initView() {
        // Falls back to report id 0 when no report is loaded yet.
        commentDialog = new CommentDialog("REPORT", report != null ? report.getId() : 0L);
        commentDialog.setAttachmentsHidden(true);
        // Commits come back through CommentCommitListener to submitComment.
        commentDialog.setCommitListener(new CommentCommitListener(this));
        emptyView=(EmptyView)findViewById(R.id.test_emptyview);
        commentLayout = findViewById(R.id.common_comment_layout);
        // Must run before the avatar list setup below, because it finds imageGroupView inside the
        // header layout.
        initHeadView();

        readLayout = (LinearLayout) findViewById(R.id.ll_report_read);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_report_praise);
        myCommentView = (TextView) findViewById(R.id.tv_mycomment);
        praiseNumView = (TextView) findViewById(R.id.tv_paiser_number);
        readNumView = (TextView) findViewById(R.id.tv_read_number);
        tagIcon = (ImageView) findViewById(R.id.iv_tag2);

        /**
         * 评论相关
         */
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The liker avatars scroll horizontally, while the comment list below is vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        imageGroupView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        recyclerView.setHasFixedSize(true);
        commentAdapter = new CommentAdapter(this, commentDialog, new ArrayList<>());
        // The header is the inflated headView, so the report detail scrolls above the comments
        // inside one list.
        commentAdapter.addHeaderView(headView);
        // Reaching the end of the list calls onLoadMoreRequested, which fetches the next page.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(commentAdapter);
        emptyView.addExtraView(recyclerView);
        emptyView.addExtraView(commentLayout);
        emptyView.setRetryListener(this, "getReportCommentAndLog");
        emptyView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_report_read:
                Intent intent = new Intent(this, ReportReadDetailActivity.class);
                // The long id is converted to int through its decimal string, so an id outside int
                // range throws NumberFormatException.
                intent.putExtra("report_id", Integer.valueOf(String.valueOf(report.getId())).intValue());
                startActivity(intent);
                break;
            case R.id.ll_report_praise:
                String reportId = String.valueOf(report.getId());
                if (!TextUtils.isEmpty(reportId)) {
                    int loadId = Integer.valueOf(reportId);
                    showLoading();
                    dataManager.addLike(loadId, new ReportDetailAddCommentListener(WorkReportDetailActivity.this));
                }
                break;

            case R.id.tv_mycomment:
                FragmentManager fm = getSupportFragmentManager();
                // The same dialog instance is also given to CommentAdapter, so the hint is reset
                // before each top-level comment.
                commentDialog.setHint("请输入评论内容");
                commentDialog.showWithHint(fm, "commentDialog");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_detail);
        initIntent();
        setTitle("汇报详情");

        boolean isMyReport = getIntent().getBooleanExtra("isMyReport",false);
        if (isMyReport){
            // Shown only when the launcher passes isMyReport as true.
            addRightItemText("添加发送人",new SendUserClickListener(this));
        }

        dataManager = ReportManager.getInstance().getDataManager();
        // Both registrations are undone in onDestroy. The EventBus registration lets piaserStatus
        // receive its tagged events.
        EventBus.getDefault().register(this);
        ReportManager.getInstance().getDataManager().register(this);
        // Order matters: initView builds the header views, initHeadAdapter needs imageGroupView
        // from them, and bindClickListeners needs the layouts initView finds.
        initView();
        bindClickListeners();
        initHeadAdapter();
        // The detail and the log sum load independently, so either may finish first.
        loadReportDetail();
        loadLogSum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ReportManager.getInstance().getDataManager().unregister(this);
        destroyed = true;
    }

    @Subscriber(tag = "oa.report.detail.piaser")
    private void piaserStatus(int reportId) {
        // The event's report id is not used; flag 2 is passed to the like list.
        openLikeList(2);
    }

    /**
     * Restarts paging from time 0 and loads up to MAX_COUNT comments. CommentListLoadListener then
     * replaces the list through showComments with type 0.
     */
    @Override
    public void onReportCommentIncrementComplete() {
        lastCommentTime = 0L;
        ReportManager.getInstance().getDataManager().getCommenList(report.getId(), lastCommentTime, AppConstants.MAX_COUNT, new CommentListLoadListener(this));
    }

    /**
     * Blank separator row placed before the relation field.
     */
    private FormFieldModel buildSeparatorField() {
        FormFieldModel model = new FormFieldModel();
        model.mFieldName = "empty_line";
        model.mFieldType = "separator";
        return model;
    }

    /**
     * Read-only relation row. Its field name, relation, matches the key under which
     * showContentPreview puts the Relation.
     */
    private FormFieldModel buildRelationField() {
        FormFieldModel model = new FormFieldModel();
        model.mTitle = "关联";
        model.mIsReadOnly = true;
        model.mFieldType = "task_relation";
        model.mFieldName = "relation";
        return model;
    }

    /**
     * Loads like details only when a report is loaded and its id, as an int, is above 0; for
     * example, id 0 skips the request. An id outside int range throws NumberFormatException.
     */
    final void loadLikeInfo() {
        if (report != null) {
            String reportId = String.valueOf(report.getId());
            if (!TextUtils.isEmpty(reportId)) {
                int loadId = Integer.valueOf(reportId);
                if (loadId > 0) {
                    dataManager.getLikeInfo(loadId, new ReportDetailPraiseListener(WorkReportDetailActivity.this));
                }
            }
        }
    }

    private void loadLogSum() {
        // Uses the work id from the intent, not the loaded report's id, sent as a string.
        ReportManager.getInstance().getDataManager().getLogSum(workId + "", new ReportDetailLogSumListener(WorkReportDetailActivity.this));
    }

    /**
     * Needs report to be set. It loads the like info and the first comment page.
     */
    private void refreshAll() {
        loadLikeInfo();
        loadComments(0, report.getId());
    }

    private void loadReportDetail() {
        showLoading();
        dataManager.getReportDetail(workId, new ReportDetailLoadListener(WorkReportDetailActivity.this));
    }

    private void initHeadView() {
        // Inflated without a parent, because the adapter attaches it as a header.
        headView = getLayoutInflater().inflate(R.layout.work_report_detail_head_view_layout, null);
        detailLayout = (RelativeLayout) headView.findViewById(R.id.rl_report_detail_layout);
        imageGroupView = (RecyclerView) headView.findViewById(R.id.rv_circle_image_group);
        goodNumView = (TextView) headView.findViewById(R.id.tv_good_detail_num);
        titleView = (TextView) headView.findViewById(R.id.tv_title);
        timeView = (TextView) headView.findViewById(R.id.tv_time);
        departmentView = (TextView) headView.findViewById(R.id.tv_department);
        headIcon = (UserIconImageView) headView.findViewById(R.id.circle_image_head_commen);
        tagsLayout = (FrameLayout) headView.findViewById(R.id.ll_work_group_tags);
        likeIcon = (ImageView) headView.findViewById(R.id.iv_like);
    }

    /**
     * 初始化点赞列表数据
     */
    private void initHeadAdapter() {
        headAdapter = new DetailCircleHeadAdapter(this);
        imageGroupView.setAdapter(headAdapter);
    }

    private void bindClickListeners() {
        readLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        myCommentView.setOnClickListener(this);
    }

    /**
     * Fills the header from report, which must be set. The type chooses both the title suffix and
     * a badge. Daily reports get the today or yesterday badge when report_time is 0 or 1 days from
     * today, and no badge otherwise; weekly and monthly reports get their own badges. The
     * displayed time is real_report_time, not report_time.
     */
    final void bindReport() {
        String uid = String.valueOf(report.getUid());
        ReportUtils.displayHeadImage(headIcon, report.getUid());
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ReportDetailLayoutListener(this));
        Drawable drawable = null;
        String time = null;
        if (report.getType() == 1) {
            time = "日汇报";
            if (CommonUtils.getDaysFromToday(report.getReport_time()) == 0) {
                drawable = getResources().getDrawable(R.drawable.lab_today);
            } else if (CommonUtils.getDaysFromToday(report.getReport_time()) == 1) {
                drawable = getResources().getDrawable(R.drawable.lab_yesterday);
            }

        } else if (report.getType() == 2) {
            time = "周汇报";
            drawable = getResources().getDrawable(R.drawable.lab_week);
        } else if (report.getType() == 3) {
            time = "月汇报";
            drawable = getResources().getDrawable(R.drawable.lab_month);
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(5);
        // The title is the member name, a dash, and the type label.
        String tittleStr = ReportUtils.getMemberName(Long.parseLong(uid)) + "-" + time;
        timeView.setText(CommonUtils.formatDateTimeLong(report.getReal_report_time()));
        titleView.setText(tittleStr);
        // The department is fetched asynchronously through ReportDetailDepartmentListener.
        ReportUtils.getDeptByUid(Long.parseLong(uid), new ReportDetailDepartmentListener(this));
        // Counts fall back to 0 when the log sum has not arrived yet.
        if (logSum != null) {
            praiseNumView.setText(logSum.getLike_num() + "");
            readNumView.setText(logSum.getRead_num() + "");
        } else {
            praiseNumView.setText("0");
            readNumView.setText("0");
        }
        // Likes and comments load only after the report is bound, since both need its id.
        refreshAll();
    }

    @Override
    public void onLoadMoreRequested() {
        // Type 1 continues from the last comment shown.
        loadComments(1, report.getId());
    }

    /**
     * Launches the detail for a work id. isMyReport is not set, so the add-sender item stays
     * hidden.
     */
    public static void start(Context context, int workId) {
        Intent intent = new Intent(context, WorkReportDetailActivity.class);
        intent.putExtra("work_id", workId);
        context.startActivity(intent);
    }

    void showContentPreview(List<DBMyReport.Content> content, Relation relation) {
        // Skipped once the activity is destroyed, so no fragment transaction starts on a finished
        // activity.
        if (!destroyed) {
            List<FormFieldModel> oFields = new ArrayList();
            // Fields come from the report's content_rule in order, so report must be set.
            Iterator iterator = report.getContent_rule().iterator();
            while (iterator.hasNext()) {
                DBFormField field = (DBFormField) iterator.next();
                oFields.add(FormUtils.fieldModelForFormDetail(field));
            }

            // A relation adds a separator row and a relation row after the report fields.
            if (relation != null) {
                oFields.add(buildSeparatorField());
                oFields.add(buildRelationField());
            }

            // Values are keyed by field name so the preview can match them to fields. A duplicate
            // field name keeps the last value.
            HashMap<String, Object> value = new HashMap();
            iterator = content.iterator();
            while (iterator.hasNext()) {
                DBMyReport.Content content1 = (DBMyReport.Content) iterator.next();
                value.put(content1.getField_name(), content1.getValue());
            }
            // Always put, so the key holds null when there is no relation.
            value.put("relation", relation);

            FormPreviewFragment previewFragment = FormPreviewFragment.instancePreviewFragment(oFields, value);
            previewFragment.mLoadAllContent = true;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The preview replaces whatever is in the tags container, so repeated calls do not
            // stack fragments.
            ft.replace(R.id.ll_work_group_tags, previewFragment);
            // Allows state loss, so a commit after onSaveInstanceState does not throw
            // IllegalStateException.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Type 0 loads the first page at once through onReportCommentIncrementComplete, then asks
     * ReportManager for the comment increment. Type 1 continues paging, using the insert time of
     * the adapter's last comment as the cursor, or the previous cursor if the adapter is empty.
     * Any other type does nothing.
     */
    private void loadComments(int type, long report_id) {
        if (type == 0) {
            onReportCommentIncrementComplete();
            ReportManager.getInstance().getReportCommentIncreament(report_id);
        } else if (type == 1) {
            if (commentAdapter.getData() != null  && commentAdapter.getData().size() > 0) {
                lastCommentTime = commentAdapter.getData().get(commentAdapter.getData().size() - 1).getInsert_time();
            }
            ReportManager.getInstance().getDataManager().getCommenList(report.getId(), lastCommentTime, AppConstants.MAX_COUNT, new ReportDetailCommentListener(this));
        }
    }

    /**
     * Converts database comments to adapter models. With type 0, a non-empty list replaces the
     * adapter data; any other type appends and ends the load-more state. An empty list only ends
     * the load-more state and keeps the current rows. A null list throws NullPointerException.
     */
    void showComments(List<DBWorkDetailComment> dbCommentList, int type) {
        List<CommentListResponseModel> commentList = new ArrayList<>();
        for (DBWorkDetailComment dbWorkDetailComment : dbCommentList) {
            CommentListResponseModel model = new CommentListResponseModel();
            model.setContent(dbWorkDetailComment.getContent());
            model.setId(dbWorkDetailComment.getId());
            model.setUid(dbWorkDetailComment.getUid());
            if (dbWorkDetailComment.getTo_uid() != null) {
                // to_uid is converted through its string form; a null to_uid leaves reply_uid
                // unset.
                model.setReply_uid(Long.parseLong(dbWorkDetailComment.getTo_uid() + ""));
            }
            model.setInsert_time(dbWorkDetailComment.getInsert_time());
            commentList.add(model);
        }
        if (!dbCommentList.isEmpty()) {
            if (type == 0) {
                commentAdapter.setNewData(commentList);
            } else {
                commentAdapter.addData(commentList);
                commentAdapter.loadMoreComplete();
            }
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    private void openLikeList(int flag) {
        Intent intent = new Intent(this, ReportLikeActivity.class);
        // Hands the head adapter's current liker items to the like screen.
        intent.putExtra("readList", headAdapter.getItems());
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * Posts the comment for the loaded report, converting its id to int. AddCommentCallback gets
     * toUid to use on success.
     */
    void submitComment(long toUid, String content) {
        String reportId = String.valueOf(report.getId());
        if (!TextUtils.isEmpty(reportId)) {
            int loadId = Integer.valueOf(reportId);
            dataManager.addComment(loadId, toUid, content, new AddCommentCallback(this, toUid));
        }
    }

}
