/*
 * Serializable holder for one flag that says whether the user is a leader.
 */
package com.dalrinor.user.model.bean;

import java.io.Serializable;

public class CheckLeader implements Serializable {
    private boolean is_leader;

    public boolean isIs_leader() {
        return is_leader;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }
}
