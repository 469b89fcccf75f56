/*
 * Shows one vote and its comments for the stick id passed in the intent. onCreate registers with
 * EventBus, builds the header and list, and requests the detail through ChatDataManager. Results
 * come back as EventBus events on the main thread: setData and setMoreData store the response in
 * voteDetailBean and call updataview to fill the header and comments. Voting and commenting send
 * requests the same way, and their success events reload the detail and post a message to the
 * group through voteToIM. group, flag and commonText are shared between these handlers, and every
 * action is blocked with a toast once isOutGroup is true.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.chat.VoteCreateRequestModel;
import com.dalrinor.common.http.response.stick.VoteDetailResponse;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.adapter.VoteCommentsAdapter;
import com.dalrinor.im.adapter.VoteDetailContentAdapter;
import com.dalrinor.im.bean.Vote;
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
import com.dalrinor.utils.SystemUtils;
import com.dalrinor.view.EmojiPopupWin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 投票详情
 */
public class VoteDetailActivity extends BaseActionBarActivity {
    private RelativeLayout voteMen;//参与的人
    private TextView tvVoteDate;//投票的时间
    private TextView tvVoteTitle;//投票者姓名
    private TextView tvVoteStatus;//投票状态 如：( 已结束 )
    private EditText etCommentInput;//评论输入框
    private TextView tvVoteTotalNum;//投票总数
    private TextView tvVoteName;

    private TextView tvBottomnum1;// 评论人数
    private TextView tvBottomnum2;//参与的人数
    private TextView tvVoteTarget;//投票的主题 如：(投票活动名称)
    private VoteDetailContentAdapter voteDetailContentAdapter;
    private VoteDetailResponse voteDetailBean;
    private TextView tvVoteEndTime;//投票结束的时间
    private Button btnVoteOK;//投票按钮
    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private LinearLayout lyInput;
    private LinearLayout rlBottom;
    private VoteCommentsAdapter voteCommentsAdapter;
    private EmptyView mEmptyView;
    private ListView voteDetaillistView;//投票的主要内容
    private ImageView ivBottomtag2;
    private RelativeLayout rlVoteComment;//评论
    private TextView tvVoteNo;
    private TextView tvVoteTips;//投票提示内容 如：多选，最多选2项
    private LinearLayout llVoteYes;
    private TextView tvWrite;//评论
    private View mHeadview;
    private Context mContext;
    private String mStickId;
    /**
     * Recomputed by updataview from each response. It picks whether the header shows the vote
     * button (0) or the vote total (1), and it is passed to the content adapter.
     */
    private int flag = 0; // 0 显示投票按钮  1 显示投票总数
    /**
     * Stays null until a detail response carries a group id; while null, isOutGroup returns false
     * and every action is allowed.
     */
    private DBGroup group = null;

    /**
     * Keeps the text of the last sent comment so freshComment can build the group reply message
     * once the server confirms.
     */
    private String commonText = "";

    private View circleView; // 头像
    private Context context;
    private DBMember dbMember;
    /**
     * On touch down on the comment list, collapses the input row if the keyboard is open;
     * returning false lets the list still scroll and take clicks.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    log.e("\u6309\u4e0b\u72b6\u6001");
                    if (SystemUtils.isKeyBoardShow(VoteDetailActivity.this)) {
                        resetBottom();
                    }
                    break;

                case MotionEvent.ACTION_SCROLL:
                    log.e("\u6ed1\u52a8\u72b6\u6001");
                    break;
            }

            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        this.context = this;
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setBackText("\u8fd4\u56de").setText("\u6295\u7968\u8be6\u60c5");

        // Registration comes before initData so the result events reach setData and the other
        // subscribers; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        // The id used by every request here (detail, comment, vote); if the extra is missing it is
        // null and sendAddVote sends nothing.
        mStickId = getIntent().getStringExtra("stick_id");
        log.w(" voteId ---> " + mStickId);
        // initView builds the header widgets that setVoteDetailData and updataview use, so it must
        // run first.
        initView();
        initData(0);
        setVoteDetailData();
    }

    /**
     * isSwipToLoad 0 asks from the start with lasttime 0; nonzero pages on from the insert_time of
     * the last comment shown, e.g. with 20 comments it reads item 19. With no comments yet,
     * lasttime stays 0 even when loading more. The flag is passed on to getStickDetail unchanged.
     */
    private void initData(int isSwipToLoad) {
        int type = 3;
        long lasttime = 0;
        // 加载更多时 将时间戳指向 最后一条评论
        if (isSwipToLoad != 0 && voteCommentsAdapter.getCount() > 0) {
            int po = voteCommentsAdapter.getCount() - 1;
            VoteDetailResponse.VoteComment comment = (VoteDetailResponse.VoteComment) voteCommentsAdapter.getItem(po);
            lasttime = comment.getInsert_time();
        }
        ChatDataManager.getinstance().getStickDetail(mStickId, type, lasttime, Constant.Config.LIST_ROWS, isSwipToLoad);

    }


