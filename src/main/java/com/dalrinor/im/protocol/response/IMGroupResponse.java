package com.dalrinor.im.protocol.response;

/**
 * The IM server's answer to a group operation: the group it applies to.
 */
public class IMGroupResponse {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
