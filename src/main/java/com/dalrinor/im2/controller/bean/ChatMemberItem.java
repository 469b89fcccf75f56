/*
 * Chat item pairing one member id with the inherited type. Both are set at construction, and
 * toString prints them together.
 */
package com.dalrinor.im2.controller.bean;

public class ChatMemberItem extends BaseChatItem {
    private String memberId;

    public ChatMemberItem(String memberID, int type) {
        super(type);
        this.memberId = memberID;
    }

    public String getMemberId() {
        return memberId;
    }


    @Override
    public String toString() {
        return "ChatMemberItem{" +
                "memberId='" + memberId + '\'' +
                "type='" + type + '\'' +
                '}';
    }
}