    private void setVoteDetailData() {
        // Built with flag still 0; updataview later passes the real flag and data through setdata.
        voteDetailContentAdapter = new VoteDetailContentAdapter(this, flag);
        voteDetaillistView.setAdapter(voteDetailContentAdapter);
    }

    private void initHead() {
    }

    /**
     * 所在群是否已不可用
     *
     * @return
     */
    private boolean isOutGroup() {
        // True only when the group is known and not normal; each action handler checks this and
        // shows IMTools.showToast instead of acting.
        return group != null && !group.isNormal();
    }

    private void initView() {
        // The header must be inflated first because listView.addHeaderView below needs mHeadview.
        initheadview();
        lyInput = (LinearLayout) findViewById(R.id.lly_comment_input);
        rlBottom = (LinearLayout) findViewById(R.id.rl_mycomment);

        voteMen = (RelativeLayout) findViewById(R.id.rl_vote_person);
        rlVoteComment = (RelativeLayout) findViewById(R.id.rl_comment_vote_detail);
        tvWrite = (TextView) findViewById(R.id.tv_mycomment);
        etCommentInput = (EditText) findViewById(R.id.et_comment_input);
        Button btnCommentSend = (Button) findViewById(R.id.btn_comment_send);


        // Swaps the bottom bar for the input row and opens the keyboard on the comment field.
        tvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOutGroup()) {
                    rlBottom.setVisibility(View.GONE);
                    lyInput.setVisibility(View.VISIBLE);
                    SystemUtils.showKeyBoard(etCommentInput);
                } else {
                    IMTools.showToast(group, context);
                }
            }
        });

        btnCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOutGroup()) {
                    // Empty text is refused with a toast; the text is read and sent by doContent
                    // before the field is cleared.
                    if (isCommentInFoNotNull()) {
                        doContent(etCommentInput.getText().toString());
                        resetBottom();
                        etCommentInput.setText("");
                    } else {
                        ToastView.toast(VoteDetailActivity.this, "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9", "s");
                    }
                } else {
                    IMTools.showToast(group, context);
                }

            }
        });

        // Position 0 is the header view, so this scrolls back to the vote; it does nothing before
        // a response with comments has arrived.
        rlVoteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOutGroup()) {
                    if (voteDetailBean != null && voteDetailBean.getComment() != null) {
                        listView.setSelection(0);
                    }
                } else {
                    IMTools.showToast(group, context);
                }

            }
        });

        // Opens AcceptMessageActivity with TYPE 34 and the participant ids as an integer list
        // extra; ignored until the first detail response is stored.
        voteMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voteDetailBean == null) {
                    return;
                }
                if (!isOutGroup()) {
                    Intent intent = new Intent(VoteDetailActivity.this, AcceptMessageActivity.class);

                    intent.putExtra("TYPE", 34);
                    intent.putIntegerArrayListExtra("VOTE_PERSON", (ArrayList<Integer>) voteDetailBean.getActor_detail());
                    startActivity(intent);

                } else {
                    IMTools.showToast(group, context);
                }


            }
        });
        tvBottomnum1 = (TextView) findViewById(R.id.tv_comments_number);
        tvBottomnum2 = (TextView) findViewById(R.id.tv_comments_number2);
        mEmptyView = (EmptyView) findViewById(R.id.commont_emptyview);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        // Both callbacks finish the indicator at once with 0 rather than waiting for the response;
        // setData and setMoreData also call the finish methods.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新
                initData(0);
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                initData(1);
                ptrl.loadmoreFinish(0);
            }
        });

        voteCommentsAdapter = new VoteCommentsAdapter(this);

        // ListView requires header views to be added before setAdapter on older Android releases,
        // so this order matters.
        listView.addHeaderView(mHeadview);
        listView.setAdapter(voteCommentsAdapter);
        listView.setOnTouchListener(touchListener);
        mEmptyView.addExtraView(ptrl);
        // Registers this activity with the method name "initData" and argument 0, the same
        // arguments as a fresh load.
        mEmptyView.setRetryListener(this, "initData", 0);

    }

    private void resetBottom() {
        // Runs 100 ms later on the input field: hides the keyboard, then swaps the input row back
        // for the bottom bar.
        etCommentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.hideSoftInput(etCommentInput);
                lyInput.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
            }
        }, 100);

    }

    private boolean isCommentInFoNotNull() {
        // Both checks reject only an empty string; text of only spaces counts as a comment.
        return !etCommentInput.getText().toString().equals("") && etCommentInput.getText().length() > 0;
    }

    @SuppressLint("InflateParams")
    private void initheadview() {
        // Inflated with no parent, hence the lint suppression; all header widgets below are looked
        // up in mHeadview, not in the activity layout.
        mHeadview = getLayoutInflater().inflate(R.layout.vote_detail_head_view_layout, null);
        circleView = mHeadview.findViewById(R.id.circle_image_head_commen);

        voteDetaillistView = (ListView) mHeadview.findViewById(R.id.lv_vote_content);
        llVoteYes = (LinearLayout) mHeadview.findViewById(R.id.ll_vote_ok);
        tvVoteTips = (TextView) mHeadview.findViewById(R.id.tv_vote_select_tips);
        tvVoteEndTime = (TextView) mHeadview.findViewById(R.id.tv_vote_endtime);
        tvVoteTitle = (TextView) mHeadview.findViewById(R.id.tv_vote_title);
        tvVoteDate = (TextView) mHeadview.findViewById(R.id.tv_vote_date);
        tvVoteName = (TextView) mHeadview.findViewById(R.id.tv_vote_name);
        tvVoteStatus = (TextView) mHeadview.findViewById(R.id.tv_vote_status);
        tvVoteTarget = (TextView) mHeadview.findViewById(R.id.tv_vote_target);
        tvVoteTotalNum = (TextView) mHeadview.findViewById(R.id.tv_vote_totalnum);
        tvVoteNo = (TextView) mHeadview.findViewById(R.id.tv_vote_no);
        btnVoteOK = (Button) mHeadview.findViewById(R.id.btn_vote_ok);
    }

    @SuppressLint("DefaultLocale")
    private void updataview(VoteDetailResponse voteDetailBean, int refreshtype) {
        if (voteDetailBean.getComment().size() > 0) {
            voteCommentsAdapter.setData(voteDetailBean.getComment(), refreshtype);

        }
        // flag is 0 only when vote_option is empty and status is 0 or 1. For example, status 1
        // with options [2] gives 1, and status 2 with no options gives 1.
        if (voteDetailBean.getVote_option().size() == 0 && (voteDetailBean.getVote_status() == 0 || voteDetailBean.getVote_status() == 1)) {
            flag = 0;
        } else {
            flag = 1;
        }
        initHead();
        voteDetailContentAdapter.setdata(voteDetailBean, flag);
        // The poster is looked up by uid to draw the avatar and name in the header.
        DBMember dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(voteDetailBean.getUid()));
        UserInfoManager.getInstance().displayFaceImage(circleView, dbMember);
        tvVoteTitle.setText(dbMember.getUsername());
        tvVoteName.setVisibility(View.GONE);

        tvVoteDate.setText(TimeUtil.getCompleteTime(voteDetailBean.getInsert_time()));
        StringBuilder selecttipstr = new StringBuilder();
        // A max_selected of 0 or 1 uses the single-choice tip; otherwise the multi-choice tip is
        // used with the count appended, e.g. 3 for a max of 3.
        if (voteDetailBean.getContent().getMax_selected() <= 1) {
            selecttipstr.append("\u5355\u9009");
        } else {
            selecttipstr.append("\u591a\u9009\uff0c").append("\u6700\u591a\u53ef\u9009").append(voteDetailBean.getContent().getMax_selected()).append("\u9879");
        }
        tvVoteTips.setText(selecttipstr);
        // Shown only when an end time is set; otherwise the field keeps whatever text it had.
        if (voteDetailBean.getContent().getEnd_time() > 0) {
            String endtimestr = TimeUtil.getCompleteTime(voteDetailBean.getContent().getEnd_time());
            tvVoteEndTime.setText(String.format("\u622a\u6b62\u65f6\u95f4\uff1a%s", endtimestr));
        }
        int status = voteDetailBean.getVote_status();
        // Statuses 0 and 1 use flat_light_red and 2 uses holo_blue; any other value leaves the
        // status text unchanged.
        if (status == 0) {
            tvVoteStatus.setText("\u672a\u5f00\u59cb");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.flat_light_red));
        } else if (status == 1) {
            tvVoteStatus.setText("\u8fdb\u884c\u4e2d");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.flat_light_red));
        } else if (status == 2) {
            tvVoteStatus.setText("\u5df2\u7ed3\u675f");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.holo_blue));
        }
        tvVoteTarget.setText(voteDetailBean.getTitle());
        if (flag == 0) {
            tvVoteTotalNum.setVisibility(View.GONE);
            btnVoteOK.setVisibility(View.VISIBLE);
        } else {
            tvVoteTotalNum.setVisibility(View.VISIBLE);
            tvVoteTotalNum.setText(String.format("\u603b\u5171\uff1a%d\u7968", voteDetailBean.getVote_total()));
            btnVoteOK.setVisibility(View.GONE);
        }
        // Reattached on every update, replacing the previous listener, so it always calls
        // sendAddVote for the current detail.
        btnVoteOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOutGroup()) {
                    sendAddVote();
                } else {
                    IMTools.showToast(group, context);
                }

            }
        });
        tvBottomnum1.setText(String.valueOf(voteDetailBean.getComment_num()));
        // The participant count is the size of actor_detail, or an empty string when that list is
        // null.
        tvBottomnum2.setText(String.valueOf(voteDetailBean.getActor_detail() != null ? voteDetailBean.getActor_detail().size() : ""));
    }

    /**
     * The chosen options are the keys of the adapter's selected map, and max_selected is set to
     * how many were chosen. For example, keys 0 and 2 give options [0,2] in HashMap order and
     * max_selected 2. The anonymous value is copied from the content the adapter holds.
     */
    private void sendAddVote() {
        List<Integer> selectlist = new ArrayList<>();
        HashMap<Integer, String> selectMap = voteDetailContentAdapter.getSelectedMap();
        if (selectMap != null && selectMap.size() > 0) {
            for (Map.Entry<Integer, String> entry : selectMap.entrySet()) {
                selectlist.add(entry.getKey());
            }
        } else {
            DataManager.toast("\u8bf7\u9009\u62e9\u9009\u9879");
        }
        int typenum = selectMap.size();
        int anonymousnum = voteDetailContentAdapter.getDataVoteDetailBean().getContent().getAnonymouse();
        String typestr = String.valueOf(typenum);
        String anonymousstr = String.valueOf(anonymousnum);
        log.e("select_list : " + selectlist);
        // Nothing is sent when no option is chosen or the stick id is null; the result arrives as
        // the send_vote_sucess event.
        if (selectlist != null && selectlist.size() > 0) {
            VoteCreateRequestModel requestModel = new VoteCreateRequestModel();
            VoteCreateRequestModel.VoteSendBean voteSendBean = requestModel.new VoteSendBean();
            voteSendBean.setAnonymous(anonymousnum);
            voteSendBean.setMax_selected(typenum);
            voteSendBean.setOptions(selectlist);
            if (mStickId != null && voteSendBean != null) {
                ChatDataManager.getinstance().sendUserVote(mStickId, voteSendBean);
            }
        }


    }

    /**
     * Handles a fresh detail load: refreshes group from the response's group id, hides the empty
     * view, stores the bean and redraws with refreshtype 0. A null container shows the empty-view
     * message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_down_sucess")
    public void setData(ServiceEvents<VoteDetailResponse> response) {
        log.i("setData      :" + response);
        if (response.getContainer() != null) {
            if (response.getContainer().getGroup_id() != null) {
                group = DBGroupModel.getInstance().getInfo(response.getContainer().getGroup_id());
            }
            mEmptyView.hide();
            ptrl.refreshFinish(0);
            voteDetailBean = response.getContainer();
            updataview(voteDetailBean, 0);
        } else {
            mEmptyView.showMessage("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86~", R.drawable.vote_group);
        }

    }

    /**
     * A response with no comments only toasts and returns before loadmoreFinish, so the indicator
     * relies on onLoadMore having finished it already.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_more_sucess")
    public void setMoreData(ServiceEvents<VoteDetailResponse> response) {
        log.i("setMoreData      :" + response);
        if (response.getContainer() != null) {

            if (response.getContainer().getComment().isEmpty()) {
                ToastView.toast(this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86~");
                return;
            }
            voteDetailBean = response.getContainer();
            updataview(voteDetailBean, 1);
        } else {
            // With comments already listed, only a toast is shown; otherwise the empty-view
            // message covers the list.
            if (voteCommentsAdapter.getCount() > 0) {
                mEmptyView.hide();
                ToastView.toast(this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86~");
            } else {
                mEmptyView.showMessage("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86~", R.drawable.vote_group);
            }
        }
        ptrl.loadmoreFinish(0);
    }

    /**
     * After a vote is accepted, reloads from the start and posts a handVote message to the group.
     * It uses the title and group id of the bean stored before the reload.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "send_vote_sucess")
    public void refreshData(ServiceEvents<VoteDetailResponse> response) {
        log.i("refreshData      :" + response);
        if (response != null) {
            initData(0);
            Vote vote = Vote.handVote(voteDetailBean.getTitle(), mStickId);
            String gid = voteDetailBean.getGroup_id();
            log.e("gid  : " + gid);
            voteToIM(gid, vote);

        }
    }

    /**
     * Shows the error code as a toast and refreshes the empty view's tips; showError below does
     * the same for detail-load errors.
     */
    @Subscriber(tag = "add_vote_error")
    private void showSendVoteError(Integer code) {
        DataManager.toast("" + code);
        mEmptyView.updateTips();
    }

    @Subscriber(tag = "topic_detail_error")
    private void showError(Integer code) {
        DataManager.toast("" + code);
        mEmptyView.updateTips();
    }

    public void showPopupWin(int i) {

        // The emoji popup is anchored to the write-comment view, with i passed through to
        // showPopupWindow.
        EmojiPopupWin pop = new EmojiPopupWin(this);
        pop.showPopupWindow(i, tvWrite);
    }

    private void doContent(String content) {
        // Sends the comment with 0 as the second argument and keeps its text for freshComment.
        ChatDataManager.getinstance().addStickComment(mStickId, 0, content);
        this.commonText = content;
    }

    @Subscriber(tag = "oa.report.detail.comment.fresh")
    private void freshComment(int code) {
        Log.d(" ", "freshComment: " + code);
        // Only a positive code reloads the detail and posts a reply message built from the title,
        // the stored comment text and the stick id.
        if (code > 0) {//返回正数 刷新数据
            initData(0);
            Vote vote = Vote.replyVote(voteDetailBean.getTitle(), commonText, mStickId);
            log.e("vote : " + vote);
            String gid = voteDetailBean.getGroup_id();
            voteToIM(gid, vote);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    private void voteToIM(String gid, Vote vote) {

        DBBaseMember dbBaseMember = null;
        // With a null group id nothing is posted; otherwise the group's base member record posts
        // the vote message.
        if (gid != null) {
            dbBaseMember = DBMemberModel.getInstance().getBaseMemberInfo(gid);
            dbBaseMember.replyVote(vote);
        }

    }


}
