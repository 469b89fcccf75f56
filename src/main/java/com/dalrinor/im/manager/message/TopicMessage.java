/*
 * Carries a Topic object. It is parsed from entity content with Gson, read from a stored row, or
 * supplied directly for sending. getDBChat and offMsgToDB store the topic title as text and the
 * full Topic JSON as textJson, and always set type 48. getMsgEntity puts the same JSON into
 * content and its byte length into spaceSize. With no topic, content is an empty string and
 * spaceSize is 0.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

/**
 * 话题消息类型
 */

public class TopicMessage extends BaseMessage {
	private Topic topic;
	private ContentMessage cm;


	public TopicMessage() {
		this.chatType = ChatProtocol.ChatType.Send;
	}

	public TopicMessage(DBMessage chat) {
		super(chat);
		topic = chat.getTopicInfo();
	}

	public TopicMessage(MessageEntity msg) {
		super(msg);
		if (this.content != null) {
			// Gson parse errors are not caught here. They reach whoever builds the message, such
			// as MessageEntity.getChat for type 48.
			topic = new Gson().fromJson(this.content, Topic.class);
		}
	}

	public TopicMessage(Topic _topic) {
		this.chatType = ChatProtocol.ChatType.Send;
		topic = _topic;

	}

	@Override
	public DBMessage getDBChat() {
		DBMessage chat = super.getDBChat();
		// With no topic, only the type is written. text and textJson keep what the base class set.
		if (this.topic != null) {
			chat.setText(this.topic.getTitle());
			chat.setTextJson(new Gson().toJson(topic));
		}
		chat.setType(48);
		return chat;
	}

	@Override
	public DBMessage offMsgToDB() {
		DBMessage chat = super.offMsgToDB();
		if (this.topic != null) {
			chat.setText(this.topic.getTitle());
			chat.setTextJson(new Gson().toJson(topic));
		}
		chat.setType(48);
		return chat;
	}

	@Override
	public MessageEntity getMsgEntity() {
		log.e("type  : " + type);
		MessageEntity entity = super.getMsgEntity();
		entity.setType(48);
		entity.setContent(getInfo());
		// getInfo serializes again, and the byte count uses the platform default charset.
		entity.setSpaceSize(getInfo().getBytes().length);
		return entity;
	}

	private String getInfo() {
		return topic != null ? new Gson().toJson(topic) : "";
	}

	@Override
	public String toString() {
		return "TopicMessage [uuid=" + uuid + ", from=" + from + ", to=" + to
				+ ", type=" + type + ", content=" + content + ", time=" + time
				+ ", chatType=" + chatType + ",isGroup=" + isFromGroup +"]";
	}
}
