/*
 * Screen for creating a poll in a chat session. The user enters a title, adds option rows into
 * contentLayout, and picks a selection limit and an end time. submit checks the title length, the
 * end time, and that options are non-empty, distinct and at least two. It packs them into a
 * VoteContent and, when a network is connected, sends them through IMChatManager.addVote.
 * sendVoteMessage builds a vote chat message for the same session from a title, an id and content.
 * The counters, maxSelected and endTime are package-visible and shared with the helper listener
 * classes.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.Vote;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.model.bean.VoteType;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 创建投票页面
 *
 */

public class VoteCreateActivity extends BasicBarScrollActivity {
    /**
     * Holds one inflated row per option; submit reads the rows in child order.
     */
    LinearLayout contentLayout;

    private EditText titleEdit;
    TextView typeText;
    TextView endTimeText;

    /**
     * submit sends 1 when this is true and 0 otherwise.
     */
    private boolean anonymous;
    private boolean multiChoice;

    /**
     * The end time in epoch milliseconds, sent as end_time; initView sets it to 24 hours after
     * opening.
     */
    long endTime;
    /**
     * itemCount only grows and gives each row a unique tag, while optionCount numbers the hint of
     * each new row.
     */
    private int itemCount = 0;
    int optionCount = 0;
    /**
     * Keyed by the 1-based row position in insertion order; submit rebuilds it each time.
     */
    private LinkedHashMap<Integer, String> options = new LinkedHashMap<>();
    private String sessionId = "";
    private String contentJson = "";

    /**
     * The most options a voter may pick; 1 means single choice.
     */
    int maxSelected = 1;

