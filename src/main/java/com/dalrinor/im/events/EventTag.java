/*
 * Holds public string constants that name app events, grouped by area with banner comments
 * (general, group chat, crm, im, secretary, topic); the class has no methods or state. Every value
 * is a compile-time constant, so Java inlines it into each class that reads it, and changing a
 * value needs those classes to be recompiled too. Several names share one value, for example both
 * customer update names hold "customer.update". Strings matched by equals, or by == on these
 * interned literals, cannot tell such names apart, so a listener for one also receives events
 * posted under the others.
 */
package com.dalrinor.im.events;

/**
 * 所有事件的tag存放在事件的实体类中，内部使用
 * 
 */
public class EventTag {

	/**
	 * 错误事件
	 * */
	public static final String EVENT_ACTION_ERROR = "system_error";
	/**
	 * 网络错误事件
	 * */
	public static final String EVENT_ACTION_NET_ERROR = "net_error";
	/**
	 * 网络正常时 事件
	 * */
	public static final String EVENT_ACTION_NET_SUCCESS = "net_success";
	/**
	 * 点击手机返回隐藏
	 * */
	public final static String EVENT_ACTION_MAIN_NAVICATION_HIDE = "com.dalrinor.navication.hide";
	/**
	 * 点击手机返回显示
	 * */
	public final static String EVENT_ACTION_MAIN_NAVICATION_SHOW = "com.dalrinor.navication.show";
	/**
	 * 登陆
	 * */
	public final static String EVENT_ACTION_ACCOUNT_LOGIN = "account.login";

	/**
	 * 创建群
	 * */
	public final static String EVENT_ACTION_CG_MANAGE_ADD = "chat.group.manage.add";
	/**
	 * 创建群成功
	 * */
	public final static String EVENT_ACTION_CG_MANAGE_ADD_SUCCESS = "chat.group.create.success";

	/**
	 * 群修改
	 * */
	public final static String EVENT_ACTION_CG_MANAGE = "chat.group.manage";
	/**
	 * 获取群成员
	 * */
	public final static String EVENT_ACTION_GET_GROUPMEMBERNAME = "chat.group.member.name";

	/**
	 * 群修改群名
	 * */
	public final static String EVENT_ACTION_CG_NAME = "chat.group.name";

	/**
	 * 群修改群内单个人的操作状态
	 * */
	public final static String EVENT_ACTION_CG_OPERATE_STATE = "chat.group.operate.state";

	/**
	 * 删除群事件
	 * */
	public final static String EVENT_ACTION_CG_MANAGE_DELETE = "chat.group.manage.delete";
	/**
	 * 群设置列表
	 * */
	public final static String EVENT_ACTION_CG_GROUPS = "chat.group.groups";
	/**
	 * 群转移事件
	 * */
	public final static String EVENT_ACTION_CG_TRANSFER = "chat.group.transfer";
	/**
	 * 群删除成功
	 */
	public static final String EVENT_ACTION_CG_MANAGE_DELETE_SUCCESS = "chat.group.manage.delete.success";
	/**
	 * 群删除失败
	 */
	public static final String EVENT_ACTION_CG_MANAGE_DELETE_FAILED = "chat.group.manage.delete.failed";
	/**
	 * 群成员退群
	 */
	public static final String EVENT_ACTION_CG_MEMBER_QUIT = "chat.group.member.quit";

	/**
	 * 登出
	 * */
	public final static String EVENT_ACTION_ACCOUNT_LOGOUT = "account.logout";
	/**
	 * 设置 清除小助手上角标
	 * */
	public final static String EVENT_ACTION_CLEARBRIDAGE = "clear.bridage";
	/**
	 * 清除会话角标
	 * */
	public final static String EVENT_ACTION_IM_SESSION_CLEAR_BADGE = "im.session.clear.badge";
	/**
	 * 更新最近联系人
	 * */
	public final static String EVENT_ACTION_UPDATE_RECENTLY_CONTACTS = "recently.contacts.update";
	/**
	 * 最近联系人更新
	 * */
	public final static String EVENT_ACTION_CONTACT_RECENT_UPDATE = "contact.recent.update";

