/*
 * Detail screen for one company broadcast message. onCreate binds the views and takes a first
 * ChatMessage from the "noticeMsg" extra. initData then loads the message by the "MSG_ID" extra
 * and fills in the date, sender name, avatar, text and read count. If the message was received and
 * is still unread, it sends a receipt and clears badge "24". Both the back button and the back key
 * return the message id as RESULT_OK, and tapping the read-count view opens AcceptMessageActivity.
 */
package com.dalrinor.workspace.broadcast.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.activity.AcceptMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.broadcast.utils.BroadcastUtils;

public class CompanyBroadCastDetailActivity extends BaseActionBarActivity {
    @BindView(R.id.tv_gonggaodetail_title)
    TextView tv_gonggaodetail_title;
    @BindView(R.id.tv_gonggaodetail_content)
    TextView tv_gonggaodetail_content;
    @BindView(R.id.tv_gonggaodetail_date)
    TextView tv_gonggaodetail_date;
    @BindView(R.id.tv_gonggaodetail_name)
    TextView tv_gonggaodetail_name;
    @BindView(R.id.tv_broadcast_weidu)
    TextView tvUnread;
    @BindView(R.id.iv_gonggaodetail)
    ImageView iv_gonggaodetail;
    @BindView(R.id.circle_image_head_commen)
    UserIconImageView circle_image_head_commen;
    /**
     * Holds the intent's parcelable until getSingleMsg delivers the loaded message, which then
     * replaces it. The back handlers and the click listener read whichever one is current.
     */
    private ChatMessage noticeMsg;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_broad_cast_detail);
        // Must come after setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        noticeMsg = getIntent().getParcelableExtra("noticeMsg");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // Sends the message id back to the caller together with RESULT_OK.
                intent.putExtra("MSG_ID", noticeMsg.getMsgId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tvUnread.setOnClickListener(clickListener);
        initData();
    }

    private void initData() {
        // Uses the "MSG_ID" string extra, not the id inside the "noticeMsg" parcelable.
        String msgId = getIntent().getStringExtra("MSG_ID");
        // 进入详情页面 标记为已读
        IMChatManager.getInstance().getSingleMsg(msgId, new DMListener<ChatMessage>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onFinish(ChatMessage message) {
                // A null result leaves every view as it is in the layout.
                if (message != null) {
                    setActivityTitle(TimeUtil.getYearMonthAndDay(message.getTimestamp()) + "    公司广播");
                    tv_gonggaodetail_title.setText(TimeUtil.getYearMonthAndDay(message.getTimestamp()) + "    公司广播");
                    noticeMsg = message;
                    // The read-count view is shown only when isReceive() is false.
                    if (noticeMsg.isReceive()) tvUnread.setVisibility(View.GONE);
                    else tvUnread.setVisibility(View.VISIBLE);
                    // getFrom() is parsed as a long, so non-numeric text throws
                    // NumberFormatException.
                    BroadcastUtils.displayHeadImage(circle_image_head_commen, Long.parseLong(noticeMsg.getFrom()));
                    IMUserUtils.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(noticeMsg.getFrom()), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo user) {
                            tv_gonggaodetail_name.setText(user.getUsername());
                        }
                    });
                    iv_gonggaodetail.setVisibility(View.GONE);
                    // The body is read as text content. When it is null, the content view keeps
                    // its layout text.
                    DBTextContent content = (DBTextContent) noticeMsg.getBasicContent();
                    if (content != null)
                        tv_gonggaodetail_content.setText(content.getText());

                    // The %d count is formatted in the default locale, which is why DefaultLocale
                    // is suppressed.
                    tvUnread.setText(String.format("已阅%d人", noticeMsg.getReceiptNum()));
                    // The receipt and badge clearing run only for a received message that is not
                    // yet read, so reopening a read message sends nothing.
                    if (!message.isRead() && message.isReceive()) {
                        replayReceipt(noticeMsg);
                        IMChatManager.getInstance().clearConBadge("24");
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            // Does the same as the back-button listener, then still hands the event to
            // super.onKeyDown.
            intent.putExtra("MSG_ID", noticeMsg.getMsgId());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens AcceptMessageActivity with the id of the current noticeMsg.
            AcceptMessageActivity.startWithMessage(CompanyBroadCastDetailActivity.this, noticeMsg.getMsgId());
        }
    };

    private void replayReceipt(ChatMessage chatMessage) {
        // Sends the read receipt through IMChatManager.
        IMChatManager.getInstance().sendReceipt(chatMessage);
    }
}
