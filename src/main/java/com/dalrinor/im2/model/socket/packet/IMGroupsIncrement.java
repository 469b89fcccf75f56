/*
 * Serializable holder for a batch of group changes: groups to insert, update and delete, plus a
 * maxIdentity counter. It is not a pack and builds no MessagePack. Every field starts as an empty
 * list or 0, so the getters return non-null lists until a setter stores null.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.database.group.entity.DBGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMGroupsIncrement implements Serializable {
    private long maxIdentity = 0;
    private List<DBGroup> insert = new ArrayList<>();
    private List<DBGroup> update = new ArrayList<>();
    private List<DBGroup> delete = new ArrayList<>();

    public List<DBGroup> getDelete() {
        return delete;
    }

    public List<DBGroup> getInsert() {
        return insert;
    }

    public long getMaxIdentity() {
        return maxIdentity;
    }

    public List<DBGroup> getUpdate() {
        return update;
    }

    public void setDelete(List<DBGroup> delete) {
        this.delete = delete;
    }

    public void setInsert(List<DBGroup> insert) {
        this.insert = insert;
    }

    public void setMaxIdentity(long maxIdentity) {
        this.maxIdentity = maxIdentity;
    }

    public void setUpdate(List<DBGroup> update) {
        this.update = update;
    }
}
