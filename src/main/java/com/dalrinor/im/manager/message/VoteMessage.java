/*
 * Carries a Vote object. It is parsed from entity content with Gson, read from a stored row, or
 * supplied directly for sending. getDBChat and offMsgToDB store the vote title as text and the
 * Vote JSON as textJson, and always set type 50. getMsgEntity puts that JSON into content and its
 * byte length into spaceSize. An absent vote gives empty content and spaceSize 0.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im.bean.Vote;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

/**
 * 投票消息类型
 */

public class VoteMessage extends BaseMessage {
	private Vote vote;


	public VoteMessage(DBMessage chat) {
		super(chat);
		vote = chat.getVoteInfo();
	}

	public VoteMessage(MessageEntity msg) {
		super(msg);
		if (this.content != null) {
			Gson gson=new Gson();
			// A parse failure is printed and leaves vote null. Later DB writes then skip text and
			// textJson but still set type 50.
			try{
				vote=gson.fromJson(content,Vote.class);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public VoteMessage(Vote _vote) {
		this.chatType = ChatProtocol.ChatType.Send;
		vote = _vote;

	}

	@Override
	public DBMessage getDBChat() {
		DBMessage chat = super.getDBChat();
		// Without a vote, only the type is written. text and textJson keep the base class values.
		if(vote!=null) {
			chat.setText(this.vote.getTitle());
			Gson gson=new Gson();
			chat.setTextJson(gson.toJson(vote));
		}
		chat.setType(50);

		return chat;
	}

	@Override
	public DBMessage offMsgToDB() {
		DBMessage chat = super.offMsgToDB();
		if(vote!=null) {
			chat.setText(this.vote.getTitle());
			try{
				chat.setTextJson(new Gson().toJson(vote));
			}catch (Exception e) {
				e.printStackTrace();
			}
			Gson gson=new Gson();
			chat.setTextJson(gson.toJson(vote));
		}
		chat.setType(50);
		return chat;
	}

	@Override
	public MessageEntity getMsgEntity() {
		log.e("type  : " + type);
		MessageEntity entity = super.getMsgEntity();
		entity.setType(50);
		entity.setContent(getInfo());
		// The JSON is built a second time for the byte count, which uses the platform default
		// charset.
		entity.setSpaceSize(getInfo().getBytes().length);
		return entity;
	}

	private String getInfo() {
		return vote != null ? new Gson().toJson(vote) : "";
	}

	@Override
	public String toString() {
		return "VoteMessage [uuid=" + uuid + ", from=" + from + ", to=" + to
				+ ", type=" + type + ", content=" + content + ", time=" + time
				+ ", chatType=" + chatType + ",isGroup=" + isFromGroup +"]";
	}
}
