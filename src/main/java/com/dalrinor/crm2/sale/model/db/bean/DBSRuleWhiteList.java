/*
 * Holds one white list rule as a serializable bean, keeping each of its two reason lists both as a
 * JSON string and as a parsed list of WhiteListReason. The two forms are filled from each other on
 * demand. The string getters serialize the list when the string is null, and the list getters
 * parse the string when the list is null, each caching its result in the inherited field. The
 * reason-list getters build plain string lists on top of the parsed lists, and the flags, types
 * and times are plain inherited fields.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.WhiteListReason;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBSRuleWhiteList extends DBRuleWhiteList implements Serializable {

    public DBSRuleWhiteList() {
    }

    public DBSRuleWhiteList(Long id) {
        this.id = id;
    }

    /**
     * Takes the reasons only as JSON strings, so the parsed lists stay unset until a list getter
     * parses them. There are six Boolean arguments: in_is_must, in_is_using, to_is_must and
     * to_is_using side by side, then in_permission and to_permission at the end. Their order must
     * match, since a swap still compiles.
     */
    public DBSRuleWhiteList(Long id, Boolean in_is_must, Boolean in_is_using,
            Boolean to_is_must, Boolean to_is_using, Integer insert_type,
            Integer action_type, Long action_time, Long insert_time,
            String inReasonString, String toReasonString, Boolean in_permission,
            Boolean to_permission) {
        this.id = id;
        this.in_is_must = in_is_must;
        this.in_is_using = in_is_using;
        this.to_is_must = to_is_must;
        this.to_is_using = to_is_using;
        this.insert_type = insert_type;
        this.action_type = action_type;
        this.action_time = action_time;
        this.insert_time = insert_time;
        this.inReasonString = inReasonString;
        this.toReasonString = toReasonString;
        this.in_permission = in_permission;
        this.to_permission = to_permission;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Boolean getIn_is_must() {
        return this.in_is_must;
    }

    @Override
    public void setIn_is_must(Boolean in_is_must) {
        this.in_is_must = in_is_must;
    }

    @Override
    public Boolean getIn_is_using() {
        return this.in_is_using;
    }

    @Override
    public void setIn_is_using(Boolean in_is_using) {
        this.in_is_using = in_is_using;
    }

    @Override
    public Boolean getTo_is_must() {
        return this.to_is_must;
    }

    @Override
    public void setTo_is_must(Boolean to_is_must) {
        this.to_is_must = to_is_must;
    }

    @Override
    public Boolean getTo_is_using() {
        return this.to_is_using;
    }

    @Override
    public void setTo_is_using(Boolean to_is_using) {
        this.to_is_using = to_is_using;
    }

    @Override
    public Integer getInsert_type() {
        return this.insert_type;
    }

    @Override
    public void setInsert_type(Integer insert_type) {
        this.insert_type = insert_type;
    }

    @Override
    public Integer getAction_type() {
        return this.action_type;
    }

    @Override
    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    @Override
    public Long getAction_time() {
        return this.action_time;
    }

    @Override
    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    @Override
    public Long getInsert_time() {
        return this.insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * Once filled, the string is returned as is on later calls, so changes made afterwards to the
     * in_reason list do not reach it. When in_reason is null as well, the result is whatever
     * JSONUtils.toJson gives for null.
     */
    @Override
    public String getInReasonString() {
        // Serialized lazily from the reason list
        if (this.inReasonString == null) {
            this.inReasonString = JSONUtils.toJson(this.in_reason);
        }
        return this.inReasonString;
    }

    @Override
    public void setInReasonString(String inReasonString) {
        this.inReasonString = inReasonString;
    }

    /**
     * The same lazy fill as getInReasonString, for the to side.
     */
    @Override
    public String getToReasonString() {
        if (this.toReasonString == null) {
            this.toReasonString = JSONUtils.toJson(this.to_reason);
        }
        return this.toReasonString;
    }

    @Override
    public void setToReasonString(String toReasonString) {
        this.toReasonString = toReasonString;
    }

    /**
     * The cast is unchecked. The TypeToken is what tells JSONUtils to build a list of
     * WhiteListReason rather than generic maps.
     */
    @Override
    public List<WhiteListReason> getIn_reason() {
        // Parsed lazily from the stored JSON string
        if (this.in_reason == null) {
            this.in_reason = (List<WhiteListReason>) JSONUtils.fromJson(this.inReasonString,
                    new TypeToken<List<WhiteListReason>>() {}.getType());
        }
        return this.in_reason;
    }

    /**
     * Mirrors getIn_reason, parsing toReasonString.
     */
    @Override
    public List<WhiteListReason> getTo_reason() {
        if (this.to_reason == null) {
            this.to_reason = (List<WhiteListReason>) JSONUtils.fromJson(this.toReasonString,
                    new TypeToken<List<WhiteListReason>>() {}.getType());
        }
        return this.to_reason;
    }

    /**
     * Calls getIn_reason first only for its side effect of parsing into the field, then reads the
     * field. It returns a new list each time: for reasons "A" and "B" it gives ["A", "B"] in the
     * same order. When ListUtils.isEmpty reports the parsed list empty, it returns an empty list
     * rather than null.
     */
    @Override
    public List<String> getInReasonList() {
        getIn_reason();
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(this.in_reason)) {
            for (WhiteListReason reason : this.in_reason) {
                list.add(reason.reason);
            }
        }
        return list;
    }

    /**
     * The same as getInReasonList, over the to reasons.
     */
    @Override
    public List<String> getToReasonList() {
        getTo_reason();
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(this.to_reason)) {
            for (WhiteListReason reason : this.to_reason) {
                list.add(reason.reason);
            }
        }
        return list;
    }

    /**
     * The permission flags are plain fields, independent of the reason lists and strings.
     */
    @Override
    public Boolean getIn_permission() {
        return this.in_permission;
    }

    @Override
    public void setIn_permission(Boolean in_permission) {
        this.in_permission = in_permission;
    }

    @Override
    public Boolean getTo_permission() {
        return this.to_permission;
    }

    @Override
    public void setTo_permission(Boolean to_permission) {
        this.to_permission = to_permission;
    }
    
}
