/*
 * Wraps a single list of user ids held as Long values; the list is null until set and the getter
 * returns it by reference, not as a copy.
 */
package com.dalrinor.common.http.response.task;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTaskUserListResonseModel implements Serializable{
    /**
     * actor_uids : [2068,3]
     */

    private ArrayList<Long> actor_uids;

    public ArrayList<Long> getActor_uids() {
        return actor_uids;
    }

    public void setActor_uids(ArrayList<Long> actor_uids) {
        this.actor_uids = actor_uids;
    }
}
