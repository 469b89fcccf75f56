/*
 * Activity that declares handler, click, touch, upload-result and message-quote callbacks whose
 * bodies are all empty or return false, so none of them changes state or the screen.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.im2.utils.tools.ChatLongPressDialog;
import com.dalrinor.im2.utils.tools.UpLoadResultListener;

public class ChatViewActivity extends BaseActionBarActivity implements View.OnClickListener, View.OnTouchListener, Handler.Callback, UpLoadResultListener<Object>, ChatLongPressDialog.MessageQuoteResultListener {

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves the message unhandled, so the Handler goes on to its own
        // handleMessage.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    @Override
    public void quoteMessage(DBMessage dbMessage) {

    }

    @Override
    public void quoteMsgId(String msgId) {

    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFailure(String path) {

    }

    @Override
    public void onProgress(long readByte, long contentLength, boolean done) {

    }
}
