/*
 * Shows one work report with its form content, like avatars and comment list, and lets the user
 * like, comment and reply. Setup takes one of two paths. If the intent carries a report with
 * content and content rules, the screen is built at once from it and the passed counts; otherwise
 * the report is fetched by id, then its counts, and getLogSum runs the same setup. The setup order
 * is fixed: initView builds the header and list, setAdapter attaches adapters to them, then likes
 * and comments are loaded and header fields filled. A refresh asks the server using a stored
 * increment marker, then a handler message reloads the first page from the local store, while
 * load-more pages only from that store. Comment, reply and liker events arrive over EventBus,
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dalrinor.oa.report.controller.activity;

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
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.oa.Approval.view.CustomerFormForReportDetail;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.db.dao.DBWorkDetailCommentDao;
import com.dalrinor.oa.db.model.DBWorkDetailCommentModel;
import com.dalrinor.oa.report.ReportManager;
import com.dalrinor.oa.report.controller.adapter.CommentsDetailAdapter;
import com.dalrinor.oa.report.controller.adapter.DetailCircleHeadAdapter;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.oa.report.bean.MyComment;
import com.dalrinor.oa.report.bean.PraiseComment;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.workspace.report.model.response.WorkReportDetailAddCommentResoponse;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.view.RoundImageView;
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
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 汇报详情activiy
 */
