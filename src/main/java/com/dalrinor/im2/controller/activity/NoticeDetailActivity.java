/*
 * Shows one notice, with a header (sender, time, content, confirmation state) above a
 * pull-to-refresh comment list. onCreate binds views, builds the header and list listeners, then
 * calls loadDetail(0), whose callback leads back to bindDetail to fill the header and counts.
 * Comments go out through addComment and confirmation through confirmNotice, each answered by a
 * result listener holding this screen. replyNotice and sendConfirmMessage post the matching notice
 * message to the group conversation.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.StickCommentAdapter;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.http.response.NoticeDetailResponse;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil2;

/**
 * 通知详情界面
 */
public class NoticeDetailActivity extends BasicBarActivity {
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;
    LinearLayout lyComment;//我要评论布局
    LinearLayout lyInput;//回复框布局
    EmojiconEditText etInput;//输入框
    Button btnSend;//发送按钮
    TextView tvSendKnow;

    private RelativeLayout rlKnowResult;
    private UserIconImageView ivSender;
    private TextView tvTime;
    TextView tvUserName;

    private TextView tvContent;
    private TextView tvKnowResult;

    TextView tvCommentNum;//评论总数
    TextView tvActorNum;//确认的人数
    TextView tvWrite;//写评论
    RelativeLayout rlPerson;//确认知晓的人
    StickCommentAdapter adapter;//comment的适配器
    List<StickComment> comments = new ArrayList<>();//评论列表
    /**
     * Read by replyNotice, sendConfirmMessage and onClickActorPerson for the content, group id and
     * confirmation lists.
     */
    NoticeDetailResponse response;//接口返回值
    String senderUid = null;//发送人的id
    private String stickId;

    /**
     * Both listeners are built at field initialisation and hold this screen; the click listener
     * goes on the confirm button in createHeaderView.
     */
    private View.OnTouchListener touchListener = new NoticeDetailTouchListener(this);

    private View.OnClickListener clickListener = new NoticeConfirmClickListener(this);

    /**
     * 我写评论
     */
    void onClickWriteTv() {
        // Swaps the comment bar for the input row and raises the keyboard; showCommentInput
        // reverses this.
        lyInput.setVisibility(View.VISIBLE);
        lyComment.setVisibility(View.GONE);
        IMKeyboardUtil.showSoftKeyboard(etInput);
    }

    void toActorView() {

    }

    /**
     * Passes the unconfirmed and confirmed lists of the last loaded response, cast to raw
     * ArrayList.
     */
    void onClickActorPerson() {
        //跳转到确认通知列表
        AcceptMessageActivity.startForNotice(this, (ArrayList) response.getNotice_unconfirmed(), (ArrayList) response.getNotice_confirmed());
    }

    final void showCommentInput() {
        lyInput.setVisibility(View.GONE);
        lyComment.setVisibility(View.VISIBLE);
        IMKeyboardUtil.hideSoftKeyboardIfAttached((View) etInput);
    }

