/*
 * Screen for writing a broadcast message and sending it through IMOnlineMessage. The title bar's
 * publish button opens a progress dialog, then issueBoardCast either sends the text with this
 * activity as listener or, for empty input, shows a toast and closes the dialog. onSuccess closes
 * the dialog and the screen; onTimeOut closes only the dialog, so the user can retry.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im.manager.IMOnlineMessage;
import com.dalrinor.im.tools.SendCompanyResultListener;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

public class ReleaseBoardCastActivity extends BaseActionBarActivity implements SendCompanyResultListener {

    private EditText text;
    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_boardcast);
        text = (EditText) findViewById(R.id.boardcast_content_et);
        plugin = new NativePlugin(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setBackText("取消");
        setActivityTitle("发起广播");
        setRightText("发布",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before the check, so each path that follows has to dismiss it.
                plugin.showDialog(ReleaseBoardCastActivity.this,"");
                issueBoardCast();
            }
        });
    }


    /**
     * 发起广播
     */
    private void issueBoardCast() {
        String content = text.getText().toString();
        // Text made only of spaces passes and is sent.
        if (!TextUtils.isEmpty(content) && !content.equals("")) {
            log.w("rule id  " + Utils.getUser().getRole_id());
            IMOnlineMessage.getInstance().sendBoardCast(content, this);
        } else {
            ToastView.toast(this, "请输入内容!", "s");
            plugin.dimissDialog();
        }
    }

    @Override
    public void onSuccess() {
        log.w(" 广播发送成功 ");
        plugin.dimissDialog();
        finish();
    }

    @Override
    public void onTimeOut() {
        // The screen stays open with its text kept, so tapping publish again resends it.
        plugin.dimissDialog();
        ToastView.toast(this,"广播发送超时,请重新发送!", "s");
    }
}
