/*
 * Shows one topic's detail: a header with the author's face, name, title and time, a paged comment
 * list with pull-to-refresh and load-more, and a bottom bar for writing a comment. initdata asks
 * ChatDataManager for a page. Results come back as EventBus events: setData for a refresh,
 * setMoreData for more and showError on failure. These store the response in detailResoponse and
 * redraw through updataview. Sending a comment calls addStickComment and keeps the text in
 * commonText; the "oa.report.detail.comment.fresh" event then reloads the first page and records
 * the reply on the group's member record. The group field, filled from each response, lets
 * isOutGroup block actions for users no longer in the group.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.response.stick.StickDetailResponseModel;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.adapter.NoticeDetailAdapter;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.SystemUtils;
import com.dalrinor.view.EmojiPopupWin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 话题详情
 */
public class ConversationDetailActivity extends BaseActionBarActivity implements View.OnClickListener {


    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private LinearLayout lyInput;
    private LinearLayout lyBottom;
    private EditText etCommentInput;
    private TextView tvWrite;

    private View mHeadview;

    private View circleView;  // 话题发布人头像
    private TextView tvUserName; // 发言人
    private RelativeLayout actors; //最后回复人
    private TextView tvContent; //分享的内容
    private RelativeLayout rlComment;
    private TextView tvTime;   //创建时间
    private TextView tvCommontnum; // 评论数
    private TextView tvReadNum; // 查看数
    private NativePlugin mNativePlugin;
    private Context mContext;
    private EmptyView mEmptyView;
    private NoticeDetailAdapter mAdapter;
    private StickDetailResponseModel detailResoponse;   //话题详情Model
    private DBMember dbMember;
    private DBGroup group = null;
    private String mStickId;
    private String commonText = "";  //发表的回复内容
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_detail);

        mContext = this;
        ActionMenuManager actionMenuManager = new ActionMenuManager();    //标题栏
        actionMenuManager.setBack().setBackText("返回").setText("话题详情");
        mNativePlugin = new NativePlugin(this);

        mStickId = getIntent().getStringExtra("stick_id");
        log.w(" topic id --> " + mStickId);
        EventBus.getDefault().register(this);
        initview();
        initdata(0);
    }

    /**
     * @param refreshType 0 = 下拉刷新，1 = 上拉加载更多
     */
    private void initdata(int refreshType) {
        // order is always 1, so both modes request comments older than since_id.
        int order = 1;  //从哪个评论开始获取，0=获取最新。1=获取比since_id较旧的评论
        // A since_id of 0 is used for a refresh and for load-more on an empty list.
        long since_id = 0;
        if (refreshType != 0) {
            if (mAdapter.getCount() > 0) {
                // For load-more, the last comment's insert time becomes the cursor; with 20
                // comments loaded, item 19's time is sent.
                int po = mAdapter.getCount() - 1;
                StickDetailResponseModel.StickDetailComment st = (StickDetailResponseModel.StickDetailComment) mAdapter.getItem(po);
                since_id = st.getInserttime();
            }
        }
        // Without a topic id no request is made, so neither refresh indicator is finished by a
        // response.
        if (!TextUtils.isEmpty(mStickId)) {
            ChatDataManager.getinstance().getStickDetail(mStickId, order, since_id, Constant.Config.LIST_ROWS,refreshType);
        }
    }

    private void initview() {

        initheadview();

        lyInput = (LinearLayout) findViewById(R.id.lly_comment_input);
        lyBottom = (LinearLayout) findViewById(R.id.rl_mycomment);
        actors = (RelativeLayout) findViewById(R.id.rl_actor_person);
        rlComment = (RelativeLayout) findViewById(R.id.comment_rl);
        tvCommontnum = (TextView) findViewById(R.id.tv_comments_number);//回复
        tvReadNum = (TextView) findViewById(R.id.tv_comments_number2);  // 阅读数量
        mEmptyView = (EmptyView) findViewById(R.id.commont_emptyview);
	    //点击写评论
        tvWrite = (TextView) findViewById(R.id.tv_mycomment);
        etCommentInput = (EditText) findViewById(R.id.et_comment_input);
        Button btnCommentSend = (Button) findViewById(R.id.btn_comment_send);


        tvWrite.setOnClickListener(this);
        actors.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        btnCommentSend.setOnClickListener(this);

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);   //刷新
        listView = (PullableListView) findViewById(R.id.content_view);      //列表

        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                initdata(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                initdata(1);
            }
        });

        listView.setOnTouchListener(touchListener);

        mAdapter = new NoticeDetailAdapter(this);

        // On older platform versions a header view must be added before setAdapter, or ListView
        // throws.
        listView.addHeaderView(mHeadview);
        listView.setAdapter(mAdapter);
        mEmptyView.addExtraView(ptrl);
        mEmptyView.setRetryListener(mContext,"initdata");


    }

    private void initheadview() {

        mHeadview = getLayoutInflater().inflate(R.layout.activity_conversation_detail_head, null);

        circleView = mHeadview.findViewById(R.id.circle_image_head_commen);
        tvUserName = (TextView) mHeadview.findViewById(R.id.tv_user_name);
        tvTime = (TextView) mHeadview.findViewById(R.id.tv_time);
        tvTitle = (TextView)mHeadview.findViewById(R.id.tv_title);
    }

    @SuppressLint("DefaultLocale")
    private void updataview(StickDetailResponseModel detailResoponsemodel, int refreshtype) {

        // Comments and the author uid come from the detailResoponse field while the counts come
        // from the parameter; every caller assigns the field to the same object first. An empty
        // comment page leaves the adapter untouched, and refreshtype tells the adapter whether
        // this is a refresh or load-more.
        if (detailResoponse.getComment().size() > 0) {
            mAdapter.setdata(detailResoponse.getComment(), refreshtype);
        }

        dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(detailResoponse.getUid()));

        UserInfoManager.getInstance().displayFaceImage(circleView,String.valueOf(detailResoponse.getUid()));

        if (dbMember != null) {
            tvUserName.setText(dbMember.getUsername());
            tvUserName.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(String.format("#%s#", detailResoponse.getTitle()));
        tvTime.setText(TimeUtil.getCompleteTime(detailResoponse.getInsert_time()));
        tvCommontnum.setText(String.format("%d",detailResoponsemodel.getComment_num()));
        // The read count shown is the size of the actor detail list.
        tvReadNum.setText(String.format("%d",detailResoponsemodel.getActor_detail().size()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_rl:
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    listView.setSelection(0);
                }
                break;
            case R.id.rl_actor_person:
                // The participant list needs loaded detail data, so clicks before the first
                // response are ignored.
                if (detailResoponse == null) {
                    break;
                }
                // isOutGroup is false while group is still null, so actions are allowed until a
                // response shows the user has left.
                if (!isOutGroup()) {
                    Intent intent = new Intent(this, AcceptMessageActivity.class);
                    intent.putExtra("TYPE", 51);
                    intent.putStringArrayListExtra("ACTOR_PERSON", (ArrayList) detailResoponse.getActor_detail());
                    startActivity(intent);
                } else {
                    IMTools.showToast(group,mContext);
                }
                break;
            case R.id.tv_mycomment:
                if (!isOutGroup()) {
                    lyBottom.setVisibility(View.GONE);
                    lyInput.setVisibility(View.VISIBLE);
                    SystemUtils.showKeyBoard(etCommentInput);
                } else {
                    IMTools.showToast(group,mContext);
                }
                break;
            case R.id.btn_comment_send:

                if (!isOutGroup()) {
                    if (isCommentInFoNotNull()) {
                        // Sends the comment, then collapses the input bar after a short delay and
                        // clears the field.
                        doContent(etCommentInput.getText().toString());

                        resetBottom();

                        etCommentInput.setText("");
                    } else {
                        ToastView.toast(this, "请输入评论内容", "s");
                    }
                } else {
                    IMTools.showToast(group,mContext);
                }
                break;
        }
    }

    public void showPopupWin(int id) {
        EmojiPopupWin pop =  new EmojiPopupWin(this);
        pop.showPopupWindow(id,tvWrite);
    }

    /**
     * Also subscribed to "oa.report.detail.comment", so a posted string is sent as a comment for
     * this topic. The text is kept in commonText so freshComment can record it once the server
     * confirms.
     */
    @Subscriber(tag = "oa.report.detail.comment")
    private void doContent(String content) {
        ChatDataManager.getinstance().addStickComment(mStickId, 0,content);
        commonText = content;
    }

    /**
     * ConversationCreateActivity subscribes to the same tag, so each registered instance reacts to
     * one result.
     */
    @Subscriber(tag = "oa.report.detail.comment.fresh")
    private void freshComment(int code) {
        Log.d(" ", "freshComment: " + code);
        if (code > 0) {
            // A positive code reloads the first page so the new comment appears, then records the
            // reply on the member record for the topic's group.
            initdata(0);
            Topic topic = Topic.topicReply(detailResoponse.getTitle(),mStickId,commonText);
            String gid = detailResoponse.getGroup_id();
            if (null != gid) {
                DBMemberModel memberModel = DBMemberModel.getInstance();
                final DBBaseMember basememberInfo = memberModel.getBaseMemberInfo(gid);
                basememberInfo.replyTopic(topic);
            }
        }
    }

    /**
     * 话题详情数据返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_down_sucess")
    public void setData(ServiceEvents<StickDetailResponseModel> response) {
        log.i("setData      :" + response);
        if (response.getContainer() != null) {
            mEmptyView.hide();

            // group is only replaced when the response names a group; otherwise the previous value
            // stays.
            if (response.getContainer().getGroup_id() != null) {
                group = DBGroupModel.getInstance().getInfo(response.getContainer().getGroup_id());
            }
            // The refresh indicator is finished in both cases. A null container also switches the
            // empty view.
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            detailResoponse = response.getContainer();
            // Data from a refresh is always passed as type 0.
            updataview(detailResoponse,0);
        } else {
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            mEmptyView.showMessage("没有更多数据了~", R.drawable.toptopic);
        }

    }

    /**
     * 上拉显示更多
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_more_sucess")
    public void setMoreData(ServiceEvents<StickDetailResponseModel> response) {
        log.i("setMoreData      :" + response);
        if (response.getContainer() != null) {

            // The load-more page replaces detailResoponse, so later reads of title and group id
            // come from this page.
            detailResoponse = response.getContainer();

            // An empty page ends load-more with a toast and returns early, so the list is not
            // redrawn.
            if (response.getContainer().getComment().isEmpty()) {
                ToastView.toast(this, "没有更多数据了~");
                ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                return;
            } else {
                updataview(detailResoponse, 1);
            }
        } else {
            // With no data returned, the empty view is shown only if the list has nothing loaded
            // yet.
            if (mAdapter.getCount() > 0) {
                mEmptyView.hide();
            } else
                mEmptyView.showMessage("没有更多数据了~", R.drawable.toptopic);
        }
        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);

    }

    private boolean isOutGroup() {
        return group != null &&  !group.isNormal();
    }

    @Subscriber(tag = "topic_detail_error")
    private void showError(Integer integer) {
        // The error code is shown as raw text. Both indicators are finished because it is not
        // known which request failed.
        DataManager.toast("" + integer);
        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        mEmptyView.updateTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isCommentInFoNotNull() {
        // Both checks amount to "not empty"; text of only spaces still counts as a comment.
        return !etCommentInput.getText().toString().equals("") && etCommentInput.getText().length() > 0;
    }

    private void resetBottom() {
        // Waits 100 ms before hiding the keyboard and swapping the input bar back to the write
        // prompt.
        etCommentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.hideSoftInput(etCommentInput);
                lyInput.setVisibility(View.GONE);
                lyBottom.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    log.e("按下状态");
                    // Touching the list while the keyboard is up collapses the input bar.
                    if (SystemUtils.isKeyBoardShow(ConversationDetailActivity.this)) {
                        resetBottom();
                    }

                    break;
                case MotionEvent.ACTION_SCROLL:
                    log.e("滑动状态");
                    break;
            }
            // Returning false leaves the touch to the list, so scrolling and pull-to-refresh still
            // work.
            return false;
        }
    };
}
