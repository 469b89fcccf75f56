/*
 * Detail screen for one company broadcast. onCreate binds views, keeps the parcelable "noticeMsg"
 * extra, and sets a fixed title. initData then loads the message named by the "MSG_ID" extra
 * through IMChatManager and fills in the sender's avatar and name, the HTML content, the time and
 * the read count. If the message is not yet read, it sends a read receipt and clears a
 * conversation badge. Leaving through the toolbar back button or the back key returns RESULT_OK
 * with the current message's id. Tapping the read count opens AcceptMessageActivity for that
 * message.
 */
package com.dalrinor.oa.broadcast.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.dalrinor.oa.broadcast.utils.BroadcastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

public class CompanyBroadCastDetailActivity extends BaseActionBarActivity {

    /**
     * First set from the intent extra, then replaced by the loaded message; the click listener and
     * both back handlers read whichever value is current.
     */
    private ChatMessage noticeMsg;

    /**
     * Bound fields are package-private so the generated ViewBinder in the same package can assign
     * them.
     */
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
    RoundImageView circle_image_head_commen;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AcceptMessageActivity.startWithMessage(CompanyBroadCastDetailActivity.this, noticeMsg.getMsgId());
        }
    };

    @Override
    @SuppressLint("DefaultLocale")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_broad_cast_detail);
        // Binding must follow setContentView so the views exist before they are used below.
        ButterKnife.bind(this);
        noticeMsg = getIntent().getParcelableExtra("noticeMsg");
        setBackText("返回");
        setActivityTitle("公告详情");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // The message id is written into the launching intent, which is then handed back
                // as the result.
                intent.putExtra("MSG_ID", noticeMsg.getMsgId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        tv_gonggaodetail_title.setText("公司公告");

        tvUnread.setOnClickListener(clickListener);

        initData();

    }

    private void initData() {
        // The id to load comes from a separate string extra, not from the parcelable message read
        // in onCreate.
        String msgId = getIntent().getStringExtra("MSG_ID");

        IMChatManager.getInstance().getSingleMsg(msgId, new DMListener<ChatMessage>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onFinish(ChatMessage data) {
                // A null result leaves the screen as onCreate set it up.
                if (data == null) return;
                noticeMsg = data;
                // The read-count label is hidden for received messages and shown only for messages
                // this user sent.
                if (noticeMsg.isReceive()) {
                    tvUnread.setVisibility(View.GONE);
                } else {
                    tvUnread.setVisibility(View.VISIBLE);
                }

                // The sender id is stored as a string; a non-numeric value makes parseLong throw.
                BroadcastUtils.displayHeadImage(circle_image_head_commen, Long.parseLong(noticeMsg.getFrom()));

                // A second asynchronous lookup fills the sender name once the user record arrives.
                IMUserUtils.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(noticeMsg.getFrom()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        tv_gonggaodetail_name.setText(data.getUsername());
                    }
                });
                iv_gonggaodetail.setVisibility(View.GONE);
                // The cast assumes text content; the null check covers only a missing body.
                DBTextContent content = (DBTextContent) noticeMsg.getBasicContent();
                if (content != null) {
                    tv_gonggaodetail_content.setText(Html.fromHtml(content.getText()));
                }
                tv_gonggaodetail_date.setText(TimeUtil.getCompleteTime(noticeMsg.getTimestamp()));

                // For example, a receipt count of 3 gives "已阅3人"; format uses the default locale,
                // hence the lint suppression.
                tvUnread.setText(String.format("已阅%d人", noticeMsg.getReceiptNum()));

                // data and noticeMsg are the same object at this point; the receipt and badge
                // clearing run only for unread messages.
                if (!data.isRead()) {
                    replayReceipt(noticeMsg);
                    IMChatManager.getInstance().clearConBadge("24");
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The result is set before finish so the caller receives MSG_ID for this message.
            case KeyEvent.KEYCODE_BACK:     //返回键
                Intent intent = getIntent();
                intent.putExtra("MSG_ID", noticeMsg.getMsgId());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
        // Every key, including back after the handling above, still passes to the default handler.
        return super.onKeyDown(keyCode, event);
    }

    private void replayReceipt(ChatMessage noticeMsg) {
        IMChatManager.getInstance().sendReceipt(noticeMsg);
    }


}