	/**
	 * 改变群备注
	 * */
	public final static String EVENT_ACTION__CONVERSATION_SET_TITLE = "conversation.set.title";

	// ========================= crm =================

	/**
	 * 混合服务客户编辑
	 * */
	public final static String EVENT_ACTION_CRM_CUSTOMER_EDIT = "customer.edit";
	/**
	 * 联系人编辑
	 * */
	public final static String EVENT_ACTION_CRM_CONTACT_EDIT = "contact.edit";
	/**
	 * 联系人删除
	 * */
	public final static String EVENT_ACTION_CRM_CONTACT_DELETE = "contact.delete";
	/**
	 * 混合服务客户更新
	 * */
	public final static String EVENT_ACTION_CRM_CUSTOMER_UPDATE = "customer.update";
	/**
	 * 联系人更新
	 */
	public final static String EVENT_ACTION_CRM_CONTACT_UPDATE = "contact.update";
	/**
	 * 设为关键决策人
	 * */
	public final static String EVENT_ACTION_CRM_CONTACT_SET_PRIMARY_MAN = "contact.primary.man";
	/**
	 * 混合服务删除协作人
	 * */
	public final static String EVENT_ACTION_CRM_CUSTOMER_DELETE_COOPER_SHAREPREFRECE_FILE = "customer.delete.cooper.sharepreference.file";
	/**
	 * 混合服务刷新筛选条件重置
	 * */
	public final static String EVENT_ACTION_CRM_SIFT_CONDITION_RESET = "sift.codition.reset";
	/**
	 * 混合服务刷新客户数据
	 * */
	public final static String EVENT_ACTION_CRM_PULL_CUSTOMER_TO_REFRESH = "pull.customer.to.refresh";
	/**
	 * 混合服务成交订单跟进刷新
	 * */
	public final static String EVENT_ACTION_CRM_CUSTOMER_REFRESH_AFTER_ADD_ORDER_APPROVE = "customer.refresh.after.add.order";
	/**
	 * 混合服务售后客户成交订单跟进刷新
	 * */
	public final static String EVENT_ACTION_CRM_SERVICE_CUSTOMER_REFRESH_AFTER_ADD_ORDER_APPROVE = "service.customer.refresh.after.add.order";
	/**
	 * 公海客户刷新
	 * */
	public final static String EVENT_ACTION_PUB_CUSTOMER_FRESH = "pub_customer_refresh";
	/**
	 * 修改客户阶段刷新
	 * */
	public final static String EVENT_ACTION_CUSTOMER_STAGE_CHANGE = "customer.stage.change";
	/**
	 * 增加客户成功刷新
	 * */
	public final static String EVENT_ACTION_CUSTOMER_ADD_SUCCESS = "customer.add.success.refresh";
	/**
	 * 修改客户后刷新
	 * */
	public final static String EVENT_ACTION_CUSTOMER_UPDATE = "customer.update";
	/**
	 * 编辑订单跟进修改数据
	 * */
	public final static String EVENT_ACTION_EDIT_ORDER_DATA = "edit_order_data";
	/**
	 * 新增订单审批
	 * */
	public final static String EVENT_ACTION_ADD_ORDER_APPROVE = "add.order.approve";
	/**
	 * 撤销合同审批刷新
	 * */
	public final static String EVENT_ACTION_REVOKE_ORDER_APPROVE = "revoke.order.approve";
	/**
	 * 混合服务发消息的后刷新数据
	 * */
	public final static String EVENT_ACTION_EDIT_FOR_CUSTOMER = "edit_for_customer";
	/**
	 * 混合服务更新到几审
	 * */
	public final static String EVENT_ACTION_MAKE_SURE_FOR_CUSTOMER = "make_sure_for_customer";
	/**
	 * 销售订单发消息的后刷新数据
	 * */
	public final static String EVENT_ACTION_EDIT_FOR_ORDER = "edit_for_order";
	/**
	 * 撤销文档审批刷新
	 * */
	public final static String EVENT_ACTION_REVOKE_DOCUMENT_APPROVE = "revoke.document.approve";
	/**
	 * 编辑文档刷新
	 * */
	public final static String EVENT_ACTION_EDIT_FOR_ORDER_DOCUMENT = "edit_for_order_document";
	/**
	 * 更新订单审批
	 * */
	public final static String EVENT_ACTION_UPDATE_ORDER_APPROVE = "update.order.approve";
	/**
	 * 订单到几审刷新
	 * */
	public final static String EVENT_ACTION_MAKE_SURE_FOR_ORDER = "make_sure_for_order";
	/**
	 * 文档到几审刷新
	 * */
	public final static String EVENT_ACTION_MAKE_SURE_FOR_ORDER_DOCUMENT = "make_sure_for_order_document";
	/**
	 * 文档状态改变刷新
	 * */
	public final static String EVENT_ACTION_STATUS_CHANGE_DOCUMENT = "is.show.status.change.document";
	/**
	 * 状态改变刷新
	 * */
	public final static String EVENT_ACTION_STATUS_CHANGE = "is.show.status.change";

