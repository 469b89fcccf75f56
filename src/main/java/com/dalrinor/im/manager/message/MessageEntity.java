/*
 * Holds one chat message as it travels on the wire. It is filled by its setters, from a
 * JSONObject, or with only an id. Its content string is JSON that two getters parse lazily:
 * getContentMessage reads it into a ContentMessage with Gson, and getReceipt reads it into a
 * Receipt with org.json. Each caches its result in a field after the first successful parse.
 * getChat picks a BaseMessage subclass from type and hands this entity to its constructor. The is*
 * predicates compare type or messageCode with fixed codes.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressWarnings("serial")
public class MessageEntity extends IMBodyPackage {
	private String device; //设备
	private String content; //消息内容
	private String from;  //发送人id
	private int type;  //消息类型
	private String to;// 接收人ID
	private String msgId;// 消息ID的标记
	private String oldMsgId;
	private long timestamp; //发送时间
	/**
	 * Cache for getContentMessage. setContent does not clear it, so once it is parsed, a later
	 * content change is not re-parsed.
	 */
	private ContentMessage cm; //信息实体类
	/**
	 * Cache for getReceipt. Like cm, it is not cleared when content changes.
	 */
	private Receipt receipt; //回执

	private String refMsgId   ;//被引用的消息的ID
	private String refTitle   ;//被引用的消息的标题
	private String refUid   ; //被引用人的ID
	private long refTime    ;//引用消息发送时间

	/**
	 * Subclasses' getMsgEntity set this to the byte length of the JSON they put in content.
	 */
	private int spaceSize;
	public MessageEntity(){

	};

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getRefMsgId() {
		return refMsgId;
	}

	public void setRefMsgId(String refMsgId) {
		this.refMsgId = refMsgId;
	}

	public String getRefTitle() {
		return refTitle;
	}

	public void setRefTitle(String refTitle) {
		this.refTitle = refTitle;
	}

	public String getRefUid() {
		return refUid;
	}

	public void setRefUid(String refUid) {
		this.refUid = refUid;
	}

	public long getRefTime() {
		return refTime;
	}

	public void setRefTime(long refTime) {
		this.refTime = refTime;
	}

	/**
	 * optString yields "" and optInt/optLong yield 0 for missing keys, so absent fields become
	 * empty or zero, not null. The ref* fields and messageCode are not read here and keep their
	 * defaults.
	 */
	public MessageEntity(JSONObject json) {
		device = json.optString("device");
		content = json.optString("content");
		from = json.optString("from");
		type = json.optInt("type");
		to = json.optString("to");
		msgId = json.optString("msgId");
		timestamp = json.optLong("timestamp");
	}

	/**
	 * Only msgId is set. type stays 0, which no case in getChat matches, so getChat on such an
	 * entity returns null.
	 */
	public MessageEntity(String msgId) {
		this.msgId = msgId;
	}

	/**
	 * 获取ContentMessage消息实体类
	 */
	public ContentMessage getContentMessage() {
		try {
			// Parses only on the first call with non-null content. Later calls return the cached
			// cm.
			if (cm == null && this.content != null) {
				Gson gson = new Gson();
				cm = gson.fromJson(this.content, ContentMessage.class);
			}else {
				log.w(" content is null ");
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return cm;
	}

	/**
	 * 获取Receipt回执消息实体类
	 */
	public Receipt getReceipt() {
		try {
			// content is read as a JSON object. On JSONException, receipt stays null and the next
			// call re-parses.
			if (receipt == null) {
				JSONObject jsonObject = new JSONObject(new JSONTokener(this.content));
				receipt = new Receipt(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return receipt;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseMessage> T getChat() {
		BaseMessage chat=null;
		// Types 19, 21 and 22 all build a FileMessage. Types 201–206 and 231–235 build a
		// GroupStateMsg that also receives the code; for example, type 233 gives new
		// GroupStateMsg(this, 233). Any other type leaves chat null, and null is returned.
		switch (type) {
			case 5:
				chat = new TextMessage(this);
				break;
			case 36:
				chat = new ImageMessage(this);
				break;
			case 6:
				chat = new AudioMessage(this);
				break;
			case 37:
				chat = new ReceiptMessage(this);
				break;
			case 19:
				chat = new FileMessage(this);
				break;
			case 21:
				chat = new FileMessage(this);
				break;
			case 22:
				chat = new FileMessage(this);
				break;
			case 48:
			{
				chat = new TopicMessage(this);
			}
			break;
			case 201:
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
			case 231:
			case 232:
			case 233:
			case 234:
			case 235:
			{
				chat = new GroupStateMsg(this, type);
			}
			break;
			case 49:
				chat = new GroupNoticeMessage(this);
				break;
			case 50:
				chat = new VoteMessage(this);
				break;
		}
		// A message whose sender is the current user is marked Send. Otherwise the chat type set
		// by the subclass constructor stays.
		if (chat!=null && chat.getFrom().equals(Utils.getUserId())) {
			chat.setChatType(ChatProtocol.ChatType.Send);
		}
		// Unchecked cast. If the caller's target type differs from the subclass picked above, a
		// ClassCastException is thrown where the result is assigned.
		return (T) chat;
	}

	public boolean isReceipt() {
		return type == 37;
	}

	public boolean isAudio() {
		return type == 6;
	}

	public boolean isText() {
		return type == 5;
	}

	public boolean isPic() {
		return type == 36;
	}

	public boolean isFileLoadFinish() {
		return type == 22;
	}

	public boolean isFile() {
		return type == 21;
	}

	public boolean isTopic() {
		return type == 48;
	}

	public boolean isMsgUpdate(){
		return type == 46;
	}

	public boolean isCompanyNotice(){
		return messageCode == 3;
	}
	public boolean isGroupMessage(){
		return messageCode == 2;
	}

	public boolean isPersonalMessage(){
		return messageCode == 1;
	}

	@Override
	public String toString() {
		return "MessageEntity{" +
				", messageCode=" + messageCode +
				", device='" + device + '\'' +
				", content='" + content + '\'' +
				", from='" + from + '\'' +
				", type=" + type +
				", to='" + to + '\'' +
				", msgId='" + msgId + '\'' +
				", oldMsgId='" + oldMsgId + '\'' +
				", timestamp=" + timestamp +
				", cm=" + cm +
				", receipt=" + receipt +
				", spaceSize=" + spaceSize +
				", shouldRecvNum=" + shouldRecvNum +
				", readState=" + readState +
				", receiptNum=" + receiptNum +
				'}';
	}

	/**
	 * Kept separate from type. isPersonalMessage, isGroupMessage and isCompanyNotice read this
	 * field only.
	 */
	private int messageCode;//消息类型 1 个人消息 2 群消息 3 公司通知
	private int shouldRecvNum;
	private int readState;
	private int receiptNum;

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public int getSpaceSize() {
		return spaceSize;
	}

	public void setSpaceSize(int spaceSize) {
		this.spaceSize = spaceSize;
	}

	public int getShouldRecvNum() {
		return shouldRecvNum;
	}

	public void setShouldRecvNum(int shouldRecvNum) {
		this.shouldRecvNum = shouldRecvNum;
	}

	public int getReceiptNum() {
		return receiptNum;
	}

	public void setReceiptNum(int receiptNum) {
		this.receiptNum = receiptNum;
	}

	public int getReadState() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	public String getOldMsgId() {
		return oldMsgId;
	}
}