public class WorkReportDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Set after a successful comment, reply or like so that the next initComments call also runs
     * updateListView. It is cleared there and on every pull to refresh or load more.
     */
    private boolean replyflag = false;
    private boolean checkflag = false;
    private LinearLayout llReportRead,llReportPraise,ll_report_stat1;
    private LinearLayout llworkformdata;
    private TextView tvMyComment,tvCommentsNumber,tvPaiserNumber,tvReadNumber;
    private EmptyView mEmptyView;
    private NativePlugin plugin;
    private View mHeadview;
    private View mBottomView;
    private RelativeLayout rlReportDetailLayout,rlCommentsReply,rlMyComments;
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private RecyclerView recyclerView;
    private DetailCircleHeadAdapter detailCircleHeadAdapter;
    private CommentsDetailAdapter reportCommentsDetailAdapter;
    private ReportDataManager reportDataManager;

    private ImageView imageLike;
    private ImageView ivLike;
    private MyComment replyComment;

    private TextView tvGoodDetailNum, tvTitle, tv_time, tvDepartment;
    private ImageView tvWorkTags;
    private RoundImageView view;
    /**
     * The report being shown. initHeadView, setData and every like or comment request dereference
     * it, so it must be set before initView runs.
     */
    private DBMyReport topdata;
    /**
     * Defaults to 0 when the intent has no work_id extra. It is used by the network fetch path and
     * by the count lookup.
     */
    private int work_id; // 汇报id
    /**
     * Comment, like and read counts for the stats bar; when this is null, initView shows zeros.
     */
    private LogSumResponModel logsum;

    /**
     * Current likers, cleared and refilled on each successful like fetch and scanned to pick the
     * like icon.
     */
    ArrayList<CommentLikeBean> likeinfo = new ArrayList<>();

    /**
     * Increment marker read from the local comment store before each refresh and sent with the
     * comment request.
     */
    private long identity = 0;
    private long refreshIdentity = 0;
    private long moreIdentity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_detail);
        ActionMenuManager actionMenuManager=new ActionMenuManager();
        actionMenuManager.setBack().setBackText("返回").setText("汇报详情");

        reportDataManager=new ReportDataManager(this);
        EventBus.getDefault().register(this);
        // The handler must exist before any comment request, because a successful refresh posts
        // its result to it. Created here, it is bound to the main thread's looper.
        handler=new Handler(callback);
        work_id=getIntent().getIntExtra("work_id",0);
        // The serialized report from the caller; setToModel runs on it before its content lists
        // are read.
        topdata = (DBMyReport) getIntent().getSerializableExtra("data");
        if(topdata!=null){
            topdata.setToModel();
        }
        // A report carrying both content and content rules is enough to draw the form directly;
        // anything else is fetched again by work_id.
        if(topdata!=null && topdata.getContent().size()>0 &&
                topdata.getContent_rule().size()>0) {
            logsum = (LogSumResponModel) getIntent().getSerializableExtra("lognum");
            // A report still marked unread and written by someone else counts as read now. The
            // shown read count is raised by one locally and a read log is posted.
            if (topdata.getIs_read() !=null&&topdata.getIs_read() ==0 &&
                    topdata.getUid() != Long.parseLong(ReportUtils.getUserId())) {
                logsum.setRead_num(logsum.getRead_num() + 1);
                setReadStatus();
            }
            initView();
            setAdapter();
            setClickListener();
            getReportCommentAndLog();
            if(topdata!=null){
                setData();
            }
        }else{
            getReportDetail();
        }
    }

    /**
     * Loads the report by work_id behind a progress dialog, then chains to getLogSum, which builds
     * the screen once the counts arrive. On failure only a toast shows and the screen stays
     * unbuilt.
     */
    private void getReportDetail(){
        showProgressDialog();
        reportDataManager.getReportDetail(work_id, new HttpInterface<HttpResponse<DBMyReport>>() {
            @Override
            public void onSuccess(HttpResponse<DBMyReport> data) {
                dismissDialog();
                topdata=data.getData();
                getLogSum();
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                ToastView.toast(WorkReportDetailActivity.this,error,"");
            }
        });
    }

    /**
     * Inflates the list header that holds author, title, time, tags, the likers row and the form.
     * Its views are looked up here so that setData and getLikeUser can fill them later.
     */
    private void initHeadView(){
        mHeadview=getLayoutInflater().inflate(R.layout.work_report_detail_head_view_layout,null);
        rlReportDetailLayout=(RelativeLayout)mHeadview.findViewById(R.id.rl_report_detail_layout);
        recyclerView=(RecyclerView)mHeadview.findViewById(R.id.rv_circle_image_group);
        tvGoodDetailNum=(TextView)mHeadview.findViewById(R.id.tv_good_detail_num);
        tvTitle=(TextView)mHeadview.findViewById(R.id.tv_title);
        tv_time=(TextView)mHeadview.findViewById(R.id.tv_time);
        tvWorkTags=(ImageView)mHeadview.findViewById(R.id.tv_work_type_tags);
        tvDepartment=(TextView)mHeadview.findViewById(R.id.tv_department);
        view=(RoundImageView)mHeadview.findViewById(R.id.circle_image_head_commen);
        llworkformdata=(LinearLayout)mHeadview.findViewById(R.id.ll_work_group_tags);
        ivLike=(ImageView) mHeadview.findViewById(R.id.iv_like);
        additem(topdata.getContent());
    }

    /**
     * Posts a read log for this report. Both outcomes are ignored, so a locally raised read count
     * is kept even if the post fails.
     */
    private void setReadStatus(){
        ReportManager.getInstance().dataManager.addReadLog(topdata.getId()+"", new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
            @Override
            public void onSuccess(HttpResponse<WorkReportCreateResponse> datas) {
            }
            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Renders the report's content items into the form container according to the report's content
     * rules.
     */
    private void additem(List<DBMyReport.Content> itemlist){
        CustomerFormForReportDetail.show(llworkformdata ,topdata.getContent_rule(), itemlist);
    }

    private void initView(){
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mBottomView=findViewById(R.id.common_comment_layout);
        // The header must be inflated first, because the horizontal layout manager below is set on
        // the recycler view it contains.
        initHeadView();
        llReportRead=(LinearLayout)findViewById(R.id.ll_report_read);
        llReportPraise=(LinearLayout)findViewById(R.id.ll_report_praise);
        tvMyComment=(TextView)findViewById(R.id.tv_mycomment);
        rlMyComments=(RelativeLayout)findViewById(R.id.rl_mycomment);
        tvCommentsNumber=(TextView)findViewById(R.id.tv_comments_number);
        tvPaiserNumber=(TextView)findViewById(R.id.tv_paiser_number);
        tvReadNumber=(TextView)findViewById(R.id.tv_read_number);
        imageLike=(ImageView)findViewById(R.id.iv_tag2);
        ll_report_stat1=(LinearLayout)findViewById(R.id.ll_report_stat1);
        ll_report_stat1.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                replyflag = false;
                // Pulling down re-requests comments from the server (type 0); pulling up pages
                // further rows from the local store (type 1).
                getCommentData(0, topdata.getId(),  Constant.Config.LIST_ROWS);
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                replyflag = false;
                getCommentData(1, topdata.getId(), Constant.Config.LIST_ROWS);
                ptrl.loadmoreFinish(0);
            }
        });
        // As the list header, the report takes position 0, so comments start at position 1, which
        // the stats click relies on.
        listView.addHeaderView(mHeadview);

        if(logsum!=null){
            tvCommentsNumber.setText(""+logsum.getComment_num());
            tvPaiserNumber.setText(""+logsum.getLike_num());
            tvReadNumber.setText(""+logsum.getRead_num());
        }else{
            tvCommentsNumber.setText("0");
            tvPaiserNumber.setText("0");
            tvReadNumber.setText("0");
        }
        mEmptyView.addExtraView(ptrl);
        mEmptyView.addExtraView(mBottomView);
        // The retry method is named as a string, so renaming getReportCommentAndLog would break
        // the retry silently.
        mEmptyView.setRetryListener(this,"getReportCommentAndLog");
        mEmptyView.hide();
    }

    /**
     * Requires initView first, because both recyclerView and listView are assigned there.
     */
    private void setAdapter(){
        detailCircleHeadAdapter=new DetailCircleHeadAdapter(this);
        recyclerView.setAdapter(detailCircleHeadAdapter);
        reportCommentsDetailAdapter=new CommentsDetailAdapter(this,listView);
        listView.setAdapter(reportCommentsDetailAdapter);
    }

    private void setClickListener(){
        llReportRead.setOnClickListener(this);
        llReportPraise.setOnClickListener(this);
        tvMyComment.setOnClickListener(this);
    }

    /**
     * Loads the likers and the first page of comments; it runs during setup and is the empty
     * view's retry target.
     */
    private void getReportCommentAndLog(){
        getLikeUser();
        getCommentData(0 , topdata.getId(),
                Constant.Config.LIST_ROWS);
    }

    /**
     * Fetches counts for work_id. Then, when the intent's isRead extra is false (it defaults to
     * true), it posts a read log and runs the same setup sequence as onCreate's direct path.
     */
    private void getLogSum(){
        new ReportDataManager(this).getLogSum(work_id + "", new HttpInterface<Map<Long, LogSumResponModel>>() {
            @Override
            public void onSuccess(Map<Long, LogSumResponModel> data) {
                // The map is keyed by long, so the int id is turned into text and parsed back as a
                // long; for example, 42 becomes 42L.
                logsum=data.get(Long.parseLong(work_id + ""));
                if(!getIntent().getBooleanExtra("isRead",true)){
                    setReadStatus();
                }
                initView();
                setAdapter();
                setClickListener();
                getReportCommentAndLog();
                if(topdata!=null){
                    setData();
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(WorkReportDetailActivity.this,error,"");
                dismissDialog();
            }
        });
    }

    /**
     * Loads who liked the report and updates both like icons, the avatar row, the like count and
     * the header's like text. It returns early when there is no report or its id is not positive.
     */
    private void getLikeUser(){
        if(topdata==null){
            return;
        }
        String reportidstr=String.valueOf(topdata.getId());
        if(TextUtils.isEmpty(reportidstr)){
            return;
        }
        // Integer.valueOf throws NumberFormatException if the id text does not fit in an int.
        int reportid=Integer.valueOf(reportidstr);
        if(reportid<=0){
            return;
        }
        reportDataManager.getLikeInfo(reportid, new HttpInterface<HttpResponse<List<CommentLikeBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<CommentLikeBean>> data) {
                if(data.getData()!=null){
                    likeinfo.clear();
                    likeinfo.addAll(data.getData());
                    // Both icons are reset first and switched to the liked image only if the
                    // current user is among the likers. A user no longer in the list therefore
                    // sees the plain icon again.
                    imageLike.setImageResource(R.drawable.praise);
                    ivLike.setImageResource(R.drawable.praise);
                    for(int i=0;i<likeinfo.size();i++){
                        if(likeinfo.get(i).getUid()==Integer.parseInt(ReportUtils.getUserId())){
                            imageLike.setImageResource(R.drawable.zan);
                            ivLike.setImageResource(R.drawable.zan);
                        }
                    }
                    detailCircleHeadAdapter.setdata(likeinfo,0);
                    // For 3 likers the text is "3人 点赞" (5 chars), and the span covers indices 3 to
                    // 5, graying the last two characters after the count.
                    String text=likeinfo.size()+"人 点赞";
                    tvPaiserNumber.setText(""+likeinfo.size());
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), text.length() - 2, text.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvGoodDetailNum.setText(style);
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(WorkReportDetailActivity.this,error,"");
            }
        });
    }

    /**
     * requestype 0 asks the server for comments using the stored increment marker. The response
     * body is not read here; on success a handler message reloads the first page from the local
     * store. requestype 1 pages only from the store. Any other value does nothing.
     */
    private void getCommentData(int requestype,long reportid,int limit){
        List<DBWorkDetailComment> commentlist=new ArrayList<DBWorkDetailComment>();
        if(requestype==0){
            identity  = DBWorkDetailCommentModel.getInstance().getIncrementTime(reportid+"");
            reportDataManager.getCommentList(reportid, identity,new HttpInterface<HttpResponse<IncrementResponse<DBWorkDetailComment>>>() {
                @Override
                public void onSuccess(HttpResponse<IncrementResponse<DBWorkDetailComment>> response) {
                    ptrl.refreshFinish(0);
                    Message msg = new Message();
                    msg.what = 0;
                    // arg1 carries the request type so that initComments can pass it on to the
                    // adapter.
                    msg.arg1 = requestype;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(WorkReportDetailActivity.this,error,"");
                    ptrl.refreshFinish(1);
                }
            });
        }else if(requestype==1){
            long querytime=0;
            // The query continues from the insert_time of the last row the adapter holds, or from
            // 0 when it holds none. For example, with a last insert_time of T, at most limit rows
            // are read starting from T.
            if(reportCommentsDetailAdapter.getMyComments()!=null&&reportCommentsDetailAdapter.getMyComments().size()>0){
                querytime=reportCommentsDetailAdapter.getMyComments().get(reportCommentsDetailAdapter.getMyComments().size()-1).getInsert_time();
            }
            commentlist = DBWorkDetailCommentModel.getInstance().getCommenList(reportid, querytime, limit);
            // An empty page leaves the adapter untouched; the load-more indicator is closed either
            // way.
            if (commentlist != null && commentlist.size() > 0) {
                initComments(commentlist, requestype);
            }
            ptrl.loadmoreFinish(0);
        }
    }
    /**
     * Fills the header's avatar, title, time, report-kind tag and department from topdata.
     */
    private void setData(){
        String uid=String.valueOf(topdata.getUid());
        ReportUtils.displayHeadImage(view, topdata.getUid());
        String typename=null;
        // Type 1 is a daily report whose tag depends on how many days ago report_time was: 0 shows
        // today, 1 shows yesterday, and any other value hides the tag. Types 2 and 3 use the week
        // and month tags.
        if(topdata.getType() ==1){
            typename="日汇报";
            if(Utils.getDiffDay(topdata.getReport_time()) ==0){
                tvWorkTags.setImageResource(R.drawable.lab_today);
            }else if(Utils.getDiffDay(topdata.getReport_time()) ==1){
                tvWorkTags.setImageResource(R.drawable.lab_yesterday);
            }else{
                tvWorkTags.setVisibility(View.GONE);
            }
        }else if( topdata.getType() ==2){
            tvWorkTags.setImageResource(R.drawable.lab_week);
            typename="周汇报";
        }else if( topdata.getType() ==3){
            tvWorkTags.setImageResource(R.drawable.lab_month);
            typename="月汇报";
        }
        // The title joins the author's member name and the report kind with a dash.
        String worktitle=ReportUtils.getMemberName(Long.parseLong(uid))+"-"+typename;
        tv_time.setText(Utils.getDateTime(topdata.getReal_report_time()));
        tvTitle.setText(worktitle);
        // The department arrives asynchronously. Only the first of the author's departments is
        // shown, and an empty result leaves the field unchanged.
        ReportUtils.getDeptByUid(Long.parseLong(uid), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> data) {
                if(data.size()>0){
                    tvDepartment.setText(data.get(0).getDept_name());
                }
            }
        });
    }

    /**
     * Hides the report header and shows the empty view's no-report message and image.
     */
    private void hiddenView(){
        rlReportDetailLayout.setVisibility(View.GONE);
        mEmptyView.showMessage("暂时没有汇报数据",R.drawable.no_report);
    }
    /**
     * Hands a non-empty page to the adapter together with its request type; an empty page keeps
     * the rows already shown.
     */
    private void initComments(List<DBWorkDetailComment> commentlist, int refreshtype){
        if(!commentlist.isEmpty()) {
            reportCommentsDetailAdapter.setdata(commentlist,refreshtype);
        }
        // Counts all the report's comments stored, not the page passed in, also when it is empty.
        tvCommentsNumber.setText(""+DBWorkDetailCommentModel.getInstance().getDBWorkdDetailCommentDao().queryBuilder().where(DBWorkDetailCommentDao.Properties.Parent_id.eq(topdata.getId())).count());
        // After a comment, reply or like, the list is updated once more and the flag is cleared so
        // that later loads skip this step.
        if(replyflag) {
            reportCommentsDetailAdapter.updateListView();
            replyflag=false;
        }
    }
    /**
     * Shows the emoji popup anchored to the read-count view, passing i through.
     */
    public void  showPopupWin(int i){
        new EmojiPopupWin(this).showPopupWindow(i,llReportRead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_mycomment:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Opens the comment input dialog in mode 1 with an input hint.
                CommentDialog commentDialog=new CommentDialog(1,"请输入评论内容");
                commentDialog.show(fragmentManager,"commentDialog");
                break;
            case R.id.ll_report_stat1:
                // Position 1 is the first comment because the report header sits at 0; with no
                // comments nothing scrolls.
                if(reportCommentsDetailAdapter.getCount()>0){
                    listView.setSelection(1);
                }
                break;
            case R.id.ll_report_praise:
                String idstr=String.valueOf(topdata.getId());
                if(TextUtils.isEmpty(idstr)){
                    return;
                }
                int id=Integer.valueOf(idstr);
                // After a successful like, the likers and icons are fetched again and replyflag is
                // set so that the next comment load also updates the list.
                reportDataManager.addLike(id, new HttpInterface<WorkReportDetailAddCommentResoponse>() {
                    @Override
                    public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                        getLikeUser();
                        replyflag=true;
                        checkflag=true;
                    }

                    @Override
                    public void onFail(String error) {
                        DataManager.toast(error);
                    }
                });
                break;
            case R.id.ll_report_read:
                // Opens the read details for this report, passing its id as an int under
                // report_id.
                Intent intent=new Intent(this,ReportReadDetailActivity.class);
                String reportidstr=String.valueOf(topdata.getId());
                int reportid=Integer.valueOf(reportidstr);
                intent.putExtra("report_id",reportid);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(plugin!=null){
            plugin.dimissDialog();
            plugin=null;
        }
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to this finished activity and keep it in memory.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Copies each entry's uid and read_time into new beans. An empty input returns null, not an
     * empty list.
     */
    private ArrayList<PraiseComment.ReadInfoBean> getReadList(ArrayList<PraiseComment.ReadInfoBean> paisers){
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
    /**
     * Turns uid strings into beans. A blank string still yields an entry with no uid set, a
     * non-numeric one makes Integer.valueOf throw, and an empty input returns null.
     */
    private ArrayList<PraiseComment.ReadInfoBean> getPaiserList(ArrayList<String> paisers){
        ArrayList<PraiseComment.ReadInfoBean> readStatuses = null;
        if (!paisers.isEmpty()) {
            readStatuses = new ArrayList<>();
            for (String uid: paisers) {
                PraiseComment.ReadInfoBean readStatus = new PraiseComment.ReadInfoBean();
                if (!TextUtils.isEmpty(uid)) {
                    readStatus.setUid(Integer.valueOf(uid));
                }
                readStatuses.add(readStatus);
            }
        }
        return readStatuses;
    }
    /**
     * Opens the likers screen with the head adapter's member list and i as its flag.
     */
    private void readStatusInfo(int i){
        Intent intent = new Intent(this, ReportLikeActivity.class);
        intent.putExtra("readList", detailCircleHeadAdapter.getMemberList());
        intent.putExtra("flag", i);
        startActivity(intent);
    }

    /**
     * The posted int is ignored; flag 2 is always passed.
     */
    @Subscriber(tag = "oa.report.detail.piaser")
    private void piaserStatus(int i) {
        readStatusInfo(2);
    }

    /**
     * Posts a top-level comment, passing 0 where doReply passes the event's action. A positive
     * returned id triggers a server refresh and one extra list update through replyflag.
     */
    @Subscriber(tag = "oa.report.detail.comment")
    private void doContent(String content) {
        String idstr=String.valueOf(topdata.getId());
        if(TextUtils.isEmpty(idstr)){
            return;
        }
        int id=Integer.valueOf(idstr);
        reportDataManager.addComment(id, 0, content, new HttpInterface<WorkReportDetailAddCommentResoponse>() {
            @Override
            public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                if(data.getId()>0){
                    replyflag=true;
                    getCommentData(0 , topdata.getId(), Constant.Config.LIST_ROWS);
                }
            }

            @Override
            public void onFail(String error) {
                DataManager.toast(error);
            }
        });
    }

    /**
     * Follows the same flow as doContent, taking the reply text from the event's container and its
     * action as the second argument. A null event is ignored.
     */
    @Subscriber(tag = "oa.report.detail.reply")
    private void doReply(ServiceEvents<String> serviceEvents) {
        if(serviceEvents!=null){
            String idstr=String.valueOf(topdata.getId());
            String content=serviceEvents.getContainer();
            if(TextUtils.isEmpty(idstr)){
                return;
            }
            int id=Integer.valueOf(idstr);
            reportDataManager.addComment(id, serviceEvents.getAction(), content, new HttpInterface<WorkReportDetailAddCommentResoponse>() {
                @Override
                public void onSuccess(WorkReportDetailAddCommentResoponse data) {
                    if(data.getId()>0){
                        replyflag=true;
                        getCommentData(0 , topdata.getId(), Constant.Config.LIST_ROWS);
                    }
                }

                @Override
                public void onFail(String error) {
                    DataManager.toast(error);
                }
            });
        }
    }

    /**
     * Bound in onCreate to the main thread's looper, so handleMessage always runs on the main
     * thread.
     */
    private Handler handler;
    /**
     * Message 0 is sent after a successful server refresh and shows the stored comments. Returning
     * true marks every message as handled, including unknown ones.
     */
    private Handler.Callback callback=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    List<DBWorkDetailComment> comments=new ArrayList<DBWorkDetailComment>();
                    // The first LIST_ROWS stored comments are loaded, so a refresh always shows
                    // the first page again, whatever was scrolled before.
                    comments = DBWorkDetailCommentModel.getInstance().getCommenList(topdata.getId(), Constant.Config.LIST_ROWS);
                    initComments(comments,msg.arg1);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

}
