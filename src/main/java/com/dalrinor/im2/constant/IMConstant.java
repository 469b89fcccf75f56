/*
 * Holds chat-module constants: an empty-broadcast tip built from the user's organization title, a
 * table mapping pairs of message type codes to request numbers, and option labels for pin and
 * delete menus.
 */
package com.dalrinor.im2.constant;

import com.dalrinor.user.UserManager;

public class IMConstant {

    /**
     * Reads the organization title on each call, so the tip follows the current user.
     */
    public static String getEmptyBroadcastTip() {
        return "暂未收到新的" + UserManager.getInstance().getCompanyOrganizationTitle() + "广播";
    }


    /**
     * Each constant pairs a sale code, a service code and a request number; several constants use
     * one code for both.
     */
    public enum Module2RequestType {
        Sea_Will_Back(9005, 9505, 0),
        Sea_Back(9021, 9521, 1),
        Sale_Trans(9002, 9002, 2),
        Service_Trans(9502, 9502, 3),
        Sale_White_List(9035, 9035, 4),
        Sale_Delete_Customer(9011, 9011, 5),
        Service_White_List(9535, 9535, 6),
        Service_Delete_Customer(9511, 9511, 7),
        Sale_Sea_Overdue(9055, 9055, 8),
        Service_Sea_Overdue(9555, 9555, 9),
        Sale_Sea_Change(9056, 9056, 10),
        Service_Sea_Change(9556, 9556, 11);

        private int saleType;
        private int serviceType;
        private int requestType;

        Module2RequestType(int saleType, int serviceType, int requestType) {
            this.saleType = saleType;
            this.serviceType = serviceType;
            this.requestType = requestType;
        }

        public int getRequestType() {
            return requestType;
        }

        public int getSaleType() {
            return saleType;
        }

        public int getServiceType() {
            return serviceType;
        }

        /**
         * Matches either code and returns the first constant in declaration order, or null when
         * none matches. For example, 9505 finds Sea_Will_Back through its service code. This int
         * overload sits beside the enum's built-in valueOf(String).
         */
        public static Module2RequestType valueOf(int requestType) {
            for (Module2RequestType type : Module2RequestType.values()) {
                if (type.getSaleType() == requestType || type.getServiceType() == requestType) {
                    return type;
                }
            }

            return null;
        }
    }

    /**
     * 处理使用(置顶用户)
     */
    public static final String[] unpinDeleteOptions = {"取消置顶", "删除"};
    /**
     * 处理使用(非置顶用户)
     */
    public static final String[] pinDeleteOptions = {"置顶", "删除"};
    /**
     * One-entry variants of the arrays above, without the delete option.
     */
    public static final String[] pinOptions = {"置顶"};
    public static final String[] unpinOptions = {"取消置顶"};
}
