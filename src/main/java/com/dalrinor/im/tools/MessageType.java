package com.dalrinor.im.tools;

public enum MessageType {
	Invite, 			//0音视频邀请
	Refuse, 			//1音视频拒绝
	Contact, 			//2音视频聊天内容 (语音聊天无此消息)
	Close, 				//3音视频挂断
	SystemClose, 		//4音视频超时
	Normal, 			//5普通消息
	Audio, 				//6语音聊天内容
	VideoCancel, 		//7视频取消
	VideoAgree, 		//8视频接受
	VideoRefuse, 		//9视频拒绝
	VideoClose, 		//10视频关闭
	VoiceInvite, 		//11语音邀请
	VoiceCancel, 		//12语音取消
	VoiceAgree, 		//13语音接收
	VoiceRefuse, 		//14语音拒绝
	VoiceClose, 		//15语音挂断
	FileSend,			//16请求传输
	SendCancel, 		//17发送取消
	FileAgree, 			//18接收传输
	FileRefuse,			//19拒收传输
	FileStop, 			//20停止传输
	FileFinish, 		//21传输完成
	FileRevicFinish, 	//22接受完成
	Transfer, 			//23风呼转接
	TransferClose, 		//24转接未接听挂断
	Group, 				//25通知群组
	GroupAdd, 			//26群组添加
	GroupDel, 			//27群组删除
	SuccessVisitorInfo, //28提交访客信息或者转交给客服
	StopVisitor,        //29结束会话;
	AddVisitorInfo,     //30添加访客关联的信息;
	GroupConn,			//31组连接;
	ServiceOffChat,		//32客服下线断开会话;
	ServiceOff,			//33客服下线;
	ServiceOnline,		//34客服上线;
	LinkSend,			//35网页聊天发送的链接消息;
	PicSend,			//36网页聊天发送的图片消息;
	ReceiptType,			//37为業務回執;
	ShakeSend,			//38图片摇一摇
	MessageType;

	/**
	 * The wire value is the ordinal, so constants must keep their order. Adding at the end keeps
	 * existing codes; inserting or reordering shifts them.
	 */
	public byte getValue() {
		return (byte) (ordinal() & 0xFF);
	}

	/**
	 * Returns null for a code with no constant.
	 */
	public static MessageType valueOf(int i) {
		return (i < 0 || i >= values().length) ? null : values()[i];
	}

}
