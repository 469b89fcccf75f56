/*
 * Holds string constants that name actions across the app. They cover token expiry and logoff,
 * showing and hiding the main navigation bar, chat group membership, collection counts, customer,
 * order and document changes, approvals, file and picture uploads, and moving a session to unread.
 * Each value serves only as an identifier, and the class has no behaviour.
 */
package com.dalrinor.im2.events;

/**
 * Every field is public static final with a string literal, so javac inlines the value into each
 * class that reads it. A changed value takes effect only in classes recompiled against it. Code
 * that matches tags by string equality cannot tell apart two constants with the same literal, so a
 * new tag needs a literal not already used here.
 */
public class EventTag {
   //token失效
   public static final String EVENT_ACTION_TOKEN_INVALID = "action.intent.login";
   //token注销
   public static final String EVENT_ACTION_TOKEN_LOGOFF = "action.intent.logoff";
    //mainActivity 底部操作条隐藏
    public static final String EVENT_ACTION_MAIN_NAVICATION_HIDE = "com.dalrinor.navication.hide";
    //mainActivity 底部操作条显示
    public static final String EVENT_ACTION_MAIN_NAVICATION_SHOW = "com.dalrinor.navication.show";
    //收到离职人员保存到数据库广播
    public static final String EVENT_ACTION_DIMISSION = "action.intent.dimission";
    //有人加入或踢出聊天组
    public static final String EVENT_ACTION_CG_MANAGE = "chat.group.manage";
    //收藏加一
    public static final String EVENT_ACTION_MESSAGE_COLLECTION_ADD = "message.collection.add";
    //收藏减一
    public static final String EVENT_ACTION_MESSAGE_COLLECTION_DEL = "message.collection.del";
    //组成员添加
    public static final String EVENT_ACTION_CG_MANAGE_ADD = "chat.group.manage.add";
    //联系人展示数据展示
    public static final String EVENT_ACTION_CONTACT_CHANGE = "contact.change";
    //最近联系人更新
    public static final String EVENT_ACTION_CONTACT_RECENT_UPDATE = "contact.recent.update";
    //更新会话时间戳
    public static final String EVENT_ACTION_UPDATE_SESSION = "message.update.session";
    //刷新当前人客户列表
    public static final String EVENT_ACTION_CUSTOMER_UPDATE = "customer.update";
    //客户阶段改变
    public static final String EVENT_ACTION_CUSTOMER_STAGE_CHANGE = "customer.stage.change";
    //提交信息  清除草稿以及返回上一页
    public static final String EVENT_ACTION_MAKE_SURE_FOR_CUSTOMER = "make_sure_for_customer";
    //编辑信息  展示草稿
    public static final String EVENT_ACTION_EDIT_FOR_CUSTOMER = "edit_for_customer";
    //删除对应的一条信息
    public static final String EVENT_ACTION_DELETE_FOR_ORDER = "delete_for_order";
    //删除对应的一条文档信息
    public static final String EVENT_ACTION_DELETE_FOR_ORDER_DOCUMENT = "delete_for_order_document";
    //删除二级后台的客户
    public static final String EVENT_ACTION_DELETE_CUSTOMER_SUCCESS = "delete_customer_success";
    //转移客户成功
    public static final String EVENT_ACTION_TRANSFER_CUSTOMER_SUCCESS = "transfer_customer_success";
    //客廋展示改变
    public static final String EVENT_ACTION_CRM_CONTACT_UPDATE = "contact.update";
    //客廋展示改变
    public static final String EVENT_ACTION_CRM_CONTACT_EDIT = "contact.edit";
    //客廋展示改变
    public static final String EVENT_ACTION_CRM_CONTACT_DELETE = "contact.delete";
    //客廋展示改变
    public static final String EVENT_ACTION_CRM_CONTACT_SET_PRIMARY_MAN = "contact.primary.man";
    //删除之后刷新客户列表
    public static final String EVENT_ACTION_PUB_CUSTOMER_FRESH = "pub_customer_refresh";
    //更改状态 P2O、D2O
    public static final String EVENT_ACTION_STATUS_CHANGE = "is.show.status.change";
    //更改文档
    public static final String EVENT_ACTION_STATUS_CHANGE_DOCUMENT = "is.show.status.change.document";
    /*
    选择判断 根据状态判断列表
     */
    //应收订单
    public static final String EVENT_TOTAL_ORDER = "crm.total.order";
    //回款记录
    public static final String EVENT_TOTAL_RECORD = "crm.total.record";
    //刷新数据
    public static final String EVENT_REFRESH_DATA = "crm.refresh.data";
    //撤销审批
    public static final String EVENT_ACTION_REVOKE_ORDER_APPROVE = "revoke.order.approve";
    //撤销审批
    public static final String EVENT_ACTION_REVOKE_DOCUMENT_APPROVE = "revoke.document.approve";
    //添加订单
    public static final String EVENT_ACTION_ADD_ORDER_APPROVE = "add.order.approve";
    //编辑订单
    public static final String EVENT_ACTION_UPDATE_ORDER_APPROVE = "update.order.approve";
    //文件消息上传完毕 3 是否已存在的情况
    public static final String EVENT_ACTION_FILE_MESSAGE_UPLOAD_COMPLETE_HAS_UPLOAD = "file.message.upload.complete.has.upload";
    //文件消息 未上传之前 通知返回刷新界面
    public static final String EVENT_ACTION_FILE_MESSAGE_NO_UPLOAD = "file.message.no.upload";
    //投票选项是否多选
    public static final String EVENT_ACTIVON_SELECT_ISMULIITEM = "select_vote_ismulitem";
    //部分收藏删除完毕，刷新收藏列表
    public static final String EVENT_ACTION_MESSAGE_COLLECTION_COUNT = "message.collection.count";
    //添加订单后 回到客户详情  修改客户图标
    public static final String EVENT_ACTION_CRM_CUSTOMER_REFRESH_AFTER_ADD_ORDER_APPROVE = "customer.refresh.after.add.order";
    //添加订单后 回到售后单客户详情
    public static final String EVENT_ACTION_CRM_SERVICE_CUSTOMER_REFRESH_AFTER_ADD_ORDER_APPROVE = "service.customer.refresh.after.add.order";
    //添加订单后 回到客户详情 刷新销售记录列表
    public static final String EVENT_ACTION_CRM_SALES_RECORD_REFRESH = "sales.record.refresh";
    //退货退款单审核成功，刷新相应的数据
    public static final String EVENT_ACTION_ORDER_RETURNED_SUCCESS = "order.returned.success";
    //审批关联订单，将客户Id 传递过去
     public static final String EVENT_ACTION_APPROVAL_TO_ORDER_CALLBACK = "approval_to_order_callback";
     //图片上传完成
     public static final String EVENT_ACTION_UPLOAD_PIC_COMPLETE = "upload.pic.complete";

    //错误模版
    public static final String EVENT_ACTION_ERROR = "system_error";

    //新增客户成功
    public static final String EVENT_ACTION_CUSTOMER_ADD_SUCCESS = "customer.add.success.refresh";
    //文档更新成功
    public static final String EVENT_ACTION_DOCUMENT_UPDATE_SUCCESS = "document.update.success";
    //会话移至未读
    public static final  String EVENT_ACTION_SESSIION_MOVE_TO_UNREAD = "session.move.to.unread";

}
