/*
 * Screen for writing a group notice. The publish button's listener checks the text and reaches
 * sendNotice, which asks the chat manager to add the notice to the session id taken from the
 * launch intent. callSendNoticeMessage lets the package's listeners post a resulting Notice into
 * that conversation as a chat message. The text box gets focus and the soft keyboard shortly after
 * creation.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMKeyboardUtil;

/**
 * 通知
 */
public class NoticeCreateActivity extends BasicBarScrollActivity {
    EditText contentEditText;
    private String sessionId;//组id

    /**
     * Built at field initialisation, before onCreate; it reads contentEditText only when clicked,
     * after initView has set that field.
     */
    private View.OnClickListener rightClickListener = new NoticeCreateClickListener(this);

    private void showKeyboard() {
        IMKeyboardUtil.showSoftKeyboard(contentEditText);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initView() {
        contentEditText = (EditText) findViewById(R.id.et_notice_content);
        // Focus and the keyboard are requested 400 ms later through the view's message queue, not
        // directly in onCreate.
        contentEditText.postDelayed(() -> {
            contentEditText.setFocusable(true);
            contentEditText.requestFocus();
            showKeyboard();
        }, 400);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_create);
        setTitle("发起通知");
        addRightItemText("发布", rightClickListener);
        sessionId = getIntent().getStringExtra("INTENT_SESSION_ID");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static bridges let listeners in this package reach the private send methods.
     */
    static void callSendNotice(NoticeCreateActivity activity, String content) {
        activity.sendNotice(content);
    }

    static void callSendNoticeMessage(NoticeCreateActivity activity, Notice notice) {
        activity.sendNoticeMessage(notice);
    }

    public static void start(Context context, String sessionId, boolean needScroll) {
        Intent intent = new Intent(context, NoticeCreateActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("needScrollKey", needScroll);
        context.startActivity(intent);
        // With needScroll set, the context is cast to Activity to turn off the transition
        // animation, so callers passing true must pass an Activity.
        if (needScroll) {
            Activity act = (Activity) context;
            act.overridePendingTransition(0, 0);
        }
    }


    /**
     * 发送通知的消息
     */
    private void sendNotice(String content) {
        showLoading();
        // Loading is shown first; the content is handed to the result listener together with this
        // screen.
        IMChatManager.getInstance().addNotice(sessionId, content, new NoticeCreateListener(this, content));
    }

    /**
     * 将通知作为消息发送到会话
     */
    private void sendNoticeMessage(Notice notice) {
        ChatMessage message = ChatMessage.toNoticeChat(notice, sessionId);
        IMChatManager.getInstance().sendMessage(message);
    }


}