	/**
	 * 审批更新刷新
	 * */
	public final static String EVENT_ACTION_APPROVAL_TO_ORDER_UPDATE = "approval_to_update";
	/**
	 * 删除相关记录刷新
	 * */
	public final static String EVENT_ACTION_DELETE_FOR_ORDER_DOCUMENT = "delete_for_order_document";
	/**
	 * 隐藏编辑按钮刷新
	 * */
	public final static String EVENT_ACTION_IS_SHOW_EDIT_BUTTON = "is.show.edit.button";
	/**
	 * 隐藏撤销按钮刷新
	 * */
	public final static String EVENT_ACTION_IS_SHOW_REVOKE_BUTTON = "is.show.revoke.button";
	/**
	 * 订单审批回调刷新
	 * */
	public final static String EVENT_ACTION_APPROVAL_TO_ORDER_CALLBACK = "approval_to_order_callback";
	/**
	 * 文档跟进修改成功刷新
	 * */
	public final static String EVENT_ACTION_DOCUMENT_UPDATE_SUCCESS = "document.update.success";
	/**
	 * 删除相关联订单刷新
	 * */
	public final static String EVENT_ACTION_DELETE_FOR_ORDER = "delete_for_order";
	/**
	 * 文档审批更新刷新
	 * */
	public final static String EVENT_ACTION_APPROVAL_TO_ORDER_UPDATE_DOCUMENT = "approval_to_update_document";
	/**
	 * 成交订单退回成功刷新
	 * */
	public final static String EVENT_ACTION_ORDER_RETURNED_SUCCESS = "order.returned.success";

	/**
	 * 销售上报和订单
	 * */
	public final static String EVENT_REFRESH_DATA = "crm.refresh.data";
	/**
	 * 总业绩
	 * */
	public final static String EVENT_TOTAL_ORDER = "crm.total.order";
	/**
	 * 总销售上报
	 * */
	public final static String EVENT_TOTAL_RECORD = "crm.total.record";

	/**
	 * 混合服务刷新销售上报
	 * */
	public final static String EVENT_ACTION_CRM_SALES_RECORD_REFRESH = "sales.record.refresh";
	/**
	 * 留言详情删除刷新
	 * */
	public final static String EVENT_ACTION_ALLMESSAGE_DELETE = "allmesseage.delete";

	/* ================================ im ======================= */
	/**
	 * 加载历史数据成功
	 * */
	public static final String EVENT_ACTION_HISTROY_MESSAGE_LOAD_COMPLETE = "history.message.load.complete";
	/**
	 * 已经到头了
	 * */
	public static final String EVENT_ACTION_MEMBER_HISTROY_MESSAGE_LOAD_NONE = "member.history.message.load.none";

	/**
	 * 加载历史数据失败
	 * */
	public static final String EVENT_ACTION_HISTROY_MESSAGE_LOAD_FAILURE = "history.message.load.failure";

