/*
 * Listens for taps and long presses on one chat message view. Each instance is built for one
 * message, with the screen's context, a shared long-press dialog and a session id. A long press
 * hands file, text, image and audio messages to the dialog and consumes the event; a tap starts a
 * detail activity chosen by message type.
 */
package com.dalrinor.im2.controller.interfaces;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.controller.activity.FileSeekActivity;
import com.dalrinor.im2.controller.activity.NoticeDetailActivity;
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.tools.ChatLongPressDialog;
import com.telnozo.utils.log;

/**
 *
 * 处理聊天界面一些长按点击事件
 */

public class MessageTextLongClickListener implements View.OnLongClickListener,View.OnClickListener {

	private ChatMessage msg;
	private Context ctx;
	private ChatLongPressDialog chatLongPressDialog;
	private String sessionId;

	public MessageTextLongClickListener(Context _ctx,ChatLongPressDialog _chatLongPressDialog, ChatMessage _msg,String _sessionId) {
		msg = _msg;
		ctx = _ctx;
		sessionId = _sessionId;
		chatLongPressDialog = _chatLongPressDialog;
	}

	@Override
	public boolean onLongClick(View v) {
		//处理长按具体项的操作
		handleLongClick(msg);
		// Returning true consumes the long press, so Android does not also deliver a click to
		// onClick for the same gesture.
		return true;
	}

	@Override
	public void onClick(View view) {
		log.e("file_msg : " + msg);
		handleClick(msg,sessionId);
	}

	private void handleLongClick(ChatMessage msg) {
		//判断消息类型是否可以响应长按事件
		boolean isValidMsg = (msg.isFile() || msg.isText() || msg.isImage() || msg.isAudio()) ? true : false;
		//根据消息类型进行响应的处理
		if (isValidMsg) {
			chatLongPressDialog.setChatMessage(msg);
			chatLongPressDialog.handleLongClick();
			// The context is cast to the dialog's result listener here, so a context that does not
			// implement MessageQuoteResultListener throws ClassCastException on the first long
			// press of a valid message.
			chatLongPressDialog.setListener((ChatLongPressDialog.MessageQuoteResultListener) ctx);
		}
	}

	private void handleClick(ChatMessage msg,String sessionId) {

		Intent intent = null;
		// Types outside the four cases leave intent null, so the tap does nothing.
		switch (msg.getType()){
			case 48 :
				//进入客户详情
				intent = new Intent(ctx,ConversationDetailActivity.class);
				break;
			case 49 :
				intent = new Intent(ctx,NoticeDetailActivity.class);
				break;
			case 50 :
				intent = new Intent(ctx,VoteDetailActivity.class);
				break;
			case 21:
				//进入文件所在位置
				intent = new Intent(ctx,FileSeekActivity.class);
				break;
		}
		if (intent != null) {
			ctx.startActivity(intent);
		}
	}


}
