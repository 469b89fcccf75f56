/*
 * Holds two mutable string fields, roleIds and triggerUserId, with plain getters and setters and
 * no validation or defaults beyond null.
 */
package com.dalrinor.im2.model.bean;

public class PersonalMessage {
    private String roleIds;
    private String triggerUserId;

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getTriggerUserId() {
        return triggerUserId;
    }

    public void setTriggerUserId(String triggerUserId) {
        this.triggerUserId = triggerUserId;
    }
}