    private void initView() {
        // The header is added before setAdapter, an order that ListView required before API 19.
        listView.addHeaderView(createHeaderView());
        adapter = new StickCommentAdapter(this, comments);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(new NoticeDetailItemClickListener(this));
        ptrClassicFrameLayout.setPtrHandler(new NoticeDetailRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(new NoticeDetailLoadMoreListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // Binding must come before initView, which uses listView and ptrClassicFrameLayout set by
        // it.
        ButterKnife.bind(this);

        setTitle("通知详情");

        stickId = getIntent().getStringExtra("INTENT_STICK_ID");
        LogUtil2.logWarning(" topic id --> " + stickId);

        initView();
        loadDetail(0);
    }

    void onSendComment() {
        // Valid text is sent and the box cleared at once, without waiting for the server; empty
        // text only shows a toast.
        if (hasCommentText()) {
            addComment(etInput.getText().toString());
            etInput.setText("");
        } else {
            ToastUtils.showToast("请输入评论内容");
        }

    }

    void onSetListToFirst() {
        // ListView position 0 is the header, so this scrolls to the top; with no comments nothing
        // happens.
        if (adapter != null && adapter.getCount() > 0)
            listView.setSelection(0);
    }

    static void callLoadDetail(NoticeDetailActivity activity, long time) {
        activity.loadDetail(time);
    }

    static void callBindDetail(NoticeDetailActivity activity, NoticeDetailResponse notice) {
        activity.bindDetail(notice);
    }

    private void addComment(String comment) {
        // The comment text is also handed to the result listener.
        IMChatManager.getInstance().addStickComment(stickId, comment, new NoticeCommentResultListener(this, comment));
    }

    final void confirmNotice() {
        // Loading is shown before the confirm request is made.
        showLoading();
        IMChatManager.getInstance().noticeConfirmed(stickId, new NoticeDetailResultListener(this));
    }

    private View createHeaderView() {
        View headView = View.inflate(this, R.layout.activity_notice_detail_head, null);
        ButterKnife.bind(headView);
        rlKnowResult = (RelativeLayout) ButterKnife.findById(headView, R.id.rl_know_result);
        ivSender = (UserIconImageView) headView.findViewById(R.id.round_image_view_send);
        tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        tvTime = (TextView) headView.findViewById(R.id.tv_time);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        tvKnowResult = (TextView) headView.findViewById(R.id.tv_know_result);
        tvSendKnow = (TextView) headView.findViewById(R.id.notice_tv_send_know);
        tvSendKnow.setText("确认知晓");
        tvSendKnow.setOnClickListener(clickListener);
        ivSender.setOnClickListener(new NoticeDetailClickListener(this));
        return headView;
    }

    private boolean hasCommentText() {
        // True only when the input holds at least one character.
        return !(etInput.getText().toString().equals("") || etInput.getText().length() <= 0);
    }

    final void replyNotice(String comment) {
        // Nothing is sent until a detail response exists; the reply carries the stick id, the
        // notice content and the comment, and goes to the notice's group.
        if (response != null) {
            ChatMessage message = ChatMessage.toNoticeChat(Notice.replyNotice(stickId, response.getContent(), comment), response.getGroup_id());
            IMChatManager.getInstance().sendMessage(message);
        }
    }

    final void sendConfirmMessage() {
        // Builds a confirm notice from the stick id and the response content and posts it to the
        // group conversation.
        ChatMessage message = ChatMessage.toNoticeChat(Notice.confirmNotice(stickId, response.getContent()), response.getGroup_id());
        IMChatManager.getInstance().sendMessage(message);
    }


    public static void start(Context context, String stickId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("INTENT_STICK_ID", stickId);
        context.startActivity(intent);
    }

    void loadDetail(long time) {
        showLoading();
        // The same time value is stored in NoticeDetailCallback along with this screen; onCreate
        // passes 0 for the first load.
        IMChatManager.getInstance().getNoticeDetailResult(this.stickId, time, new NoticeDetailCallback(this, time));
    }

    @SuppressLint("DefaultLocale")
    void bindDetail(NoticeDetailResponse notice) {
        // The confirmed count is the size of the confirmed list; the comment count comes straight
        // from the response.
        tvActorNum.setText(String.format("%d", notice.getNotice_confirmed().size()));
        tvCommentNum.setText(String.format("%d", notice.getComment_num()));

        // A confirmed notice shows confirmedNum/totalNum (3 and 10 give "3/10") and hides the
        // confirm button; otherwise the result row is hidden and the button shown.
        if (notice.isConfirmed()) {
            rlKnowResult.setVisibility(View.VISIBLE);
            tvKnowResult.setText(notice.confirmedNum() + "/" + notice.totalNum());
            tvSendKnow.setVisibility(View.GONE);
        } else {
            rlKnowResult.setVisibility(View.GONE);
            tvSendKnow.setVisibility(View.VISIBLE);
        }
        tvContent.setText(notice.getContent());
        tvTime.setText(TimeUtils2.formatTime(notice.getInsert_time()));
        // The sender name arrives later through NoticeUserInfoListener, while the avatar is set
        // directly and the uid is kept as text in senderUid.
        UserHelper.getUserInfo2(notice.getUid(), new NoticeUserInfoListener(this));
        UserHelper.displayAvatar(ivSender, notice.getUid());
        senderUid = String.valueOf(notice.getUid());
    }

}
