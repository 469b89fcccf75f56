/*
 * Shared numeric and string codes for the card module: the default page size, article kinds,
 * field-type keys, notification and message type codes, message send states, order and refund
 * states, page ids and task states. DBCardMessage uses the message type and send-state values, and
 * sets sMESSAGE_SENDING on each message it creates.
 */
package com.dalrinor.workspace.card.model.constant;

public class CardConstant {

    /**
     * 默认一页limit
     */
    public static final int LIMIT = 20;

    public static final int typeArticle = 1;
    public static final int typeArticleImage = 2;

    public static final String CardModuleKey = "Card";
    public static final String FIELD_TYPE_CARD_THEME = "card_theme";
    public static final String FIELD_TYPE_CARD_TAG = "card_tag";
    public static final String FIELD_TYPE_CARD_BACKGROUND = "card_backgroud";
    public static final String FIELD_TYPE_CARD_PRODUCT = "card_product";

    //notify
    //公司购买意向
    public static final int sNotificationIntentionCompany = 15001;
    //分配名片
    public static final int sNotificationAllocateCard = 15002;
    //获取名片
    public static final int sNotificationGetCard = 15003;
    //分享用户
    public static final int sNotificationShareUser = 15004;
    //关联客户
    public static final int sNotificationLinkCustomer = 15005;
    //意向提醒
    public static final int sNotificationIntentionCustomer = 15007;
    //丢失名片提醒
    public static final int sNotificationLoseCard = 15008;
    //订单状态
    public static final int sNotificationOrderStatus = 15009;
    public static final int sNotificationFormStatus = 15010;


    //名片消息
    public static final int sNotificationMessage = 34001;

    //名片消息
    public static final int sMessageType_text = 1;
    /**
     * Values 1 to 4 are the codes stored in DBCardMessage.type.
     */
    public static final int sMessageType_audio = 2;
    public static final int sMessageType_image = 3;
    //直接发送商品
    public static final int sMessageType_product = 4;

    /**
     * Success is 0 rather than 1. DBCardMessage.getStatus turns a null status into 0, so an unset
     * status reads as success.
     */
    public static final int sMESSAGE_SENDING = 1;
    public static final int sMESSAGE_SUCCESS = 0;
    public static final int sMESSAGE_ERROR = 2;

    //订单
    public static final int sORDER_STATUS_WAIT_PAY = 1;     //待付款
    public static final int sORDER_STATUS_WAIT_DELIVER = 2; //待发货
    public static final int sORDER_STATUS_WAIT_TAKE = 3;    //待收货
    public static final int sORDER_STATUS_FINISH = 4;       //已完成
    public static final int sORDER_STATUS_CANCEL = 5;       //取消
    public static final int sORDER_STATUS_CLOSE = 6;       //关闭

    /**
     * Refund states use the numbers 1 to 4, which order states also use, so a value only has
     * meaning together with the field it came from.
     */
    public static final int sORDER_REFUND_STATUS_ING = 1;
    public static final int sORDER_REFUND_STATUS_DEALING = 2;
    public static final int sORDER_REFUND_STATUS_FINISH = 3;
    public static final int sORDER_REFUND_STATUS_CANCEL = 4;

    /**
     * 0b111111110 is 510, so product is 511 and company is 512. Each id is derived from the one
     * before it, so changing page_card moves all three.
     */
    public static final int page_card = 0b111111110;
    public static final int page_product = page_card + 1;
    public static final int page_company = page_product + 1;

    /**
     * 状态
     */
    public static final int sStateUnStart = 1; //未开始
    public static final int sStateDoing = 2;//进行中
    public static final int sStatePause = 3;//已暂停
    public static final int sStateCancel = 4;//已终止
    public static final int sStateFinish = 5;//已完成
}