	/**
	 * 服务器连接成功
	 * */
	public static final String EVENT_ACTION_SERVER_CONNECT = "server.connect";
	/**
	 * 服务器断开链接
	 * */
	public static final String EVENT_ACTION_SERVER_DISCONNECT = "server.disconnect";

	/**
	 * 服务器断开链接
	 * */
	public static final String EVENT_ACTION_SERVER_DISCONNECTED = "server.disconnected";

	/**
	 * 操作执行错误
	 * */
	public static final String EVENT_ACTION_INVOKE_ERROR = "func_invoke_error";
	/**
	 * 更新登陆用户信息
	 * */
	public static final String EVENT_ACTION_USER_UPDATE_INFO = "com.dalrinor.im.user.info.update";
	/**
	 * 更新登陆用户信息错误
	 * */
	public static final String EVENT_ACTION_USER_UPDATE_ERROR = "com.dalrinor.im.user.error";
	/**
	 * 用户数据加载成功
	 * */
	public static final String EVENT_ACTION_USER_UPDATE_SUCCESS = "com.dalrinor.im.user.success";
	/**
	 * 用户sig加载错误
	 * */
	public static final String EVENT_ACTION_USER_SIG_ERROR = "com.dalrinor.im.user.sig.error";

	/**
	 * 文件上传完成
	 * */
	public static final String EVENT_ACTION_FILE_MESSAGE_UPLOAD_COMPLETE_HAS_UPLOAD = "file.message.upload.complete.has.upload";
	/**
	 * 文件上传失败
	 * */
	public static final String EVENT_ACTION_FILE_MESSAGE_NO_UPLOAD = "file.message.no.upload";
	/**
	 * 文件下载结束
	 * */
	public static final String EVENT_ACTION_FILE_MESSAGE_DOWNLOAD_COMPLETE = "file.message.download.complete";

	/**
	 * 头像上传
	 * */
	public static final String EVENT_ACTION_UPLOAD_HEADPIC_COMPLETE = "upload.headpic.complete";
	/**
	 * 图片上传
	 * */
	public static final String EVENT_ACTION_UPLOAD_PIC_COMPLETE = "upload.pic.complete";
	/**
	 * 语音上传
	 * */
	public static final String EVENT_ACTION_UPLOAD_AUDIO_COMPLETE = "upload.audio.complete";

	/**
	 * 需要转发的信息
	 * */
	public static final String EVENT_ACTION_FORWARD_MESSAGE_DATA = "forward.message.data";

	/**
	 * 获取到对话信息
	 * */
	public static final String EVENT_ACTION_GET_CONVERSATION = "get.conversation";
	/**
	 * 获取到对话信息时报错
	 * */
	public static final String EVENT_ACTION_GET_CONVERSATION_ERROR = "get.conversation.error";
	/**
	 * 获取到对话多加了一条信息
	 * */
	public static final String EVENT_ACTION_GET_CONVERSATION_MORE = "get.conversation.more";
	/**
	 * 对话中受到一条信息
	 * */
	public static final String EVENT_ACTION_MESSAGE_SESSION = "message.session";
	/**
	 * 更新对话信息
	 * */
	public static final String EVENT_ACTION_UPDATE_SESSION = "message.update.session";
	/**
	 * 离线消息对话中受到一条信息
	 * */
	public static final String EVENT_ACTION_OFFLINE_MESSAGE_SESSION = "offline.message.session";
	/**
	 * 接收到回执消息更新机制
	 * */
	public static final String EVENT_ACTION_SYNC_MESSAGE_RECEIPET = "sync.message.receipet";

	/**
	 * 接到一条发送文本消息 以公司为对象
	 * */
	public static final String EVENT_ACTION_MESSAGE_TEXT_BY_COMPANY_BROADCAST = "message.text.company.notice";
	/**
	 * 我发出一条通知秘书消息
	 * */
	public static final String EVENT_ACTION_MESSAGE_TEXT_BY_COMPANY_BROADCAST_ME_SEND = "message.text.company.notice.me.send";
	/**
	 * 接到一条发送文本消息 以群组为对象
	 * */
	public static final String EVENT_ACTION_MESSAGE_TEXT_BY_GROUP = "message.text.group";
	/**
	 * 接到一条发送文本消息 以个人为对象
	 * */
	public static final String EVENT_ACTION_MESSAGE_TEXT_BY_PERSONAL = "message.text.personal";

