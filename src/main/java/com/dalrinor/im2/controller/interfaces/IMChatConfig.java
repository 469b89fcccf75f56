/*
 * Holds the group operation callback for adding a list of members and for deleting members with an
 * isDelAll flag.
 */
package com.dalrinor.im2.controller.interfaces;

import java.util.List;

public interface IMChatConfig {

    /**
     * 群组操作接口
     */
    interface GroupOperateListener {

        /**
         * 添加群组成员
         * @param memberList
         */
        void addMember(List<String> memberList);

        void delMember(boolean isDelAll);
    }
}
