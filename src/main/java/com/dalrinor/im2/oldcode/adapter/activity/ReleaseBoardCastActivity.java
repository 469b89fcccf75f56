/*
 * Lets the user type a broadcast text and publish it through IMChatManager. The activity registers
 * as the send-result listener in onCreate and unregisters in onDestroy. The publish button shows
 * the progress dialog and then calls issueBoardCast, and the dialog closes when the input is empty
 * or when either result callback arrives.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.interfaces.IMBroadcast;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;

public class ReleaseBoardCastActivity extends BaseActionBarActivity implements IMBroadcast.OnBoardSendResultListener {

    private NativePlugin plugin;
    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release_boardcast);

        IMChatManager.getInstance().register(this);

        text = (EditText) findViewById(R.id.boardcast_content_et);
        plugin = new NativePlugin(this);

        initTitleBar();
    }

    private void initTitleBar() {
        setBackText("取消");
        setActivityTitle("发起广播");
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.showDialog(ReleaseBoardCastActivity.this, "");
                issueBoardCast();
            }
        });
    }

    private void issueBoardCast() {
        String content = text.getText().toString();
        // Empty input sends nothing and gets no result callback, so this branch dismisses the
        // dialog that the publish click opened.
        if (!TextUtils.isEmpty(content) && !content.equals("")) {
            IMChatManager.getInstance().sendMessage(ChatMessage.toBroadcast(content));
        } else {
            ToastView.toast(this, "请输入内容!", "s");
            plugin.dimissDialog();
        }
    }

    @Override
    public void onBoardCastSuccess() {
        // Success closes the dialog and leaves the screen.
        plugin.dimissDialog();
        this.finish();
    }

    @Override
    public void onBoardCastError() {
        // On error the screen stays open with the typed text kept, so the user can publish again.
        plugin.dimissDialog();
        ToastView.toast(this, "广播发送超时,请重新发送!", "s");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMChatManager.getInstance().unregister(this);
    }
}