	/**
	 * 删除一个会话
	 * */
	public static final String EVENT_ACTION_DELETE_SESSION = "message.delete.session";
	/**
	 * 更新所有回话未读数据和角标
	 * */
	public static final String EVENT_ACTION_REFRESH_OFFLINE_SESSION = "message.refresh.session";
	/**
	 * 会话移动到未读
	 * */
	public static final String EVENT_ACTION_SESSIION_MOVE_TO_UNREAD = "session.move.to.unread";

	/**
	 * 回执消息
	 * */
	public static final String EVENT_ACTION_MESSAGE_RECEIPT = "message.receipt";
	/**
	 * 消息发送状态更新
	 * */
	public static final String EVENT_ACTION_MESSAGE_SEND_UPDATE = "message.send.update";
	/**
	 * 官方助手返回信息时将消息id 传递作为下载服务的通知节点
	 * */
	public static final String EVENT_ACTION_MESSAGE_ID = "org.message.id";
	/**
	 * 群聊中有人@我了
	 * */
	public static final String EVENT_ACTION_MESSAGE_GROUP_REMIND = "message.group.remind.message";

	/**
	 * 从摄影机或拍照事件
	 * */
	public static final String EVENT_ACTION_OPEN_CAMERA_IN_CHATVIEW = "open.camera.in.chatview";

	/**
	 * 群公告消息
	 * */
	public static final String EVENT_ACTION_ISSUE_GROUP_NOTICE_MESSAGE = "issue.group.notice.message";

	/**
	 * 消息置顶
	 * */
	public static final String EVENT_ACTION_MESSAGE_SET_TOP = "message.set.top";

	/**
	 * 消息免打扰
	 * */
	public static final String EVENT_ACTION_MESSAGE_SET_DISTURB = "message.set.disturb";

	/**
	 * 查看消息状态头像点击依据
	 * */
	public static final String EVENT_ACTION_CHECK_MESSAGE_STATUS = "message.status";
	/**
	 * 创建话题成功
	 * */
	public static final String EVENT_ACTION_TOPIC_NOTICE_CREATE_SUCESS = "topic_create_sucess";

	/**
	 * Topic detail trio of down, more and error. Its value is also held by the notice detail name
	 * below and by the vote detail name further down, so all three names are one event when
	 * compared by value.
	 */
	public static final String EVENT_ACTION_TOPIC_DETAIL_DOWN_SUCESS = "topic_detail_down_sucess";
	/**
	 * Holds the same value as the notice detail and vote detail "more" names, so a listener
	 * matching this string also gets events posted under those names.
	 */
	public static final String EVENT_ACTION_TOPIC_DETAIL_MORE_SUCESS = "topic_detail_more_sucess";
	/**
	 * Holds "topic_detail_error", which the notice detail and vote detail error names also hold.
	 * An error posted for any one of the three reaches listeners of all three.
	 */
	public static final String EVENT_ACTION_TOPIC_DETAIL_ERROR = "topic_detail_error";

