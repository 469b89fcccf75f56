/*
 * Shows one vote, identified by a stick id, with its options, status and comments, and lets the
 * user vote, comment and open the participant list. onCreate reads the id from the intent and
 * builds a list header that holds the vote views and the option list. It then calls loadVoteDetail
 * with request id 0, and bindVoteDetail, also reachable through access$7600, later fills the
 * header. bindVoteDetail also sets VoteState, which is passed to the option adapter along with the
 * detail. The bottom bar switches between a summary row (lyComment) and an input row (lyInput).
 * Votes, comments and shares go out through IMChatManager, and small listener classes call back
 * into this activity.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.StickCommentAdapter;
import com.dalrinor.im2.controller.adapter.VoteOptionAdapter;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.bean.Vote;
import com.dalrinor.im2.model.bean.VoteSendBean;
import com.dalrinor.im2.model.http.response.VoteDetailResponse;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmojiconEditText;
import com.telnozo.view.MessageListview;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteDetailActivity extends BasicBarActivity {

    /**
     * Views from the activity layout, assigned by VoteDetailActivity_ViewBinding once
     * ButterKnife.bind runs in onCreate, and set back to null by its unbind.
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;

    ListView listView;

    LinearLayout lyComment;

    LinearLayout lyInput;

    EmojiconEditText etInput;

    Button btnSend;

    TextView tvCommentNum;

    TextView tvActorNum;

    TextView tvWrite;

    /**
     * listView 的 header 的内容
     */


    /**
     * 投票选项列表
     */
    private MessageListview voteContentListView;

    /**
     * 投票主题
     */
    private TextView tvVoteTarget;

    /**
     * 投票成员类型 (单选/多选)
     */
    private TextView tvVoteSelectTips;

    /**
     * 参与投票总人数
     */
    private TextView tvVoteTotalNum;

    /**
     * 投票发布时间
     */
    private TextView tvVoteDate;

    /**
     * 投票结束时间
     */
    private TextView tvVoteEndTime;

    /**
     * 投票标题
     */
    TextView tvVoteTitle;

    /**
     * 发布投票人头像
     */
    private UserIconImageView sendUserIcon;

    /**
     * 投票状态 0未开始 1进行中 2已结束
     */
    private TextView tvVoteStatus;

    /**
     * 投票确定按钮
     */
    private Button btnVoteOk;

    /**
     * 投票确定按钮包裹layout
     */
    private LinearLayout llVoteOk;

    /**
     * 投票内容适配器
     */
    private VoteOptionAdapter optionAdapter;

    /**
     * Stores the topic id under "INTENT_STICK_ID", the same key that onCreate reads back into
     * stickId.
     */
    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("INTENT_STICK_ID", topicId);
        context.startActivity(intent);
    }

    private String stickId;

    /**
     * Id of the vote's publisher as a string, set in bindVoteDetail and null until the detail is
     * bound.
     */
    String      sendUserId;

    List<StickComment> comments = new ArrayList<StickComment>();   //评论列表
    StickCommentAdapter commentAdapter;

    /**
     * Read by onClickActor, shareVote and replyVote, so it must hold a response before any of them
     * runs.
     */
    VoteDetailResponse voteDetail;

    /**
     * 用户或者投票是否可以投票(0:可以投票,1:已经投票完成or投票已结束(无法投票))
     */
    private int VoteState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView and ButterKnife.bind must come before initView, which uses listView and
        // ptrClassicFrameLayout as filled by the binding.
        setContentView(R.layout.activity_vote_detail);

        ButterKnife.bind(this);

        setTitle("投票详情");

        // stickId has to be read before loadVoteDetail, which sends it with the request.
        stickId = getIntent().getStringExtra("INTENT_STICK_ID");

        LogUtil2.logWarning(" topic id --> " + stickId);

        initView();

        // The first load uses request id 0, and the same id is handed to the load listener.
        loadVoteDetail(0L);
    }

    private void initView() {

        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(createHeaderView());
        commentAdapter = new StickCommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
        listView.setOnTouchListener(commentTouchListener);

        // Must follow createHeaderView, which assigns voteContentListView.
        initOptionList();

        ptrClassicFrameLayout.setPtrHandler(new VoteDetailRefreshHandler(this));

        ptrClassicFrameLayout.setOnLoadMoreListener(new VoteDetailLoadMoreListener(this));

    }


    private void initOptionList() {
        // The adapter starts with VoteState 0 because no detail has loaded yet; bindVoteDetail
        // later passes the real state through setData.
        optionAdapter = new VoteOptionAdapter(this, VoteState);

        voteContentListView.setAdapter(optionAdapter);
    }

    /**
     * These header views are private fields that the activity's view binding does not cover, so
     * each one is looked up by id in the inflated header.
     */
    private View createHeaderView() {

        View headerView = View.inflate(this, R.layout.vote_detail_head_view_layout, null);

        ButterKnife.bind(headerView);

        voteContentListView = ButterKnife.findById(headerView, R.id.lv_vote_content);
        tvVoteTarget = ButterKnife.findById(headerView, R.id.tv_vote_target);
        tvVoteSelectTips = ButterKnife.findById(headerView, R.id.tv_vote_select_tips);
        tvVoteTotalNum = ButterKnife.findById(headerView, R.id.tv_vote_totalnum);
        tvVoteDate = ButterKnife.findById(headerView, R.id.tv_vote_date);
        tvVoteEndTime = ButterKnife.findById(headerView, R.id.tv_vote_endtime);
        tvVoteTitle = ButterKnife.findById(headerView, R.id.tv_vote_title);
        sendUserIcon = ButterKnife.findById(headerView, R.id.round_image_view_send);
        tvVoteStatus = ButterKnife.findById(headerView, R.id.tv_vote_status);

        btnVoteOk = ButterKnife.findById(headerView, R.id.btn_vote_ok);

        llVoteOk = ButterKnife.findById(headerView, R.id.ll_vote_ok);

        // voteClickListener is a field initializer, so it runs when the object is constructed and
        // is already set by the time onCreate calls this method.
        btnVoteOk.setOnClickListener(voteClickListener);

        sendUserIcon.setOnClickListener(new VoteDetailClickListener(this));

        return headerView;
    }



    /**
     * Created when the object is constructed, before onCreate, so initView can attach it to
     * listView.
     */
    private View.OnTouchListener commentTouchListener = new VoteDetailTouchListener(this);


    /**
     * 发送评论
     */
    void onSendComment() {
        // Only sends when the input has text; the box is cleared as soon as the request starts,
        // not when it succeeds.
        if (this.hasCommentText()) {

            addComment(etInput.getText().toString());

            etInput.setText("");
        } else {
            ToastUtils.showToast("请输入评论内容");
        }
    }


    void toActorView() {

    }

    /**
     * 转到参与人员界面
     */
    void onClickActor() {
        // The participant list is passed as a raw ArrayList, so voteDetail must already be set.
        AcceptMessageActivity.startForVote(this, (ArrayList) voteDetail.getActor_detail());
    }

    /**
     * 显示评论输入框
     */
    void onClickWriteTv() {
        // Swaps the summary row for the input row and raises the keyboard; showCommentPanel undoes
        // this.
        lyInput.setVisibility(View.VISIBLE);
        lyComment.setVisibility(View.GONE);
        IMKeyboardUtil.showSoftKeyboard(etInput);
    }

    /**
     * 如果已经有评论记录, 点击评论选项的时候, 直接返回到第一条
     */

    void onSetListToFirst() {
        // If no comments are loaded there is nothing to scroll, so it returns early.
        if (commentAdapter == null || commentAdapter.getCount() <= 0) {
            return;
        }
        // Position 0 is the header view, so the list jumps to the top of the vote header.
        listView.setSelection(0);
    }


    /**
     * Hides the input row, shows the summary row and closes the keyboard if etInput is still
     * attached.
     */
    final void showCommentPanel() {
        lyInput.setVisibility(View.GONE);
        lyComment.setVisibility(View.VISIBLE);
        IMKeyboardUtil.hideSoftKeyboardIfAttached(etInput);
    }

    /**
     * Fills the header and the counters from a loaded detail, then updates VoteState and the
     * option adapter; the lint suppression covers the %d formatting below.
     */
    @SuppressLint("DefaultLocale")
    void bindVoteDetail(VoteDetailResponse detail) {

        // The publisher's name arrives later through VoteUserNameListener, while the avatar is set
        // straight from the uid.
        UserHelper.getUserInfo2(detail.getUid(), new VoteUserNameListener(this));
        UserHelper.displayAvatar(sendUserIcon, detail.getUid());
        sendUserId = String.valueOf(detail.getUid());

        // Statuses 0 and 1 share the red colour and 2 uses blue; any other value leaves the
        // label's text and colour as they were.
        int voteStatus = detail.getVote_status();
        if (voteStatus == 0) {
            tvVoteStatus.setText("未开始");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.red_light));
        } else if (voteStatus == 1) {
            tvVoteStatus.setText("进行中");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.red_light));
        } else if (voteStatus == 2) {
            tvVoteStatus.setText("已结束");
            tvVoteStatus.setTextColor(getResources().getColor(R.color.holo_blue));
        }

        tvVoteDate.setText(TimeUtils2.formatMonthDay(detail.getInsert_time()));


        tvVoteTarget.setText(detail.getTitle());
        // For example, a vote_total of 12 gives "共12票".
        tvVoteTotalNum.setText("共" + detail.getVote_total() + "票");
        tvVoteEndTime.setText(String.format("截止时间：%s", TimeUtils2.formatMonthDay(detail.getContent().getEnd_time())));
        // 根据最大可选数量来判定是否是单选多选
        StringBuilder selecttype = new StringBuilder();
        // A max_selected of 1 or less reads as single choice; a max_selected of 3 gives
        // "多选，最多可选3项".
        if (detail.getContent().getMax_selected() <= 1) {
            selecttype.append("单选");
        } else {
            selecttype.append("多选，最多可选");
            selecttype.append(detail.getContent().getMax_selected());
            selecttype.append("项");
        }
        tvActorNum.setText(String.format("%d", detail.getActor_detail().size()));
        tvCommentNum.setText(String.format("%d", detail.getComment_num()));
        tvVoteSelectTips.setText(selecttype.toString());

        // canVoted sets VoteState: 0 shows the vote button and 1 hides it. The state then goes to
        // the option adapter along with the detail.
        if (detail.canVoted()) {
            VoteState = 0;//可以投票

            btnVoteOk.setVisibility(View.VISIBLE);

        } else {
            VoteState = 1;//不可以

            btnVoteOk.setVisibility(View.GONE);
        }
        optionAdapter.setData(detail, VoteState);
    }

    long lastTime = 0L;

    /**
     * 投票提交按钮点击监听
     */
    private View.OnClickListener voteClickListener = new VoteClickThrottleListener(this);

    /**
     * 向服务器提交投票内容。
     */
    final void sendVote() {

        // Sends the keys of the adapter's selected-options map as option ids, in map order. For
        // picks {2, 5} the bean carries options [2, 5] and a max_selected of 2, because that field
        // is set to the number of picks rather than the vote's limit.
        List<Integer> select_list = new ArrayList<>();

        HashMap<Integer, String> map = optionAdapter.getSelectedOptions();

        if (map != null && map.size() > 0) {
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                select_list.add(entry.getKey());
            }
        } else {
            ToastUtils.showToast("请选择选项");
        }

        int maxSelectedNum = map.size();
        // Anonymity defaults to 0 and is taken from the adapter's response only when both the
        // response and its content exist.
        int anonymous = 0;

        if (optionAdapter.getResponse() != null && optionAdapter.getResponse().getContent() != null) {
            anonymous = optionAdapter.getResponse().getContent().getAnonymouse();
        }
        LogUtil2.logError("select_list : " + select_list);
        // With nothing selected, no request is sent.
        if (select_list.size() > 0) {
            VoteSendBean sendBean = new VoteSendBean();
            sendBean.setAnonymous(anonymous);
            sendBean.setMax_selected(maxSelectedNum);
            sendBean.setOptions(select_list);

            IMChatManager.getInstance().sendVoted(stickId, sendBean, new VoteDetailResultListener(this));
        }
    }

    /**
     * 将投票发送到聊天群
     */
    final void shareVote() {
        // Builds a vote chat message from the title and stick id and sends it to the vote's group.
        ChatMessage message = ChatMessage.toVoteChat(Vote.handVote(voteDetail.getTitle(), stickId), voteDetail.getGroup_id());
        IMChatManager.getInstance().sendMessage(message);
    }


    /**
     * 将投票回复发送到聊天群
     */
    final void replyVote(String text) {
        // Same as shareVote, except the message also carries the reply text.
        ChatMessage message = ChatMessage.toVoteChat(Vote.replyVote(voteDetail.getTitle(), text, stickId), voteDetail.getGroup_id());
        IMChatManager.getInstance().sendMessage(message);
    }

    /**
     * 查询投票详细信息
     */
    void loadVoteDetail(long requestId) {
        // The loading indicator goes up here, and the listener built with the same request id
        // receives the result.
        showLoading();
        IMChatManager.getInstance().getVoteDetailResult(stickId, requestId, new VoteCommentLoadListener(this, requestId));
    }

    /**
     * 发表评论
     */
    private void addComment(String text) {
        // The comment text is also handed to the result listener, so it is still available once
        // the server responds.
        IMChatManager.getInstance().addStickComment(stickId, text, new VoteSubmitResultListener(this, text));
    }


    /**
     * 是否有评论内容
     */
    private boolean hasCommentText() {
        // True for any non-empty input, so text made only of spaces counts as a comment.
        return !etInput.getText().toString().equals("") && etInput.getText().length() > 0;
    }

    /**
     * Static forwarder that lets other classes in the package call loadVoteDetail with a given
     * request id.
     */
    static void access$7500(VoteDetailActivity activity, long requestId) {
        activity.loadVoteDetail(requestId);
    }

    /**
     * Static forwarder to bindVoteDetail.
     */
    static void access$7600(VoteDetailActivity activity, VoteDetailResponse detail) {
        activity.bindVoteDetail(detail);
    }
}
