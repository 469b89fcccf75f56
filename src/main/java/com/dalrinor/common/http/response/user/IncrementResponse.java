package com.dalrinor.common.http.response.user;

import com.dalrinor.common.db.bean.DBForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One increment of a synced list: rows inserted and updated since the identity asked for, ids
 * deleted, and the identities to ask from next time.
 */
public class IncrementResponse<T> implements Serializable {
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private long max_identity;
    private long min_identity;
    private DBForm form_data;
    /** The total number of rows, as some lists report it. */
    private int count;

    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    /** Deleted ids; callers read them as strings or as numbers. */
    public List getDelete() {
        return delete;
    }

    public long getMaxIdentity() {
        return max_identity;
    }

    public long getMinIdentity() {
        return min_identity;
    }

    public DBForm getForm_data() {
        return form_data;
    }

    public int getCount() {
        return count;
    }
}
