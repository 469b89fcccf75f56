/*
 * Shows one work report: a header with the author's avatar, a type tag, times, department and form
 * content, a row of users who liked it, a pull-to-refresh comment list, and comment, like and read
 * counters. If the launching intent carries the report object, the screen is built at once.
 * Otherwise the report is fetched by "work_id", then its counters are fetched, and the screen is
 * built in the same order. A refresh asks the server for comments and then reloads the first page
 * from the local database through a Handler message, while load-more pages only from the database.
 * New comments, replies and like-list requests arrive as EventBus events, registered in onCreate
 * and unregistered in onDestroy.
 */
package com.dalrinor.oa.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.common.http.response.workreport.report.WorkReportDetailAddCommentResoponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.oa.Approval.view.CustomerFormByReport;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.db.dao.DBWorkDetailCommentDao;
import com.dalrinor.oa.db.model.DBWorkDetailCommentModel;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.adapter.CommentsDetailAdapter;
import com.dalrinor.oa.report.adapter.DetailCircleHeadAdapter;
import com.dalrinor.oa.report.bean.MyComment;
import com.dalrinor.oa.report.bean.PraiseComment;
import com.dalrinor.oa.utils.OAUtils;
import com.dalrinor.workspace.report.controller.activity.ReportLikeActivity;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.CommentDialog;
import com.dalrinor.view.EmojiPopupWin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Handles the clicks on the read and like rows, the comment prompt and the stats row that scrolls
 * to the comments; the other actions arrive as tagged EventBus subscriptions.
 */
