/*
 * Builds a group-creation pack (flag 11, code 1) whose payload is the operate marker "create", the
 * list of member ids and the group name. The add-member and delete-member packs use the same flag
 * and code, so only the operate value and the field names differ between them.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

public class IMCreateGroupPack extends IMBasicPack {

    private String operate;
    private List<String> data;//成员的 id 集合
    private String gName;//群名称

    private IMCreateGroupPack(List<String> uids,String gName) {
        this.data = uids;
        this.operate = "create";
        this.gName = gName;
    }

    public static MessagePack createGroup(List<String> uids,String gName) {
        return new IMCreateGroupPack(uids,gName).buildPack();
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(11,1);
    }

    @Override
    public String toString() {
        return "IMCreateGroupPack{" +
                "operate='" + operate + '\'' +
                ", data=" + data +
                ", gName=" + gName +
                '}';
    }
}
