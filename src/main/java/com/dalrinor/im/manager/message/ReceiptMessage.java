/*
 * Wraps an acknowledgement of a message. An incoming one is built from an entity. An outgoing one
 * is built from a stored DBMessage: that constructor creates a Receipt pointing at the stored
 * message's uuid. getMsgEntity then packs that Receipt as JSON into an entity addressed back to
 * the original sender, under a freshly generated id.
 */
package com.dalrinor.im.manager.message;

import com.dalrinor.application.WApplication;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.tools.MessageType;
import com.telnozo.utils.Utils;

import java.util.UUID;

public class ReceiptMessage extends BaseMessage {
	private Receipt receipt;


	@Override
	public boolean isReceipt() {
		return true;
	}

	@Override
	public boolean isGroup() {
		return super.isGroup();
	}

	public ReceiptMessage(MessageEntity msg) {
		super(msg);
	}

	public ReceiptMessage(DBMessage message) {
		super(message);
		this.type = MessageType.ReceiptType;
		// Device id and current user id joined by "|".
		this.device = Utils.getDeviceId(WApplication.getInstance())+ "|"+ com.dalrinor.utils.Utils.getUserId();
		this.receipt = new Receipt();
		receipt.setReceiptMsgId(this.uuid);
		// For group messages the receipt targets the group id (to); for one-to-one messages it
		// targets the current user.
		receipt.setReceiptTo(this.isGroup() ? this.to : com.dalrinor.utils.Utils.getUserId());
	}

	@Override
	public DBMessage getDBChat() {
		DBMessage chat = super.getDBChat();
		chat.setType(37);
		return chat;
	}

	@Override
	public MessageEntity getMsgEntity() {
		MessageEntity receiptEntity = super.getMsgEntity();
		// Random UUID, lowercased with hyphens removed, gives 32 hex characters.
		receiptEntity.setMsgId(UUID.randomUUID().toString().toLowerCase().replace("-", ""));
		receiptEntity.setFrom(com.dalrinor.utils.Utils.getUserId());
		receiptEntity.setTo(this.from);
		receiptEntity.setType(0);
		// receipt is set only by the DBMessage constructor, so this method expects an instance
		// built that way.
		receiptEntity.setContent(this.receipt.getJson());
		return receiptEntity;
	}

	@Override
	public String toString() {
		return "AMReceiptMessage{" +
				"receipt=" + receipt +
				"} " + super.toString();
	}
}