	/**
	 * Holds exactly the value of the topic detail down name above. Renaming or changing only one
	 * of the two would split what is now a single event.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICE_DETAIL_DOWN_SUCESS = "topic_detail_down_sucess";
	/**
	 * Holds the same string as the topic detail more name; see the note on the down tag above.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICE_DETAIL_MORE_SUCESS = "topic_detail_more_sucess";
	/**
	 * Holds the same value as the topic detail error name, though this name has no underscore
	 * between NOTICE and DETAIL.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICEDETAIL_ERROR = "topic_detail_error";

	/**
	 * 刷新公告信息
	 * */
	public static final String EVENT_ACTION_TOPIC_NOTICE_DOWN = "topic_notice_down";
	/**
	 * Unlike the detail tags, the notice list down, more and error values are distinct from the
	 * vote list trio further down, so notice and vote list events stay separate.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICE_MORE = "topic_notice_more";
	/**
	 * Error half of the notice list trio. Its value, "topic_notice_error", is not shared with any
	 * other name in the class.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICE_ERROR = "topic_notice_error";
	/**
	 * 秘书开关变化刷新主页面
	 * */
	public static final String EVENT_ACITON_SECRETARY_NOTE_NOMORE = "secretary.note.nomore";
	/**
	 * 秘书筛选设置
	 * */
	public static final String EVENT_ACITON_SECRETARY_SIFT = "secretary.set.sift";
	/**
	 * 更新秘书消息
	 * */
	public static final String EVENT_ACTION_UPDATE_SECRETARY_MESSAGE = "update.secretary.message";
	/**
	 * 设置没有未读通知消息
	 * */
	public static final String EVENT_ACTION_SECRETARY_NONE_UNREAD = "secretary.none.unread";
	/**
	 * 秘书消息已设置
	 * */
	public final static String EVENT_ACTION_SECRETARY_SETED = "secretary.message.seted";

	/**
	 * 获取未读的通知消息
	 * */
	public static final String EVENT_ACTION_SECRETARY_UNREADED_LIST = "secretary.message.unreadlist";
	/**
	 * 将未读的消息设置已读
	 * */
	public static final String EVENT_ACTION_SECRETARY_POST_UNREAD_LIST = "secretary.message.post.unreadlist";

	/**
	 * Like most secretary names, its value starts with "secretary.message.". The first three
	 * secretary names (nomore, sift, none unread) use other prefixes, and
	 * "update.secretary.message" puts the word at the end instead, so a prefix match on
	 * "secretary.message." would miss those four.
	 */
	public static final String EVENT_ACTION_SECRETARY_SET_ALL_READED = "secretary.message.set.allreaded";

	/**
	 * Single-message read tag, held apart from the set-all-read value above by its distinct suffix
	 * "setread".
	 */
	public static final String EVENT_ACTION_SECRETARY_SET_READ = "secretary.message.setread";

	/**
	 * Value ends in "moduletype", written as one lowercase word, unlike the underscored name.
	 */
	public static final String EVENT_ACTION_SECRETARY_SET_MODULE_TYPE = "secretary.message.set.moduletype";

	/**
	 * 获取秘书消息列表
	 * */
	public static final String EVENT_ACTION_SECRETARY_GET_LIST = "secretary.message.get.list";

	/**
	 * Value ends in "righttext", joined the same way. Compare against the constant rather than a
	 * retyped string.
	 */
	public static final String EVENT_ACTION_SECRETARY_SET_RIGHT_TEXT = "secretary.message.set.righttext";
	/**
	 * 秘书已经绑定了
	 * */
	public static final String EVENT_ACTION_SECRETARY_BIND = "secretary.message.bind";

	// ================topic============
	public static final String EVENT_ACTIVON_SEND_SEARCH_TOPIC_ERROR = "search_topic_error";

	/**
	 * Topic group values use underscores where most other groups use dots. Search error and search
	 * success hold distinct values.
	 */
	public static final String EVENT_ACTIVON_SEND_SEARCH_TOPIC_SUCESS = "search_topic_sucess";
	/**
	 * The value reads "create_or_replay_topic" and has no "sucess" suffix, so it cannot be rebuilt
	 * from the name. Always refer to the constant.
	 */
	public static final String EVENT_ACTIVION_SEND_CREATE_OR_REPLY_TOPIC_SUCESS = "create_or_replay_topic";

	/**
	 * Value "select_vote_ismulitem" differs in spelling from the name's ISMULIITEM. Use the
	 * constant.
	 */
	public static final String EVENT_ACTIVON_SELECT_ISMULIITEM = "select_vote_ismulitem";