    private void initView() {
        // Only a launch with needScrollKey aims the scroll helper at the scroll view.
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            mScrollHelper.setTargetView(findViewById(R.id.scrollView));
        }
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_vote_content_item);
        ((LinearLayout) findViewById(R.id.ll_vote_add)).setOnClickListener(new VoteCreateClickListener(this));
        RelativeLayout voteType = (RelativeLayout) findViewById(R.id.rl_vote_type);
        this.titleEdit = (EditText) findViewById(R.id.et_vote_title);
        this.typeText = (TextView) findViewById(R.id.tv_vote_type);
        this.typeText.setText(VoteType.SINGLE.toString());
        this.multiChoice = false;
        voteType.setOnClickListener(new VoteAddOptionClickListener(this));
        RelativeLayout dealineLayout = (RelativeLayout) findViewById(R.id.rl_vote_date);
        this.endTimeText = (TextView) findViewById(R.id.tv_choice_end_time);
        // 86,400,000 ms is 24 hours, so the default deadline is one day from now.
        long time = System.currentTimeMillis() + 86400000;
        this.endTimeText.setText(TimeUtils2.formatFullDateTime(time));
        this.endTime = time;
        dealineLayout.setOnClickListener(new VoteDeadlinePickerListener(this));
        // Two rows are added at the start, the minimum that submit accepts.
        addItem();
        addItem();
    }

    /**
     * 多选投票添加选项的个数
     *
     * @param num
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "select_vote_ismulitem")
    @SuppressLint("DefaultLocale")
    private void selectItemNum(Integer num) {
        // A count of 1 or less falls back to single choice; a count of 3 sets maxSelected to 3 and
        // the label to allow at most 3 picks.
        if (num <= 1) {
            maxSelected = 1;
            this.typeText.setText(VoteType.SINGLE.toString());
        } else {
            maxSelected = num;
            this.typeText.setText(String.format("多选，最多选择%d项", num));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_create);
        // A missing extra leaves sessionId null, and TextUtils.isEmpty treats null as empty, so
        // submit then stops before sending.
        this.sessionId = getIntent().getStringExtra("INTENT_SESSION_ID");
        setTitle("发起投票");
        addRightItemText("发布", new VoteSubmitClickListener(this));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the item.
     */
    final void addItem() {
        // The first row gets tag 1 and hint number 1; the third row added gets tag 3 and a hint
        // ending in 3.
        this.itemCount = itemCount+1;
        optionCount++;

        View view = getLayoutInflater().inflate(R.layout.item_im_vote_create_item, null);
        view.setTag(this.itemCount);
        ((EditText) view.findViewById(R.id.et_vote_item)).setHint("选项" + optionCount);
        ImageView deleteIcon = (ImageView) view.findViewById(R.id.iv_delete_item);
        deleteIcon.setOnClickListener(new VoteOptionRemoveListener(this, view));
        this.contentLayout.addView(view);
        // The delete icon shows only from the third row on, so the first two rows keep an
        // INVISIBLE icon that still takes up layout space.
        if (contentLayout.getChildCount() > 2) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else
            deleteIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 验证,提交创建投票
     */
    final void submit() {
        VoteContent oldVc = new VoteContent();
        // Checks run in order and the first failure ends submit: an empty title, then a title
        // length outside 2 to 80 characters (1 or 81 fails), then an empty end-time label.
        if (TextUtils.isEmpty(this.titleEdit.getText().toString())) {
            ToastUtils.showToast("请输入投票的主题");
        } else if (titleEdit.getText().toString().length() < 2 || titleEdit.getText().toString().length() > 80) {
            ToastUtils.showToast("请输入的投票的主题在2~80字之间");
        } else if (TextUtils.isEmpty(this.endTimeText.getText().toString())) {
            ToastUtils.showToast("请先选择投票的截止时间");
        } else {
            oldVc.setEnd_time(this.endTime);
            if (this.anonymous) {
                oldVc.setAnonymouse(1);
            } else {
                oldVc.setAnonymouse(0);
            }
            if (this.contentLayout.getChildCount() > 0) {
                // drop options left over from an earlier attempt
                this.options.clear();
                for (int i = 0; i < this.contentLayout.getChildCount(); i++) {
                    // This depends on the row layout: child 1 of each row must be a RelativeLayout
                    // whose first child is the EditText, or the casts throw.
                    EditText editText = (EditText) ((RelativeLayout) ((ViewGroup) this.contentLayout.getChildAt(i)).getChildAt(1)).getChildAt(0);
                    String newString = editText.getText().toString();
                    // Stops at the first empty option; entries already put stay in the map until
                    // the next submit clears it.
                    if (TextUtils.isEmpty(newString)) {
                        ToastUtils.showToast("请先输入投票选项的内容");
                        return;
                    } else {
                        // Rows A, B, C become {1=A, 2=B, 3=C}.
                        this.options.put(i + 1, newString);
                    }
                }
                // The HashSet collapses equal texts, so options A, B, A give a set of 2 against 3
                // entries; texts are compared exactly, so case or spaces make them differ.
                Collection set = new HashSet();
                Iterator it = this.options.entrySet().iterator();
                while (it.hasNext()) {
                    set.add(((Map.Entry) it.next()).getValue());
                }
                if (set.size() != this.options.size()) {
                    ToastUtils.showToast("选项内容不能重复");
                } else {
                    oldVc.setMax_selected(this.maxSelected);
                    oldVc.setOptions(this.options);
                    // The JSON is built and logged before the session, row-count and network
                    // checks run.
                    this.contentJson = new Gson().toJson(oldVc);
                    Log.d("VoteCreate content ", this.contentJson);
                    // Without a session id, submit returns silently with no toast.
                    if (TextUtils.isEmpty(this.sessionId)) {
                        return;
                    }
                    // A single row reaches this check only after passing the content and duplicate
                    // checks above.
                    if (this.contentLayout.getChildCount() <= 1) {
                        ToastUtils.showToast("投票的选项至少要为2项");
                    } else if (AppUtils2.isAnyNetworkConnected(this)) {
                        // Sends only while some network is connected; otherwise the user is asked
                        // to check the network.
                        sendVote(this.titleEdit.getText().toString(), this.sessionId, oldVc);
                    } else {
                        ToastUtils.showToast("请检查您的网络");
                    }
                }
            } else {
                // With no rows at all, the same two-option minimum message is shown.
                ToastUtils.showToast("投票的选项至少要为2项");
            }
        }
    }

    /**
     * Start.
     * 启动创建投票页面
     *  @param context the context
     * @param sessionId 会话的id
     */
    public static void start(Context context, String sessionId, boolean needScrollKey) {
        Intent intent = new Intent(context, VoteCreateActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("needScrollKey", needScrollKey);
        context.startActivity(intent);
        // Turning off the animation casts the context to Activity, so a launch with needScrollKey
        // true needs an Activity context.
        if (needScrollKey)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    private void sendVote(String title, String voteId, VoteContent oldVc) {
        // The loading indicator is shown before the request; VoteSaveListener gets this activity,
        // the title and the content.
        this.showLoading();
        // submit passes the session id here, so the parameter named voteId carries the session id
        // to addVote.
        IMChatManager.getInstance().addVote(title, voteId, oldVc, new VoteSaveListener(this, title, oldVc));
    }

    void sendVoteMessage(String title, String id, String content) {
        // The vote is built from the given title, id and content, and the message goes to this
        // activity's session.
        ChatMessage mCHAT = ChatMessage.toVoteChat(
                Vote.createVote(title, id, content), this.sessionId);
        IMChatManager.getInstance().sendMessage(mCHAT);
    }
}