public class WorkReportDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    private RelativeLayout rlReportDetailLayout;
    private RecyclerView recyclerView;
    private TextView tvGoodDetailNum;
    private TextView tvPaiserNumber;
    private DetailCircleHeadAdapter detailCircleHeadAdapter;

    private TextView tvTitle, tv_time;
    private ImageView tvWorkTags;
    private View view;
    private TextView tvDepartment;

    private PullableListView listView;
    private TextView tvCommentsNumber;
    private CommentsDetailAdapter reportCommentsDetailAdapter;

    private LinearLayout llReportRead;
    private LinearLayout llReportPraise;
    private ImageView imageLike;
    private LinearLayout llworkformdata;
    private RelativeLayout rlMyComments;
    private TextView tvReadNumber;
    private PullToRefreshLayout ptrl;
    private LinearLayout ll_report_stat1;
    private EmptyView mEmptyView;
    private View mHeadview;
    /**
     * One-shot flag: set after the user's own comment, reply or like succeeds. The next
     * initComments call uses it to call updateListView and then clears it. Pull-to-refresh and
     * load-more clear it first, so a manual refresh never triggers that call.
     */
    private boolean replyflag = false;
    private boolean checkflag = false;
    /**
     * Shared between getLikeUser, which clears and refills it on every load, and the horizontal
     * avatar adapter, which receives this same list.
     */
    ArrayList<CommentLikeBean> likeinfo = new ArrayList<>();
    private RelativeLayout rlCommentsReply;
    private ReportManager reportManager;
    private TextView tvMyComment;
    private NativePlugin plugin;
    private MyComment replyComment;
    private View mBottomView;
    private int work_id;
    private DBMyReport topdata;
    private LogSumResponModel logsum;
    /**
     * Holds the report's increment time read from the local database just before each server
     * comment request; it is passed along as the request's starting point.
     */
    private long identity = 0;
    private long refreshIdentity = 0;
    private long moreIdentity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_detail);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setBackText("\u8fd4\u56de").setText("\u6c47\u62a5\u8be6\u60c5");
        reportManager = new ReportManager(this);
        EventBus.getDefault().register(this);
        // Must be created before any comment fetch, because the success callback of getCommentData
        // posts to this handler. Since it is built here in onCreate, its messages are handled on
        // the main thread.
        handler = new Handler(callback);
        // Defaults to 0 when the extra is absent; it is only read on the fetch path, when no
        // report object was passed in.
        work_id = getIntent().getIntExtra("work_id", 0);
        topdata = (DBMyReport) getIntent().getSerializableExtra("data");
        if (topdata != null) {
            logsum = (LogSumResponModel) getIntent().getSerializableExtra("lognum");
            if (topdata.getIs_read() != null) {
                // The read mark is sent only for an unread report viewed by someone other than its
                // author. The local read counter is bumped before initView shows it, so a read_num
                // of 4 is displayed as 5.
                if (topdata.getIs_read().intValue() == 0 && topdata.getUid().longValue() != Long.parseLong(Utils.getUserId())) {
                    if (logsum != null) {
                        logsum.setRead_num(logsum.getRead_num() + 1);
                    }
                    setReadStatus();
                }
            }
            // Order matters: initView assigns recyclerView and listView, which setAdapter uses.
            // initHeadView inside initView also reads topdata, so this branch needs the report
            // object.
            initView();
            setAdapter();
            setClickListener();
            getReportCommentAndLog();
            if (topdata != null) {
                setData();
            }
        } else {
            getReportDetail();
        }
    }

    /**
     * Fallback path when no report object was passed. It fetches the report by work_id into
     * topdata and chains getLogSum, which builds the screen. On failure it only shows a toast, so
     * no views are set up.
     */
    private void getReportDetail() {
        showProgressDialog();
        reportManager.getReportDetail(work_id, new HttpInterface<HttpResponse<DBMyReport>>() {
            @Override
            public void onSuccess(HttpResponse<DBMyReport> data) {
                dismissDialog();
                topdata = data.getData();
                getLogSum();
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                ToastView.toast(WorkReportDetailActivity.this, error, "");
            }
        });
    }

    /**
     * Inflates the header that initView adds to the comment list. The form section is rendered
     * from the report's content list using its content rule.
     */
    private void initHeadView() {
        mHeadview = getLayoutInflater().inflate(R.layout.work_report_detail_head_view_layout, null);
        rlReportDetailLayout = (RelativeLayout) mHeadview.findViewById(R.id.rl_report_detail_layout);
        recyclerView = (RecyclerView) mHeadview.findViewById(R.id.rv_circle_image_group);
        tvGoodDetailNum = (TextView) mHeadview.findViewById(R.id.tv_good_detail_num);

        tvTitle = (TextView) mHeadview.findViewById(R.id.tv_title);
        tv_time = (TextView) mHeadview.findViewById(R.id.tv_time);
        tvWorkTags = (ImageView) mHeadview.findViewById(R.id.tv_work_type_tags);

        tvDepartment = (TextView) mHeadview.findViewById(R.id.tv_department);

        view = mHeadview.findViewById(R.id.circle_image_head_commen);
        llworkformdata = (LinearLayout) mHeadview.findViewById(R.id.ll_work_group_tags);
        additem(topdata.getContent());
    }

    /**
     * Posts a read-log entry for the report id as a string. Both callbacks are empty, so the
     * result does not change anything on screen.
     */
    private void setReadStatus() {
        ReportManager manager = new ReportManager();
        manager.addReadLog("" + topdata.getId(), new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
            @Override
            public void onSuccess(HttpResponse<WorkReportCreateResponse> datas) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Renders the report's form items into llworkformdata according to topdata's content rule.
     */
    private void additem(List<DBMyReport.Content> itemlist) {
        CustomerFormByReport.show(llworkformdata, topdata.getContent_rule(), itemlist);
    }

    private void initView() {
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mBottomView = findViewById(R.id.common_comment_layout);
        initHeadView();
        // Counters: comments, likes, reads
        llReportRead = (LinearLayout) findViewById(R.id.ll_report_read);
        llReportPraise = (LinearLayout) findViewById(R.id.ll_report_praise);
        tvMyComment = (TextView) findViewById(R.id.tv_mycomment);
        rlMyComments = (RelativeLayout) findViewById(R.id.rl_mycomment);
        tvCommentsNumber = (TextView) findViewById(R.id.tv_comments_number);
        tvPaiserNumber = (TextView) findViewById(R.id.tv_paiser_number);
        tvReadNumber = (TextView) findViewById(R.id.tv_read_number);
        imageLike = (ImageView) findViewById(R.id.iv_tag2);
        ll_report_stat1 = (LinearLayout) findViewById(R.id.ll_report_stat1);
        ll_report_stat1.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        listView = (PullableListView) findViewById(R.id.content_view);
        // The pull-down and pull-up listeners below map to comment request types 0 and 1.
        listView.cannotrefresh(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                replyflag = false;
                getCommentData(0, topdata.getId(), Constant.Config.LIST_ROWS);
                // The pull indicator is closed right after the asynchronous request starts. The
                // network callback in getCommentData calls refreshFinish again when the response
                // or failure arrives.
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                replyflag = false;
                getCommentData(1, topdata.getId(), Constant.Config.LIST_ROWS);
                ptrl.loadmoreFinish(0);
            }
        });
        // The header must be added before setAdapter runs: on older Android versions a ListView
        // rejects addHeaderView after an adapter is set. The header also takes list position 0.
        listView.addHeaderView(mHeadview);
        // Initial counters come from the log summary when one exists, otherwise they start at 0.
        // getLikeUser and initComments later overwrite the like and comment counts.
        if (logsum != null) {
            tvCommentsNumber.setText("" + logsum.getComment_num());
            tvPaiserNumber.setText("" + logsum.getLike_num());
            tvReadNumber.setText("" + logsum.getRead_num());
        } else {
            tvCommentsNumber.setText("0");
            tvPaiserNumber.setText("0");
            tvReadNumber.setText("0");
        }
        mEmptyView.addExtraView(ptrl);
        mEmptyView.addExtraView(mBottomView);
        // The retry target is given as the method name in a string. Renaming
        // getReportCommentAndLog would not be caught by the compiler.
        mEmptyView.setRetryListener(this, "getReportCommentAndLog");
    }


    private void setAdapter() {
        detailCircleHeadAdapter = new DetailCircleHeadAdapter(this);
        recyclerView.setAdapter(detailCircleHeadAdapter);
        // The comment adapter receives the list view as well as the context.
        reportCommentsDetailAdapter = new CommentsDetailAdapter(this, listView);
        listView.setAdapter(reportCommentsDetailAdapter);
    }

    private void setClickListener() {
        llReportRead.setOnClickListener(this);
        llReportPraise.setOnClickListener(this);
        tvMyComment.setOnClickListener(this);
    }

    /**
     * Loads both the like list and the first page of comments. topdata must be non-null, because
     * its id is read directly here.
     */
    private void getReportCommentAndLog() {
        getLikeUser();
        getCommentData(0, topdata.getId(), Constant.Config.LIST_ROWS);
    }

    /**
     * Second step of the fetch path. It takes the first element of the returned list as the
     * counters, then runs the same build sequence as onCreate. On this path no read mark is sent
     * and the read count is not incremented.
     */
    private void getLogSum() {
        new ReportManager(this).getLogSum("" + work_id, new HttpInterface<HttpResponse<List<LogSumResponModel>>>() {
            @Override
            public void onSuccess(HttpResponse<List<LogSumResponModel>> data) {
                logsum = data.getData().get(0);
                initView();
                setAdapter();
                setClickListener();
                getReportCommentAndLog();
                if (topdata != null) {
                    setData();
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(WorkReportDetailActivity.this, error, "");
                dismissDialog();
            }
        });
    }


    // Loads the users who liked the report; the like icon shows whether the current user is among them
    private void getLikeUser() {
        if (topdata != null) {
            int reportid = 0;
            // The id is converted to a string and parsed back to an int, so an id of 37 becomes
            // "37" and then 37 again. Ids of 0 or below skip the request.
            String reportidstr = String.valueOf(topdata.getId());
            if (!TextUtils.isEmpty(reportidstr)) {
                reportid = Integer.valueOf(reportidstr);
                if (reportid > 0) {
                    reportManager.getLikeInfo(reportid, new HttpInterface<HttpResponse<List<CommentLikeBean>>>() {
                        @Override
                        public void onSuccess(HttpResponse<List<CommentLikeBean>> data) {
                            if (data.getData() != null) {
                                likeinfo.clear();
                                likeinfo.addAll(data.getData());
                                // The icon is reset to the default first and switched only if some
                                // like entry's uid equals the current user id, so removing a like
                                // shows correctly on reload.
                                imageLike.setImageResource(R.drawable.praise);
                                for (int i = 0; i < likeinfo.size(); i++) {
                                    if (likeinfo.get(i).getUid() == Integer.parseInt(Utils.getUserId())) {
                                        imageLike.setImageResource(R.drawable.zan);
                                    }
                                }
                                detailCircleHeadAdapter.setdata(likeinfo, 0);
                                String text = likeinfo.size() + "\u4eba \u70b9\u8d5e";
                                // Replaces the like_num from the log summary with the length of
                                // the list actually received.
                                tvPaiserNumber.setText("" + likeinfo.size());
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                // Only the last two characters of the label are tinted text_gray.
                                // With 3 likes, the count and the characters before the final two
                                // keep the default color.
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvGoodDetailNum.setText(style);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(WorkReportDetailActivity.this, error, "");
                        }
                    });
                }
            }
        }


    }


    // requestype 0: fetch new comments from the server, then reload from the local database;
    // requestype 1: page older comments from the local database
    private void getCommentData(final int requestype, long reportid, int limit) {
        final List<PraiseComment.ReadInfoBean> commentslist = new ArrayList<>();

        if (requestype == 0) {
            // Read from the local database on every type-0 request, so each refresh starts from
            // whatever increment time is stored for this report.
            identity = DBWorkDetailCommentModel.getInstance().getIncrementTime(reportid + "");
            reportManager.getCommentList(reportid, identity, new HttpInterface<HttpResponse<IncrementResponse<DBWorkDetailComment>>>() {

                @Override
                public void onSuccess(HttpResponse<IncrementResponse<DBWorkDetailComment>> response) {
                    ptrl.refreshFinish(0);

                    // The response body is not read here. The handler instead reloads the first
                    // page from the local database, with arg1 carrying request type 0.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = requestype;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(WorkReportDetailActivity.this, error, "");
                    // On failure the indicator closes with state 1 instead of 0, and the list
                    // keeps its current contents.
                    ptrl.refreshFinish(1);

                }
            });
        } else if (requestype == 1) {
            long querytime = 0;
            // The page cursor is the insert_time of the last comment the adapter holds, or 0 when
            // it holds none. If the last shown comment has insert_time 1500, the database is asked
            // for up to limit rows relative to 1500.
            if (reportCommentsDetailAdapter.getMyComments() != null && reportCommentsDetailAdapter.getMyComments().size() > 0) {
                querytime = reportCommentsDetailAdapter.getMyComments().get(reportCommentsDetailAdapter.getMyComments().size() - 1).getInsert_time();
            }
            List<DBWorkDetailComment> commentlist = DBWorkDetailCommentModel.getInstance().getCommenList(reportid, querytime, limit);
            // An empty page leaves the adapter unchanged, but the load-more indicator is still
            // closed below.
            if (commentlist != null && commentlist.size() > 0) {
                initComments(commentlist, requestype);
            }
            ptrl.loadmoreFinish(0);

        }
    }

    private Handler handler;
    /**
     * Only message 0 is handled. It reloads the first LIST_ROWS comments of the report from the
     * database and passes the request type through to initComments.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<DBWorkDetailComment> commentlist = new ArrayList<>();
                    commentlist = DBWorkDetailCommentModel.getInstance().getCommenList(topdata.getId(), Constant.Config.LIST_ROWS);
                    initComments(commentlist, msg.arg1);
                    break;
            }
            return true;
        }
    };

    /**
     * Fills the header's avatar, type tag, title, time and department from topdata, using the
     * author uid for the name and organization lookups.
     */
    private void setData() {
        final String uid = String.valueOf(topdata.getUid());

        UserInfoManager.getInstance().displayFaceImage(view, uid);

        String typename = null;
        // Tag for daily / weekly / monthly report
        if (topdata.getType() == 1) {
            typename = "\u65e5\u6c47\u62a5";
            // For type 1, a report day difference of 0 or 1 picks an image tag. Any other
            // difference hides the tag view.
            if (Utils.getDiffDay(topdata.getReport_time()) == 0) {
                tvWorkTags.setImageResource(R.drawable.lab_today);
            } else if (Utils.getDiffDay(topdata.getReport_time()) == 1) {
                tvWorkTags.setImageResource(R.drawable.lab_yesterday);
            } else {
                tvWorkTags.setVisibility(View.GONE);
            }
        } else if (topdata.getType() == 2) {
            tvWorkTags.setImageResource(R.drawable.lab_week);
            typename = "\u5468\u6c47\u62a5";
        } else if (topdata.getType() == 3) {
            tvWorkTags.setImageResource(R.drawable.lab_month);
            typename = "\u6708\u6c47\u62a5";
        }

        // The title joins the author's name and the type label with a hyphen.
        String worktitle = OAUtils.getUserName(uid) + "-" + typename;
        // Shows the real report time, while the tag choice above uses report_time.
        tv_time.setText(Utils.getDateTime(topdata.getReal_report_time()));
        tvTitle.setText(worktitle);
        tvDepartment.setText(OAUtils.getOrgName(uid));
    }

    private void hiddenView() {
        rlReportDetailLayout.setVisibility(View.GONE);
        mEmptyView.showMessage("\u6682\u65f6\u6ca1\u6709\u6c47\u62a5\u6570\u636e", R.drawable.no_report);
    }


    /**
     * The adapter is left untouched on an empty list; the counter shows all the report's comments
     * stored, not the page passed in.
     */
    private void initComments(List<DBWorkDetailComment> commentlist, int refreshtype) {
        if (!commentlist.isEmpty()) {
            reportCommentsDetailAdapter.setdata(commentlist, refreshtype);
        }
        // Counts the stored rows whose Parent_id equals the report id. With 25 stored comments and
        // a first page of 20, the label reads 25.
        tvCommentsNumber.setText("" + DBWorkDetailCommentModel.getInstance().getDBWorkdDetailCommentDao().queryBuilder().where(DBWorkDetailCommentDao.Properties.Parent_id.eq(topdata.getId())).count());
        if (replyflag) {
            // Runs only for the one refresh that follows the user's own action, then the flag is
            // reset.
            reportCommentsDetailAdapter.updateListView();
            replyflag = false;
        }

    }


    /**
     * Anchors the emoji popup to the read row and passes the given value to it unchanged.
     */
    public void showPopupWin(int i) {
        EmojiPopupWin popup = new EmojiPopupWin(this);
        popup.showPopupWindow(i, llReportRead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mycomment:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Opens the comment input dialog in mode 1 with its hint text.
                CommentDialog commentDialog = new CommentDialog(1, "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
                commentDialog.show(fragmentManager, "commentDialog");
                break;
            case R.id.ll_report_stat1:
                // Scroll to the comment list
                if (reportCommentsDetailAdapter.getCount() > 0)

                    listView.setSelection(1);
                break;
            case R.id.ll_report_praise:
                String idstr = String.valueOf(topdata.getId());
                if (!TextUtils.isEmpty(idstr)) {
                    int id = Integer.valueOf(idstr);
                    // After a successful like, the like list is reloaded to refresh the icon and
                    // count. replyflag stays set until the next initComments call.
                    reportManager.addLike(id, new HttpInterface<WorkReportDetailAddCommentResoponse>() {

                        @Override
                        public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                            getLikeUser();
                            replyflag = true;
                            checkflag = true;
                        }

                        @Override
                        public void onFail(String error) {
                            DataManager.toast(error);
                        }
                    });
                }
                break;
            case R.id.ll_report_read:
                Intent intent = new Intent(this, ReportReadDetailActivity.class);
                String reportidstr = String.valueOf(topdata.getId());
                // The read-detail screen receives the report id as an int under "report_id".
                int reportid = Integer.valueOf(reportidstr);
                intent.putExtra("report_id", reportid);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            plugin.dimissDialog();
            plugin = null;
        }
        // Pairs with the registration in onCreate, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private ArrayList<PraiseComment.ReadInfoBean> getReadList(ArrayList<PraiseComment.ReadInfoBean> paisers) {
        ArrayList<PraiseComment.ReadInfoBean> readStatuses = null;
        if (!paisers.isEmpty()) {
            readStatuses = new ArrayList<>();
            for (PraiseComment.ReadInfoBean info : paisers) {
                PraiseComment.ReadInfoBean readStatus = new PraiseComment.ReadInfoBean();
                readStatus.setUid(info.getUid());
                readStatus.setRead_time(info.getRead_time());
                readStatuses.add(readStatus);
            }
        }
        return readStatuses;
    }

    private ArrayList<PraiseComment.ReadInfoBean> getPaiserList(ArrayList<String> paisers) {
        ArrayList<PraiseComment.ReadInfoBean> readStatuses = null;
        if (!paisers.isEmpty()) {
            readStatuses = new ArrayList<>();
            for (String uid : paisers) {
                PraiseComment.ReadInfoBean readStatus = new PraiseComment.ReadInfoBean();
                if (!TextUtils.isEmpty(uid))
                    readStatus.setUid(Integer.valueOf(uid));
                readStatuses.add(readStatus);
            }
        }
        return readStatuses;
    }

    /**
     * Opens the like screen with the avatar adapter's current member list and the given flag.
     */
    private void readStatusInfo(int i) {
        Intent intent = new Intent(this, ReportLikeActivity.class);
        intent.putExtra("readList", detailCircleHeadAdapter.getMemberList());
        intent.putExtra("flag", i);
        startActivity(intent);
    }

    @Subscriber(tag = "oa.report.detail.piaser")
    private void piaserStatus(int i) {
        readStatusInfo(2);
    }

    // Adds a new comment to the report
    @Subscriber(tag = "oa.report.detail.comment")
    private void doContent(String content) {
        String idstr = String.valueOf(topdata.getId());
        if (!TextUtils.isEmpty(idstr)) {
            int id = Integer.valueOf(idstr);
            // The second argument is 0 here, while doReply passes the event's action in that
            // position. A refresh runs only when the returned id is positive.
            reportManager.addComment(id, 0, content, new HttpInterface<WorkReportDetailAddCommentResoponse>() {
                @Override
                public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                    if (data.getId() > 0) {
                        replyflag = true;
                        // replyflag is set just before the refresh, so the initComments call
                        // reached through the handler also calls updateListView.
                        getCommentData(0, topdata.getId(), Constant.Config.LIST_ROWS);
                    }
                }

                @Override
                public void onFail(String error) {
                    DataManager.toast(error);
                }
            });
        }
    }

    // Replies to a comment in the comment list
    @Subscriber(tag = "oa.report.detail.reply")
    private void doReply(ServiceEvents<String> serviceEvents) {
        // A null event is ignored. Otherwise the comment text comes from the event's container and
        // the reply target from its action.
        if (serviceEvents != null) {
            String idstr = String.valueOf(topdata.getId());
            String content = serviceEvents.getContainer();
            if (!TextUtils.isEmpty(idstr)) {
                int id = Integer.valueOf(idstr);
                reportManager.addComment(id, serviceEvents.getAction(), content, new HttpInterface<WorkReportDetailAddCommentResoponse>() {
                    @Override
                    public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                        if (data.getId() > 0) {
                            replyflag = true;
                            // Same follow-up as doContent: with the one-shot flag set, a type-0
                            // refresh updates the list once it is reloaded from the database.
                            getCommentData(0, topdata.getId(), Constant.Config.LIST_ROWS);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DataManager.toast(error);
                    }
                });
            }
        }
    }


}