	/**
	 * Add-vote success and error hold distinct values, so listeners can tell the two outcomes
	 * apart.
	 */
	public static final String EVENT_ACTIVON_ADD_VOTE_SUCESS = "add_vote_sucess";
	/**
	 * Error counterpart of the add-vote success value above; it is not shared with any other name.
	 */
	public static final String EVENT_ACTIVON_ADD_VOTE_ERROR = "add_vote_error";
	/**
	 * Note the name prefix is ACTION here but ACTIVON on its neighbours. The value
	 * "send_vote_sucess" is unique.
	 */
	public static final String EVENT_ACTION_SEND_VOTE_SUCESS = "send_vote_sucess";

	/**
	 * Despite NOTICE in its name, its value is "topic_vote_updata_activity", the same string as
	 * the vote update name below. Notice and vote update events are therefore one event when
	 * matched by value.
	 */
	public static final String EVENT_ACTION_TOPIC_NOTICE_UPDATA_ACTIVITY = "topic_vote_updata_activity";

	/**
	 * Holds the same value as the topic detail and notice detail down names, so vote detail loads
	 * cannot be told apart from those by tag alone.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_DETAIL_DOWN_SUCESS = "topic_detail_down_sucess";
	/**
	 * Shares its value with the topic detail and notice detail more names.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_DETAIL_MORE_SUCESS = "topic_detail_more_sucess";
	/**
	 * Shares "topic_detail_error" with the topic detail and notice detail error names.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_DETAIL_ERROR = "topic_detail_error";

	/**
	 * Same string as the notice update name above; posting under either name reaches listeners of
	 * both.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_UPDATA_ACTIVITY = "topic_vote_updata_activity";

	/**
	 * 刷新投票信息
	 * */
	public static final String EVENT_ACTION_TOPIC_VOTE_DOWN = "topic_vote_down";
	/**
	 * Vote list trio values, "topic_vote_down", "topic_vote_more" and "topic_vote_error", are all
	 * distinct from the notice list trio.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_MORE = "topic_vote_more";
	/**
	 * Error member of the vote list trio. Its value is unique in the class.
	 */
	public static final String EVENT_ACTION_TOPIC_VOTE_ERROR = "topic_vote_error";

	/**
	 * 主页更改消息时刷新事件切换
	 * */
	public static final String EVENT_ACTION_DEVELOP_MESSAGE_REFRESH = "develop.message.refresh";

	/**
	 * Distinct from the account login value "account.login" and from the login error message value
	 * "login_error_message", so each of the three login tags reaches only its own listeners.
	 */
	public static final String EVENT_ACTION_LOGIN_SUCCESS = "login_success";

	/**
	 * Not equal to any of the contact edit, delete, update, primary or recent update values, so it
	 * matches none of those events.
	 */
	public static final String EVENT_ACTION_CONTACT_CHANGE = "contact.change";

	/**
	 * Despite CONVERSATION in its name, its value is "message.collection.count", the same as the
	 * collection count name on the next line.
	 */
	public static final String EVENT_ACTION_MESSAGE_CONVERSATION_COUNT = "message.collection.count";

	/**
	 * Same value as the conversation count name above, so either name reaches listeners of both.
	 */
	public static final String EVENT_ACTION_MESSAGE_COLLECTION_COUNT = "message.collection.count";
	/**
	 * 留言详情添加收藏
	 */
	public static final String EVENT_ACTION_MESSAGE_COLLECTION_ADD = "message.collection.add";
	/**
	 * 留言详情删除收藏
	 */
	public static final String EVENT_ACTION_MESSAGE_COLLECTION_DEL = "message.collection.del";

	/**
	 * 当失败消息被点击的时候更新列表数据
	 */
	public static final String EVENT_ACTION_FAILED_MESSAGE_RE_UPLOAD = "failed.message.reUpload";

	/**
	 * 发信时报错
	 */
	public static final String EVENT_ACTION_MESSAGE_SEND_FIALED = "message.send.failed";

	/**
	 * 登录错误信息
	 */
	public static final String EVENT_ACTION_LOGIN_ERROR_MESSAGE = "login_error_message";

}
