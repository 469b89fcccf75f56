/*
 * Screen for writing and sending a broadcast. onCreate registers the activity, which implements
 * the broadcast result listener, with IMChatManager; it also builds the loading dialog, adds the
 * publish button and starts a permission check for PERMISSION_CODE_1000. onDestroy unregisters the
 * activity.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.interfaces.IMBroadcast;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.permission.common.PermissionConstants;
import com.dalrinor.permission.data.PermissionDataManager;

public class ReleaseBoardCastActivity extends BasicBarActivity implements IMBroadcast.OnBoardSendResultListener {
    private EditText contentEditText;
    private LoadingDialog loadingDialog;

    private void checkPermission(){
        PermissionDataManager.getInstance().hasOperationPermissionForId(PermissionConstants.PERMISSION_CODE_1000, new ReleaseBoardPermissionListener(this));
    }

    private void initTitleBar(){
        setTitle("发起广播");
        addRightItemText("发布", new ReleaseBoardCastClickListener(this));
    }

    /**
     * Checks run in order: network, empty text, whitespace only, then length. For example, "   "
     * passes the empty check but trims to length 0. A text of 8001 characters is rejected as too
     * long, while 8000 is accepted.
     */
    final void sendBoardCast() {
        if (!AppUtils2.isAnyNetworkConnected(this)) {
            ToastUtils.showToast("网络连接超时,请检查网络连接");
            return;
        }
        String obj = this.contentEditText.getText().toString();
        if (TextUtils.isEmpty(obj) || obj.equals("")) {
            ToastUtils.showToast("请输入内容!");
        } else if (obj.trim().length() == 0) {
            ToastUtils.showToast("输入内容无效!");
        } else if (obj.length() > 8000) {
            ToastUtils.showToast("输入的字数超过限制");
        } else {
            // The dialog is dismissed in onBoardCastSuccess or onBoardCastError.
            this.loadingDialog.showLoadingMessage(this, "");
            IMChatManager.getInstance().sendMessage(ChatMessage.toBroadcast(obj));
        }
    }

    @Override
    public void onBoardCastError() {
        this.loadingDialog.dismissLoading();
        ToastUtils.showToast("广播发送超时,请重新发送!");
    }

    @Override
    public void onBoardCastSuccess() {
        this.loadingDialog.dismissLoading();
        // Only success closes the screen; on error it stays open with the typed text so it can be
        // sent again.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_boardcast);
        IMChatManager.getInstance().register(this);
        this.contentEditText = (EditText) findViewById(R.id.boardcast_content_et);
        this.loadingDialog = new LoadingDialog(this);
        initTitleBar();
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMChatManager.getInstance().unregister(this);
    }
}
