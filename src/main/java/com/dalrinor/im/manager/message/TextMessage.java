/*
 * Models a text message, with optional @-mentions and quote data kept in a ContentMessage.
 * Incoming entities have HTML line markup turned into plain text. Stored rows bring back the @
 * list and quote info. The other constructors create messages to send. getDBChat and offMsgToDB
 * share setDBInfo, which writes text, @ list, quote JSON, type 5 and a message kind. getMsgEntity
 * builds its content through entityContent and addZeroWidth.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im.tools.MessageType;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 public class TextMessage extends BaseMessage {
	private ContentMessage cm;
	/**
	 * Copy of the list given to the List constructor. entityContent uses it when no ContentMessage
	 * is present.
	 */
	private ArrayList<String> atIds; //@的id数组
	/**
	 * Keeps the caller's list itself; in this class only toString reads it.
	 */
	private List<String> uids;

	public TextMessage(MessageEntity msg) {
		super(msg);
		cm = msg.getContentMessage();
		if (this.cm != null && this.cm.getText() != null) {
			// Converts incoming HTML line markup to plain text: &nbsp; becomes a space, and <br>,
			// <br/> and <BR> become newlines. The result is then trimmed. If there is no parsed
			// text, content keeps its raw value.
			this.content = this.cm.getText().replace("&nbsp;"," ").replace("<br>","\n").replace("<br/>","\n").replace("<BR>","\n").trim();
		}
	}

	public TextMessage(DBMessage chat) {
		super(chat);
		atIds = chat.getAtPersonIds();
		cm = chat.getQuoteInfo();
	}

	@Override
	public DBMessage getDBChat() {
		DBMessage chat = super.getDBChat();
		return setDBInfo(chat);
	}

	@Override
	public DBMessage offMsgToDB() {
		DBMessage chat = super.offMsgToDB();
		return setDBInfo(chat);
	}

	/**
	 * Kind 3 for broadcast, 2 for group and 1 otherwise, matching messageCode in MessageEntity.
	 * Broadcast is tested first, so it wins even when isFromGroup is also true.
	 */
	private DBMessage setDBInfo(DBMessage chat) {
		if (this.cm != null) {
			chat.setText(this.cm.getText());
			if(cm.isAt())
				chat.setAtUids(new Gson().toJson(this.cm.getAt()));
			if(cm.isQuote()){
				chat.setTextJson(JsonUtils.serialize(this.cm));
			}
		}
		chat.setType(5);
		if (isBroadCast) {
			chat.setMsgKind(3);
		}else if (isFromGroup) {
			chat.setMsgKind(2);
		} else {
			chat.setMsgKind(1);
		}
		log.w(" chat ==> " + chat);
		return chat;
	}



	public TextMessage(String from, String to, MessageType type) {
		this.from = from;
		this.to = to;
		this.type = type;
		this.chatType = ChatProtocol.ChatType.Send;
	}

	public TextMessage() {
		this.chatType = ChatProtocol.ChatType.Send;
	}

	public TextMessage(List<String> _atUids) {
		this.chatType = ChatProtocol.ChatType.Send;
		this.uids = _atUids;
		// Copying means later changes to the caller's list do not affect atIds.
		this.atIds = _atUids == null ? null : new ArrayList<>(_atUids);
	}

	public TextMessage(ContentMessage _cm) {
		this.chatType = ChatProtocol.ChatType.Send;
		cm = _cm;
	}

     @Override
	public MessageEntity getMsgEntity() {
		MessageEntity entity = super.getMsgEntity();
		entity.setType(5);
		// entityContent() runs once, so content and spaceSize describe the same JSON.
		// spaceSize is the byte length in the platform default charset.
		String json = entityContent();
		entity.setContent(json);
		entity.setSpaceSize(json.getBytes().length);
		log.i("发送文本实体    :"+entity);
		return entity;
	}

     /**
      * With no usable ContentMessage, this replaces cm with a new one built from content and
      * atIds, so later DB writes see that text. For example, content "hi" and atIds ["u1"] give
      * {"text":"hi","at":["u1"]}. JSON key order follows HashMap iteration.
      */
     private String entityContent(){
		 HashMap<String, Object> c = new HashMap<>();
		 String s;
		 if (cm!= null && cm.getText() != null) {
			 addZeroWidth(c, cm);
			 s = new Gson().toJson(c);
		 } else {
			 cm = new ContentMessage();
			 cm.setText(content);
			 c.put("text", cm.getText());
			 if(atIds != null && !atIds.isEmpty()) {
				 cm.setAt(atIds);
				 c.put("at", cm.getAt());
			 }
			 s = new Gson().toJson(c);
		 }
		return s;
	}

	private void addZeroWidth(HashMap<String, Object> c, ContentMessage cm) {
		if (cm.isAt()) {
			String info2 = cm.getText().replaceAll("@", "\u200B@").replaceAll(" ", "\u200B ");
			c.put("text", info2);
			c.put("at", cm.getAt());
		} else if (cm.isQuote()) {
			c.put("refMsgId", cm.getRefMsgId());
			c.put("refTitle", cm.getRefTitle());
			c.put("refUid", cm.getRefUid());
			c.put("refTime", cm.getRefTime());
			c.put("text", cm.getText());
		} else {
			c.put("text", cm.getText());
		}
	}

	@Override
	public String toString() {
		return "TextMessage [uuid=" + uuid + ", from=" + from + ", to=" + to
				+ ", type=" + type + ", content=" + content + ", time=" + time
				+ ", chatType=" + chatType + ", uids=" + uids + ", isGroup="
				+ isFromGroup + ",refMsgId  ="+refMsgId+
				",refTitle    ="+refTitle+",refUid="+refUid+
				",refTime="+refTime+"]";

	}
}
