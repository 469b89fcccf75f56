/*
 * Callbacks from a chat settings screen: pin and do-not-disturb toggles, a member tap by id,
 * adding and deleting members, and a tap on the member count.
 */
package com.dalrinor.im2.controller.interfaces;

public interface ChatSettingOperateListener {

    void setChatTop(boolean checked);


    void setChatDisturb(boolean checked);


    void onClickMember(String id);


    void deleteMember();


    void addMember();


    void onClickGpMemberCount();
}
