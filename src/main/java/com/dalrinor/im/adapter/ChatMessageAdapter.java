/*
 * Binds a conversation's DBMessage records to a ListView. Each row gets one of eight layouts by
 * message type, and within a layout the code shows either the sent or the received half.
 * getItemViewType maps the stored type code to a layout, getView inflates or recycles the row
 * through a per-layout view holder, and the per-kind bind methods fill it and attach tap,
 * long-press, resend, voice-play and picture-viewer listeners. EventBus subscribers for new,
 * confirmed, failed, receipted and downloaded messages change the shared msgList in place and
 * refresh the rows. The constructor registers with the bus, so unRegister must be called when the
 * chat screen goes away.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.bean.Vote;
import com.dalrinor.im.db.DBFileModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBFile;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.IMOnlineMessage;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im.tools.ChatLongPressDialog;
import com.dalrinor.im.tools.FileDownLoaderUtils;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.AcceptMessageActivity;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im.view.view.activity.ConversationDetailActivity;
import com.dalrinor.im.view.view.activity.FileSeekActivity;
import com.dalrinor.im.view.view.activity.NoticeDetailActivity;
import com.dalrinor.im.view.view.activity.ShowBigPictureActivity;
import com.dalrinor.im.view.view.activity.VoteDetailActivity;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with the caller's own list, so appends and removals made here
	 * are visible to the activity. getView, every event handler and the picture viewer read and
	 * change this same instance by position.
	 */
	private List<DBMessage> msgList = new ArrayList<>();
	/**
	 * Scratch list, refilled on each picture tap with the image messages (type 36) and then sorted
	 * by timestamp.
	 */
	private List<DBMessage> msgImageListTemp = new ArrayList<>();
	/**
	 * Texts of msgImageListTemp in sorted order, handed to the big-picture screen; its order must
	 * match the start index sent with it.
	 */
	private List<String> msgImageList = new ArrayList<>();
	private ChatViewActivity context;
	/**
	 * View type ids returned by getItemViewType. They must stay 0 to 7, because ListView requires
	 * every type to be below getViewTypeCount (8). Per the getView case comments: TYPE_1 text,
	 * TYPE_2 image, TYPE_3 audio, TYPE_4 group prompt, TYPE_5 file, TYPE_6 topic, TYPE_7 notice,
	 * TYPE_8 vote.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	private final int TYPE_7 = 6;
	private final int TYPE_8 = 7;
	/**
	 * One dialog is shared by all rows; handleLongClick points it at the pressed message before
	 * each use.
	 */
	private ChatLongPressDialog chatLongPressDialog;
	/**
	 * Most bind methods call member.isGroup() directly, so the adapter relies on this being
	 * non-null.
	 */
	private DBBaseMember member; // 当前会话对象（单聊或群组）
	/**
	 * Used to jump to the last row after appends and to scroll to a found message in gotoMsgId.
	 */
	private ListView listView;
	/**
	 * Asked to reload the conversation when a group event arrives with no message attached.
	 */
	private ChatViewActivity.UpdateViewListener updateViewListener;
	private HeadImageClickListener clickListener;
	private HeadImageLongClickListener longClickListener;
	/**
	 * One field shared by every PlayAudioListener. Starting a bubble first resets the icon of the
	 * one tracked here; null means no icon is tracked.
	 */
	private View ivPlay; // 正在播放的语音动画 view
	/**
	 * Bounds for voice bubble widths, 45% and 23% of the screen width. A bubble grows from the
	 * minimum by max/60 pixels per second of audio.
	 */
	private int mMaxItemWidth;
	private int mMinItemWidth;
	/**
	 * While true, incoming messages delivered through the event handlers are still shown, but no
	 * read receipt is sent for them.
	 */
	private boolean isScreenLocked = false;


	public boolean isScreenLocked() {
		return isScreenLocked;
	}


	/**
	 * Set by the host screen; it is read only when deciding whether an incoming message gets a
	 * read receipt.
	 */
	public void setScreenLocked(boolean screenLocked) {
		isScreenLocked = screenLocked;
	}


	public ChatMessageAdapter(ChatViewActivity _context, List<DBMessage> _msgList,
			final DBBaseMember _member, ListView _listView,
			final ChatViewActivity.UpdateViewListener _l) {
		this.context = _context;
		this.member = _member;
		this.msgList = _msgList;
		this.listView = _listView;
		this.updateViewListener = _l;
		// Must be paired with unRegister; until then the bus keeps delivering events to this
		// adapter and its list.
		EventBus.getDefault().register(this);

		// obtain screen width set audio duration 时间　长度
		WindowManager wManager = (WindowManager) _context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wManager.getDefaultDisplay().getMetrics(outMetrics);
		mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
		mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);

		// Built once per adapter with the conversation, then reused for every long press.
		chatLongPressDialog = new ChatLongPressDialog(context, _member);
	}

	public void setOnHeadImageClickListener(HeadImageClickListener _clistener) {
		this.clickListener = _clistener;
	}

	public void setOnHeadImageLongClickListener(
			HeadImageLongClickListener _llistener) {
		this.longClickListener = _llistener;
	}

	/**
	 * Appends at the bottom, refreshes and jumps to the new last row. The incoming-message event
	 * handlers go through here.
	 */
	public void updateData(DBMessage message) {
		msgList.add(message);
		notifyDataSetChanged();
		listView.setSelection(getCount() - 1);
	}

	/**
	 * Removes by equality using List.remove(Object). When nothing matches, the list is unchanged,
	 * but the view still refreshes and jumps to the end.
	 */
	public void removeData(DBMessage message) {
		log.i("删除       : " + message);
		msgList.remove(message);
		notifyDataSetChanged();
		listView.setSelection(getCount() - 1);
	}

	/**
	 * Drops the last row without scrolling. It indexes getCount() - 1, so the list must not be
	 * empty.
	 */
	public void removeLast() {
		msgList.remove(getCount() - 1);
		notifyDataSetChanged();
	}

	/**
	 * Scans from the top for the first message whose uuid equals msgId and smooth-scrolls to that
	 * index; with no match the list stays where it is. Every message must carry a non-null uuid
	 * for the equals call.
	 */
	public void gotoMsgId(String msgId) {
		int i = 0;
		for (DBMessage dbMessage : msgList) {
			if (dbMessage.getUuid().equals(msgId)) {
				listView.smoothScrollToPosition(i);
				break;
			}
			i++;
		}
	}

	// 群组消息右侧提示状态
	@SuppressLint("DefaultLocale")
	private void getReadStatus(DBMessage msg, TextView tv) {
		// Made visible first, because the sending and failed states hide this label and rows are
		// recycled.
		tv.setVisibility(View.VISIBLE);
		if (member.isGroup()) {
			if (msg.getShouldRecvNum() == 0 && msg.getReceiptNum() == 0) {
				tv.setText("未读");
			} else if (msg.getShouldRecvNum() - msg.getReceiptNum() <= 0) {
				tv.setText("已读");
			} else if (msg.getShouldRecvNum() > 0) {
				tv.setText(String.format("%d人未读", msg.getShouldRecvNum()
						- msg.getReceiptNum()));
			}
		} else {
			if (msg.getReceiptNum() == 0) {
				tv.setText("未读");
			} else {
				tv.setText("已读");
			}
		}
	}

	// 发送消息不同状态
	private void msgSendStatus(DBMessage msg, TextView tv,
			ImageView ivFailed, ProgressBar ivSending) {
		// Sets the three status widgets from sendStatus. 0 shows the spinner; 1 shows the resend
		// icon, wired to a SendFailedListener; 2 hides both and shows the read label. Any other
		// value leaves the widgets as the recycled row had them.
		switch (msg.getSendStatus()) {
		case 0: // 发送中
			 log.w("0000 ");
			tv.setVisibility(View.GONE);
			ivFailed.setVisibility(View.GONE);
			ivSending.setVisibility(View.VISIBLE);
			break;
		case 1: // 发送失败
			log.w("1111 ");
			tv.setVisibility(View.GONE);
			ivSending.setVisibility(View.GONE);
			ivFailed.setVisibility(View.VISIBLE);
			// A new listener on every bind captures this row's message and widgets, so a recycled
			// row resends its own message.
			ivFailed.setOnClickListener(new SendFailedListener(msg, ivFailed, ivSending));
			break;
		case 2: // 发送成功
			 log.w("2222 ");
			ivFailed.setVisibility(View.GONE);
			ivSending.setVisibility(View.GONE);
			getReadStatus(msg, tv);
			if (member.isGroup()) {
				// Only group chats open the list of members who read the message from this label.
				tv.setOnClickListener(new OnMessageReadStateListener(msg));
			}
			break;
		}
	}

	/**
	 * Resends the stored base message and at once swaps the failed icon for the spinner. The
	 * message's sendStatus itself is changed later by the message.send.update or
	 * message.send.failed handlers, which then refresh the row.
	 */
	private class SendFailedListener implements View.OnClickListener {
		private DBMessage message;
		private ImageView ivFailed;
		private ProgressBar ivSending;

		public SendFailedListener(DBMessage _message, ImageView ivFailed, ProgressBar ivSending) {
			message = _message;
			this.ivFailed = ivFailed;
			this.ivSending = ivSending;
		}

		@Override
		public void onClick(View view) {
			IMOnlineMessage.getInstance().sendMessage(message.getBaseMessage());
			ivFailed.setVisibility(View.GONE);
			ivSending.setVisibility(View.VISIBLE);
		}
	}

	// 点击查看 查看群已读人员列表
	private static class OnMessageReadStateListener implements View.OnClickListener {
		private DBMessage dbMessage;
		public OnMessageReadStateListener(DBMessage _dbMessage) {
			dbMessage = _dbMessage;
		}

		/**
		 * Starts AcceptMessageActivity from whatever activity WActivityManager reports as current.
		 * The message travels as a Serializable under DBMESSAGE inside a nested Bundle stored
		 * under BUNDLE, so the receiving screen must unwrap both levels.
		 */
		@Override
		public void onClick(View view) {
			// 启动activity 显示查看已读未读界面
			Intent intent = new Intent(WActivityManager.getInstance()
					.currentActivity(), AcceptMessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("DBMESSAGE", dbMessage);
			intent.putExtra("BUNDLE", bundle);
			WActivityManager.getInstance().currentActivity()
					.startActivity(intent);
		}
	}

	/**
	 * Builds the styled text through FileUtil and turns on link taps through
	 * LinkMovementClickMethod. If the builder returns null, the view keeps whatever text it
	 * already had.
	 */
	private void showChatText(DBMessage message, TextView _textView,
			Context _context) {
		SpannableString ss = FileUtil.getInstance().setUpChatItem(message,
				_context);
		if (ss != null) {
			_textView.setText(ss);
			_textView.setMovementMethod(LinkMovementClickMethod.getInstance());
		}
	}

	/**
	 * Hands avatar drawing to CircleHeader; several callers pass null when the member lookup found
	 * nothing.
	 */
	private void showHeadImg(DBMember member, View view) {
		CircleHeader.display(view, member);
	}

	/**
	 * Counterpart of the constructor's registration. Call it when the hosting screen is destroyed,
	 * so events stop reaching this adapter and its list.
	 */
	public void unRegister() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	/**
	 * Returns the position itself, not the message; code that needs the DBMessage must index
	 * msgList.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must equal the number of distinct TYPE_ values, so ListView keeps one recycle pool per
	 * layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}

	/**
	 * Maps the stored type code to a layout id. A null message or any unlisted code falls back to
	 * TYPE_1, the text layout. Codes 201-206 and 231-235 all share the group prompt layout.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = TYPE_1;
		// A null entry keeps TYPE_1; getView later skips binding it.
		if (msgList.get(position) != null) {
			int layoutType = msgList.get(position).getType();
			switch (layoutType) {
			// Codes 19 and 22 use the file layout only outside groups; in a group they fall
			// through to the default text layout.
			case 19: // 文件是否可接收
				if (!member.isGroup()) {
					type = TYPE_5;
				}
				break;
			case 21: // 文件消息
				type = TYPE_5;
				break;
			case 22: // 取消发送文件
				if (!member.isGroup()) {
					type = TYPE_5;
				}
				break;
			case 5: // 消息 text
				type = TYPE_1;
				break;
			case 6: // 消息 audio
				type = TYPE_3;
				break;
			case 201: // 群操作提示
				type = TYPE_4;
				break;
			case 202: // 群操作提示
				type = TYPE_4;
				break;
			case 203: // 群操作提示
				type = TYPE_4;
				break;
			case 204: // 群操作提示
				type = TYPE_4;
				break;
			case 205: // 群操作提示
				type = TYPE_4;
				break;
			case 206: // 群操作提示
				type = TYPE_4;
				break;
			case 36: // 消息 image
				type = TYPE_2;
				break;
			case 231: // 群操作提示
				type = TYPE_4;
				break;
			case 232: // 群操作提示
				type = TYPE_4;
				break;
			case 233: // 群操作提示
				type = TYPE_4;
				break;
			case 234: // 群操作提示
				type = TYPE_4;
				break;
			case 235: // 群操作提示
				type = TYPE_4;
				break;
			case 48: // 群话题
				type = TYPE_6;
				break;
			case 49: // 群公告
				type = TYPE_7;
				break;
			case 50: // 群投票
				type = TYPE_8;
				break;
			}
		}
		return type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder that matches this row's type gets assigned; the others stay null and are
		// not touched in that call.
		ViewHolderText holderText = null;
		ViewHolderImage holderImage = null;
		ViewHolderAudio holderAudio = null;
		ViewHolderGroup holderGroup = null;
		ViewHolderFile holderFile = null;
		ViewHolderDevelop holderDevelop = null;
		ViewHolderNotice holderNotice = null;
		ViewHolderVote holderVote = null;

		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			// The text layout holds both a received half (textLlyFrom) and a sent half
			// (textLlyTo); the bind methods show one and hide the other.
			case TYPE_1: // 文本消息
				log.d("文本消息          :");
				holderText = new ViewHolderText();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_text_view, null);
				holderText.textLlyFrom = convertView
						.findViewById(R.id.chat_item_from_view);
				holderText.textLlyTo = convertView
						.findViewById(R.id.chat_item_to_view);
				holderText.to_text_lly = convertView
						.findViewById(R.id.to_text_lly);
				holderText.to_msg_content = convertView
						.findViewById(R.id.chat_item_to_message);
				holderText.to_msg_time = convertView
						.findViewById(R.id.chat_item_to_time);
				holderText.to_msg_state = convertView
						.findViewById(R.id.chat_item_read_to_text);

				holderText.toQuote = convertView
						.findViewById(R.id.chat_item_to_qoute);

				holderText.from_msg_content = convertView
						.findViewById(R.id.chat_item_from_message);
				holderText.from_msg_time = convertView
						.findViewById(R.id.chat_item_from_time);
				holderText.from_name = convertView
						.findViewById(R.id.group_from_name);

				holderText.fromQuote = convertView
						.findViewById(R.id.chat_item_from_qoute);

				holderText.ivSending = convertView
						.findViewById(R.id.send_loading_progressBar);
				holderText.ivFailed = convertView.findViewById(R.id.iv_resend);
				holderText.circle_image_head_text_to = convertView
						.findViewById(R.id.circle_image_head_text_to);
				holderText.circle_image_head_text_from = convertView
						.findViewById(R.id.circle_image_head_text_from);
				holderText.receiver_text_lly = convertView
						.findViewById(R.id.receiver_text_lly);
				holderText.receiver_label = convertView
						.findViewById(R.id.ly_new_msg_label);
				convertView.setTag(holderText);
				break;
			// Same two-halves structure as the text row, with separate image views for the sent
			// and received pictures.
			case TYPE_2: // 图片消息
				log.d("图片消息          :");
				holderImage = new ViewHolderImage();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_image, null);
				holderImage.imageLlyFrom = convertView
						.findViewById(R.id.imageMessage_receiverLLy);
				holderImage.imageLlyTo = convertView
						.findViewById(R.id.imageMessage_sendLLy);

				holderImage.receiver_label = convertView
						.findViewById(R.id.ly_new_msg_label);

				holderImage.ivSend = convertView
						.findViewById(R.id.ivImageMessagSend);
				holderImage.ivReceiver = convertView
						.findViewById(R.id.ivImageMessagReceiver);
				holderImage.imageMsgSendTime = convertView
						.findViewById(R.id.imageMessage_send_time);
				holderImage.imageMsgReceiverTime = convertView
						.findViewById(R.id.imageMessage_receiver_time);
				holderImage.tvReceiver = convertView
						.findViewById(R.id.group_from_name);
				holderImage.circle_image_head_image_from = convertView
						.findViewById(R.id.circle_image_head_image_from);
				holderImage.circle_image_head_image_to = convertView
						.findViewById(R.id.circle_image_head_image_to);
				holderImage.imageReadState = convertView
						.findViewById(R.id.tv_Image_read);
				holderImage.ivSending = (ProgressBar) convertView
						.findViewById(R.id.pb_image_loading);
				holderImage.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_image_send_failed);
				convertView.setTag(holderImage);
				break;
			// Voice row with a received half, a sent half and an unread dot for received messages.
			case TYPE_3: // 语音消息
				log.d("语音消息          :");
				holderAudio = new ViewHolderAudio();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_audio, null);
				holderAudio.ivUnReadLab = convertView
						.findViewById(R.id.un_read_lab);
				holderAudio.audioLlyFrom = convertView
						.findViewById(R.id.audioMessage_receiverLLy);
				holderAudio.audioLlyTo = convertView
						.findViewById(R.id.audioMessage_sendLLy);
				holderAudio.audioMsgSendTime = convertView
						.findViewById(R.id.audioMessage_send_time);
				holderAudio.tvSender = convertView
						.findViewById(R.id.group_send_name);

				holderAudio.to_audio_time = convertView
						.findViewById(R.id.audio_to_time);
				holderAudio.circle_image_head_audio_to = convertView
						.findViewById(R.id.circle_image_head_audio_to);
				holderAudio.to_audio_lly = convertView
						.findViewById(R.id.to_audio_lly);
				holderAudio.toAudioRl = convertView
						.findViewById(R.id.rl_audio_weight);
				// 接收区域
				holderAudio.audioReceiverTime = convertView
						.findViewById(R.id.audioMessage_receiver_time);
				holderAudio.tvReceiver = convertView
						.findViewById(R.id.group_from_name);
				holderAudio.circle_image_head_audio_from = convertView
						.findViewById(R.id.circle_image_head_audio_from);
				holderAudio.receiver_audio_time = convertView
						.findViewById(R.id.audio_from_time);
				holderAudio.receiver_audio_lly = convertView
						.findViewById(R.id.receiver_audio_lly);
				holderAudio.receiver_label = convertView
						.findViewById(R.id.ly_new_msg_label);

				holderAudio.audioReadState = convertView
						.findViewById(R.id.tv_audio_read);
				holderAudio.ivSending = (ProgressBar) convertView
						.findViewById(R.id.pb_audio_loading);
				holderAudio.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_audio_send_failed);
				convertView.setTag(holderAudio);
				break;
			// Group prompt rows have no direction: only the prompt text and an optional time
			// stamp.
			case TYPE_4: // 群组操作提示
				log.d("群组操作提示          :");
				holderGroup = new ViewHolderGroup();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_remind_view, null);
				holderGroup.tvRemindInfo = convertView
						.findViewById(R.id.tvReimndInfo);
				holderGroup.tvRemindTime = convertView
						.findViewById(R.id.chat_remind_time);
				convertView.setTag(holderGroup);
				break;
			// The file row carries three areas: the received card, the sent card, and a centered
			// status line for accept and refuse notices.
			case TYPE_5: // 文件消息
				log.d("文件消息          :");
				holderFile = new ViewHolderFile();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_file, null);
				holderFile.fileLlyFrom = convertView
						.findViewById(R.id.im_file_receiverlly);
				holderFile.fileLlyTo = convertView
						.findViewById(R.id.im_file_sendlly);

				holderFile.fileStateLly = convertView
						.findViewById(R.id.file_state_lly);

				holderFile.receiveWindow = convertView
						.findViewById(R.id.receiver_file_lly);
				holderFile.sendWindow = convertView.findViewById(R.id.send_file_lly);
				holderFile.fileReceiverTime = convertView
						.findViewById(R.id.file_receiver_time);
				holderFile.fileReceiverName = convertView
						.findViewById(R.id.tv_file_name_receiver);
				holderFile.fileReceiverSize = convertView
						.findViewById(R.id.tv_file_size_receiver);
				holderFile.fileReceiverState = convertView
						.findViewById(R.id.tv_file_state_receiver);

				holderFile.fileSendTime = convertView
						.findViewById(R.id.file_send_time);
				holderFile.fileSendName = convertView
						.findViewById(R.id.tv_file_name_send);
				holderFile.fileSendSize = convertView
						.findViewById(R.id.tv_file_size_send);
				holderFile.fileSendState = convertView
						.findViewById(R.id.tv_file_state_send);

				holderFile.fileSendReadState = convertView
						.findViewById(R.id.im_file_read_to_text);

				holderFile.fileReceiverIcon = convertView
						.findViewById(R.id.file_icon_receiver);
				holderFile.fileSendIcon = convertView
						.findViewById(R.id.file_icon_send);

				holderFile.ivFileStatus = convertView
						.findViewById(R.id.iv_file_state);
				holderFile.tvFileStatus = convertView.findViewById(R.id.tv_file_state);
				holderFile.gpMemberName = convertView
						.findViewById(R.id.file_group_from_name);
				holderFile.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_resend_file);
				holderFile.ivSending = (ProgressBar) convertView
						.findViewById(R.id.file_send_loading_progressBar);
				holderFile.file_upload_pb = (ProgressBar) convertView
						.findViewById(R.id.file_upload_pb);
				holderFile.circle_image_head_file_to = convertView
						.findViewById(R.id.circle_image_head_file_to);
				holderFile.circle_image_head_file_from = convertView
						.findViewById(R.id.circle_image_head_file_from);
				convertView.setTag(holderFile);
				break;
			// Both halves of the topic row contain an issue block and a reply block, switched by
			// the topic type when bound.
			case TYPE_6: // 话题消息
				log.e("话题消息          :");
				holderDevelop = new ViewHolderDevelop();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_topic, null);

				holderDevelop.devFrom = convertView
						.findViewById(R.id.im_develop_receiver_lly);
				holderDevelop.devTo = convertView.findViewById(R.id.im_develop_send_lly);

				holderDevelop.devFromBg = convertView.findViewById(R.id.develop_window_receive);
				holderDevelop.devToBg = convertView.findViewById(R.id.develop_window_send);

				holderDevelop.devTopicIssueFrom = convertView.findViewById(R.id.issueLly_from);
				holderDevelop.devTopicIssueTo = convertView.findViewById(R.id.issueLly_to);
				holderDevelop.devTopicRevertFrom = convertView
						.findViewById(R.id.revertLly_from);
				holderDevelop.devTopicRevertTo = convertView.findViewById(R.id.revertLly_to);

				holderDevelop.ivDevFrom = convertView.findViewById(R.id.icon_develop_receive);
				holderDevelop.ivDevTo = convertView.findViewById(R.id.icon_develop_send);

				holderDevelop.tvDevTitleFrom = convertView.findViewById(R.id.tv_topic_title_receive);
				holderDevelop.tvDevTitleTo = convertView.findViewById(R.id.tv_topic_title_send);

				holderDevelop.tvDevInfoFrom = convertView.findViewById(R.id.tv_topic_info_receive);
				holderDevelop.tvDevInfoTo = convertView.findViewById(R.id.tv_topic_info_send);

				holderDevelop.tvDevTimeFrom = convertView.findViewById(R.id.develop_receiver_time);
				holderDevelop.tvDevTimeTo = convertView.findViewById(R.id.develop_send_time);

				holderDevelop.tvRevertTitleTo = convertView.findViewById(R.id.tv_revert_title_to);
				holderDevelop.tvRevertInfoTo = convertView.findViewById(R.id.tv_revert_info_to);
				holderDevelop.tvRevertTitleFrom = convertView
						.findViewById(R.id.tv_revert_title_from);
				holderDevelop.tvRevertInfoFrom = convertView
						.findViewById(R.id.tv_revert_info_from);

				holderDevelop.tvGroupSendName = convertView
						.findViewById(R.id.group_from_name_topic);

				holderDevelop.circle_image_head_dev_from = convertView
						.findViewById(R.id.circle_image_head_develop_from);
				holderDevelop.circle_image_head_dev_to = convertView
						.findViewById(R.id.circle_image_head_develop_to);

				holderDevelop.tvDevReadState = convertView
						.findViewById(R.id.im_topic_readState_send);

				holderDevelop.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_resend_topic);
				holderDevelop.ivSending = (ProgressBar) convertView
						.findViewById(R.id.pb_send_loading_topic);
				convertView.setTag(holderDevelop);

				break;
			// Notice rows repeat the topic structure: issue and reply blocks on each side,
			// switched by notice type.
			case TYPE_7: // 公告消息
				holderNotice = new ViewHolderNotice();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_group_notice, null);

				holderNotice.noticeFrom = convertView
						.findViewById(R.id.im_notice_receiver_lly);
				holderNotice.noticeTo = convertView
						.findViewById(R.id.im_notice_send_lly);

				holderNotice.noticeBgFrom = convertView.findViewById(R.id.notice_window_receive);
				holderNotice.noticeBgTo = convertView.findViewById(R.id.notice_window_send);

				holderNotice.noticeIssueFrom = convertView.findViewById(R.id.issueLly_from_notice);
				holderNotice.noticeIssueTo = convertView.findViewById(R.id.issueLly_to_notice);
				holderNotice.noticeRevertFrom = convertView
						.findViewById(R.id.revertLly_from_notice);
				holderNotice.noticeRevertTo = convertView.findViewById(R.id.revertLly_notice_to);

				holderNotice.ivNoticeFrom = convertView.findViewById(R.id.icon_gp_notice_receive);
				holderNotice.ivNoticeTo = convertView.findViewById(R.id.icon_gp_notice_send);

				holderNotice.tvNoticeTimeFrom = convertView
						.findViewById(R.id.tv_notice_receiver_time);
				holderNotice.tvNoticeTimeTo = convertView.findViewById(R.id.tv_notice_send_time);

				holderNotice.tvNoticeIssueInfoFrom = convertView
						.findViewById(R.id.tv_issue_notice_receive);
				holderNotice.tvNoticeIssueInfoTo = convertView.findViewById(R.id.tv_issue_notice_send);

				holderNotice.tvNoticeRevertInfoFrom = convertView.findViewById(R.id.tv_revert_notice_info_from);
				holderNotice.tvNoticeRevertInfoTo = convertView.findViewById(R.id.tv_revert_notice_info_to);
				holderNotice.tvNoticeRevertTitleFrom = convertView
						.findViewById(R.id.tv_revert_notice_title_from);
				holderNotice.tvNoticeRevertTitleTo = convertView.findViewById(R.id.tv_revert_notice_title_to);

				holderNotice.tvGpMemberName = convertView.findViewById(R.id.notice_group_from_name);

				holderNotice.circle_image_head_notice_from = convertView
						.findViewById(R.id.circle_image_head_notice_from);
				holderNotice.circle_image_head_notice_to = convertView
						.findViewById(R.id.circle_image_head_notice_to);

				holderNotice.tvNoticeReadState = convertView
						.findViewById(R.id.im_notice_readState_send);

				holderNotice.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_resend_notice);
				holderNotice.ivSending = (ProgressBar) convertView
						.findViewById(R.id.pb_send_loading_notice);
				convertView.setTag(holderNotice);

				break;
			// Vote rows repeat the same structure, with two option lines in the issue block.
			case TYPE_8: // 投票消息
				holderVote = new ViewHolderVote();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_im_chat_vote, null);

				holderVote.voteFrom = convertView
						.findViewById(R.id.im_vote_receiver_lly);
				holderVote.voteTo = convertView.findViewById(R.id.im_vote_send_lly);

				holderVote.voteBgFrom = convertView.findViewById(R.id.vote_window_receive);
				holderVote.voteBgTo = convertView.findViewById(R.id.vote_window_send);

				holderVote.voteIssueFrom = convertView.findViewById(R.id.vote_issueLly_from);
				holderVote.voteIssueTo = convertView.findViewById(R.id.vote_issueLly_to);
				holderVote.voteRevertFrom = convertView.findViewById(R.id.vote_revertLly_from);
				holderVote.voteRevertTo = convertView.findViewById(R.id.vote_revertLly_to);

				holderVote.ivVoteFrom = convertView.findViewById(R.id.icon_vote_receive);
				holderVote.ivVoteTo = convertView.findViewById(R.id.icon_vote_send);

				holderVote.tvVoteIssueTitleFrom = convertView.findViewById(R.id.tv_vote_title_receive);
				holderVote.tvVoteIssueInfo1From = convertView
						.findViewById(R.id.tv_vote_content_one_receive);
				holderVote.tvVoteIssueInfo2From = convertView
						.findViewById(R.id.tv_vote_content_two_receive);

				holderVote.tvVoteRevertTitleFrom = convertView.findViewById(R.id.tv_revert_title_from);
				holderVote.tvVoteRevertInfoFrom = convertView
						.findViewById(R.id.tv_revert_info_from_vote);

				holderVote.tvVoteIssueTitleTo = convertView.findViewById(R.id.tv_vote_title_send);
				holderVote.tvVoteIssueInfo1To = convertView
						.findViewById(R.id.tv_vote_content_one_send);
				holderVote.tvVoteIssueInfo2To = convertView
						.findViewById(R.id.tv_vote_content_two_send);

				holderVote.tvVoteRevertTitleTo = convertView.findViewById(R.id.tv_revert_title_to);
				holderVote.tvVoteRevertInfoTo = convertView.findViewById(R.id.tv_revert_info_to);

				holderVote.tvVoteTimeFrom = convertView.findViewById(R.id.vote_receiver_time);
				holderVote.tvVoteTimeTo = convertView.findViewById(R.id.vote_send_time);

				holderVote.tvGpMemberName = convertView
						.findViewById(R.id.vote_group_from_name);

				holderVote.circle_image_head_vote_from = convertView
						.findViewById(R.id.circle_image_head_vote_from);
				holderVote.circle_image_head_vote_to = convertView
						.findViewById(R.id.circle_image_head_vote_to);

				holderVote.tvVoteReadState = convertView
						.findViewById(R.id.im_vote_readState_send);

				holderVote.ivFailed = (ImageView) convertView
						.findViewById(R.id.iv_resend_vote);
				holderVote.ivSending = (ProgressBar) convertView
						.findViewById(R.id.vote_send_loading_progressBar);

				convertView.setTag(holderVote);
				break;
			}

		} else {
			// 根据放回的类型 不同来解析holder
			switch (type) {
			case TYPE_1:
				holderText = (ViewHolderText) convertView.getTag();
				break;
			case TYPE_2:
				holderImage = (ViewHolderImage) convertView.getTag();
				break;
			case TYPE_3:
				holderAudio = (ViewHolderAudio) convertView.getTag();
				break;
			case TYPE_4:
				holderGroup = (ViewHolderGroup) convertView.getTag();
				break;
			case TYPE_5:
				holderFile = (ViewHolderFile) convertView.getTag();
				break;
			case TYPE_6:
				holderDevelop = (ViewHolderDevelop) convertView.getTag();
				break;
			case TYPE_7:
				holderNotice = (ViewHolderNotice) convertView.getTag();
				break;
			case TYPE_8:
				holderVote = (ViewHolderVote) convertView.getTag();
				break;
			}
		}
		// 聊天的消息体
		DBMessage msg = msgList.get(position);
		// getItemViewType already sent a null message to TYPE_1; this check skips binding, so the
		// row stays as inflated or recycled.
		if (msg != null) {
			switch (type) {
			case TYPE_1: // text
				// Received messages bind the left (from) half and sent messages the right (to)
				// half of the same layout.
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					showReceiverTextItem(holderText.textLlyFrom,
							holderText.textLlyTo, holderText, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					showSendTextItem(holderText.textLlyTo, holderText.textLlyFrom,
							holderText, msg, position);
				}
				break;
			case TYPE_2: // image
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					showReceiverImageItem(holderImage.imageLlyFrom,
							holderImage.imageLlyTo, holderImage, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					showSendImageItem(holderImage.imageLlyFrom, holderImage.imageLlyTo,
							holderImage, msg, position);
				}
				break;
			case TYPE_3: // audio
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					audioReceiveItem(holderAudio.audioLlyFrom, holderAudio.audioLlyTo,
							holderAudio, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					audioSendItem(holderAudio.audioLlyFrom, holderAudio.audioLlyTo,
							holderAudio, msg, position);
				}
				break;
			case TYPE_4: // group
				// TimeUtil decides from the list and position whether this prompt shows a time;
				// Utils.parseMessage writes the prompt text.
				TimeUtil.isShowMessageTime(msgList, holderGroup.tvRemindTime,
						position);
				Utils.parseMessage(holderGroup.tvRemindInfo, msg);
				break;
			case TYPE_5: // file
				// Reads as (19 and received) or (22 and received); such rows show the centered
				// accept or refuse notice. Type 21 rows show the full file card by direction. A
				// sent 19 or 22 matches neither branch and is left unbound.
				if (msg.getType() == 19
						&& msg.getChatType() == ChatProtocol.ChatType.Receive
						|| (msg.getType() == 22 && msg.getChatType() == ChatProtocol.ChatType.Receive)) {
					fileAcceptOrRefuse(holderFile, msg);
				} else if (msg.getType() == 21) {
					if (msg.getChatType() != null
							&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
						fileReceiveItem(holderFile, msg, position);
					} else if (msg.getChatType() != null
							&& msg.getChatType() == ChatProtocol.ChatType.Send) {
						fileSendItem(holderFile, msg, position);
					}
				}
				break;
			case TYPE_6: // group topic
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					TopicReceiveItem(holderDevelop, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					TopicSendItem(holderDevelop, msg, position);
				}
				break;
			case TYPE_7: // group notice
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					noticeReceiveItem(holderNotice, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					noticeSendItem(holderNotice, msg, position);
				}
				break;
			case TYPE_8: // group vote
				if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Receive) {
					voteReceiveItem(holderVote, msg, position);
				} else if (msg.getChatType() != null
						&& msg.getChatType() == ChatProtocol.ChatType.Send) {
					voteSendItem(holderVote, msg, position);
				}
				break;

			default:
				break;
			}
		}
		return convertView;
	}

	/**
	 * Cached children of item_im_chat_text_view. The to-prefixed fields belong to the sent half
	 * and the from-prefixed ones to the received half.
	 */
	static class ViewHolderText {
		LinearLayout textLlyFrom;
		LinearLayout textLlyTo;
		TextView to_msg_content;
		TextView to_msg_time;
		TextView to_msg_state;
		TextView toQuote;
		TextView from_msg_content;
		TextView from_msg_time;
		TextView from_name;
		TextView fromQuote;
		View circle_image_head_text_from;
		View circle_image_head_text_to;
		ProgressBar ivSending;
		ImageView ivFailed;
		LinearLayout receiver_text_lly;
		LinearLayout receiver_label;
		LinearLayout to_text_lly;
	}

	/**
	 * Cached children of item_im_chat_image; ivSend shows the picture in the sent half and
	 * ivReceiver in the received half.
	 */
	static class ViewHolderImage {
		LinearLayout imageLlyFrom;
		LinearLayout imageLlyTo;
		ImageView ivSend; // 自己
		ImageView ivReceiver;
		TextView tvReadState;
		TextView tvReceiver;
		TextView imageMsgSendTime;
		TextView imageMsgReceiverTime;
		View circle_image_head_image_from;
		View circle_image_head_image_to;

		TextView imageReadState;
		ProgressBar ivSending;
		ImageView ivFailed;
		LinearLayout receiver_label;
	}

	/**
	 * Cached children of item_im_chat_audio; the widths of to_audio_lly and receiver_audio_lly are
	 * changed per message by the bind methods.
	 */
	static class ViewHolderAudio {
		ImageView ivUnReadLab;
		LinearLayout audioLlyFrom;

		LinearLayout audioLlyTo;

		TextView audioMsgSendTime;
		TextView tvSender;
		// 发送区域
		TextView to_audio_time;

		View circle_image_head_audio_to;
		LinearLayout to_audio_lly;
		LinearLayout toAudioRl;

		TextView audioReceiverTime;
		TextView tvReceiver;
		View circle_image_head_audio_from;
		TextView receiver_audio_time;
		LinearLayout receiver_audio_lly;
		LinearLayout receiver_label;
		TextView audioReadState;
		ProgressBar ivSending;
		ImageView ivFailed;
	}

	/**
	 * Only the prompt text and its time label.
	 */
	static class ViewHolderGroup {
		TextView tvRemindInfo;
		TextView tvRemindTime;
	}

	/**
	 * Cached children of item_im_chat_file, covering the received card, the sent card and the
	 * centered accept/refuse status line.
	 */
	static class ViewHolderFile {
		LinearLayout fileLlyFrom;

		LinearLayout fileLlyTo;

		LinearLayout fileStateLly;
		// 发送方
		TextView fileSendReadState;

		TextView fileReceiverTime;
		TextView fileReceiverName;
		TextView fileReceiverSize;
		TextView fileReceiverState;

		TextView fileSendTime;
		TextView fileSendName;
		TextView fileSendSize;
		TextView fileSendState;

		TextView gpMemberName;
		ImageView fileReceiverIcon;

		ImageView fileSendIcon;

		ImageView ivFileStatus;
		TextView tvFileStatus;

		LinearLayout receiveWindow;
		LinearLayout sendWindow;

		ImageView ivFailed;
		ProgressBar file_upload_pb;
		ProgressBar ivSending;

		View circle_image_head_file_to; //头像
		View circle_image_head_file_from;
	}

	/**
	 * Holder used for topic rows. The Issue fields hold a new topic, the Revert fields a reply, on
	 * each side.
	 */
	static class ViewHolderDevelop {
		LinearLayout devFrom;
		LinearLayout devTo;
		LinearLayout devFromBg;
		LinearLayout devToBg;
		LinearLayout devTopicIssueFrom;
		LinearLayout devTopicIssueTo;
		LinearLayout devTopicRevertFrom;
		LinearLayout devTopicRevertTo;

		TextView tvDevTitleFrom;
		TextView tvDevTitleTo;
		TextView tvDevInfoFrom;
		TextView tvDevInfoTo;
		TextView tvDevTimeFrom;
		TextView tvDevTimeTo;
		TextView tvRevertTitleFrom;
		TextView tvRevertTitleTo;
		TextView tvRevertInfoTo;
		TextView tvRevertInfoFrom;

		TextView tvDevReadState;

		TextView tvGroupSendName;

		ImageView ivDevFrom;
		ImageView ivDevTo;

		View circle_image_head_dev_to;
		View circle_image_head_dev_from;

		ImageView ivFailed;
		ProgressBar ivSending;
	}

	/**
	 * Holder for notice rows, with the same issue and reply split per side as the topic holder.
	 */
	static class ViewHolderNotice {
		LinearLayout noticeFrom;
		LinearLayout noticeTo;
		LinearLayout noticeBgFrom;
		LinearLayout noticeBgTo;
		LinearLayout noticeIssueFrom;
		LinearLayout noticeIssueTo;
		LinearLayout noticeRevertFrom;
		LinearLayout noticeRevertTo;

		TextView tvNoticeTimeFrom;
		TextView tvNoticeTimeTo;
		TextView tvNoticeIssueInfoFrom;
		TextView tvNoticeIssueInfoTo;
		TextView tvNoticeRevertTitleFrom;
		TextView tvNoticeRevertTitleTo;
		TextView tvNoticeRevertInfoTo;
		TextView tvNoticeRevertInfoFrom;

		TextView tvNoticeReadState;

		TextView tvGpMemberName;

		ImageView ivNoticeFrom;
		ImageView ivNoticeTo;

		View circle_image_head_notice_to;
		View circle_image_head_notice_from;


		ImageView ivFailed;
		ProgressBar ivSending;
	}

	/**
	 * Unlike the other holders, this is an inner class rather than a static one, so each instance
	 * keeps a reference to the adapter.
	 */
	class ViewHolderVote {
		LinearLayout voteFrom;
		LinearLayout voteTo;
		LinearLayout voteBgFrom;
		LinearLayout voteBgTo;
		LinearLayout voteIssueFrom;
		LinearLayout voteIssueTo;
		LinearLayout voteRevertFrom;
		LinearLayout voteRevertTo;

		TextView tvVoteTimeFrom;
		TextView tvVoteTimeTo;
		TextView tvVoteIssueTitleFrom;
		TextView tvVoteIssueTitleTo;
		TextView tvVoteIssueInfo1From;
		TextView tvVoteIssueInfo2From;
		TextView tvVoteRevertTitleFrom;
		TextView tvVoteRevertInfoFrom;
		TextView tvVoteIssueInfo1To;
		TextView tvVoteIssueInfo2To;
		TextView tvVoteRevertTitleTo;
		TextView tvVoteRevertInfoTo;

		TextView tvVoteReadState;

		ImageView ivVoteFrom;
		ImageView ivVoteTo;
		TextView tvGpMemberName;

		View circle_image_head_vote_from;
		View circle_image_head_vote_to;

		ImageView ivFailed;
		ProgressBar ivSending;
	}

	/*
	 * 头像点击回调接口
	 */
	public interface HeadImageClickListener {
		/**
		 * Called with the row position and the member found by the bind method, which can be null.
		 */
		void Onclick(View v, int position, DBMember member);
	}

	public interface HeadImageLongClickListener {
		/**
		 * memberName is the sender name shown on the row; only group rows install the long press
		 * that calls this.
		 */
		void OnLongclick(View v, int position, String memberName);
	}

	/**
	 * Only file, text, image and audio messages reach the dialog; topic, notice and vote long
	 * presses do nothing here. The dialog is pointed at this message before its handleLongClick
	 * runs, and the activity is then set as its listener.
	 */
	private void handleLongClick(DBMessage msg) {
		boolean canLongClick = (msg.isFile() || msg.isText() || msg.isImage() || msg
				.isAudio());
		if (canLongClick) {
			chatLongPressDialog.setChatMessage(msg);
			chatLongPressDialog.handleLongClick();
			chatLongPressDialog.setListener(context);
		}
	}

	/**
	 * Chooses a screen by message type. 21 opens FileSeekActivity with the message under
	 * FILEMESAGE and the conversation under DBBASEMEMBER. 48, 49 and 50 open the topic, notice or
	 * vote detail screen with that item's id under stick_id, but only when the message carries
	 * that info. Any other type, or missing info, starts nothing.
	 */
	private void handleClick(DBMessage msg, DBBaseMember dbBaseMember) {
		Intent intent = null;
		switch (msg.getType()) {
		case 21:
			intent = new Intent(context, FileSeekActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("FILEMESAGE", msg);
			bundle.putSerializable("DBBASEMEMBER", dbBaseMember);
			intent.putExtras(bundle);
			break;
		case 48: {
			Topic topic = msg.getTopicInfo();
			if (topic != null) {
				intent = new Intent(context,
						ConversationDetailActivity.class);
				log.w(" topicId ==> " + topic.getTopicId());
				intent.putExtra("stick_id", topic.getTopicId());
			}
			break;
		}
		case 49: {
			Notice notice = msg.getNoticeInfo();
			if (notice != null) {
				intent = new Intent(context, NoticeDetailActivity.class);
				log.w(" noticeId ==> " + notice.getNoticeId());
				intent.putExtra("stick_id", notice.getNoticeId());
			}
			break;
		}
		case 50:
			Vote vote = msg.getVoteInfo();
			if (vote != null) {
				intent = new Intent(context, VoteDetailActivity.class);
				log.w(" voteId ==> " + vote.getVoteId());
				intent.putExtra("stick_id", vote.getVoteId());
			}
			break;
		}
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * One object serves as both the tap and the long-press handler of a bubble: a tap goes to
	 * handleClick, a long press to handleLongClick.
	 */
	private class MessageTextLongClickListener implements
			View.OnLongClickListener, View.OnClickListener {

		private DBMessage msg;
		private DBBaseMember dbBaseMember;

		public MessageTextLongClickListener(DBMessage _msg, DBBaseMember _dbBaseMember) {
			msg = _msg;
			dbBaseMember = _dbBaseMember;
		}

		@Override
		public boolean onLongClick(View v) {
			handleLongClick(msg);
			// Returning true consumes the long press, so no tap fires after it.
			return true;
		}

		@Override
		public void onClick(View view) {
			log.e("file_msg : " + msg);
			handleClick(msg, dbBaseMember);
		}
	}

	/**
	 * A tap on a quote line asks the chat activity to jump to the quoted message by id.
	 */
	private class QuoteMessageClickListener implements View.OnClickListener {
		private String msgId;

		QuoteMessageClickListener(String _msgId) {
			msgId = _msgId;
		}

		@Override
		public void onClick(View v) {
			if (context != null) {
				context.quoteMsgId(msgId);
			}
		}
	}

	/**
	 * Bridges avatar taps to the listeners set from outside. Both are optional and are checked for
	 * null only when the event happens, so they may be set after rows are bound.
	 */
	private class HeadImageViewListener implements View.OnClickListener,
			View.OnLongClickListener {

		private int positon;
		private String memberName;
		private DBMember member;

		public HeadImageViewListener(int positon, String _memberName,
									 DBMember _member) {
			this.positon = positon;
			this.memberName = _memberName;
			this.member = _member;
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.Onclick(v, positon, member);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (longClickListener != null) {
				longClickListener.OnLongclick(v, positon, memberName);
			}
			// Consumes the long press even when no listener is set.
			return true;
		}
	}

	/**
	 * Runs the flicker highlight once per message: the canAnimator flag is cleared and the list
	 * refreshed, so later binds of the same message take the else branch. That branch clears the
	 * background, so a recycled row does not keep another message's highlight.
	 */
	private void setAnimator(View view, DBMessage message) {
		if (message.getCanAnimator()) {
			IMTools.setFlicker(view, context);
			message.setCanAnimator(false);
			notifyDataSetChanged();
		} else {
			view.setBackgroundDrawable(null);
		}
	}

	/**
	 * Binds the sent text half: time label, avatar from the local member table, flicker, optional
	 * quote line, send status, body text and listeners. A quoted message switches the bubble to
	 * the im_send_bg_2 background and shows the summary built by setQuoteInfo.
	 */
	private void showSendTextItem(LinearLayout lly_send,
			LinearLayout lly_receiver, ViewHolderText holderText,
			DBMessage msg, int position) {
		lly_send.setVisibility(View.VISIBLE);
		lly_receiver.setVisibility(View.GONE);
		// TimeUtil gets the whole list and the position, so it can compare with neighbouring
		// messages when deciding whether to show a time.
		TimeUtil.isShowMessageTime(msgList, holderText.to_msg_time, position);
		DBMember mb = null;
		if (msg.getUid() != null) {
			mb = DBMemberModel.getInstance().getInfo(msg.getUid());
			showHeadImg(mb, holderText.circle_image_head_text_to);
		}
		log.w(" msg ==> " + msg);

		setAnimator(lly_send, msg);

		if (msg.isQuote()) {
			holderText.to_text_lly.setBackgroundResource(R.drawable.im_send_bg_2);

			holderText.toQuote.setVisibility(View.VISIBLE);
			holderText.toQuote.setText(setQuoteInfo(msg));
			// Tapping the quote jumps to the referenced message, and a long press on it acts like
			// one on the bubble. When isQuote() is true, getQuoteInfo() must be non-null, since it
			// is dereferenced here.
			holderText.toQuote
					.setOnClickListener(new QuoteMessageClickListener(msg
							.getQuoteInfo().getRefMsgId()));
			holderText.toQuote.setOnLongClickListener(
					new MessageTextLongClickListener(msg, member));
		} else {
			holderText.toQuote.setVisibility(View.GONE);
			holderText.to_text_lly.setBackgroundResource(R.drawable.im_send_bg);
		}
		msgSendStatus(msg, holderText.to_msg_state, holderText.ivFailed, holderText.ivSending);
		if (msg.getText() != null || !TextUtils.isEmpty(msg.getText())) {
			showChatText(msg, holderText.to_msg_content, context);
		} else {
			holderText.to_msg_content.setText("");
		}

		holderText.to_text_lly.setVisibility(View.VISIBLE);
		// The long press is attached to the text view itself, not to the bubble container.
		holderText.to_msg_content.setOnLongClickListener(
				new MessageTextLongClickListener(msg, member));
		holderText.circle_image_head_text_to
				.setOnClickListener(new HeadImageViewListener(position, null,
						mb));
	}

	// 显示消息指定内容显示样式
	private void showReceiverTextItem(LinearLayout lly_receiver,
			LinearLayout lly_send, ViewHolderText holderText,
			DBMessage msg, int position) {
		// Binds the received text half: sender avatar found by vid, flicker, new-messages divider,
		// quote line, time, body text and avatar listeners. In a group the sender name is shown,
		// and a long press on the avatar reports that name.
		lly_receiver.setVisibility(View.VISIBLE);
		lly_send.setVisibility(View.GONE);
		DBMember mb = null;
		if (msg.getVid() != null) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
			// The avatar is drawn only when the local member table knows the sender and the record
			// has a uid.
			if (mb != null && mb.getUid() != null) {
				holderText.circle_image_head_text_from.setTag(mb.getUid());
				if (holderText.circle_image_head_text_from.getTag()
						.equals(mb.getUid())) {
					showHeadImg(mb, holderText.circle_image_head_text_from);
				}
			}
		}

		setAnimator(lly_receiver, msg);

		// isShowLabel marks where the new-messages divider goes. The divider is hidden otherwise,
		// because rows are recycled.
		if (msg.isShowLabel()) {
			// 新消息一栏
			holderText.receiver_label.setVisibility(View.VISIBLE);
		} else {
			holderText.receiver_label.setVisibility(View.GONE);
		}

		if (msg.isQuote()) {
			holderText.fromQuote.setVisibility(View.VISIBLE);

			holderText.fromQuote.setText(setQuoteInfo(msg));
			holderText.fromQuote
					.setOnClickListener(new QuoteMessageClickListener(msg
							.getQuoteInfo().getRefMsgId()));
			holderText.fromQuote
					.setOnLongClickListener(new MessageTextLongClickListener(msg, member));
		} else {
			holderText.fromQuote.setVisibility(View.GONE);
		}
		TimeUtil.isShowMessageTime(msgList, holderText.from_msg_time, position);
		holderText.receiver_text_lly.setVisibility(View.VISIBLE);

		holderText.from_msg_content.setOnLongClickListener(
				new MessageTextLongClickListener(msg, member));

		// Only non-empty text is rendered; otherwise the view is cleared, so a recycled row shows
		// no stale text.
		if (msg.getText() != null && !TextUtils.isEmpty(msg.getText())) {
			showChatText(msg, holderText.from_msg_content, context);
		} else {
			holderText.from_msg_content.setText("");
		}

		holderText.circle_image_head_text_from
				.setOnClickListener(new HeadImageViewListener(position, null,
						mb));

		// 群组聊天
		if (member != null && member.isGroup()) {
			holderText.from_name.setVisibility(View.VISIBLE);
			if (msg.getSender() != null) {
				holderText.from_name.setText(msg.getSender());
			}

			holderText.circle_image_head_text_from
					.setOnLongClickListener(new HeadImageViewListener(position,
							holderText.from_name.getText().toString(), mb));
		}
	}

	/**
	 * Formats the quote summary as 回复了 [name-time] "title" and puts an empty string in place of
	 * any null part. Name N, time T and title hi give 回复了 [N-T] "hi"; a null name gives 回复了 [-T]
	 * "hi". The quote info itself must be present, since its fields are read directly.
	 */
	private String setQuoteInfo(DBMessage message) {
		String name = message.getName(message.getQuoteInfo().getRefUid());
		String time = TimeUtil.getItemTime(message.getQuoteInfo().getRefTime());
		String info = message.getQuoteInfo().getRefTitle();
		return String.format("回复了 [%s-%s] \"%s\"",
				name == null ? "" : name,
				time == null ? "" : time,
				info == null ? "" : info);
	}

	/**
	 * Binds the sent image half. The avatar comes from UserInfoManager's callback and is drawn
	 * only if data arrives. The picture is loaded from the local content path when there is one,
	 * otherwise from the message text through displayImage.
	 */
	private void showSendImageItem(LinearLayout lly_receiver,
			LinearLayout lly_send, final ViewHolderImage holderImage,
			DBMessage msg, int position) {
		lly_send.setVisibility(View.VISIBLE);
		lly_receiver.setVisibility(View.GONE);
		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getUid())) {
			UserInfoManager.getInstance().getInfo(msg.getUid(), new
					UserInfoListener<DBMember>() {
						@Override
						public void onSuccess(DBMember data) {
							if (data!=null) {
								showHeadImg(data, holderImage.circle_image_head_image_to);
							}
						}
					});

		}
		setAnimator(lly_send, msg);
		TimeUtil.isShowMessageTime(msgList, holderImage.imageMsgSendTime,
				position);
		msgSendStatus(msg, holderImage.imageReadState, holderImage.ivFailed, holderImage.ivSending);
		if (msg.getContentInfo() != null && msg.getContentInfo().getPath() != null) {
			displayLocalImage(holderImage.ivSend, msg);
		} else {
			displayImage(holderImage.ivSend, msg.getText(), msg);
		}

		// A tap opens the full-screen viewer over all image messages in the conversation, starting
		// at this one.
		holderImage.ivSend.setOnClickListener(new PictureClickListener(
				position));
		holderImage.ivSend.setOnLongClickListener(new MessageTextLongClickListener(
				msg, member));

		holderImage.circle_image_head_image_to
				.setOnClickListener(new HeadImageViewListener(position, null,
						mb));
	}

	/**
	 * Shortens the address with Utils.abbreviationImageUrl, then loads it through
	 * Utils.intoImageView, using the current foreground activity from WActivityManager rather than
	 * the adapter's context.
	 */
	private void displayImage(final ImageView imageView, String text, DBMessage dbMessage) {
		String url = Utils.abbreviationImageUrl(text);
		Utils.intoImageView(WActivityManager.getInstance().currentActivity(), dbMessage, url, imageView);
	}

	/**
	 * Hands the whole message to Utils.intoLocalImageView, which loads from its local content.
	 */
	private void displayLocalImage(final ImageView imageView, DBMessage dbMessage) {
		Utils.intoLocalImageView(WActivityManager.getInstance().currentActivity(), dbMessage, imageView);
	}


	/**
	 * Binds the received image half. Unlike the sent side, the avatar comes straight from the
	 * local member table, and the picture is loaded only when the message text is non-null.
	 */
	private void showReceiverImageItem(LinearLayout lly_receiver,
			LinearLayout lly_send, ViewHolderImage holderImage,
			DBMessage msg, int position) {
		lly_receiver.setVisibility(View.VISIBLE);
		lly_send.setVisibility(View.GONE);
		DBMember mb = null;
		ImageView imageView = holderImage.ivReceiver;

		setAnimator(lly_receiver, msg);
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		if (msg.isShowLabel()) {
			// 新消息一栏
			holderImage.receiver_label.setVisibility(View.VISIBLE);
		} else {
			holderImage.receiver_label.setVisibility(View.GONE);
		}
		// Runs even when mb is null, so CircleHeader receives the null member.
		showHeadImg(mb, holderImage.circle_image_head_image_from);
		TimeUtil.isShowMessageTime(msgList, holderImage.imageMsgReceiverTime, position);

		if (msg.getText() != null) {
			displayImage(imageView, msg.getText(), msg);
		}

		holderImage.ivReceiver.setOnClickListener(new PictureClickListener(position));
		holderImage.ivReceiver.setOnLongClickListener(new MessageTextLongClickListener(msg, member));

		// 点击头像
		holderImage.circle_image_head_image_from.setOnClickListener(new HeadImageViewListener(position, null, mb));

		// In a group the sender name is shown, and a long press on the avatar reports the text
		// currently in that label.
		if (member.isGroup()) {
			holderImage.tvReceiver.setVisibility(View.VISIBLE);
			holderImage.tvReceiver.setText(msg.getSender());

			holderImage.circle_image_head_image_from.setOnLongClickListener(new HeadImageViewListener(position,
							holderImage.tvReceiver.getText().toString(), mb));
		}
	}

	/**
	 * Builds the gallery for the full-screen viewer from every image message in the list. While
	 * scanning in list order it notes the tapped message's index among the images; after sorting
	 * by timestamp it finds that same message again. Example: row 0 text, row 1 image at t=5, row
	 * 2 image at t=3; tapping row 2 gives index 1 before sorting and 0 after, since t=3 sorts
	 * first.
	 */
	private class PictureClickListener implements View.OnClickListener {

		private int position;
		private int mposition; // 点击的图片在图片列表中的位置

		public PictureClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			msgImageListTemp.clear();
			msgImageList.clear();
			for (int i = 0; i < msgList.size(); i++) {
				// Matches type code 36 only, the same code getItemViewType sends to the image
				// layout.
				if (msgList.get(i).getType() == 36) {
					msgImageListTemp.add(msgList.get(i));
				}
				if (i == position) {
					// Set when the scan reaches the tapped row. That row is an image, so it is the
					// one just added, at size - 1.
					mposition = msgImageListTemp.size() - 1;
				}
			}
			// mposition is taken before sorting and moved to the tapped image's sorted place.
			DBMessage clicked = msgImageListTemp.get(mposition);
			// Sorts oldest first, comparing the timestamps as boxed Double values.
			Collections.sort(msgImageListTemp, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					return new Double(((DBMessage) o1).getTimestamp())
							.compareTo(new Double(((DBMessage) o2)
									.getTimestamp()));
				}
			});
			mposition = msgImageListTemp.indexOf(clicked);

			// Only each message's text is passed on, the same value displayImage loads as the
			// picture address.
			for (int i = 0; i < msgImageListTemp.size(); i++) {
				msgImageList.add(msgImageListTemp.get(i).getText());
			}
			// Build.VERSION.SDK holds the API level as a string; only levels above 5 apply the
			// zoom_in enter animation.
			int version = Integer.valueOf(Build.VERSION.SDK);
			Intent it = new Intent(context, ShowBigPictureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("tag_image_list_position", mposition);
			bundle.putSerializable("tag_image_list",
					(Serializable) msgImageList);
			it.putExtras(bundle);
			context.startActivity(it);
			// 此处是跳转的imageView的缩放动画
			if (version > 5) {
				context.overridePendingTransition(R.anim.zoom_in, 0);
			}
		}
	}

	
	/* 发送的语音消息 */
	@SuppressLint("DefaultLocale")
	private void audioSendItem(LinearLayout lly_receiver, LinearLayout lly_send,
			final ViewHolderAudio holderAudio, final DBMessage msg, final int position) {
		// Binds the sent voice half. The avatar and its tap listener are set inside
		// UserInfoManager's callback. With a duration, the bubble widens with length and shows the
		// seconds label; without one, it gets the minimum width and the length area is hidden.
		log.w(" db audio msg ==> " + msg);
		lly_send.setVisibility(View.VISIBLE);
		lly_receiver.setVisibility(View.GONE);

		UserInfoManager.getInstance().getInfo(msg.getUid(), new UserInfoListener<DBMember>() {
			@Override
			public void onSuccess(DBMember data) {
				showHeadImg(data, holderAudio.circle_image_head_audio_to);
				holderAudio.circle_image_head_audio_to
						.setOnClickListener(new HeadImageViewListener(position,
								null, data));
			}
		});

		setAnimator(lly_send, msg);
		TimeUtil.isShowMessageTime(msgList, holderAudio.audioMsgSendTime,
				position);
		msgSendStatus(msg, holderAudio.audioReadState, holderAudio.ivFailed, holderAudio.ivSending);
		if (msg.getDuration() != null) {
			holderAudio.toAudioRl.setVisibility(View.VISIBLE);
			// Integer division of the duration by 1000: 30000 becomes 30 and shows as 30''; 1500
			// shows as 1''.
			holderAudio.to_audio_time.setText(String.format("%d''",
					Integer.valueOf(msg.getDuration()) / 1000));
			ViewGroup.LayoutParams layoutParams = holderAudio.to_audio_lly
					.getLayoutParams();
			// Width = min + (max / 60) × seconds. With min 248 and max 486, 30 s gives 248 + 8.1 ×
			// 30 = 491 pixels and 60 s gives 734; the float result is truncated to int.
			layoutParams.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f)
					* ((Float.valueOf(msg.getDuration()) / 1000f)));
			holderAudio.to_audio_lly.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = holderAudio.to_audio_lly
					.getLayoutParams();
			layoutParams.width = mMinItemWidth;
			holderAudio.to_audio_lly.setLayoutParams(layoutParams);
			holderAudio.toAudioRl.setVisibility(View.GONE);
		}

		// Every bind installs a new PlayAudioListener tied to this row's message.
		holderAudio.to_audio_lly.setOnClickListener(new PlayAudioListener(msg));
		holderAudio.to_audio_lly.setOnLongClickListener(
				new MessageTextLongClickListener(msg, member));
	}

	/* 接收的语音消息 */
	@SuppressLint("DefaultLocale")
	private void audioReceiveItem(LinearLayout lly_receiver, LinearLayout lly_send,
			ViewHolderAudio holderAudio, DBMessage msg, int position) {
		// Binds the received voice half: sender avatar from the local member table, new-messages
		// divider, an unread dot while isRead() is false, duration-based width and seconds label,
		// and play, long-press and avatar listeners. Playing the message marks it read, which
		// hides the dot on the next refresh.
		lly_receiver.setVisibility(View.VISIBLE);
		lly_send.setVisibility(View.GONE);
		DBMember mb = null;

		setAnimator(lly_receiver, msg);
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		if (msg.isShowLabel()) {
			// 新消息一栏
			holderAudio.receiver_label.setVisibility(View.VISIBLE);
		} else {
			holderAudio.receiver_label.setVisibility(View.GONE);
		}
		log.w(" DBMessage ==> " + msg);
		// 未播放的语音显示红点
		if (!msg.isRead()) {
			holderAudio.ivUnReadLab.setVisibility(View.VISIBLE);
			holderAudio.ivUnReadLab.setBackgroundResource(R.drawable.lab_point);
		} else {
			holderAudio.ivUnReadLab.setVisibility(View.GONE);
		}
		showHeadImg(mb, holderAudio.circle_image_head_audio_from);
		TimeUtil.isShowMessageTime(msgList, holderAudio.audioReceiverTime,
				position);
		// A received voice message without a duration keeps the bubble as it is.
		if (msg.getDuration() != null) {
			ViewGroup.LayoutParams layoutParams = holderAudio.receiver_audio_lly
					.getLayoutParams();
			layoutParams.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f)
					* ((Float.valueOf(msg.getDuration()) / 1000f)));
			holderAudio.receiver_audio_lly.setLayoutParams(layoutParams);
			holderAudio.receiver_audio_time.setText(String.format("%d''",
					Integer.valueOf(msg.getDuration()) / 1000));
		}

		holderAudio.receiver_audio_lly.setOnClickListener(new PlayAudioListener(msg));
		holderAudio.receiver_audio_lly.setOnLongClickListener(
				new MessageTextLongClickListener(msg, member));
		holderAudio.circle_image_head_audio_from
				.setOnClickListener(new HeadImageViewListener(position, null,
						mb));

		// In a group the sender name is shown, and a long press on the avatar reports it.
		if (member.isGroup()) {
			holderAudio.tvReceiver.setVisibility(View.VISIBLE);
			holderAudio.tvReceiver.setText(msg.getSender());
			holderAudio.circle_image_head_audio_from
					.setOnLongClickListener(new HeadImageViewListener(position,
							holderAudio.tvReceiver.getText().toString(), mb));
		}
	}

	/**
	 * 播放音频
	 */
	private class PlayAudioListener implements View.OnClickListener {
		private DBMessage msg = null;
		/**
		 * MediaManager is a shared singleton, so isPlaying() reflects playback started from any
		 * bubble.
		 */
		private MediaManager manager = MediaManager.getInstance();

		public PlayAudioListener(DBMessage _msg) {
			this.msg = _msg;
		}

		/**
		 * Picks the idle icon from the side of the tracked view, then stops tracking the
		 * view.
		 */
		private void resetView(AudioMessage audioMessage) {
			// Received bubbles own the audio_left icon, so they get yuyin_3 and sent bubbles get
			// yuyin_6, the same idle icons the completion callback uses.
			if (ivPlay.getId() == R.id.audio_left) {
				ivPlay.setBackgroundResource(R.drawable.yuyin_3);
			} else {
				ivPlay.setBackgroundResource(R.drawable.yuyin_6);
			}
			ivPlay = null;
		}

		/**
		 * Sends the voice read receipt, marks the message read and refreshes, then works with the
		 * local file recorded under the message text. If the file has a path and something is
		 * playing, playback stops and the tracked icon resets, so the tap acts as stop. Otherwise
		 * any previous icon is reset, this bubble's icon starts animating and MediaManager plays
		 * the file. Without a local file, a download is requested instead.
		 */
		@Override
		public void onClick(View v) {
			member.replayAudioReceipt(msg); // 回复语音已读回执
			msg.setReadState(1);
			notifyDataSetChanged();
			if (msg != null && !TextUtils.isEmpty(msg.getText())) {
				DBFile file = DBFileModel.getInstance().getInfo(
						msg.getText());
				if (file != null && file.getPath() != null) {
					String filePath = file.getPath();
					final AudioMessage audio = (AudioMessage) msg.getBaseMessage();
					if (audio != null) {
						if (manager.isPlaying()) {
							manager.stop();
							resetView(audio);
						} else {
							if (ivPlay != null) {
								resetView(audio);
							}
							// Received bubbles animate the left icon and sent ones the right; the
							// id is looked up inside the tapped bubble v.
							if (audio.getChatType() == ChatProtocol.ChatType.Receive) {
								ivPlay = v.findViewById(R.id.audio_left);
								ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
							} else {
								ivPlay = v.findViewById(R.id.audio_right);
								ivPlay.setBackgroundResource(R.drawable.audio_send_playing);
							}
							// The playing backgrounds must be AnimationDrawable resources for this
							// cast to hold.
							AnimationDrawable drawable = (AnimationDrawable) ivPlay.getBackground();
							drawable.start();
							// The completion callback reads the shared ivPlay when playback ends,
							// so it restores whatever icon is tracked at that moment.
							manager.playSound(filePath,new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mediaPlayer) {
											if (audio.getChatType() == ChatProtocol.ChatType.Receive) {
												if (ivPlay != null) {
													ivPlay.setBackgroundResource(R.drawable.yuyin_3);
												}
											} else {
												if (ivPlay != null) {
													ivPlay.setBackgroundResource(R.drawable.yuyin_6);
												}
											}
										}
									});
						}
					}

				} else {
					AudioMessage message = (AudioMessage) msg.getBaseMessage();
					FileDownLoaderUtils.loadAudio(message);
				}
			}
		}
	}

	/**
	 * Handles the file.message.download.complete tag. It copies the downloaded message's textJson
	 * into the first row with the same uuid and refreshes.
	 */
	@Subscriber(tag = "file.message.download.complete")
	public void loadFileFinish(DBMessage fileMsg) {
		log.e("msg    : " + fileMsg);
		for (DBMessage message : msgList) {
			if (message.getUuid().equals(fileMsg.getUuid())) {
				message.setTextJson(fileMsg.getTextJson());
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscriber(tag = "message.text.personal")
	public void onReceiveMessageTextPersonal(ServiceEvents<DBMessage> event) {
		DBMessage peMessage = event.getContainer();
		if (member != null && !member.isGroup() && peMessage.getVid().equals(member.getId())
			&& !peMessage.getVid().equals(Utils.getUserId())) {
			log.w(" isChatOnTop ==> " + Utils.isChatOnTop(context));

			if (peMessage.getChatType() == ChatProtocol.ChatType.Receive && !isScreenLocked) {
				member.replyReceipt(peMessage);
			}

			updateData(peMessage);
			listView.setSelection(getCount() - 1);
		}
	}

	@Subscriber(tag = "message.text.group")
	public void onReceiveMessageTextGroup(ServiceEvents<DBMessage> event) {
		log.w(" event ==> " + event.getContainer());
		log.w(" hashcode  ==> " + this.hashCode());
		DBMessage gpMessage = event.getContainer();
		if (gpMessage == null) {
			if (updateViewListener != null) {
				updateViewListener.updateData();
				notifyDataSetChanged();
				listView.setSelection(getCount() - 1);
			}
		} else if (member != null && member.isGroup()
				&& (gpMessage.getUid().equals(member.getId()) || gpMessage.getVid().equals(member.getId()))) {
			if (gpMessage.getChatType() == ChatProtocol.ChatType.Receive && !isScreenLocked) {
				member.replyReceipt(gpMessage);
			}
			updateData(gpMessage);
			listView.setSelection(getCount() - 1);

			if (gpMessage.isAtMe()) {
				context.showAim(gpMessage);
			}
		}
	}

	@Subscriber(tag = "message.send.update")
	public void onSendMessageUpdate(Object msg) {
		log.i("更新的消息       ：" + msg);
		MessageEntity entity = (MessageEntity) msg;
		for (DBMessage message : msgList) {
			if (message.getChatType() == ChatProtocol.ChatType.Send) {
				if (entity.getOldMsgId().equals(message.getUuid())) {
					// The uuid is replaced, so later receipts and failure events find this row by
					// the new id.
					message.setUuid(entity.getMsgId());
					message.setTimestamp(entity.getTimestamp());
					message.setSendStatus((byte) 2);
					message.setShouldRecvNum(entity.getShouldRecvNum());
					message.setReceiptNum(0);
					message.setReadState(0);
					// The loop keeps going after a match and refreshes once per matching row.
					notifyDataSetChanged();
				}
			}
		}
	}

	@Subscriber(tag = "message.send.failed")
	public void messageSendFailed(String failMsgId) {
		for (DBMessage msg : msgList) {
			if (msg.getUuid().equals(failMsgId)) {
				msg.setSendStatus((byte) 1);
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscriber(tag = "message.receipt")
	public void onReceipt(Receipt receipt) {
		if (receipt != null) {
			for (DBMessage msg : msgList) {
				if (msg.getUuid().equals(receipt.getReceiptMsgId())) {
					log.w(" 找到需要更新的状态的消息    ==> " + msg);
					msg.setReceiptNum(receipt.getReceiptNum());
					notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Binds the received file card: avatar, time, name, an icon chosen from the file name, a
	 * readable size, and a downloaded or not-downloaded label. Without file info the card shows an
	 * error text, and its listeners are cleared so a recycled row cannot open the previous
	 * message.
	 */
	private void fileReceiveItem(ViewHolderFile holderFile, DBMessage msg,
			int position) {
		// 接收区域显示
		holderFile.fileLlyFrom.setVisibility(View.VISIBLE);
		holderFile.fileLlyTo.setVisibility(View.GONE);
		holderFile.fileStateLly.setVisibility(View.GONE);

		setAnimator(holderFile.fileLlyFrom, msg);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		showHeadImg(mb, holderFile.circle_image_head_file_from);

		TimeUtil.isShowMessageTime(msgList, holderFile.fileReceiverTime,
				position);

		if (msg.getFileInfo() != null) {
			FileMessageEntity entity = msg.getFileInfo();
			holderFile.fileReceiverName.setText(entity.getFileName());
			IMTools.showFileIcon(holderFile.fileReceiverIcon, entity.getFileName());
			holderFile.fileReceiverSize.setText(IMTools.fileSizeByStr(entity
					.getFileSize()));
			if (entity.isDownLoad()) {
				holderFile.fileReceiverState.setText("已下载");
			} else {
				holderFile.fileReceiverState.setText("未下载");
			}

			// The same listener type handles the tap (open the file screen) and the long press
			// (message dialog).
			holderFile.receiveWindow.setOnClickListener(
					new MessageTextLongClickListener(msg, member));
			holderFile.receiveWindow.setOnLongClickListener(
					new MessageTextLongClickListener(msg, member));
		} else {
			holderFile.fileReceiverName.setText("文件数据格式错误");
			holderFile.fileReceiverSize.setText(" ");
			holderFile.fileReceiverState.setText(" ");

			holderFile.receiveWindow.setOnClickListener(null);
			holderFile.receiveWindow.setOnLongClickListener(null);
		}

		if (member.isGroup()) {
			holderFile.gpMemberName.setVisibility(View.VISIBLE);
			holderFile.gpMemberName.setText(msg.getSender());

			holderFile.circle_image_head_file_from
					.setOnLongClickListener(new HeadImageViewListener(position,
							holderFile.gpMemberName.getText().toString(), mb));
		}
	}

	/**
	 * Binds the sent file card. Upload progress drives the bar: 45 shows it at 45; 100 hides it
	 * and shows the sent label; 0 or any other value hides it. isUpLoad can also show the sent
	 * label. Send status is applied last.
	 */
	private void fileSendItem(ViewHolderFile holderFile, DBMessage msg,
			int position) {
		// 发送区域显示
		holderFile.fileLlyFrom.setVisibility(View.GONE);
		holderFile.fileStateLly.setVisibility(View.GONE);
		holderFile.fileLlyTo.setVisibility(View.VISIBLE);

		setAnimator(holderFile.fileLlyTo, msg);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getUid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getUid());
		}
		showHeadImg(mb, holderFile.circle_image_head_file_to);

		TimeUtil.isShowMessageTime(msgList, holderFile.fileSendTime, position);
		FileMessageEntity entity = msg.getFileInfo();
		if (entity != null) {
			IMTools.showFileIcon(holderFile.fileSendIcon, entity.getFileName());
			holderFile.fileSendName.setText(entity.getFileName());
			holderFile.fileSendSize.setText(IMTools.fileSizeByStr(entity
					.getFileSize()));
			if (entity.isUpLoad()) {
				holderFile.fileSendState.setVisibility(View.VISIBLE);
				holderFile.fileSendState.setText("已发送");
			} else {
				holderFile.fileSendState.setVisibility(View.GONE);
			}

			holderFile.sendWindow.setOnClickListener(
					new MessageTextLongClickListener(msg, member));
			holderFile.sendWindow.setOnLongClickListener(
					new MessageTextLongClickListener(msg, member));

			int progress = entity.getProgress();
			if (progress > 0 && progress < 100) {
				holderFile.file_upload_pb.setVisibility(View.VISIBLE);
				holderFile.file_upload_pb.setProgress(progress);
			} else if (progress == 100) {
				holderFile.file_upload_pb.setVisibility(View.GONE);
				holderFile.fileSendState.setVisibility(View.VISIBLE);
				holderFile.fileSendState.setText("已发送");
			} else {
				holderFile.file_upload_pb.setVisibility(View.GONE);
			}
		} else {
			holderFile.fileSendName.setText("文件数据格式错误");
			holderFile.fileSendSize.setText(" ");
			holderFile.fileSendState.setText(" ");
			holderFile.sendWindow.setOnClickListener(null);
			holderFile.sendWindow.setOnLongClickListener(null);
		}

		msgSendStatus(msg, holderFile.fileSendReadState, holderFile.ivFailed, holderFile.ivSending);
	}

	/**
	 * Shows the centered notice for type 19 or 22, each with its own drawable and sentence; other
	 * types leave the notice as the recycled row had it. The file info must be present, since its
	 * file name is read directly. For type 19 a null file name blanks the text.
	 */
	private void fileAcceptOrRefuse(ViewHolderFile holderFile, DBMessage msg) {
		// 文件是否可接收
		holderFile.fileLlyFrom.setVisibility(View.GONE);
		holderFile.fileLlyTo.setVisibility(View.GONE);
		holderFile.fileStateLly.setVisibility(View.VISIBLE);
		FileMessageEntity entity = msg.getFileInfo();
		switch (msg.getType()) {
		case 19:// 拒绝接收文件
			holderFile.ivFileStatus.setBackgroundResource(R.drawable.del_4);
			if (entity.getFileName() != null) {
				holderFile.tvFileStatus.setText(String.format("对方拒绝接收您发送的文件%s",
						entity.getFileName()));
			} else {
				holderFile.tvFileStatus.setText("");
			}
			break;
		case 22:// 接收文件
			holderFile.ivFileStatus.setBackgroundResource(R.drawable.yixuan);
			holderFile.tvFileStatus.setText(String.format("对方成功接收您发送的文件%s",
					entity.getFileName()));
			break;
		}
	}

	/**
	 * 群话题
	 */
	private void TopicReceiveItem(ViewHolderDevelop holderDevelop, DBMessage msg,
			int position) {
		// Binds the received topic row. Topic type 1 shows the issue block with the trimmed title
		// between # marks and the body, then calls the activity's getStickTopThree. Type 2 shows
		// the reply block, headed by the title shortened through getTitle. Other types leave both
		// blocks as the recycled row had them.
		holderDevelop.devFrom.setVisibility(View.VISIBLE);
		holderDevelop.devTo.setVisibility(View.GONE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		showHeadImg(mb, holderDevelop.circle_image_head_dev_from);
		TimeUtil.isShowMessageTime(msgList, holderDevelop.tvDevTimeFrom, position);

		Topic topic = msg.getTopicInfo();
		if (topic != null) {
			String title = null;
			switch (topic.getTopicType()) {
			case 1: // 话题发布的结构体
				holderDevelop.devTopicRevertFrom.setVisibility(View.GONE);
				holderDevelop.devTopicIssueFrom.setVisibility(View.VISIBLE);
				holderDevelop.ivDevFrom.setVisibility(View.VISIBLE);
				holderDevelop.ivDevFrom.setBackgroundResource(R.drawable.topic_2);
				if (topic.getTitle() != null) {
					holderDevelop.tvDevTitleFrom
							.setText(Html
									.fromHtml("<font color = \"#1d1d25\">#"
											+ topic.getTitle().trim()
											+ "#</font>"));
				} else {
					holderDevelop.tvDevTitleFrom.setText("");
				}
				if (topic.getText() != null) {
					holderDevelop.tvDevInfoFrom.setText(topic.getText());
				} else {
					holderDevelop.tvDevInfoFrom.setText("");
				}
				// Runs on every bind of a received type-1 topic, including rebinds while
				// scrolling.
				context.getStickTopThree();
				break;
			case 2: // 话题回复的结构体
				holderDevelop.ivDevFrom.setVisibility(View.GONE);
				holderDevelop.devTopicIssueFrom.setVisibility(View.GONE);
				holderDevelop.devTopicRevertFrom.setVisibility(View.VISIBLE);
				if (topic.getTitle() != null) {
					title = getTitle(topic.getTitle());
					holderDevelop.tvRevertTitleFrom.setText(Html.fromHtml(
							"来自于<font color = \"#218dff\">[话题]#"
									+ (title == null ? ""
											: title)
									+ "#"
									+ "</font>" + "的回复:"));
				} else {
					holderDevelop.tvRevertTitleFrom.setText("");
				}
				if (topic.getText() != null) {
					holderDevelop.tvRevertInfoFrom.setText(topic.getText());
				} else {
					holderDevelop.tvRevertInfoFrom.setText("");
				}
				break;
			}
		}
		holderDevelop.devFromBg.setOnClickListener(
				new MessageTextLongClickListener(msg, member));

		// In a group the sender name is shown, and a long press on the avatar reports it.
		if (member.isGroup()) {
			holderDevelop.tvGroupSendName.setVisibility(View.VISIBLE);
			holderDevelop.tvGroupSendName.setText(msg.getSender());
			holderDevelop.circle_image_head_dev_from
					.setOnLongClickListener(new HeadImageViewListener(position,
							holderDevelop.tvGroupSendName.getText().toString(), mb));
		}
	}

	private void TopicSendItem(ViewHolderDevelop holderDevelop,
			DBMessage msg, int position) {
		// Sent counterpart of TopicReceiveItem: it also applies send status and does not call
		// getStickTopThree. Its reply heading leaves out the # marks used on the received side.
		log.w(" TopicSendItem ==> " + msg);
		holderDevelop.devFrom.setVisibility(View.GONE);
		holderDevelop.devTo.setVisibility(View.VISIBLE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getUid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getUid());
		}
		showHeadImg(mb, holderDevelop.circle_image_head_dev_to);
		TimeUtil.isShowMessageTime(msgList, holderDevelop.tvDevTimeTo, position);

		msgSendStatus(msg, holderDevelop.tvDevReadState, holderDevelop.ivFailed, holderDevelop.ivSending);

		Topic topic = msg.getTopicInfo();
		 log.e("topic  :" + topic);
		String title = null;
		if (topic != null) {
			switch (topic.getTopicType()) {
			case 1: // 话题
				holderDevelop.devTopicRevertTo.setVisibility(View.GONE);
				holderDevelop.devTopicIssueTo.setVisibility(View.VISIBLE);
				holderDevelop.ivDevTo.setVisibility(View.VISIBLE);
				holderDevelop.ivDevTo.setBackgroundResource(R.drawable.topic_2);
				if (topic.getTitle() != null) {
					holderDevelop.tvDevTitleTo.setText(Html
							.fromHtml("<font color = \"#1d1d25\">#"
									+ topic.getTitle().trim()
									+ "#</font>"));
				} else {
					holderDevelop.tvDevTitleTo.setText("");
				}
				if (topic.getText() != null) {
					holderDevelop.tvDevInfoTo.setText(topic.getText());
				} else {
					holderDevelop.tvDevInfoTo.setText("");
				}
				break;
			case 2: // 话题回复 要显示回复的那个话题
				holderDevelop.ivDevTo.setVisibility(View.GONE);
				holderDevelop.devTopicIssueTo.setVisibility(View.GONE);
				holderDevelop.devTopicRevertTo.setVisibility(View.VISIBLE);
				if (topic.getTitle() != null) {
					title = getTitle(topic.getTitle());
					holderDevelop.tvRevertTitleTo
							.setText(Html
									.fromHtml("来自于<font color = \"#218dff\">[话题]"
											+ (title == null ? ""
													: title)
											+ "</font>"
											+ "的回复:"));
				} else {
					holderDevelop.tvRevertTitleTo.setText("");
				}
				if (topic.getText() != null) {
					holderDevelop.tvRevertInfoTo.setText(topic.getText());
				} else {
					holderDevelop.tvRevertInfoTo.setText("");
				}
				break;
			}
		}
		holderDevelop.devToBg.setOnClickListener(
				new MessageTextLongClickListener(msg, member));
	}

	/**
	 * Binds the received notice row by notice type. 1 shows the announcement icon and text. 2
	 * shows a reply headed by the title shortened through getTitle. 3 shows a read confirmation
	 * headed by the full title, capped at three lines with an end ellipsis, and hides the text
	 * line when the text is empty.
	 */
	private void noticeReceiveItem(ViewHolderNotice holderNotice,
			DBMessage msg, int position) {
		holderNotice.noticeFrom.setVisibility(View.VISIBLE);
		holderNotice.noticeTo.setVisibility(View.GONE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		showHeadImg(mb, holderNotice.circle_image_head_notice_from);
		TimeUtil.isShowMessageTime(msgList, holderNotice.tvNoticeTimeFrom,
				position);

		Notice groupNotice = msg.getNoticeInfo();
		 log.e("groupNotice  :" + groupNotice);
		String title;
		if (groupNotice != null) {
			// Computed for every notice type, but only type 2 uses it; type 3 uses the full title.
			title = getTitle(groupNotice.getTitle());
			switch (groupNotice.getNoticeType()) {
			case 1: // 公告
				holderNotice.noticeIssueFrom.setVisibility(View.VISIBLE);
				holderNotice.noticeRevertFrom.setVisibility(View.GONE);
				holderNotice.ivNoticeFrom.setVisibility(View.VISIBLE);

				holderNotice.ivNoticeFrom
						.setBackgroundResource(R.drawable.announcement_2);
				holderNotice.tvNoticeIssueInfoFrom.setText(groupNotice.getText());
				break;
			case 2: // 回复
				holderNotice.noticeIssueFrom.setVisibility(View.GONE);
				holderNotice.noticeRevertFrom.setVisibility(View.VISIBLE);
				holderNotice.ivNoticeFrom.setVisibility(View.GONE);

				holderNotice.tvNoticeRevertTitleFrom.setText(Html
						.fromHtml("来自于<font color = \"#218dff\">[通知]"
								+ (title == null ? "" : title)
								+ "</font>"
								+ "的回复:"));

				// Made visible again, because type 3 may have hidden it in a recycled row.
				holderNotice.tvNoticeRevertInfoFrom.setVisibility(View.VISIBLE);
				holderNotice.tvNoticeRevertInfoFrom.setText(groupNotice.getText());
				break;
			case 3: // 确认阅读
				holderNotice.noticeIssueFrom.setVisibility(View.GONE);
				holderNotice.noticeRevertFrom.setVisibility(View.VISIBLE);
				holderNotice.ivNoticeFrom.setVisibility(View.GONE);

				holderNotice.tvNoticeRevertTitleFrom.setMaxLines(3);
				holderNotice.tvNoticeRevertTitleFrom
						.setEllipsize(TextUtils.TruncateAt.END);
				holderNotice.tvNoticeRevertTitleFrom
						.setText(Html.fromHtml("确认了<font color = \"#218dff\">[通知]"
								+ groupNotice.getTitle()
								+ "</font>"));

				if (!TextUtils.isEmpty(groupNotice.getText())) {
					holderNotice.tvNoticeRevertInfoFrom.setVisibility(View.VISIBLE);
					holderNotice.tvNoticeRevertInfoFrom
							.setText(groupNotice.getText());
				} else {
					holderNotice.tvNoticeRevertInfoFrom.setVisibility(View.GONE);
				}
				break;
			}
		}
		holderNotice.noticeBgFrom.setOnClickListener(
				new MessageTextLongClickListener(msg, member));

		if (member.isGroup()) {
			holderNotice.tvGpMemberName.setVisibility(View.VISIBLE);
			holderNotice.tvGpMemberName.setText(msg.getSender());
			holderNotice.circle_image_head_notice_from
					.setOnLongClickListener(new HeadImageViewListener(position, holderNotice.tvGpMemberName
							.getText().toString(), mb));
		}
	}

	/**
	 * Sent counterpart of noticeReceiveItem, with the same three notice types plus send status.
	 */
	private void noticeSendItem(final ViewHolderNotice holderNotice,
			final DBMessage msg, final int position) {
		log.w(" noticeSendItem ==> " + holderNotice);
		holderNotice.noticeTo.setVisibility(View.VISIBLE);
		holderNotice.noticeFrom.setVisibility(View.GONE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getUid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getUid());
		}
		showHeadImg(mb, holderNotice.circle_image_head_notice_to);
		TimeUtil.isShowMessageTime(msgList, holderNotice.tvNoticeTimeTo, position);

		msgSendStatus(msg, holderNotice.tvNoticeReadState, holderNotice.ivFailed, holderNotice.ivSending);

		Notice groupNotice = msg.getNoticeInfo();
		 log.w("groupNotice  :" + groupNotice);
		String title;
		if (groupNotice != null) {
			title = getTitle(groupNotice.getTitle());
			switch (groupNotice.getNoticeType()) {
			case 1: // 公告
				holderNotice.noticeIssueTo.setVisibility(View.VISIBLE);
				holderNotice.noticeRevertTo.setVisibility(View.GONE);
				holderNotice.ivNoticeTo.setVisibility(View.VISIBLE);

				holderNotice.ivNoticeTo
						.setBackgroundResource(R.drawable.announcement_2);
				holderNotice.tvNoticeIssueInfoTo.setText(groupNotice.getText());
				break;
			case 2: // 回复
				holderNotice.noticeIssueTo.setVisibility(View.GONE);
				holderNotice.noticeRevertTo.setVisibility(View.VISIBLE);
				holderNotice.ivNoticeTo.setVisibility(View.GONE);

				holderNotice.tvNoticeRevertTitleTo.setText(Html
						.fromHtml("来自于<font color = \"#218dff\">[通知]"
								+ (title == null ? "" : title)
								+ "</font>"
								+ "的回复:"));

				holderNotice.tvNoticeRevertInfoTo.setVisibility(View.VISIBLE);
				holderNotice.tvNoticeRevertInfoTo.setText(groupNotice.getText());
				break;
			case 3:// 确认阅读
				holderNotice.noticeIssueTo.setVisibility(View.GONE);
				holderNotice.noticeRevertTo.setVisibility(View.VISIBLE);
				holderNotice.ivNoticeTo.setVisibility(View.GONE);

				holderNotice.tvNoticeRevertTitleTo.setMaxLines(3);
				holderNotice.tvNoticeRevertTitleTo
						.setEllipsize(TextUtils.TruncateAt.END);
				holderNotice.tvNoticeRevertTitleTo
						.setText(Html.fromHtml("确认了<font color = \"#218dff\">[通知]"
								+ groupNotice.getTitle()
								+ "</font>"));

				if (!TextUtils.isEmpty(groupNotice.getText())) {
					holderNotice.tvNoticeRevertInfoTo.setVisibility(View.VISIBLE);
					holderNotice.tvNoticeRevertInfoTo.setText(groupNotice
							.getText());
				} else {
					holderNotice.tvNoticeRevertInfoTo.setVisibility(View.GONE);
				}
				break;
			}
		}
		holderNotice.noticeBgTo.setOnClickListener(
				new MessageTextLongClickListener(msg, member));
	}

	/**
	 * Binds the received vote row. Type 1 shows [投票] plus the title, and the first two options
	 * parsed from the text as a JSON object keyed by option number: {"1":"Yes","2":"No"} fills the
	 * two lines with Yes and No, and later options are not shown. Type 2 shows a reply under the
	 * shortened title; type 3 shows a participation line with the full title and no body.
	 */
	private void voteReceiveItem(ViewHolderVote holderVote, DBMessage msg,
			int position) {
		holderVote.voteFrom.setVisibility(View.VISIBLE);
		holderVote.voteTo.setVisibility(View.GONE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getVid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getVid());
		}
		showHeadImg(mb, holderVote.circle_image_head_vote_from);
		TimeUtil.isShowMessageTime(msgList, holderVote.tvVoteTimeFrom, position);

		Vote voteInfo = msg.getVoteInfo();
		 log.e("voteInfo  :" + voteInfo);
		if (voteInfo != null) {
			String title = null;
			switch (voteInfo.getVoteType()) {
			case 1: // 发起投票
				holderVote.voteIssueFrom.setVisibility(View.VISIBLE);
				holderVote.voteRevertFrom.setVisibility(View.GONE);
				holderVote.ivVoteFrom.setVisibility(View.VISIBLE);

				holderVote.ivVoteFrom.setBackgroundResource(R.drawable.vote_2);

				holderVote.tvVoteIssueTitleFrom.setText(String.format("%s%s",
						"[投票]", voteInfo.getTitle()));
				if (voteInfo.getText() != null) {
					// The TypeToken keeps the generic key type, so Gson turns the JSON's string
					// keys into Integer and get(1) and get(2) find them.
					LinkedHashMap<Integer, String> voteMap = new Gson().fromJson(voteInfo.getText(),
							new TypeToken<LinkedHashMap<Integer, String>>() {
							}.getType());
					if (voteMap != null && !voteMap.isEmpty()) {
						holderVote.tvVoteIssueInfo1From.setText(voteMap.get(1));
						holderVote.tvVoteIssueInfo2From.setText(voteMap.get(2));
					}
				}

				break;
			case 2: // 回复
				holderVote.voteIssueFrom.setVisibility(View.GONE);
				holderVote.voteRevertFrom.setVisibility(View.VISIBLE);
				holderVote.ivVoteFrom.setVisibility(View.GONE);
				// Made visible again, because type 3 hides it in a recycled row.
				holderVote.tvVoteRevertInfoFrom.setVisibility(View.VISIBLE);

				title = getTitle(voteInfo.getTitle());
				holderVote.tvVoteRevertTitleFrom.setText(Html
						.fromHtml("来自于<font color = \"#218dff\">[投票]"
								+ (title == null ? "" : title)
								+ "</font>"
								+ "的回复:"));

				holderVote.tvVoteRevertInfoFrom.setText(voteInfo.getText());
				break;
			case 3: // 参与了
				holderVote.voteIssueFrom.setVisibility(View.GONE);
				holderVote.voteRevertFrom.setVisibility(View.VISIBLE);
				holderVote.ivVoteFrom.setVisibility(View.GONE);
				holderVote.tvVoteRevertInfoFrom.setVisibility(View.GONE);

				holderVote.tvVoteRevertTitleFrom.setText(Html
						.fromHtml("<font color = \"#1d1d25\">参与了</font><font color = \"#218dff\">[投票]"
								+ voteInfo.getTitle()
								+ "</font>"));
				break;
			}
		}
		holderVote.voteBgFrom.setOnClickListener(
				new MessageTextLongClickListener(msg, member));

		// In a group the sender name is shown, and a long press on the avatar reports it.
		if (member.isGroup()) {
			holderVote.tvGpMemberName.setVisibility(View.VISIBLE);
			holderVote.tvGpMemberName.setText(msg.getSender());
			holderVote.circle_image_head_vote_from
					.setOnLongClickListener(new HeadImageViewListener(position,
							holderVote.tvGpMemberName.getText().toString(), mb));
		}
		holderVote.voteBgFrom.setOnClickListener(
				new MessageTextLongClickListener(msg, member));
	}

	/**
	 * Sent counterpart of voteReceiveItem, with the same three vote types plus send status.
	 */
	private void voteSendItem(ViewHolderVote holderVote,
			final DBMessage msg, final int position) {
		log.w(" voteSendItem ==> " + msg);
		holderVote.voteTo.setVisibility(View.VISIBLE);
		holderVote.voteFrom.setVisibility(View.GONE);

		DBMember mb = null;
		if (!TextUtils.isEmpty(msg.getUid())) {
			mb = DBMemberModel.getInstance().getInfo(msg.getUid());
		}
		showHeadImg(mb, holderVote.circle_image_head_vote_to);
		TimeUtil.isShowMessageTime(msgList, holderVote.tvVoteTimeTo, position);

		msgSendStatus(msg, holderVote.tvVoteReadState, holderVote.ivFailed, holderVote.ivSending);

		Vote voteInfo = msg.getVoteInfo();
		 log.e("voteInfo  :" + voteInfo);
		if (voteInfo != null) {
			String title = null;
			switch (voteInfo.getVoteType()) {
			case 1: // 发起投票
				holderVote.voteIssueTo.setVisibility(View.VISIBLE);
				holderVote.voteRevertTo.setVisibility(View.GONE);
				holderVote.ivVoteTo.setVisibility(View.VISIBLE);

				holderVote.ivVoteTo.setBackgroundResource(R.drawable.vote_2);

				holderVote.tvVoteIssueTitleTo.setText(String.format("%s%s",
						"[投票]", voteInfo.getTitle()));
				if (voteInfo.getText() != null) {
					LinkedHashMap<Integer, String> voteMap = new Gson().fromJson(voteInfo.getText(),
							new TypeToken<LinkedHashMap<Integer, String>>() {
							}.getType());
					if (voteMap != null && !voteMap.isEmpty()) {
						holderVote.tvVoteIssueInfo1To.setText(voteMap.get(1));
						holderVote.tvVoteIssueInfo2To.setText(voteMap.get(2));
					}
				}

				break;
			case 2: // 回复
				holderVote.voteIssueTo.setVisibility(View.GONE);
				holderVote.voteRevertTo.setVisibility(View.VISIBLE);
				holderVote.ivVoteTo.setVisibility(View.GONE);
				holderVote.tvVoteRevertInfoTo.setVisibility(View.VISIBLE);

				title = getTitle(voteInfo.getTitle());
				holderVote.tvVoteRevertTitleTo.setText(Html
						.fromHtml("来自于<font color = \"#218dff\">[投票]"
								+ (title == null ? "" : title)
								+ "</font>"
								+ "的回复:"));

				holderVote.tvVoteRevertInfoTo.setText(voteInfo.getText());
				break;
			case 3: // 参与了
				holderVote.voteIssueTo.setVisibility(View.GONE);
				holderVote.voteRevertTo.setVisibility(View.VISIBLE);
				holderVote.ivVoteTo.setVisibility(View.GONE);
				holderVote.tvVoteRevertInfoTo.setVisibility(View.GONE);

				holderVote.tvVoteRevertTitleTo.setText(Html
						.fromHtml("<font color = \"#1d1d25\">参与了</font><font color = \"#218dff\">[投票]"
								+ voteInfo.getTitle()
								+ "</font>"));
				break;
			}
		}
		holderVote.voteBgTo.setOnClickListener(
				new MessageTextLongClickListener(msg, member));
	}

	/**
	 * Shortens titles longer than 8 characters to their first 7 plus "...": ABCDEFGHIJ becomes
	 * ABCDEFG.... A title of 8 characters or fewer is returned unchanged, and null stays null;
	 * callers put an empty string in its place.
	 */
	private String getTitle(String str) {
		String title;
		if (str != null && str.length() > 8) {
			title = str.substring(0, 7);
			title = title + "...";
		} else {
			title = str;
		}
		return title;
	}
}
