/*
 * Shows one topic and its comments: the topic id comes from an intent extra, onCreate builds a
 * list with a header row for the poster and title, and loadTopicDetail asks IMChatManager for the
 * topic, passing a timestamp and a callback object. ButterKnife.bind(this) fills the view fields
 * through ConversationDetailActivity_ViewBinding, so those views exist only after setContentView
 * and bind have run. Helper listener classes in this package receive this activity and call its
 * package-private methods and the static forwarders at the end. Tapping the comment summary bar
 * and the input bar swaps between them and shows or hides the keyboard.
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

import app.log.LogUtil2;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.StickCommentAdapter;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.bean.Topic;
import com.dalrinor.im2.model.http.response.TopicDetailResponse;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class ConversationDetailActivity extends BasicBarActivity {
    PtrClassicFrameLayout ptrClassicFrameLayout;          //下拉操作
    ListView listView;                                 //显示listview
    LinearLayout lyComment;                     //评论view
    LinearLayout lyInput;                         //输入评论view
    EmojiconEditText etInput;                         //输入评论框
    Button btnSend;                                 //发送按钮
    TextView tvCommentNum;                          //评论数量
    TextView tvActorNum;                             //参与数量
    TextView tvWrite;                                //写评论

    private UserIconImageView senderIcon; //用户头像
    TextView tvUserName;//用户名称
    private TextView tvTime,//发布时间
            tvTitle;//话题标题

    String senderUid;

    /**
     * Comment rows shown by the list; the same list object is passed to the adapter in initView.
     */
    List<StickComment> comments = new ArrayList<>();
    StickCommentAdapter commentAdapter;
    TopicDetailResponse topicDetail;

    private String stickId;

    void toActorView() {
    }

    /**
     * Sends the typed text and clears the field; when the field is empty it shows a toast and
     * sends nothing.
     */
    void onSendComment() {
        if (hasInputText()) {
            // The text is read into a String before setText("") clears the field, so the request
            // carries what was typed.
            sendStickComment(etInput.getText().toString());
            etInput.setText("");
        } else {
            ToastUtils.showToast("请输入评论内容");
        }
    }

    /**
     * True when the field holds at least one character; input made only of spaces counts as text.
     */
    private boolean hasInputText() {
        return !etInput.getText().toString().equals("") && etInput.getText().length() > 0;
    }

    /**
     * Hides the input bar, shows the comment summary bar and hides the keyboard; onClickWriteTv
     * does the reverse.
     */
    final void showCommentPanel() {
        lyInput.setVisibility(View.GONE);
        lyComment.setVisibility(View.VISIBLE);
        IMKeyboardUtil.hideSoftKeyboardIfAttached(etInput);
    }

    void onSetListToFirst() {
        if ((commentAdapter != null) && (commentAdapter.getCount() > 0)) {
            // Position 0 is the header view added in initView, so this scrolls back to the topic
            // itself; it runs only when the comment adapter reports at least one row.
            listView.setSelection(0);
        }
    }

    void onClickWriteTv() {
        lyInput.setVisibility(View.VISIBLE);
        lyComment.setVisibility(View.GONE);
        IMKeyboardUtil.showSoftKeyboard(etInput);
    }

    void onClickActor(){
        // Passes the actor list of the loaded topic detail, so it relies on topicDetail having
        // been set by the time the user taps.
        AcceptMessageActivity.startForActors(ConversationDetailActivity.this, (ArrayList) topicDetail.getActor_detail());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_detail);
        // bind must follow setContentView because it looks views up in the inflated layout;
        // initView below uses listView and ptrClassicFrameLayout that this call sets.
        ButterKnife.bind(this);

        setTitle("话题详情");


        // The key matches the one written in start(); a launch without it leaves stickId null.
        stickId = getIntent().getStringExtra("INTENT_STICK_ID");
        LogUtil2.logWarning(" topic id --> " + stickId);
        initView();
        // The first load uses timestamp 0.
        loadTopicDetail(0);
    }

    private void initView() {
        // The header is added before setAdapter, so it sits at row 0 ahead of the comment rows.
        listView.addHeaderView(createHeaderView());
        commentAdapter = new StickCommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
        listView.setOnTouchListener(touchListener);
        ptrClassicFrameLayout.setPtrHandler(new ConversationDetailRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(new ConversationLoadMoreListener(this));
    }

    private View createHeaderView() {
        View headerView = View.inflate(this, R.layout.activity_conversation_detail_head, null);
        ButterKnife.bind(headerView);
        senderIcon = (UserIconImageView) headerView.findViewById(R.id.round_image_view_send);
        tvUserName = (TextView) headerView.findViewById(R.id.tv_user_name);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);

        // Taps on the poster's avatar go to ConversationDetailClickListener, which is given this
        // activity.
        senderIcon.setOnClickListener(new ConversationDetailClickListener(this));

        return headerView;
    }

    @SuppressLint("DefaultLocale")
    void bindStats(TopicDetailResponse m) {
        // String.format without a Locale uses the default locale, which is why the lint warning is
        // suppressed above; the actor count is the size of the actor list.
        tvActorNum.setText(String.format("%d", (m.getActor_detail()).size()));
        tvCommentNum.setText(String.format("%d", m.getComment_num()));
    }

    /**
     * Entry point for other screens; the topic id travels under the same extra key that onCreate
     * reads.
     */
    public static void start(Context context, String stickId) {
        Intent intent = new Intent(context, ConversationDetailActivity.class);
        intent.putExtra("INTENT_STICK_ID", stickId);
        context.startActivity(intent);
    }

    /**
     * Field initialisers run when the activity object is built, before onCreate, so the listener
     * already exists when initView attaches it to the list.
     */
    private View.OnTouchListener touchListener = new ConversationTouchListener(this);

    /**
     * Does nothing until a topic detail is held; otherwise builds a reply Topic from the detail's
     * title and this stickId, wraps it in a chat message for the topic's group and sends it
     * through IMChatManager.
     */
    private void sendTopicReply(String replayString) {
        if (topicDetail != null) {

            Topic topic = Topic.topicReply(topicDetail.getTitle(), stickId, replayString);
            ChatMessage stickCommentMsg = ChatMessage.toTopicChat(topic, topicDetail.getGroup_id());

            IMChatManager.getInstance().sendMessage(stickCommentMsg);
        }

    }

    void loadTopicDetail(final long timestamp) {
        showLoading();
        // Shows the loading indicator; the timestamp goes both to the request and to
        // TopicDetailCallback along with this activity.
        IMChatManager.getInstance().getTopicDetailResult(stickId, timestamp, new TopicDetailCallback(this,timestamp));
    }

    /**
     * Fills the header: asks for the poster's user info through ConversationUserInfoListener,
     * shows the avatar, keeps the uid as a string, shows the insert time as month and day, and
     * wraps the title in hash marks, e.g. "Travel" becomes "#Travel#".
     */
    void bindTopicDetail(final TopicDetailResponse m) {

        UserHelper.getUserInfo2(m.getUid(), new ConversationUserInfoListener(this));

        UserHelper.displayAvatar(senderIcon, m.getUid());

        senderUid = String.valueOf(m.getUid());
        tvTime.setText(TimeUtils2.formatMonthDay(m.getInsert_time()));
        tvTitle.setText("#" + m.getTitle() + "#");

    }

    private void sendStickComment(String replayString) {
        // The typed text is also handed to ConversationResultListener together with this activity.
        IMChatManager.getInstance().addStickComment(stickId, replayString, new ConversationResultListener(this, replayString));
    }

    /**
     * Static forwarders that let helper classes reach loadTopicDetail, bindTopicDetail, bindStats
     * and sendTopicReply, including the private sendTopicReply.
     */
    static void access$7000(ConversationDetailActivity activity, long timestamp) {
        activity.loadTopicDetail(timestamp);
    }

    static void access$7100(ConversationDetailActivity activity, TopicDetailResponse response) {
        activity.bindTopicDetail(response);
    }

    static void access$7200(ConversationDetailActivity activity, TopicDetailResponse response) {
        activity.bindStats(response);
    }

    static void access$7400(ConversationDetailActivity activity, String replayString) {
        activity.sendTopicReply(replayString);
    }
}
