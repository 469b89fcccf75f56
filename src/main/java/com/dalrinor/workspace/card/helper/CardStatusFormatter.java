package com.dalrinor.workspace.card.helper;

import com.dalrinor.workspace.card.model.constant.CardConstant;

/**
 * Texts and colours of the card shop's order and refund statuses (CardConstant.sORDER_*) and of
 * the red packet activity states (CardConstant.sState*). Order colours are six hex digits without
 * '#'; state colours are full colour strings.
 */
public class CardStatusFormatter {

    public static String getOrderStatusString(Integer status) {
        if (status == null) return "";
        switch (status) {
            case CardConstant.sORDER_STATUS_WAIT_PAY:
                return "待付款";
            case CardConstant.sORDER_STATUS_WAIT_DELIVER:
                return "待发货";
            case CardConstant.sORDER_STATUS_WAIT_TAKE:
                return "待收货";
            case CardConstant.sORDER_STATUS_FINISH:
                return "已完成";
            case CardConstant.sORDER_STATUS_CANCEL:
                return "已取消";
            case CardConstant.sORDER_STATUS_CLOSE:
                return "已关闭";
            default:
                return "";
        }
    }

    /**
     * Empty when no refund is under way or it was cancelled, so the order status shows instead.
     */
    public static String getRefundStatusString(Integer refundStatus) {
        if (refundStatus == null) return "";
        switch (refundStatus) {
            case CardConstant.sORDER_REFUND_STATUS_ING:
                return "退款中";
            case CardConstant.sORDER_REFUND_STATUS_DEALING:
                return "退款处理中";
            case CardConstant.sORDER_REFUND_STATUS_FINISH:
                return "已退款";
            default:
                return "";
        }
    }

    public static String getStatusColor(Integer status, Integer refundStatus) {
        if (refundStatus != null && (refundStatus == CardConstant.sORDER_REFUND_STATUS_ING
                || refundStatus == CardConstant.sORDER_REFUND_STATUS_DEALING)) {
            return "ff5656";
        }
        if (refundStatus != null && refundStatus == CardConstant.sORDER_REFUND_STATUS_FINISH) {
            return "939395";
        }
        if (status == null) return "939395";
        switch (status) {
            case CardConstant.sORDER_STATUS_WAIT_PAY:
            case CardConstant.sORDER_STATUS_WAIT_DELIVER:
                return "ff9c27";
            case CardConstant.sORDER_STATUS_WAIT_TAKE:
                return "63afff";
            case CardConstant.sORDER_STATUS_FINISH:
                return "35c07c";
            default:
                return "939395";
        }
    }

    public static String getStatusText(int state) {
        switch (state) {
            case CardConstant.sStateUnStart:
                return "未开始";
            case CardConstant.sStateDoing:
                return "进行中";
            case CardConstant.sStatePause:
                return "已暂停";
            case CardConstant.sStateCancel:
                return "已终止";
            case CardConstant.sStateFinish:
                return "已完成";
            default:
                return "";
        }
    }

    public static String getStatusColor(int state) {
        switch (state) {
            case CardConstant.sStateUnStart:
                return "#63afff";
            case CardConstant.sStateDoing:
                return "#35c07c";
            case CardConstant.sStatePause:
                return "#ff9c27";
            default:
                return "#939395";
        }
    }
}
