/*
 * Shows one notice, identified by the stick_id intent extra, with its header, its comment list and
 * the current user's confirmation state, and lets the user comment on it or confirm it. The data
 * does not come back from the request call: initData registers the activity on EventBus and asks
 * ChatDataManager for the detail. Replies arrive through the tagged subscriber methods, which
 * store the response in detailResoponse and redraw through updataview. Sending a comment or a
 * confirmation triggers a reload and, through noticeForIM, a Notice posted into the notice's group
 * chat, while the group loaded with each detail drives isOutGroup, which gates every user action.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.dalrinor.im2.model.bean.Notice;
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
import com.dalrinor.utils.Utils;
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

public class NoticeDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    private PullableListView listView;
    private EmptyView mEmptyView;
    private PullToRefreshLayout ptrl;

    private View mHeadview;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvSendKnow;
    private RelativeLayout rlKnowResult;
    private RelativeLayout rlCheckConfirmed;
    private RelativeLayout rlNoticeDetail;
    private LinearLayout mBottomll;
    private LinearLayout lyInput;

    private View circleView;
    private NoticeDetailAdapter mAdapter;
    private EditText etCommentInput;
    private TextView tvWrite;
    private TextView tvCommontnum;
    private TextView tvReadNum;
    private TextView tvKnowResultnum;
    private StickDetailResponseModel detailResoponse;
    private String mStickId;
    private Context mContext;
    /**
     * actorNum is the confirmed count and totalNum is confirmed plus unconfirmed; updataview
     * rebuilds both from each detail, and the confirm handler in mHandler adds this user to them.
     */
    private int actorNum;
    private int totalNum;
    /**
     * Stays null until a detail carrying a group id arrives; while null, isOutGroup returns false,
     * so every action is allowed.
     */
    private DBGroup group = null;
    /**
     * Callback for sendKnowNotice: a true result hands the view update to mHandler (message 0) and
     * reloads the detail, a false result does nothing, and a failure sends message 1, which only
     * shows a toast.
     */
    private ChatDataManager.GetDataListener<Boolean> listener = new ChatDataManager.GetDataListener<Boolean>() {
        @Override
        public void sucess(Boolean aBoolean) {
            if (aBoolean) {
                mHandler.sendEmptyMessage(0);
                initData(0);
            }
        }

        @Override
        public void onFail(int code) {
            mHandler.sendEmptyMessage(1);
        }
    };
    private DBMember dbMember;
    /**
     * Created during activity construction on the main thread, so it runs on the main looper and
     * the listener callbacks can change views through it; what 0 finishes a confirmation, any
     * other value shows a toast.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                //已确认通知
                noticeForIM(3);
                rlKnowResult.setVisibility(View.VISIBLE);
                tvSendKnow.setVisibility(View.GONE);
                // Counts this user as confirmed without waiting for the reload: with 4 confirmed
                // and 6 unconfirmed ids in the cached detail, actorNum becomes 5 and totalNum 11,
                // shown as "5/11".
                actorNum = detailResoponse.getNotice_comfirmed().size();
                actorNum++;
                totalNum = actorNum + detailResoponse.getNotice_unconfirmed().size();
                SpannableStringBuilder style = new SpannableStringBuilder(actorNum + "/" + totalNum);
                // The color span covers only the numerator, from index 0 to the digit length of
                // actorNum, so in "5/11" only "5" is tinted.
                style.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.work_report_result)), 0,
                        String.valueOf(actorNum).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                tvKnowResultnum.setVisibility(View.VISIBLE);
                tvKnowResultnum.setText(style);
            } else {
                DataManager.toast("已确认知晓");
            }
            return true;
        }
    });

    /**
     * Posts a Notice into the group chat: type 2 after a comment, type 3 after confirming.
     * The text is the last comment sent from this screen. Nothing is sent when the detail carries
     * no group id.
     */
    private void noticeForIM(int type) {
        Notice notice = new Notice();
        // commonText starts as "", so a confirmation (type 3) posted before any comment on this
        // screen carries empty text.
        notice.setText(commonText);
        // The Notice title is the notice body shown in the header, not the author name in tvTitle.
        notice.setTitle(tvContent.getText().toString());
        notice.setNoticeType(type);
        notice.setNoticeId(mStickId);
        String gid = detailResoponse.getGroup_id();
        if (gid != null) {
            DBBaseMember dbBaseMember = DBMemberModel.getInstance().getBaseMemberInfo(gid);
            dbBaseMember.replyNotice(notice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        mContext = this;
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setBackText("").setText("通知详情");
        // The id read here is the key for every request, comment and Notice this screen sends.
        mStickId = getIntent().getStringExtra("stick_id");
        log.w(" stick_id ==> " + mStickId);
        initview();
        initData(0);
    }

    /**
     * refreshType 0 reloads from the start, and any other value pages on from the last comment
     * already in the adapter.
     */
    private void initData(int refreshType) {
        // Registration comes before the request so the tagged subscribers are in place when the
        // reply is posted.
        EventBus.getDefault().register(this);
        //get the last time!
        int type = 2;
        long lasttime = 0;
        // A refresh or an empty list sends lasttime 0; a load-more sends the insert time of the
        // adapter's last row as the paging cursor.
        if (refreshType != 0 && mAdapter.getCount() > 0) {
            int po = mAdapter.getCount() - 1;
            StickDetailResponseModel.StickDetailComment st = (StickDetailResponseModel.StickDetailComment) mAdapter.getItem(po);
            lasttime = st.getInserttime();
        }
        // The type is always 2 here and the page size is Constant.Config.LIST_ROWS.
        ChatDataManager.getinstance().getStickDetail(mStickId, type, lasttime, Constant.Config.LIST_ROWS, refreshType);
    }

    private void initview() {
        initheadview();
        mBottomll = (LinearLayout) findViewById(R.id.rl_mycomment);
        lyInput = (LinearLayout) findViewById(R.id.lly_comment_input);

        rlCheckConfirmed = (RelativeLayout) findViewById(R.id.rl_check_confirmed);
        rlNoticeDetail = (RelativeLayout) findViewById(R.id.rl_comment_notice_detail);

        mEmptyView = (EmptyView) findViewById(R.id.comment_emptyview);

        tvCommontnum = (TextView) findViewById(R.id.tv_comments_number);
        tvReadNum = (TextView) findViewById(R.id.tv_comments_number2);
        tvWrite = (TextView) findViewById(R.id.tv_mycomment);
        etCommentInput = (EditText) findViewById(R.id.et_comment_input);
        Button btnCommentSend = (Button) findViewById(R.id.btn_comment_send);
        tvWrite.setOnClickListener(this);
        btnCommentSend.setOnClickListener(this);
        rlCheckConfirmed.setOnClickListener(this);
        rlNoticeDetail.setOnClickListener(this);

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);

        // Pulling down reloads from the start (0), and pulling up loads the next page (1).
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                initData(0);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                initData(1);
            }
        });
        listView.setOnTouchListener(touchListener);
        mAdapter = new NoticeDetailAdapter(NoticeDetailActivity.this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(mHeadview);
        listView.setAdapter(mAdapter);
        mEmptyView.addExtraView(ptrl);
        mEmptyView.addExtraView(mBottomll);
        // A retry from the empty view is given initData by its name as a string, with the argument
        // 0.
        mEmptyView.setRetryListener(this, "initData", 0);
    }

    private void initheadview() {
        mHeadview = getLayoutInflater().inflate(R.layout.activity_notice_detail_head, null);

        circleView = mHeadview.findViewById(R.id.circle_image_head_commen);
        tvTitle = (TextView) mHeadview.findViewById(R.id.tv_title);
        tvTime = (TextView) mHeadview.findViewById(R.id.tv_time);
        tvContent = (TextView) mHeadview.findViewById(R.id.tv_content);
        rlKnowResult = (RelativeLayout) mHeadview.findViewById(R.id.rl_know_result);
        tvSendKnow = (TextView) mHeadview.findViewById(R.id.btn_send_know);
        tvKnowResultnum = (TextView) mHeadview.findViewById(R.id.tv_know_result);

        tvKnowResultnum.setVisibility(View.GONE);
        //头像
        dbMember = DBMemberModel.getInstance().getInfo(Utils.getUserId());
        UserInfoManager.getInstance().displayFaceImage(circleView, dbMember.getUid());

        tvSendKnow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The confirmation is sent only while the user is still a normal member of the
                // group, and its result arrives on listener.
                if (!isOutGroup())
                    ChatDataManager.getinstance().sendKnowNotice(mStickId, listener);
                else
                    IMTools.showToast(group, mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case checks isOutGroup first and shows the group state toast instead of acting.
        switch (v.getId()) {
            case R.id.tv_mycomment:
                if (!isOutGroup())
                {
                    // Hides the bottom bar and opens the input row with the keyboard; resetBottom
                    // reverses this.
                    mBottomll.setVisibility(View.GONE);
                    lyInput.setVisibility(View.VISIBLE);
                    SystemUtils.showKeyBoard(etCommentInput);
                }
                else
                    IMTools.showToast(group, mContext);
                break;
            case R.id.btn_comment_send:
                if (!isOutGroup())
                {
                    if (isCommentInFoNotNull())
                    {
                        // Sends and caches the text; the list refresh waits for the comment fresh
                        // event handled in freshComment.
                        doContent(etCommentInput.getText().toString());
                        resetBottom();
                    }
                    else
                        ToastView.toast(this, "请输入评论内容", "s");
                }
                else
                    IMTools.showToast(group, mContext);
                break;
            case R.id.rl_comment_notice_detail:
                if (!isOutGroup())
                {
                    if (detailResoponse != null && detailResoponse.getComment() != null){
                        // Position 0 is the header view, so this scrolls back to the notice
                        // itself.
                        listView.setSelection(0);
                    }
                }
                else
                    IMTools.showToast(group, mContext);
                break;
            case R.id.rl_check_confirmed:
                if (!isOutGroup())
                {
                    // Without a loaded detail there are no id lists to pass on.
                    if (detailResoponse == null)
                        break;
                    Intent intent = new Intent(this, AcceptMessageActivity.class);
                    intent.putStringArrayListExtra("NOTICE_ACCEPT", (ArrayList) detailResoponse.getNotice_comfirmed());
                    intent.putStringArrayListExtra("NOTICE_UN_ACCEPT", (ArrayList) detailResoponse.getNotice_unconfirmed());
                    intent.putExtra("TYPE", 17);
                    startActivity(intent);
                }
                else
                    IMTools.showToast(group, mContext);
                break;
            default:
                break;
        }
    }

    private boolean isCommentInFoNotNull() {
        // Both checks reject only the empty string, so a comment of spaces passes.
        return !etCommentInput.getText().toString().equals("") && etCommentInput.getText().length()>0;
    }

    public void showPopupWin(int i) {
        new EmojiPopupWin(this).showPopupWindow(i, tvWrite);
    }

    /**
     * The last comment sent from this screen, read by noticeForIM as the Notice text.
     */
    private String commonText = "";
    private void doContent(String content) {
        ChatDataManager.getinstance().addStickComment(mStickId, 0, content);
        commonText = content;
    }

    @Subscriber(tag = "oa.report.detail.comment.fresh")
    private void freshComment(int code) {
        Log.d(" ", "freshComment: " + code);
        etCommentInput.setText("");
        // A positive code reloads the list and announces the comment in the group as type 2; any
        // other code only clears the input.
        if (code > 0) {
            initData(0);
            noticeForIM(2);
        }
    }

    @SuppressLint("DefaultLocale")
    private void updataview(StickDetailResponseModel detailResoponse, int refreshtype) {
        if (detailResoponse != null)
        {
            // An empty comment list leaves the adapter rows as they are; otherwise refreshtype is
            // passed on to the adapter.
            if (detailResoponse.getComment().size() > 0)
            {
                mAdapter.setdata(detailResoponse.getComment(), refreshtype);
            }
            // The header shows the notice author; the name is set only when that member is found
            // in the local database.
            dbMember = DBMemberModel.getInstance().getInfo(String.valueOf(detailResoponse.getUid()));
            UserInfoManager.getInstance().displayFaceImage(circleView, String.valueOf(detailResoponse.getUid()));
            if (dbMember != null) {
                tvTitle.setText(dbMember.getUsername());
            }
            tvTime.setText(TimeUtil.getCompleteTime(detailResoponse.getInsert_time()));
            tvContent.setText(detailResoponse.getContent());
            tvCommontnum.setText(String.format("%d", detailResoponse.getComment_num()));
            // A null confirmed list counts as 0 for both the label and actorNum.
            tvReadNum.setText(String.format("%d", detailResoponse.getNotice_comfirmed() != null ? detailResoponse.getNotice_comfirmed().size() : 0));
            actorNum = detailResoponse.getNotice_comfirmed() != null ? detailResoponse.getNotice_comfirmed().size() : 0;
            totalNum = actorNum + detailResoponse.getNotice_unconfirmed().size();
            // The author sees neither the confirm button nor the result area.
            if (isMeSender())
            {
                tvSendKnow.setVisibility(View.GONE);
                rlKnowResult.setVisibility(View.GONE);
                tvKnowResultnum.setVisibility(View.GONE);
            }
            else
            {
                // While getComfirmed() is 0 the confirm button shows; any other value shows the
                // result area instead.
                if (detailResoponse.getComfirmed() == 0)
                {
                    if (String.valueOf(detailResoponse.getUid()).equals(Utils.getUserId()))
                    {
                        tvSendKnow.setVisibility(View.GONE);
                        tvKnowResultnum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvSendKnow.setVisibility(View.VISIBLE);
                        rlKnowResult.setVisibility(View.GONE);
                    }
                }
                else
                {
                    rlKnowResult.setVisibility(View.VISIBLE);
                    tvSendKnow.setVisibility(View.GONE);
                    // Keeps the "x/y" count written by mHandler when it is on screen; isShown is
                    // also false while the header is scrolled away or hidden, and then the plain
                    // known text replaces it.
                    if (!tvKnowResultnum.isShown())
                    {
                        tvKnowResultnum.setVisibility(View.VISIBLE);
                        tvKnowResultnum.setText("已经知晓");
                    }
                }
            }
        }
    }

    private boolean isMeSender() {
        // False before any detail has loaded; the uid is compared as a string with the signed-in
        // user id.
        return detailResoponse != null && String.valueOf(detailResoponse.getUid()).equals(Utils.getUserId());
    }

    private boolean isOutGroup() {
        // True only when the group is known and no longer normal.
        return group != null && !group.isNormal();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_down_sucess")
    public void setData(ServiceEvents<StickDetailResponseModel> response) {
        log.i("setData      :" + response);
        if (response.getContainer() != null) {
            if (response.getContainer().getGroup_id() != null) {

                group = DBGroupModel.getInstance().getInfo(response.getContainer().getGroup_id());
            }
            ptrl.refreshFinish(0);
            this.detailResoponse = response.getContainer();
            updataview(detailResoponse, 0);
        } else {
            ptrl.refreshFinish(0);
            ToastView.toast(this, "没有更多数据了~");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_detail_more_sucess")
    public void setMoreData(ServiceEvents<StickDetailResponseModel> response)
    {
        log.i("setMoreData      :" + response);
        if (response.getContainer() != null)
        {
            // The detail is replaced before the empty check, so an empty page still updates the
            // cached confirm lists.
            this.detailResoponse = response.getContainer();
            // An empty page ends the load-more spinner and returns without a redraw.
            if (response.getContainer().getComment().isEmpty())
            {
                ToastView.toast(this, "没有更多数据了~");
                ptrl.loadmoreFinish(0);
                return;
            }
            updataview(detailResoponse, 1);
        }
        else
        {
            // With rows already shown, the list stays and the empty view is hidden; with none, the
            // empty view shows its message.
            if (mAdapter.getCount() > 0)
            {
                mEmptyView.hide();
                ToastView.toast(this, "没有更多数据了~");
            }
            else
                mEmptyView.showMessage("没有更多数据了~", R.drawable.vote_group);
        }
        ptrl.loadmoreFinish(0);
    }

    @Subscriber(tag = "topic_detail_error")
    private void showError(Integer code) {
        // Ends both spinners so the pull layout is not left waiting after a failed request.
        DataManager.toast("" + code);
        ptrl.refreshFinish(0);
        ptrl.loadmoreFinish(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further result events reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * HIDE THE KEYBOARD AND RESTORE THE BOTTOM BAR
     */
    private void resetBottom() {
        // The keyboard is hidden and the bars are swapped 100 ms later on the UI thread.
        etCommentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.hideSoftInput(etCommentInput);
                lyInput.setVisibility(View.GONE);
                mBottomll.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * RESET THE STATE OF BOTTOM
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    log.e("按下状态");
                    if (SystemUtils.isKeyBoardShow(NoticeDetailActivity.this)) {
                        resetBottom();
                    }

                    break;
                case MotionEvent.ACTION_SCROLL:
                    log.e("滑动状态");
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the list, so it still scrolls and handles taps.
            return false;
        }
    };

}
